/*
 * Binds the incoming-notification item layout, whose root is a ConstraintLayout, and exposes
 * seventeen required child views as final fields. inflate creates the view and passes it to bind.
 * bind walks the seventeen ids in a fixed nested order and constructs the binding only when every
 * one resolves. A failed lookup stops the walk at once and throws a NullPointerException naming
 * that id, so later ids are never searched. Because the fields are final, a binding points at the
 * same views for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.ReverseMeasureOrderLinearLayout;
import com.dormelor.app.widget.RoundFrameLayout;
import com.dormelor.app.widget.RoundImageView;
import com.dormelor.app.widget.emoji.EmojiTextView;

/**
 * The root is a ConstraintLayout, so getRoot and the cast in bind both assume the layout's top
 * element has that type.
 */
public final class NotificationInBinding implements ViewBinding {  @NonNull public final ConstraintLayout root;
  
  @NonNull public final RoundImageView avatar;

  /**
   * btnComment and btnLike are FrameLayout containers, and their inner views are bound separately
   * as btnCommentAvatar, btnLikeIcon and btnLikeText.
   */
  @NonNull public final FrameLayout btnComment;

  @NonNull public final RoundImageView btnCommentAvatar;

  @NonNull public final AppCompatImageView btnDm;

  @NonNull public final FrameLayout btnLike;

  @NonNull public final AppCompatImageView btnLikeIcon;

  @NonNull public final TextView btnLikeText;

  @NonNull public final EmojiTextView content;

  /**
   * flContent and flTitle share the same custom layout type and are bound as two distinct fields.
   */
  @NonNull public final ReverseMeasureOrderLinearLayout flContent;

  @NonNull public final ReverseMeasureOrderLinearLayout flTitle;

  @NonNull public final AppCompatImageView icon;

  @NonNull public final ImageView preview;

  @NonNull public final AppCompatTextView previewText;

  @NonNull public final TextView tag;

  @NonNull public final TextView time;

  @NonNull public final TextView title;

  @NonNull public final RoundFrameLayout tvUnreadCount;

  /**
   * Receives seventeen views plus root in the order bind passes them. Swapping two same-typed
   * arguments, such as flContent and flTitle, or tag, time and title, would compile but wire the
   * wrong views.
   */
  public NotificationInBinding(@NonNull ConstraintLayout root, @NonNull RoundImageView avatar, @NonNull FrameLayout btnComment, @NonNull RoundImageView btnCommentAvatar, @NonNull AppCompatImageView btnDm, @NonNull FrameLayout btnLike, @NonNull AppCompatImageView btnLikeIcon, @NonNull TextView btnLikeText, @NonNull EmojiTextView content, @NonNull ReverseMeasureOrderLinearLayout flContent, @NonNull ReverseMeasureOrderLinearLayout flTitle, @NonNull AppCompatImageView icon, @NonNull ImageView preview, @NonNull AppCompatTextView previewText, @NonNull TextView tag, @NonNull TextView time, @NonNull TextView title, @NonNull RoundFrameLayout tvUnreadCount) {
    this.root             = root;
    this.avatar           = avatar;
    this.btnComment       = btnComment;
    this.btnCommentAvatar = btnCommentAvatar;
    this.btnDm            = btnDm;
    this.btnLike          = btnLike;
    this.btnLikeIcon      = btnLikeIcon;
    this.btnLikeText      = btnLikeText;
    this.content          = content;
    this.flContent        = flContent;
    this.flTitle          = flTitle;
    this.icon             = icon;
    this.preview          = preview;
    this.previewText      = previewText;
    this.tag              = tag;
    this.time             = time;
    this.title            = title;
    this.tvUnreadCount    = tvUnreadCount;
  }

