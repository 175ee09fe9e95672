/*
 * Binds the live main fragment layout: a FrameLayout root holding four FragmentContainerView hosts
 * and a SlideFrameLayout. inflate builds the tree without attaching it and passes it to bind,
 * which resolves all five children by id in a fixed order. The first lookup that returns null
 * stops the sequence. It raises a NullPointerException naming that id, so a built instance exposes
 * only non-null containers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.SlideFrameLayout;

/**
 * A view binding class for the layout
 * {@code res/layout/fragment_live_main.xml}.
 */
public final class LiveMainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Each container field is a FragmentContainerView found by its own fragment_container_* id.
     * The binding holds only the view and places no fragment in it.
     */
    @NonNull
    public final androidx.fragment.app.FragmentContainerView clearScreenContainer;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView uiContainer;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView liveEndContainer;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView liveStreamContainer;

    @NonNull
    public final SlideFrameLayout slideLayout;

    /**
     * Takes the six views in the same order bind finds them and stores them without checks.
     */
    public LiveMainBinding(
            @NonNull FrameLayout rootView,
            @NonNull androidx.fragment.app.FragmentContainerView clearScreenContainer,
            @NonNull androidx.fragment.app.FragmentContainerView uiContainer,
            @NonNull androidx.fragment.app.FragmentContainerView liveEndContainer,
            @NonNull androidx.fragment.app.FragmentContainerView liveStreamContainer,
            @NonNull SlideFrameLayout slideLayout) {
        this.rootView = rootView;
        this.clearScreenContainer = clearScreenContainer;
        this.uiContainer = uiContainer;
        this.liveEndContainer = liveEndContainer;
        this.liveStreamContainer = liveStreamContainer;
        this.slideLayout = slideLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only. The root is added to parent below when
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(LayoutIds.fragment_live_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveMainBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by resource name.
        int id;
        // A return from inside this block is the only success path. Any break lands after it, with
        // id still set to the failed lookup.
        missingId: {
            // Order matters for the message. With both fragment_container_ui and slide_layout
            // absent, the error names fragment_container_ui, since it is checked second and
            // slide_layout last.
            id = ViewIds.fragment_container_clear_screen;
            androidx.fragment.app.FragmentContainerView clearScreenContainer = ViewBindings.findChildViewById(rootView, id);
            if (clearScreenContainer == null) {
                break missingId;
            }

            id = ViewIds.fragment_container_ui;
            androidx.fragment.app.FragmentContainerView uiContainer = ViewBindings.findChildViewById(rootView, id);
            if (uiContainer == null) {
                break missingId;
            }

            id = ViewIds.fragment_container_view_live_end;
            androidx.fragment.app.FragmentContainerView liveEndContainer = ViewBindings.findChildViewById(rootView, id);
            if (liveEndContainer == null) {
                break missingId;
            }

            id = ViewIds.fragment_container_view_live_stream;
            androidx.fragment.app.FragmentContainerView liveStreamContainer = ViewBindings.findChildViewById(rootView, id);
            if (liveStreamContainer == null) {
                break missingId;
            }

            id = ViewIds.slide_layout;
            SlideFrameLayout slideLayout = ViewBindings.findChildViewById(rootView, id);
            if (slideLayout == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only now, after all five children have been found.
            return new LiveMainBinding((FrameLayout) rootView, clearScreenContainer, uiContainer,
                    liveEndContainer, liveStreamContainer, slideLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
