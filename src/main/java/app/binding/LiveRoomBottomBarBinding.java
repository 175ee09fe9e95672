/*
 * Wraps an existing view tree whose root is a ReverseMeasureOrderLinearLayout and gives typed
 * access to its eleven child views. These are the gift, link, message, minigame and more buttons,
 * inputButton and inputButtonEmoji, messageButtonIndicator, and the first-recharge frame with its
 * image and text. There is no inflate method here, so callers obtain the view elsewhere and pass
 * it to bind. bind looks up each child by ID and stops at the first one it cannot find. Otherwise
 * it returns a holder in which every field is final and non-null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.ReverseMeasureOrderLinearLayout;
import app.res.ViewIds;

public final class LiveRoomBottomBarBinding implements ViewBinding {
  /**
   * Typed as the custom layout class rather than a generic ViewGroup. bind casts to it, so any
   * other root type throws ClassCastException.
   */
  @NonNull
  public final ReverseMeasureOrderLinearLayout root;

  @NonNull
  public final FrameLayout flEventFirstRecharge;

  @NonNull
  public final AppCompatImageButton giftButton;

  @NonNull
  public final AppCompatTextView inputButton;

  @NonNull
  public final ImageView inputButtonEmoji;

  @NonNull
  public final ImageView ivEventFirstRecharge;

  @NonNull
  public final AppCompatImageButton linkButton;

  @NonNull
  public final AppCompatImageButton messageButton;

  /**
   * Held as a plain View, so only View methods such as setVisibility are available on it without a
   * cast.
   */
  @NonNull
  public final View messageButtonIndicator;

  @NonNull
  public final AppCompatImageButton minigameButton;

  @NonNull
  public final AppCompatImageButton moreButton;

  @NonNull
  public final AppCompatTextView tvEventFirstRecharge;

  /**
   * Takes the views in the same order bind finds them. No argument is checked here.
   */
  public LiveRoomBottomBarBinding(@NonNull ReverseMeasureOrderLinearLayout root,
      @NonNull FrameLayout flEventFirstRecharge, @NonNull AppCompatImageButton giftButton,
      @NonNull AppCompatTextView inputButton, @NonNull ImageView inputButtonEmoji,
      @NonNull ImageView ivEventFirstRecharge, @NonNull AppCompatImageButton linkButton,
      @NonNull AppCompatImageButton messageButton, @NonNull View messageButtonIndicator,
      @NonNull AppCompatImageButton minigameButton, @NonNull AppCompatImageButton moreButton,
      @NonNull AppCompatTextView tvEventFirstRecharge) {
    this.root = root;
    this.flEventFirstRecharge = flEventFirstRecharge;
    this.giftButton = giftButton;
    this.inputButton = inputButton;
    this.inputButtonEmoji = inputButtonEmoji;
    this.ivEventFirstRecharge = ivEventFirstRecharge;
    this.linkButton = linkButton;
    this.messageButton = messageButton;
    this.messageButtonIndicator = messageButtonIndicator;
    this.minigameButton = minigameButton;
    this.moreButton = moreButton;
    this.tvEventFirstRecharge = tvEventFirstRecharge;
  }

  /**
   * Returns the same narrower type as the field, so callers need no cast to reach the custom
   * layout's methods.
   */
  @Override
  @NonNull
  public ReverseMeasureOrderLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveRoomBottomBarBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so a missing view can be reported by name.
    int id;
    // id is reassigned before every lookup, so a break leaves it on the failing one. The order
    // only decides which missing view gets reported: if both gift_button and more_button are
    // absent, the message names gift_button.
    missingId: {
      id = ViewIds.fl_event_first_recharge;
      FrameLayout flEventFirstRecharge = ViewBindings.findChildViewById(rootView, id);
      if (flEventFirstRecharge == null) {
        break missingId;
      }

      id = ViewIds.gift_button;
      AppCompatImageButton giftButton = ViewBindings.findChildViewById(rootView, id);
      if (giftButton == null) {
        break missingId;
      }

      id = ViewIds.input_button;
      AppCompatTextView inputButton = ViewBindings.findChildViewById(rootView, id);
      if (inputButton == null) {
        break missingId;
      }

      id = ViewIds.input_button_emoji;
      ImageView inputButtonEmoji = ViewBindings.findChildViewById(rootView, id);
      if (inputButtonEmoji == null) {
        break missingId;
      }

      id = ViewIds.iv_event_first_recharge;
      ImageView ivEventFirstRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivEventFirstRecharge == null) {
        break missingId;
      }

      id = ViewIds.link_button;
      AppCompatImageButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = ViewIds.message_button;
      AppCompatImageButton messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      // Requested as a plain View, so a view of any class with this ID passes the lookup. For the
      // typed lookups, a view of the wrong class throws ClassCastException at assignment.
      id = ViewIds.message_button_indicator;
      View messageButtonIndicator = ViewBindings.findChildViewById(rootView, id);
      if (messageButtonIndicator == null) {
        break missingId;
      }

      id = ViewIds.minigame_button;
      AppCompatImageButton minigameButton = ViewBindings.findChildViewById(rootView, id);
      if (minigameButton == null) {
        break missingId;
      }

      id = ViewIds.more_button;
      AppCompatImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = ViewIds.tv_event_first_recharge;
      AppCompatTextView tvEventFirstRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvEventFirstRecharge == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null.
      return new LiveRoomBottomBarBinding((ReverseMeasureOrderLinearLayout) rootView,
          flEventFirstRecharge, giftButton, inputButton, inputButtonEmoji, ivEventFirstRecharge,
          linkButton, messageButton, messageButtonIndicator, minigameButton, moreButton,
          tvEventFirstRecharge);
    }
    // Converts the failing ID to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
