/*
 * Binds the activity_withdraw_record screen, which has a ConstraintLayout root. The root holds a
 * back button, a date selector with its date text, a delete/cancel text button, an Empty widget, a
 * layout_empty_date_select container and a RecyclerView. inflate builds the tree and passes it to
 * bind. bind looks up the eight children in order, then either throws a NullPointerException for
 * the first missing id or calls the constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Empty;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class WithdrawRecordBinding2 implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout. getRoot returns this same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * btnDateSelect is a LinearLayout and btnDelCancel a TextView. Although the ids say btn, these
   * are typed as a container and a text view, not Button.
   */
  @NonNull
  public final LinearLayout btnDateSelect;

  @NonNull
  public final TextView btnDelCancel;

  /**
   * The lookup under empty_view must find an Empty widget or a subclass of it. A view of another
   * class there throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final Empty emptyView;

  @NonNull
  public final FrameLayout header;

  /**
   * layoutEmptyDateSelect, from id layout_empty_date_select, is a different view from
   * btnDateSelect. Both must exist in the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout layoutEmptyDateSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDate;

  public WithdrawRecordBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull LinearLayout btnDateSelect,
      @NonNull TextView btnDelCancel, @NonNull Empty emptyView, @NonNull FrameLayout header,
      @NonNull LinearLayout layoutEmptyDateSelect, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDateSelect = btnDateSelect;
    this.btnDelCancel = btnDelCancel;
    this.emptyView = emptyView;
    this.header = header;
    this.layoutEmptyDateSelect = layoutEmptyDateSelect;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawRecordBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawRecordBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is a separate step that needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_withdraw_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawRecordBinding2 bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // The first missing id is the one reported. For example, with both empty_view and tv_date
    // absent, id still holds empty_view at the break, because that lookup comes fourth and tv_date
    // comes last.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_date_select;
      LinearLayout btnDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnDateSelect == null) {
        break missingId;
      }

      id = ViewIds.btn_del_cancel;
      TextView btnDelCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDelCancel == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      Empty emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.layout_empty_date_select;
      LinearLayout layoutEmptyDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyDateSelect == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast. Otherwise ClassCastException
      // follows after all eight lookups pass.
      return new WithdrawRecordBinding2((ConstraintLayout) rootView, btnBack, btnDateSelect,
          btnDelCancel, emptyView, header, layoutEmptyDateSelect, recyclerView, tvDate);
    }
    // The exception text ends with the resource name of the id being resolved when the lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
