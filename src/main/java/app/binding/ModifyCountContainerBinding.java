/*
 * Wraps an already inflated view whose root is a LinearLayout, finding a LinearLayout with id
 * btn_modify_cnt_con and a RecyclerView inside it. Only bind is offered, so the caller must
 * inflate or include the layout first.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ModifyCountContainerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnModifyCntCon;

    @NonNull
    public final RecyclerView recyclerView;

    public ModifyCountContainerBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout btnModifyCntCon,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnModifyCntCon = btnModifyCntCon;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModifyCountContainerBinding bind(@NonNull View rootView) {
        int id;
        // btn_modify_cnt_con is looked up before recyclerView; when either one is null the break
        // skips the return and id names that view in the exception.
        missingId: {
            id = ViewIds.btn_modify_cnt_con;
            LinearLayout btnModifyCntCon = ViewBindings.findChildViewById(rootView, id);
            if (btnModifyCntCon == null) {
                break missingId;
            }
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root is cast to LinearLayout; a root of a different class throws
            // ClassCastException.
            return new ModifyCountContainerBinding((LinearLayout) rootView, btnModifyCntCon,
                    recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
