/*
 * Builds typed references for the LayoutIds.fragment_conversation layout. inflate creates the tree
 * detached, adds it to the parent only when asked, and passes the root to bind. bind resolves
 * fourteen child views in a fixed order, and the root is cast to ConstraintLayout. The first
 * lookup that returns null ends the search with a NullPointerException that names that id. Any
 * view whose class differs from its declared type fails earlier, with a ClassCastException at its
 * assignment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.emoji.EmojiAndStickerBoard;
import com.dormelor.app.widget.emoji.EmojiEditText;
import com.dormelor.app.widget.emoji.RecentEmojiBoard;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Holds the views of LayoutIds.fragment_conversation. There is no one-argument inflate here, so
 * callers always pass a parent (possibly null) and choose whether to attach.
 */
public final class FragmentConversationBinding implements ViewBinding {
  /**
   * The object given to bind, typed as ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cameraButton;

  @NonNull
  public final AppCompatImageView emojiButton;

  @NonNull
  public final AppCompatImageButton sendButton;

  @NonNull
  public final AppCompatImageView showMoreButton;

  @NonNull
  public final EmojiEditText inputEdit;

  @NonNull
  public final EmojiAndStickerBoard emojiStickerBoard;

  @NonNull
  public final FrameLayout cameraLayout;

  @NonNull
  public final FrameLayout galleryLayout;

  @NonNull
  public final FrameLayout inputLayout;

  /**
   * Typed as LinearLayout, unlike the five FrameLayout fields, so the view at
   * ViewIds.fl_input_more must be a LinearLayout for bind to succeed.
   */
  @NonNull
  public final LinearLayout inputMoreLayout;

  @NonNull
  public final FrameLayout moreLayout;

  @NonNull
  public final FrameLayout emojiLayout;

  @NonNull
  public final RecentEmojiBoard recentEmojiBoard;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments are positional, and several share a type: three are AppCompatImageView and five are
   * FrameLayout. Swapping two of the same type still compiles and silently points fields at the
   * wrong views. bind is the one place that fixes the order.
   */
  public FragmentConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cameraButton, @NonNull AppCompatImageView emojiButton,
      @NonNull AppCompatImageButton sendButton, @NonNull AppCompatImageView showMoreButton,
      @NonNull EmojiEditText inputEdit, @NonNull EmojiAndStickerBoard emojiStickerBoard,
      @NonNull FrameLayout cameraLayout, @NonNull FrameLayout galleryLayout,
      @NonNull FrameLayout inputLayout, @NonNull LinearLayout inputMoreLayout,
      @NonNull FrameLayout moreLayout, @NonNull FrameLayout emojiLayout,
      @NonNull RecentEmojiBoard recentEmojiBoard, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.emojiButton = emojiButton;
    this.sendButton = sendButton;
    this.showMoreButton = showMoreButton;
    this.inputEdit = inputEdit;
    this.emojiStickerBoard = emojiStickerBoard;
    this.cameraLayout = cameraLayout;
    this.galleryLayout = galleryLayout;
    this.inputLayout = inputLayout;
    this.inputMoreLayout = inputMoreLayout;
    this.moreLayout = moreLayout;
    this.emojiLayout = emojiLayout;
    this.recentEmojiBoard = recentEmojiBoard;
    this.recyclerView = recyclerView;
  }

  /**
   * Covariant return, so callers get the ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams and inflate returns the
    // layout root itself rather than the parent.
    View root = inflater.inflate(LayoutIds.fragment_conversation, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // For example, with btn_camera and btn_emoji present but btn_send absent, id stays
      // ViewIds.btn_send at the break, and none of the later ids are looked up.
      id = ViewIds.btn_camera;
      AppCompatImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = ViewIds.btn_emoji;
      AppCompatImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = ViewIds.btn_send;
      // Declared as AppCompatImageButton while the other buttons are AppCompatImageView, so the
      // view at btn_send must be of that class, or the assignment throws ClassCastException.
      AppCompatImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = ViewIds.btn_show_more;
      AppCompatImageView showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      id = ViewIds.edit_text;
      EmojiEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = ViewIds.emoji_sticker_board;
      EmojiAndStickerBoard emojiStickerBoard = ViewBindings.findChildViewById(rootView, id);
      if (emojiStickerBoard == null) {
        break missingId;
      }

      id = ViewIds.fl_camera;
      FrameLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_gallery;
      FrameLayout galleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_input;
      FrameLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_input_more;
      LinearLayout inputMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputMoreLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_more;
      FrameLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = ViewIds.layout_emoji;
      FrameLayout emojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout == null) {
        break missingId;
      }

      id = ViewIds.recent_emoji_board;
      RecentEmojiBoard recentEmojiBoard = ViewBindings.findChildViewById(rootView, id);
      if (recentEmojiBoard == null) {
        break missingId;
      }

      // This is the last lookup; only after it succeeds is anything constructed.
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter order exactly.
      return new FragmentConversationBinding((ConstraintLayout) rootView, cameraButton, emojiButton,
          sendButton, showMoreButton, inputEdit, emojiStickerBoard, cameraLayout, galleryLayout,
          inputLayout, inputMoreLayout, moreLayout, emojiLayout, recentEmojiBoard, recyclerView);
    }
    // Reached only by a break, with id holding the first id that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