  /**
   * Returns the root given at construction, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull public ConstraintLayout getRoot() {
    return this.root;
  }
  
  @NonNull
  public static NotificationInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attachment. When attachToParent is true, the view is added
    // afterwards with addView, which needs parent to be non-null.
    var root   = inflater.inflate(LayoutIds.item_notification_in, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationInBinding bind(@NonNull View root) {
    // Reused across every lookup so the failure path knows which id was tried last.
    int                     i;

    // Lookups run in alphabetical order of id, and the first null ends the chain. For example, a
    // layout lacking both btn_dm and time reports btn_dm because it is reached first.
    i = ViewIds.avatar;
    RoundImageView avatar = (RoundImageView) ViewBindings.findChildViewById(root, i);
    if(avatar != null) {
      i = ViewIds.btn_comment;
      FrameLayout btnComment = (FrameLayout) ViewBindings.findChildViewById(root, i);
      if(btnComment != null) {
        i = ViewIds.btn_comment_avatar;
        RoundImageView btnCommentAvatar = (RoundImageView) ViewBindings.findChildViewById(root, i);
        if(btnCommentAvatar != null) {
          i = ViewIds.btn_dm;
          AppCompatImageView btnDm = (AppCompatImageView) ViewBindings.findChildViewById(root, i);
          if(btnDm != null) {
            i = ViewIds.btn_like;
            FrameLayout btnLike = (FrameLayout) ViewBindings.findChildViewById(root, i);
            if(btnLike != null) {
              i = ViewIds.btn_like_icon;
              AppCompatImageView btnLikeIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, i);
              if(btnLikeIcon != null) {
                i = ViewIds.btn_like_text;
                TextView btnLikeText = (TextView) ViewBindings.findChildViewById(root, i);
                if(btnLikeText != null) {
                  // content is cast to the emoji text view type, so a plain TextView under this id
                  // causes a ClassCastException rather than the missing-view error.
                  i = ViewIds.content;
                  EmojiTextView content = (EmojiTextView) ViewBindings.findChildViewById(root, i);
                  if(content != null) {
                    i = ViewIds.fl_content;
                    ReverseMeasureOrderLinearLayout flContent = (ReverseMeasureOrderLinearLayout) ViewBindings.findChildViewById(root, i);
                    if(flContent != null) {
                      i = ViewIds.fl_title;
                      ReverseMeasureOrderLinearLayout flTitle = (ReverseMeasureOrderLinearLayout) ViewBindings.findChildViewById(root, i);
                      if(flTitle != null) {
                        i = ViewIds.icon;
                        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(root, i);
                        if(icon != null) {
                          i = ViewIds.preview;
                          ImageView preview = (ImageView) ViewBindings.findChildViewById(root, i);
                          if(preview != null) {
                            i = ViewIds.preview_text;
                            AppCompatTextView previewText = (AppCompatTextView) ViewBindings.findChildViewById(root, i);
                            if(previewText != null) {
                              i = ViewIds.tag;
                              TextView tag = (TextView) ViewBindings.findChildViewById(root, i);
                              if(tag != null) {
                                i = ViewIds.time;
                                TextView time = (TextView) ViewBindings.findChildViewById(root, i);
                                if(time != null) {
                                  i = ViewIds.title;
                                  TextView title = (TextView) ViewBindings.findChildViewById(root, i);
                                  if(title != null) {
                                    // This is the last lookup; once it succeeds, all seventeen
                                    // references are known to be non-null.
                                    i = ViewIds.tv_unread_count;
                                    RoundFrameLayout tvUnreadCount = (RoundFrameLayout) ViewBindings.findChildViewById(root, i);
                                    if(tvUnreadCount != null) {
                                      // Root itself is cast here, so a root that is not a
                                      // ConstraintLayout fails with ClassCastException even when
                                      // every child was found.
                                      return new NotificationInBinding((ConstraintLayout) root, avatar, btnComment, btnCommentAvatar, btnDm, btnLike, btnLikeIcon, btnLikeText, content, flContent, flTitle, icon, preview, previewText, tag, time, title, tvUnreadCount);
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    
    // i still holds the id of the lookup that returned null, and getResourceName turns it into a
    // readable resource name for the message.
    String message = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(message));
  }
}
