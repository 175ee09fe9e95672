/*
 * Binds the dialog_audio_link_invite_search layout to typed view fields. inflate inflates the
 * layout and hands the root to bind. bind looks up the ten required children by id in a fixed
 * order and stops at the first one absent, throwing with that view's resource name. The empty_view
 * child is not stored as a raw view; it is wrapped in its own nested binding through
 * EmptyStateBinding2.bind, so callers reach it through emptyView. Only a three-argument inflate is
 * declared, so callers must always state a parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class DialogAudioLinkInviteSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatTextView cancelSearchButton;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final EditText searchEditText;

  /**
   * A nested binding rather than a View, built by EmptyStateBinding2.bind from the empty_view
   * child found in bind.
   */
  @NonNull
  public final EmptyStateBinding2 emptyView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchBarContainer;

  @NonNull
  public final View searchBarPlaceholder;

  public DialogAudioLinkInviteSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatTextView cancelSearchButton,
      @NonNull CoordinatorLayout container, @NonNull EditText searchEditText,
      @NonNull EmptyStateBinding2 emptyView, @NonNull FrameLayout contentFrame,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout searchBarContainer, @NonNull View searchBarPlaceholder) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cancelSearchButton = cancelSearchButton;
    this.container = container;
    this.searchEditText = searchEditText;
    this.emptyView = emptyView;
    this.contentFrame = contentFrame;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.searchBarContainer = searchBarContainer;
    this.searchBarPlaceholder = searchBarPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioLinkInviteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. With attachToParent true and a null parent,
    // the call fails at addView, because addView is called on parent with no check.
    View root = inflater.inflate(LayoutIds.dialog_audio_link_invite_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioLinkInviteSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.appbar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.btn_search_cancel;
      AppCompatTextView cancelSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearchButton == null) {
        break missingId;
      }

      id = ViewIds.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      // Looked up as a plain View because it is only handed on to EmptyStateBinding2.bind; the
      // null check runs first, so that bind never receives null.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so it is called even when a later view such as
      // recycler_view turns out to be missing and the whole bind throws.
      EmptyStateBinding2 binding_emptyView = EmptyStateBinding2.bind(emptyView);

      id = ViewIds.frameLayout2;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ViewIds.nested_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.search_bar_container;
      ConstraintLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = ViewIds.search_bar_container_placeholder;
      View searchBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (searchBarPlaceholder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new DialogAudioLinkInviteSearchBinding((LinearLayout) rootView, appBar,
          cancelSearchButton, container, searchEditText, binding_emptyView, contentFrame,
          scrollView, recyclerView, searchBarContainer, searchBarPlaceholder);
    }
    // id still holds the last value set before the break. For example, it is
    // ViewIds.nested_scroll_view if every earlier lookup succeeded and that one returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
