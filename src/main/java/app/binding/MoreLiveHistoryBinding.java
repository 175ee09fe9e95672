/*
 * Binds the more_live_history_more layout, whose whole content for this binding is its
 * RoundFrameLayout root with no child views looked up. inflate builds the tree and passes it to
 * bind, which only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dormelor.app.widget.RoundFrameLayout;

import app.res.LayoutIds;

public final class MoreLiveHistoryBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    public final RoundFrameLayout root;

    public MoreLiveHistoryBinding(@NonNull RoundFrameLayout rootView) {
        this.root = rootView;
    }

    /**
     * The root view of the layout.
     */
    @NonNull
    @Override
    public RoundFrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MoreLiveHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached; when attachToParent is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(LayoutIds.more_live_history_more, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreLiveHistoryBinding bind(@NonNull View rootView) {
        // The annotation alone does not stop a null at runtime, so this check turns it into a
        // named NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a RoundFrameLayout.
        return new MoreLiveHistoryBinding((RoundFrameLayout) rootView);
    }

}
