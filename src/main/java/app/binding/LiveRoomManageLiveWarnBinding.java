/*
 * Binds the live-room warning item layout: a FrameLayout root holding an image view and a
 * description text. inflate creates the view and passes it to bind, which finds both children by
 * id, the image first, and either returns a binding or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveRoomManageLiveWarnBinding implements ViewBinding {  @NonNull public final FrameLayout root;
  
  @NonNull public final AppCompatImageView checkedIcon;

  @NonNull public final TextView desc;

  public LiveRoomManageLiveWarnBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView checkedIcon, @NonNull TextView desc) {
    this.root        = root;
    this.checkedIcon = checkedIcon;
    this.desc        = desc;
  }

  @Override
  @NonNull public FrameLayout getRoot() {
    return this.root;
  }
  
  @NonNull
  public static LiveRoomManageLiveWarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false here and addView below does the attaching, so a true attachToParent
    // requires a non-null parent.
    var root   = inflater.inflate(LayoutIds.item_live_room_manage_live_warn, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomManageLiveWarnBinding bind(@NonNull View root) {
    int                     i;

    i = ViewIds.iv_checked;
    AppCompatImageView checkedIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, i);
    if(checkedIcon != null) {
      i = ViewIds.tv_desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(root, i);
      if(desc != null) {
        return new LiveRoomManageLiveWarnBinding((FrameLayout) root, checkedIcon, desc);
      }
    }
    
    // Reached only when a lookup returned null, and i still holds that lookup's id. For example,
    // if only tv_desc is absent, the message names tv_desc rather than iv_checked.
    String message = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(message));
  }
}
