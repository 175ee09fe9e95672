/*
 * Binds a ConstraintLayout-rooted screen with two text views, two image buttons, a button, a text
 * field, an empty-state section, a flexbox, a frame, a list and three container groups, giving
 * each a typed final field. inflate builds the tree, optionally attaches it, and passes the root
 * to bind. bind resolves thirteen ids among the root's descendants in a fixed order. The
 * empty-state section is wrapped in an EmptyRetryBinding, and any id not found ends bind with an
 * exception naming that id.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final AppCompatTextView clearHistoryButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EmptyRetryBinding emptyView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchBarContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageButton btnScan;

  @NonNull
  public final LinearLayout vgDefault;

  @NonNull
  public final ConstraintLayout vgSearchHistory;

  /**
   * Parameter order differs from field declaration order: titleText comes first, and btnScan sits
   * between clearHistoryButton and btnSearch. titleText and clearHistoryButton share a type, as do
   * btnBack and btnScan, so a swap still compiles.
   */
  public SearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageButton btnBack,
      @NonNull AppCompatTextView clearHistoryButton, @NonNull AppCompatImageButton btnScan,
      @NonNull AppCompatButton btnSearch, @NonNull EditText editText,
      @NonNull EmptyRetryBinding emptyView, @NonNull FlexboxLayout flexboxLayout,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout searchBarContainer, @NonNull LinearLayout vgDefault,
      @NonNull ConstraintLayout vgSearchHistory) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.btnBack = btnBack;
    this.clearHistoryButton = clearHistoryButton;
    this.btnScan = btnScan;
    this.btnSearch = btnSearch;
    this.editText = editText;
    this.emptyView = emptyView;
    this.flexboxLayout = flexboxLayout;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.searchBarContainer = searchBarContainer;
    this.vgDefault = vgDefault;
    this.vgSearchHistory = vgSearchHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the inflater use parent for layout params. Attaching
    // happens only on request, goes through addView, and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order below and stop at the first null, leaving id on that view. For
    // example, if btn_scan is absent the message names btn_scan even when later views are also
    // absent.
    missingId: {
      // Fields are matched by id, not by name: titleText is read from the appCompatTextView id,
      // and below, clearHistoryButton comes from btn_clear_search_history and frameLayout from
      // frameLayout2.
      id = ViewIds.appCompatTextView;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_clear_search_history;
      AppCompatTextView clearHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryButton == null) {
        break missingId;
      }

      id = ViewIds.btn_scan;
      AppCompatImageButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = ViewIds.btn_search;
      AppCompatButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = ViewIds.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The empty-state section is handed to EmptyRetryBinding.bind before flexboxLayout is looked
      // up. If that call throws, the remaining ids go unchecked.
      EmptyRetryBinding emptyView_ = EmptyRetryBinding.bind(emptyView);

      id = ViewIds.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = ViewIds.frameLayout2;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.search_bar_container;
      ConstraintLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = ViewIds.vg_default;
      LinearLayout vgDefault = ViewBindings.findChildViewById(rootView, id);
      if (vgDefault == null) {
        break missingId;
      }

      id = ViewIds.vg_search_history;
      ConstraintLayout vgSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (vgSearchHistory == null) {
        break missingId;
      }

      // The arguments follow constructor order, with the nested EmptyRetryBinding passed in place
      // of the raw empty_view.
      return new SearchActivityBinding((ConstraintLayout) rootView, titleText, btnBack,
          clearHistoryButton, btnScan, btnSearch, editText, emptyView_, flexboxLayout, frameLayout,
          recyclerView, searchBarContainer, vgDefault, vgSearchHistory);
    }
    // getResourceName formats the id as package:type/entry, so the message reads as a resource
    // reference to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
