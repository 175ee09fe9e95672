/*
 * Binds the item_notification layout, a ConstraintLayout holding nine required views, among them
 * two ReverseMeasureOrderLinearLayout containers, an Avatar2 and an EmojiTextView. Only the
 * three-argument inflate exists, so callers always pass a parent argument and an attach flag. bind
 * checks the views in a fixed order and returns an instance only when all nine are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar2;
import com.dormelor.app.widget.ReverseMeasureOrderLinearLayout;
import com.dormelor.app.widget.emoji.EmojiTextView;

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Avatar2 avatar;

  @NonNull
  public final EmojiTextView content;

  @NonNull
  public final ReverseMeasureOrderLinearLayout flContent;

  @NonNull
  public final ReverseMeasureOrderLinearLayout flTitle;

  @NonNull
  public final AppCompatImageView ivMute;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvUnreadCount;

  /**
   * Arguments follow the same order as the lookups in bind, and the constructor stores them
   * without checks, so a direct caller must pass non-null views.
   */
  public NotificationItemBinding(@NonNull ConstraintLayout rootView, @NonNull Avatar2 avatar,
      @NonNull EmojiTextView content, @NonNull ReverseMeasureOrderLinearLayout flContent,
      @NonNull ReverseMeasureOrderLinearLayout flTitle, @NonNull AppCompatImageView ivMute,
      @NonNull TextView tag, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView tvUnreadCount) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.flContent = flContent;
    this.flTitle = flTitle;
    this.ivMute = ivMute;
    this.tag = tag;
    this.time = time;
    this.title = title;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent provide layout params without the inflater attaching the item;
    // attaching, if wanted, is done by addView.
    View root = inflater.inflate(LayoutIds.item_notification, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // Lookups run in declaration order, avatar first and tv_unread_count last; the first null
    // decides which id is reported.
    missingId: {
      id = ViewIds.avatar;
      Avatar2 avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.content;
      EmojiTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.fl_content;
      // The target type comes from the variable, so a view of another class under this id causes
      // ClassCastException, not a null.
      ReverseMeasureOrderLinearLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = ViewIds.fl_title;
      ReverseMeasureOrderLinearLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = ViewIds.ivMute;
      AppCompatImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = ViewIds.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = ViewIds.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tv_unread_count;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; the cast fails otherwise.
      return new NotificationItemBinding((ConstraintLayout) rootView, avatar, content, flContent,
          flTitle, ivMute, tag, time, title, tvUnreadCount);
    }
    // Example: if every view up to title is found but tv_unread_count is not, id holds
    // ViewIds.tv_unread_count and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
