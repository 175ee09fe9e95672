/*
 * Binds the PK invite search fragment layout, which has a ConstraintLayout root, to six typed
 * child views. inflate builds the tree without attaching, adds it to the parent on request, and
 * passes it to bind. bind resolves the six ids in order and either constructs the binding or
 * throws with the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentPkInviteSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * btnBack is an AppCompatImageButton, unlike btnCancel, which is an AppCompatButton. Changing
     * the view class of either one in the layout makes bind fail with a ClassCastException.
     */
    @NonNull
    public final AppCompatImageButton btnBack;

    @NonNull
    public final AppCompatButton btnCancel;

    /**
     * Any EditText subclass placed under edit_text also satisfies this field's type.
     */
    @NonNull
    public final EditText editText;

    /**
     * Held under the name frameLayout but filled from the view whose id is frameLayout2.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout searchBarContainer;

    public FragmentPkInviteSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton btnBack, @NonNull AppCompatButton btnCancel,
            @NonNull EditText editText, @NonNull FrameLayout frameLayout,
            @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout searchBarContainer) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.editText = editText;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.searchBarContainer = searchBarContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPkInviteSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root and the parent only
        // supplies layout params.
        View root = inflater.inflate(LayoutIds.fragment_pk_invite_search, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPkInviteSearchBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Setting id before each lookup means that a break leaves the id of the missing view
        // behind for the message below.
        missingId: {
            id = ViewIds.btn_back;
            AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = ViewIds.btn_cancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = ViewIds.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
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

            // Reached only when all six views were found. The root must be a ConstraintLayout for
            // the cast to succeed.
            return new FragmentPkInviteSearchBinding((ConstraintLayout) rootView, btnBack, btnCancel,
                    editText, frameLayout, recyclerView, searchBarContainer);
        }
        // Converts the id that broke out of the block into its resource name before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
