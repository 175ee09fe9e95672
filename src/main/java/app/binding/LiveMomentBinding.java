/*
 * Binds the activity_live_moment screen, which has a ConstraintLayout root with a header, a back
 * button, an avatar, a user name, a notice button with icon and text, a history-hide row, a
 * RecyclerView and an Empty view. The one-argument inflate delegates to the three-argument form
 * with no parent. That form inflates the layout and passes the root to bind. bind looks up all ten
 * children in a fixed order and returns only when every lookup has succeeded. Otherwise it throws
 * a NullPointerException carrying the resource name of the first id that came back null.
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

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.Empty;
import com.dormelor.app.widget.RoundLinearLayout;

public final class LiveMomentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Avatar avatar;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final RoundLinearLayout btnNotice;

    @NonNull
    public final Empty emptyView;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final AppCompatImageView ivNotice;

    @NonNull
    public final LinearLayout layoutHistoryHide;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvUserName;

    public LiveMomentBinding(@NonNull ConstraintLayout root,
            @NonNull Avatar avatar,
            @NonNull AppCompatImageView btnBack,
            @NonNull RoundLinearLayout btnNotice,
            @NonNull Empty emptyView,
            @NonNull FrameLayout header,
            @NonNull AppCompatImageView ivNotice,
            @NonNull LinearLayout layoutHistoryHide,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView tvNotice,
            @NonNull TextView tvUserName) {
        this.root = root;
        this.avatar = avatar;
        this.btnBack = btnBack;
        this.btnNotice = btnNotice;
        this.emptyView = emptyView;
        this.header = header;
        this.ivNotice = ivNotice;
        this.layoutHistoryHide = layoutHistoryHide;
        this.recyclerView = recyclerView;
        this.tvNotice = tvNotice;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passing a null parent means the root is neither given layout parameters from a parent nor
     * attached; the caller places it itself.
     */
    @NonNull
    public static LiveMomentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveMomentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always false here, even when the caller asked for attaching. The parent is used only to
        // create layout parameters, and attaching happens below, so that bind receives the
        // layout's own root rather than the parent that inflate would return with attaching on.
        View root = inflater.inflate(LayoutIds.activity_live_moment, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path, as addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveMomentBinding bind(@NonNull View rootView) {
        // Set before each lookup; after a break it identifies the failing view.
        int id;
        // A missing view breaks out with its id for the error below.
        missingId: {
            id = ViewIds.avatar;
            Avatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ViewIds.btn_back;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = ViewIds.btn_notice;
            RoundLinearLayout btnNotice = ViewBindings.findChildViewById(rootView, id);
            if (btnNotice == null) {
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

            id = ViewIds.iv_notice;
            AppCompatImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
            if (ivNotice == null) {
                break missingId;
            }

            id = ViewIds.layout_history_hide;
            LinearLayout layoutHistoryHide = ViewBindings.findChildViewById(rootView, id);
            if (layoutHistoryHide == null) {
                break missingId;
            }

            // Looked up through ViewIds.recyclerView, a different field from the
            // ViewIds.recycler_view used by the theme-config and wallet bindings.
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.tv_notice;
            TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            id = ViewIds.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // The constructor receives the views in the same order as the fields. The
            // ConstraintLayout cast on the root throws if the layout root is of another type.
            return new LiveMomentBinding((ConstraintLayout) rootView, avatar, btnBack, btnNotice,
                    emptyView, header, ivNotice, layoutHistoryHide, recyclerView, tvNotice,
                    tvUserName);
        }
        // For example, if avatar through layout_history_hide are all found but recyclerView is
        // not, id equals ViewIds.recyclerView here, and the message is "Missing required view with
        // ID: " followed by that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
