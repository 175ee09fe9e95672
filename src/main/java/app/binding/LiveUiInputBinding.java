/*
 * Binds the live_ui_input layout: an input row with an emoji edit text, send and emoji buttons,
 * three pay-chat frames, emoji and recent-emoji boards, a nav bar holder and a nested
 * input-actions layout. inflate creates the view tree and bind resolves every child in a fixed
 * order. For the input-actions child, bind wraps the found view in its own
 * InputActionsLayoutBinding instead of storing the raw view. An instance is built only when every
 * lookup succeeds; the first id that cannot be found is reported by resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.dormelor.app.widget.NavBarHolder;
import com.dormelor.app.widget.RoundFrameLayout;
import com.dormelor.app.widget.emoji.EmojiAndStickerBoard;
import com.dormelor.app.widget.emoji.EmojiEditText;
import com.dormelor.app.widget.emoji.RecentEmojiBoard;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding for live_ui_input. All fourteen child views must be found, each of the declared class or
 * a subclass, before an instance exists.
 */
public final class LiveUiInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView btnEmoji;

  @NonNull
  public final ImageView btnPayChat;

  @NonNull
  public final FrameLayout btnPayChat1;

  @NonNull
  public final FrameLayout btnPayChat2;

  @NonNull
  public final RoundFrameLayout btnPayChat3;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final EmojiEditText editText;

  @NonNull
  public final EmojiAndStickerBoard emojiBoard;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final LinearLayout flPayChatMessage;

  @NonNull
  public final InputActionsLayoutBinding inputActionsLayout;

  @NonNull
  public final NavBarHolder navBarHolder;

  @NonNull
  public final RecentEmojiBoard recentEmojiBoard;

  @NonNull
  public final AppCompatButton sendButton;

  public LiveUiInputBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView btnEmoji,
      @NonNull ImageView btnPayChat, @NonNull FrameLayout btnPayChat1,
      @NonNull FrameLayout btnPayChat2, @NonNull RoundFrameLayout btnPayChat3,
      @NonNull MaterialDivider divider, @NonNull EmojiEditText editText,
      @NonNull EmojiAndStickerBoard emojiBoard, @NonNull FrameLayout flInput,
      @NonNull LinearLayout flPayChatMessage, @NonNull InputActionsLayoutBinding inputActionsLayout,
      @NonNull NavBarHolder navBarHolder,
      @NonNull RecentEmojiBoard recentEmojiBoard, @NonNull AppCompatButton sendButton) {
    this.root = root;
    this.btnEmoji = btnEmoji;
    this.btnPayChat = btnPayChat;
    this.btnPayChat1 = btnPayChat1;
    this.btnPayChat2 = btnPayChat2;
    this.btnPayChat3 = btnPayChat3;
    this.divider = divider;
    this.editText = editText;
    this.emojiBoard = emojiBoard;
    this.flInput = flInput;
    this.flPayChatMessage = flPayChatMessage;
    this.inputActionsLayout = inputActionsLayout;
    this.navBarHolder = navBarHolder;
    this.recentEmojiBoard = recentEmojiBoard;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveUiInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a parent; the
    // caller must supply them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveUiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the returned view is the layout root that bind casts;
    // attachToParent is honoured by the explicit addView and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.live_ui_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveUiInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Lookups follow the field order, and id tracks the current one. Each typed lookup also checks
    // the found view's class on assignment, so a view of the wrong class throws ClassCastException
    // before its null check. A miss at, say, emoji_board reports emoji_board, and fl_input and
    // every later id are never searched.
    missingId: {
      id = ViewIds.btn_emoji;
      AppCompatImageView btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = ViewIds.btn_pay_chat;
      ImageView btnPayChat = ViewBindings.findChildViewById(rootView, id);
      if (btnPayChat == null) {
        break missingId;
      }

      id = ViewIds.btn_pay_chat_1;
      FrameLayout btnPayChat1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPayChat1 == null) {
        break missingId;
      }

      id = ViewIds.btn_pay_chat_2;
      FrameLayout btnPayChat2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPayChat2 == null) {
        break missingId;
      }

      id = ViewIds.btn_pay_chat_3;
      RoundFrameLayout btnPayChat3 = ViewBindings.findChildViewById(rootView, id);
      if (btnPayChat3 == null) {
        break missingId;
      }

      id = ViewIds.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.edit_text;
      EmojiEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.emoji_board;
      EmojiAndStickerBoard emojiBoard = ViewBindings.findChildViewById(rootView, id);
      if (emojiBoard == null) {
        break missingId;
      }

      id = ViewIds.fl_input;
      FrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = ViewIds.fl_pay_chat_message;
      LinearLayout flPayChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (flPayChatMessage == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read from the app's R.id class rather than ViewIds;
      // the failure path still resolves it through getResourceName.
      id = com.dormelor.app.R.id.input_actions_layout;
      View inputActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputActionsLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before nav_bar_holder is
      // checked. Any exception it raises propagates out of this bind in place of the missing-view
      // message, and the nested binding is discarded if a later lookup fails.
      InputActionsLayoutBinding bindingInputActionsLayout = InputActionsLayoutBinding.bind(inputActionsLayout);

      id = ViewIds.nav_bar_holder;
      NavBarHolder navBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (navBarHolder == null) {
        break missingId;
      }

      id = ViewIds.recentEmojiBoard;
      RecentEmojiBoard recentEmojiBoard = ViewBindings.findChildViewById(rootView, id);
      if (recentEmojiBoard == null) {
        break missingId;
      }

      id = ViewIds.send_button;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The field receives the nested binding, not the raw view; its view is reached through that
      // binding. The ConstraintLayout cast runs only after all lookups succeed, so a wrong root
      // class throws ClassCastException.
      return new LiveUiInputBinding((ConstraintLayout) rootView, btnEmoji, btnPayChat, btnPayChat1,
          btnPayChat2, btnPayChat3, divider, editText, emojiBoard, flInput, flPayChatMessage,
          bindingInputActionsLayout, navBarHolder, recentEmojiBoard, sendButton);
    }
    // getResourceName turns the saved int into the package:id/name string, naming the first
    // required view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
