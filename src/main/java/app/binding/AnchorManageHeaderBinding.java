/*
 * Binds the live-manage header layout: a LinearLayout root with one add button, three FrameLayout
 * entries and a count text view. inflate creates the tree and passes the root to bind. bind finds
 * the five children in order, fails on the first missing id, and then builds the immutable holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class AnchorManageHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnAdd;

  @NonNull
  public final FrameLayout flBanWords;

  @NonNull
  public final FrameLayout flBlock;

  @NonNull
  public final FrameLayout flMute;

  @NonNull
  public final AppCompatTextView tvCount;

  /**
   * Stores the views as given, with no checks of its own; bind is the path that guarantees each
   * one is non-null.
   */
  public AnchorManageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnAdd, @NonNull FrameLayout flBanWords,
      @NonNull FrameLayout flBlock, @NonNull FrameLayout flMute,
      @NonNull AppCompatTextView tvCount) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.flBanWords = flBanWords;
    this.flBlock = flBlock;
    this.flMute = flMute;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorManageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the header's own root while still letting the
    // parent supply layout params.
    View root = inflater.inflate(LayoutIds.part_fragment_anchor_live_manage_header, parent, false);
    // When this is true the parent must be non-null, because the view is added by calling addView
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorManageHeaderBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The lookup order sets which id is reported: if btn_add and fl_ban_words both fail, only
      // btn_add appears in the message.
      id = ViewIds.btn_add;
      AppCompatTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = ViewIds.fl_ban_words;
      FrameLayout flBanWords = ViewBindings.findChildViewById(rootView, id);
      if (flBanWords == null) {
        break missingId;
      }

      id = ViewIds.fl_block;
      FrameLayout flBlock = ViewBindings.findChildViewById(rootView, id);
      if (flBlock == null) {
        break missingId;
      }

      id = ViewIds.fl_mute;
      FrameLayout flMute = ViewBindings.findChildViewById(rootView, id);
      if (flMute == null) {
        break missingId;
      }

      id = ViewIds.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here after
      // all children are found.
      return new AnchorManageHeaderBinding((LinearLayout) rootView, btnAdd, flBanWords, flBlock,
          flMute, tvCount);
    }
    // id still holds the lookup that failed, because each break happens right after that id is
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
