/*
 * Wraps a layout whose root is a LinearLayout and exposes a RecyclerView and a StatusBarHolder
 * found inside it. inflate builds the tree from the layout resource and passes it to bind. bind
 * looks up both children by id and throws, naming the first one it cannot find. bind can also take
 * a tree that was already inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.StatusBarHolder;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FollowsEmptyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StatusBarHolder spaceHolder;

    public FollowsEmptyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull StatusBarHolder spaceHolder) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.spaceHolder = spaceHolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowsEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_main_tab_follows_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FollowsEmptyBinding bind(@NonNull View rootView) {
        // Looks up every required child; on the first missing one, throws with its resource name.
        int id;
        // On a break, id still holds the id that failed: if rv is found but space is not, the
        // message names space.
        missingId: {
            id = ViewIds.rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.space;
            StatusBarHolder spaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (spaceHolder == null) {
                break missingId;
            }

            // The root is cast without a lookup and must be a LinearLayout, or this line throws
            // ClassCastException.
            return new FollowsEmptyBinding((LinearLayout) rootView, recyclerView, spaceHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
