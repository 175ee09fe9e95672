/*
 * Binds the share-to-user bottom sheet. By default inflate builds the layout without attaching it.
 * bind then collects the clear and cancel buttons, the search field and the user list, and throws
 * if any one is absent. Callers use the fields to wire up search input and fill the list; nothing
 * here sets text or listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

/**
 * Holds the views of the bottom_sheet_share_by_im layout: user search and the list of users to share to.
 */
public final class BottomSheetShareByImBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnClearSearch;

  @NonNull
  public final AppCompatTextView btnSearchCancel;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final RecyclerView rvUsers;

  public BottomSheetShareByImBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnClearSearch, @NonNull AppCompatTextView btnSearchCancel, @NonNull AppCompatEditText searchEditText, @NonNull RecyclerView rvUsers) {
    this.rootView = rootView;
    this.btnClearSearch = btnClearSearch;
    this.btnSearchCancel = btnSearchCancel;
    this.searchEditText = searchEditText;
    this.rvUsers = rvUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetShareByImBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached inflate with no parent, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetShareByImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dormelor.app.R.layout.bottom_sheet_share_by_im, parent, false);
    // The root is added to parent only when asked; with attachToParent true and a null parent,
    // this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetShareByImBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the return to the throw below. id is set before each
    // lookup, so the message names the view that was missing. The first missing view in the order
    // btn_clear, btn_search_cancel, edit_text, recycler_view is the one reported.
    missingId: {
      id = ViewIds.btn_clear;
      AppCompatImageView btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = ViewIds.btn_search_cancel;
      AppCompatTextView btnSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCancel == null) {
        break missingId;
      }

      id = ViewIds.edit_text;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      return new BottomSheetShareByImBinding((LinearLayout) rootView, btnClearSearch, btnSearchCancel, searchEditText, rvUsers);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
