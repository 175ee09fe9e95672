/*
 * Binds an already inflated user row view and exposes six required children under a FrameLayout
 * root. There is no inflate method here, so callers inflate the layout themselves and hand the
 * view to bind. bind checks the children in a fixed order, avatar first and subtitle text last. It
 * returns a binding only when all six are present and otherwise throws, naming the first id that
 * failed.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.ColorFilterFrameLayout;
import com.dormelor.app.widget.LiveNicknameTextView;

public final class LiveUserItemBinding implements ViewBinding {  @NonNull public final FrameLayout root;
  
  @NonNull public final Avatar avatarView;

  @NonNull public final ColorFilterFrameLayout btnFanClub;

  @NonNull public final ImageView ivLevel;

  @NonNull public final LinearLayout textMute;

  @NonNull public final LiveNicknameTextView textNickname;

  @NonNull public final TextView textSubtext;

  /**
   * Plain field assignment; the views normally come from bind, which has already rejected nulls.
   */
  public LiveUserItemBinding(@NonNull FrameLayout root, @NonNull Avatar avatarView, @NonNull ColorFilterFrameLayout btnFanClub, @NonNull ImageView ivLevel, @NonNull LinearLayout textMute, @NonNull LiveNicknameTextView textNickname, @NonNull TextView textSubtext) {
    this.root         = root;
    this.avatarView   = avatarView;
    this.btnFanClub   = btnFanClub;
    this.ivLevel      = ivLevel;
    this.textMute     = textMute;
    this.textNickname = textNickname;
    this.textSubtext  = textSubtext;
  }

  @Override
  @NonNull public FrameLayout getRoot() {
    return this.root;
  }
  
  @NonNull
  public static LiveUserItemBinding bind(@NonNull View root) {
    // Updated before each lookup so the failure path below can report exactly which id was absent.
    int                     i;

    // findChildViewById searches the views below root, not root itself, so these ids must belong
    // to descendants of root.
    i = ViewIds.avatar_view;
    Avatar avatarView = (Avatar) ViewBindings.findChildViewById(root, i);
    if(avatarView != null) {
      i = ViewIds.btn_fan_club;
      ColorFilterFrameLayout btnFanClub = (ColorFilterFrameLayout) ViewBindings.findChildViewById(root, i);
      if(btnFanClub != null) {
        i = ViewIds.iv_level;
        ImageView ivLevel = (ImageView) ViewBindings.findChildViewById(root, i);
        if(ivLevel != null) {
          i = ViewIds.text_mute;
          LinearLayout textMute = (LinearLayout) ViewBindings.findChildViewById(root, i);
          if(textMute != null) {
            i = ViewIds.text_nickname;
            LiveNicknameTextView textNickname = (LiveNicknameTextView) ViewBindings.findChildViewById(root, i);
            if(textNickname != null) {
              i = ViewIds.text_subtext;
              TextView textSubtext = (TextView) ViewBindings.findChildViewById(root, i);
              if(textSubtext != null) {
                return new LiveUserItemBinding((FrameLayout) root, avatarView, btnFanClub, ivLevel, textMute, textNickname, textSubtext);
              }
            }
          }
        }
      }
    }
    
    // getResourceName turns the numeric id into its resource name for a readable message, and the
    // failure is reported as a NullPointerException.
    String message = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(message));
  }
}
