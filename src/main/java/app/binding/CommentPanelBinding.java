/*
 * Binds the comment panel layout (LayoutIds.fragment_comment_panel), whose root is a
 * ConstraintLayout, to eleven typed child references. These include a list, an input area, a
 * loading image, a counter text and two empty-state containers. inflate creates the tree and
 * delegates to bind. bind resolves the ids in the same order as the constructor parameters and
 * either returns a complete binding or throws. No listeners, adapters or text are set here;
 * callers wire those onto the fields afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Empty;
import com.dormelor.app.widget.NavBarHolder;

public final class CommentPanelBinding implements ViewBinding {
  /**
   * Root view cast from the argument of bind. getRoot returns this same reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBottomInput;

  @NonNull
  public final TextView btnBottomSend;

  @NonNull
  public final AppCompatButton btnEmptyComment;

  /**
   * emptyView and navBarHolder use the project's own widget classes. The lookup must find views of
   * exactly these types under their ids.
   */
  @NonNull
  public final Empty emptyView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final FrameLayout layoutBottomInput;

  @NonNull
  public final LinearLayout lyEmpty;

  @NonNull
  public final NavBarHolder navBarHolder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textCommentCount;

  /**
   * The constructor assigns only and does no lookups. bind is the usual way to obtain a fully
   * populated instance.
   */
  public CommentPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBottomInput,
      @NonNull TextView btnBottomSend, @NonNull AppCompatButton btnEmptyComment,
      @NonNull Empty emptyView, @NonNull FrameLayout headerContainer,
      @NonNull AppCompatImageView ivLoading, @NonNull FrameLayout layoutBottomInput,
      @NonNull LinearLayout lyEmpty, @NonNull NavBarHolder navBarHolder,
      @NonNull RecyclerView recyclerView, @NonNull TextView textCommentCount) {
    this.rootView = rootView;
    this.btnBottomInput = btnBottomInput;
    this.btnBottomSend = btnBottomSend;
    this.btnEmptyComment = btnEmptyComment;
    this.emptyView = emptyView;
    this.headerContainer = headerContainer;
    this.ivLoading = ivLoading;
    this.layoutBottomInput = layoutBottomInput;
    this.lyEmpty = lyEmpty;
    this.navBarHolder = navBarHolder;
    this.recyclerView = recyclerView;
    this.textCommentCount = textCommentCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root correct LayoutParams while keeping the
    // returned view equal to the new root.
    View root = inflater.inflate(LayoutIds.fragment_comment_panel, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before bind. A true flag with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentPanelBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path can report which one failed.
    int id;
    missingId: {
      id = ViewIds.btn_bottom_input;
      // findChildViewById is generic and its result type comes from this assignment. A view that
      // has this id but a different class fails with ClassCastException here rather than reaching
      // the missing-id message.
      TextView btnBottomInput = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomInput == null) {
        break missingId;
      }

      id = ViewIds.btn_bottom_send;
      TextView btnBottomSend = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomSend == null) {
        break missingId;
      }

      id = ViewIds.btn_empty_comment;
      AppCompatButton btnEmptyComment = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyComment == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      Empty emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_loading;
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = ViewIds.layout_bottom_input;
      FrameLayout layoutBottomInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomInput == null) {
        break missingId;
      }

      id = ViewIds.ly_empty;
      LinearLayout lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = ViewIds.nav_bar_holder;
      NavBarHolder navBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (navBarHolder == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      // The RecyclerView is returned as found, with no adapter or layout manager attached by bind.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.text_comment_count;
      TextView textCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textCommentCount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups return non-null. The root must be a ConstraintLayout
      // for the cast to succeed.
      return new CommentPanelBinding((ConstraintLayout) rootView, btnBottomInput, btnBottomSend,
          btnEmptyComment, emptyView, headerContainer, ivLoading, layoutBottomInput, lyEmpty,
          navBarHolder, recyclerView, textCommentCount);
    }
    // For example, a missing text_comment_count leaves id at ViewIds.text_comment_count, and the
    // thrown message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
