/*
 * Binds a layout that holds a single fragment container, exposing the FrameLayout root and the
 * FragmentContainerView that fragments are placed into. Both inflate entry points build the view
 * tree and hand it to bind. bind fails fast with NullPointerException if the container id cannot
 * be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class BsMiniGameBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FragmentContainerView container;

    public BsMiniGameBinding(FrameLayout rootView, FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BsMiniGameBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from any
        // container.
        return inflateWithGroup(inflater, null, false);
    }

    public static BsMiniGameBinding inflateWithGroup(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_bs_mini_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There is only one required child here, so a plain null check takes the place of the
     * labeled-block cascade. The root must be a FrameLayout for the cast below to succeed.
     */
    public static BsMiniGameBinding bind(View rootView) {
        int id;
        id = ViewIds.container;
        FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new BsMiniGameBinding((FrameLayout) rootView, container);
    }
}
