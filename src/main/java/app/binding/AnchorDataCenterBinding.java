/*
 * Wraps the views of the activity_anchor_data_center layout so callers reach them as typed final
 * fields instead of repeated lookups. The inflate overloads turn the layout resource into a view
 * tree and pass its root to bind. bind resolves seventeen child ids in a fixed order and calls the
 * constructor only after all of them succeed. If any child is absent or of an incompatible class,
 * bind throws and no binding is built. The fields never change after construction, so one binding
 * mirrors one view tree for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Empty;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class AnchorDataCenterBinding implements ViewBinding {
    /**
     * Root of the inflated tree: the same object bind received, cast to ConstraintLayout, and the
     * value getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final LinearLayout btnCurrentMonth;

    @NonNull
    public final LinearLayout btnCurrentWeek;

    @NonNull
    public final LinearLayout btnCustom;

    @NonNull
    public final LinearLayout btnToday;

    /**
     * Its type is the imported Empty class, so the view at empty_view must be assignable to Empty
     * or bind fails with ClassCastException.
     */
    @NonNull
    public final Empty emptyView;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final AppCompatImageView ivCurrentMonth;

    @NonNull
    public final AppCompatImageView ivCurrentWeek;

    @NonNull
    public final AppCompatImageView ivCustom;

    @NonNull
    public final AppCompatImageView ivToday;

    /**
     * bind looks this up before recyclerViewSession, so when both are absent only this id appears
     * in the error.
     */
    @NonNull
    public final RecyclerView recyclerViewLiveData;

    @NonNull
    public final RecyclerView recyclerViewSession;

    @NonNull
    public final AppCompatTextView tvCurrentMonth;

    @NonNull
    public final AppCompatTextView tvCurrentWeek;

    @NonNull
    public final AppCompatTextView tvCustom;

    @NonNull
    public final AppCompatTextView tvToday;

    public AnchorDataCenterBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView btnBack, @NonNull LinearLayout btnCurrentMonth,
            @NonNull LinearLayout btnCurrentWeek, @NonNull LinearLayout btnCustom,
            @NonNull LinearLayout btnToday, @NonNull Empty emptyView,
            @NonNull FrameLayout header, @NonNull AppCompatImageView ivCurrentMonth,
            @NonNull AppCompatImageView ivCurrentWeek, @NonNull AppCompatImageView ivCustom,
            @NonNull AppCompatImageView ivToday, @NonNull RecyclerView recyclerViewLiveData,
            @NonNull RecyclerView recyclerViewSession,
            @NonNull AppCompatTextView tvCurrentMonth, @NonNull AppCompatTextView tvCurrentWeek,
            @NonNull AppCompatTextView tvCustom, @NonNull AppCompatTextView tvToday) {
        this.rootLayout = rootLayout;
        this.btnBack = btnBack;
        this.btnCurrentMonth = btnCurrentMonth;
        this.btnCurrentWeek = btnCurrentWeek;
        this.btnCustom = btnCustom;
        this.btnToday = btnToday;
        this.emptyView = emptyView;
        this.header = header;
        this.ivCurrentMonth = ivCurrentMonth;
        this.ivCurrentWeek = ivCurrentWeek;
        this.ivCustom = ivCustom;
        this.ivToday = ivToday;
        this.recyclerViewLiveData = recyclerViewLiveData;
        this.recyclerViewSession = recyclerViewSession;
        this.tvCurrentMonth = tvCurrentMonth;
        this.tvCurrentWeek = tvCurrentWeek;
        this.tvCustom = tvCustom;
        this.tvToday = tvToday;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout on every call, since the field is final.
        return rootLayout;
    }

    @NonNull
    public static AnchorDataCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching. The root's layout_ attributes get no parent to be
        // resolved against, and the caller must add getRoot() to a container or window itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnchorDataCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater so that the return value is the layout root; with
        // true the inflater would return parent instead. Here parent, when given, only supplies
        // layout params, and the attach happens in the next step.
        View root = inflater.inflate(LayoutIds.activity_anchor_data_center, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, because this call throws
            // NullPointerException on a null one.
            parent.addView(root);
        }
        // bind runs after the add, so a missing view throws while the tree is already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static AnchorDataCenterBinding bind(@NonNull View rootView) {
      // Holds the id of the lookup in progress. Each step assigns it before searching, so after a
      // break it names exactly the view that failed.
      int id;
      // Labeled block used as a forward jump: any failed lookup breaks out to the error code
      // below, and the only normal exit is the return at its end.
      missingId: {
        id = ViewIds.btn_back;
        // findChildViewById searches the children of rootView and returns null when no descendant
        // has the id. Its generic result is cast to the declared type, so a view of another class
        // throws ClassCastException rather than counting as missing.
        AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
          break missingId;
        }

        id = ViewIds.btn_current_month;
        LinearLayout btnCurrentMonth = ViewBindings.findChildViewById(rootView, id);
        if (btnCurrentMonth == null) {
          break missingId;
        }

        id = ViewIds.btn_current_week;
        LinearLayout btnCurrentWeek = ViewBindings.findChildViewById(rootView, id);
        if (btnCurrentWeek == null) {
          break missingId;
        }

        id = ViewIds.btn_custom;
        LinearLayout btnCustom = ViewBindings.findChildViewById(rootView, id);
        if (btnCustom == null) {
          break missingId;
        }

        id = ViewIds.btn_today;
        LinearLayout btnToday = ViewBindings.findChildViewById(rootView, id);
        if (btnToday == null) {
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

        id = ViewIds.iv_current_month;
        AppCompatImageView ivCurrentMonth = ViewBindings.findChildViewById(rootView, id);
        if (ivCurrentMonth == null) {
          break missingId;
        }

        id = ViewIds.iv_current_week;
        AppCompatImageView ivCurrentWeek = ViewBindings.findChildViewById(rootView, id);
        if (ivCurrentWeek == null) {
          break missingId;
        }

        id = ViewIds.iv_custom;
        AppCompatImageView ivCustom = ViewBindings.findChildViewById(rootView, id);
        if (ivCustom == null) {
          break missingId;
        }

        id = ViewIds.iv_today;
        AppCompatImageView ivToday = ViewBindings.findChildViewById(rootView, id);
        if (ivToday == null) {
          break missingId;
        }

        // This id and recyclerViewSession are camelCase resource names, unlike the snake_case ids
        // around them, so they must match the layout exactly as written.
        id = ViewIds.recyclerViewLiveData;
        RecyclerView recyclerViewLiveData = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewLiveData == null) {
          break missingId;
        }

        id = ViewIds.recyclerViewSession;
        RecyclerView recyclerViewSession = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewSession == null) {
          break missingId;
        }

        id = ViewIds.tv_current_month;
        AppCompatTextView tvCurrentMonth = ViewBindings.findChildViewById(rootView, id);
        if (tvCurrentMonth == null) {
          break missingId;
        }

        id = ViewIds.tv_current_week;
        AppCompatTextView tvCurrentWeek = ViewBindings.findChildViewById(rootView, id);
        if (tvCurrentWeek == null) {
          break missingId;
        }

        id = ViewIds.tv_custom;
        AppCompatTextView tvCustom = ViewBindings.findChildViewById(rootView, id);
        if (tvCustom == null) {
          break missingId;
        }

        id = ViewIds.tv_today;
        AppCompatTextView tvToday = ViewBindings.findChildViewById(rootView, id);
        if (tvToday == null) {
          break missingId;
        }

        // Reached only when all seventeen lookups succeeded. The cast assumes the layout root is a
        // ConstraintLayout and throws ClassCastException otherwise, for example if bind is handed
        // a child view.
        return new AnchorDataCenterBinding((ConstraintLayout) rootView, btnBack, btnCurrentMonth,
            btnCurrentWeek, btnCustom, btnToday, emptyView, header, ivCurrentMonth, ivCurrentWeek,
            ivCustom, ivToday, recyclerViewLiveData, recyclerViewSession, tvCurrentMonth,
            tvCurrentWeek, tvCustom, tvToday);
      }
      // Example: btn_back and btn_current_month are found but btn_current_week is not, so id still
      // holds ViewIds.btn_current_week and getResourceName turns it into its
      // package:id/btn_current_week name. An id unknown to these resources makes this call throw
      // Resources.NotFoundException instead.
      String missingId = rootView.getResources().getResourceName(id);
      // Reports the absence as a NullPointerException carrying the resource name instead of
      // returning null, so no caller ever receives a partly built binding.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
