/*
 * Binds the activity_seller_trade_record view tree: a ConstraintLayout root with eleven required
 * children named for a back control, date selection, a search bar with edit text, clear and search
 * controls, a header, an empty state and a list. inflate and inflateAttach produce the tree and
 * pass it to bind. bind resolves the children in a fixed order and returns a binding only when all
 * are present. Otherwise it throws, naming the first absent one. Every field is final, so one
 * binding refers to one view tree for its lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Empty;
import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding for the activity_seller_trade_record layout. */
public final class SellerTradeRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * An image view, not a button class; bind casts the view at btn_back to AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * Typed as LinearLayout, so the view at btn_date_select must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout btnDateSelect;

  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final EditText editText;

  /**
   * The same empty_view id is typed as the custom Empty widget here, while EmptyRecyclerBinding
   * wraps it in an EmptyRetryBinding. Each layout decides what sits under the id.
   */
  @NonNull
  public final Empty emptyView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final AppCompatImageButton ivClear;

  @NonNull
  public final LinearLayout layoutEmptyDateSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchBarContainer;

  @NonNull
  public final TextView tvDate;

  /**
   * Stores the views as given, without checking them. bind is the path that ensures each one was
   * found.
   */
  public SellerTradeRecordBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack,
      @NonNull LinearLayout btnDateSelect,
      @NonNull AppCompatButton btnSearch,
      @NonNull EditText editText,
      @NonNull Empty emptyView,
      @NonNull FrameLayout header,
      @NonNull AppCompatImageButton ivClear,
      @NonNull LinearLayout layoutEmptyDateSelect,
      @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout searchBarContainer,
      @NonNull TextView tvDate) {
    this.root = rootView;
    this.btnBack = btnBack;
    this.btnDateSelect = btnDateSelect;
    this.btnSearch = btnSearch;
    this.editText = editText;
    this.emptyView = emptyView;
    this.header = header;
    this.ivClear = ivClear;
    this.layoutEmptyDateSelect = layoutEmptyDateSelect;
    this.recyclerView = recyclerView;
    this.searchBarContainer = searchBarContainer;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SellerTradeRecordBinding bind(@NonNull View rootView) {
    // id follows the lookup that is currently running. The first null ends the chain with id still
    // naming that view. For example, if btn_back, btn_date_select and btn_search are found but
    // edit_text is not, the message names edit_text and the remaining seven ids are never
    // searched.
    int id = ViewIds.btn_back;
    AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
    if (btnBack != null) {
      id = ViewIds.btn_date_select;
      LinearLayout btnDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnDateSelect != null) {
        id = ViewIds.btn_search;
        AppCompatButton btnSearch = ViewBindings.findChildViewById(rootView, id);
        if (btnSearch != null) {
          id = ViewIds.edit_text;
          EditText editText = ViewBindings.findChildViewById(rootView, id);
          if (editText != null) {
            // findChildViewById returns the view typed to the variable, so a view of another class
            // here fails with ClassCastException rather than the missing-view message.
            id = ViewIds.empty_view;
            Empty emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView != null) {
              id = ViewIds.header;
              FrameLayout header = ViewBindings.findChildViewById(rootView, id);
              if (header != null) {
                id = ViewIds.iv_clear;
                AppCompatImageButton ivClear = ViewBindings.findChildViewById(rootView, id);
                if (ivClear != null) {
                  id = ViewIds.layout_empty_date_select;
                  LinearLayout layoutEmptyDateSelect = ViewBindings.findChildViewById(rootView, id);
                  if (layoutEmptyDateSelect != null) {
                    // recycler_view is the same id that EmptyRecyclerBinding and ShareMenuBinding
                    // look up; here it belongs to this layout's tree.
                    id = ViewIds.recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                      id = ViewIds.search_bar_container;
                      ConstraintLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
                      if (searchBarContainer != null) {
                        id = ViewIds.tv_date;
                        TextView tvDate = ViewBindings.findChildViewById(rootView, id);
                        if (tvDate != null) {
                          // Reached only when all eleven lookups succeeded. The root must be a
                          // ConstraintLayout for the cast.
                          return new SellerTradeRecordBinding((ConstraintLayout) rootView, btnBack, btnDateSelect,
                              btnSearch, editText, emptyView, header, ivClear, layoutEmptyDateSelect, recyclerView,
                              searchBarContainer, tvDate);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Any null in the chain falls through to here. The resource name is read for whichever id was
    // last assigned.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static SellerTradeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent layout params, which the caller must place itself.
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static SellerTradeRecordBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean roots) {
    // attachToRoot is false, so inflate returns this layout's own root. That root is the view bind
    // needs, and it is added to parent only when roots is true, which then requires a non-null
    // parent.
    View view = inflater.inflate(LayoutIds.activity_seller_trade_record, parent, false);
    if (roots) {
      parent.addView(view);
    }
    return bind(view);
  }
}
