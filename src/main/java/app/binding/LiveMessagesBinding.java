/*
 * Binds a FrameLayout-rooted layout containing a LiveMessagesHorizontalSwipeLayout, a tip image, a
 * tip row, three message sections and three indicator views. Only bind is offered, and it works on
 * a view tree built elsewhere. It resolves nine ids among the root's descendants and wraps each
 * message section in its own NewMessageHintBinding before constructing this object. A missing id,
 * checked in the order below, ends the call with an exception naming it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.LiveMessagesHorizontalSwipeLayout;

import app.res.ViewIds;

public final class LiveMessagesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LiveMessagesHorizontalSwipeLayout horizontalSwipeLayout;

  @NonNull
  public final AppCompatImageView ivMessagesTip;

  /**
   * Holds a nested binding built from the view found under message_view, not that view itself.
   */
  @NonNull
  public final NewMessageHintBinding messageView;

  @NonNull
  public final NewMessageHintBinding messageView2;

  @NonNull
  public final NewMessageHintBinding messageView3;

  @NonNull
  public final LinearLayout tvMessagesTip;

  @NonNull
  public final View viewIndicator1;

  @NonNull
  public final View viewIndicator2;

  @NonNull
  public final View viewIndicator3;

  public LiveMessagesBinding(@NonNull FrameLayout rootView,
      @NonNull LiveMessagesHorizontalSwipeLayout horizontalSwipeLayout,
      @NonNull AppCompatImageView ivMessagesTip, @NonNull NewMessageHintBinding messageView,
      @NonNull NewMessageHintBinding messageView2, @NonNull NewMessageHintBinding messageView3,
      @NonNull LinearLayout tvMessagesTip, @NonNull View viewIndicator1,
      @NonNull View viewIndicator2, @NonNull View viewIndicator3) {
    this.rootView = rootView;
    this.horizontalSwipeLayout = horizontalSwipeLayout;
    this.ivMessagesTip = ivMessagesTip;
    this.messageView = messageView;
    this.messageView2 = messageView2;
    this.messageView3 = messageView3;
    this.tvMessagesTip = tvMessagesTip;
    this.viewIndicator1 = viewIndicator1;
    this.viewIndicator2 = viewIndicator2;
    this.viewIndicator3 = viewIndicator3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMessagesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.horizontal_swipe_layout;
      // The generic return is cast at this assignment, so a view with this id but of another type
      // fails with ClassCastException here rather than yielding null.
      LiveMessagesHorizontalSwipeLayout horizontalSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSwipeLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_messages_tip;
      AppCompatImageView ivMessagesTip = ViewBindings.findChildViewById(rootView, id);
      if (ivMessagesTip == null) {
        break missingId;
      }

      id = ViewIds.message_view;
      // The section is looked up as a plain View because it is handed straight to
      // NewMessageHintBinding.bind on the next line.
      View messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }
      // This nested bind runs before message_view_2 is looked up. If it throws, the exception
      // leaves this method and the later ids are never checked.
      NewMessageHintBinding messageBinding_ = NewMessageHintBinding.bind(messageView);

      id = ViewIds.message_view_2;
      View messageView2 = ViewBindings.findChildViewById(rootView, id);
      if (messageView2 == null) {
        break missingId;
      }
      NewMessageHintBinding messageBinding2_ = NewMessageHintBinding.bind(messageView2);

      id = ViewIds.message_view_3;
      View messageView3 = ViewBindings.findChildViewById(rootView, id);
      if (messageView3 == null) {
        break missingId;
      }
      NewMessageHintBinding messageBinding3_ = NewMessageHintBinding.bind(messageView3);

      id = ViewIds.tv_messages_tip;
      // This id is read as a LinearLayout, so the element carrying it in the layout must be one.
      LinearLayout tvMessagesTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesTip == null) {
        break missingId;
      }

      id = ViewIds.view_indicator_1;
      View viewIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator1 == null) {
        break missingId;
      }

      id = ViewIds.view_indicator_2;
      View viewIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator2 == null) {
        break missingId;
      }

      id = ViewIds.view_indicator_3;
      View viewIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator3 == null) {
        break missingId;
      }

      // The nested bindings, not the raw section views, are passed in constructor order:
      // message_view, message_view_2, message_view_3.
      return new LiveMessagesBinding((FrameLayout) rootView, horizontalSwipeLayout, ivMessagesTip,
          messageBinding_, messageBinding2_, messageBinding3_, tvMessagesTip, viewIndicator1,
          viewIndicator2, viewIndicator3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
