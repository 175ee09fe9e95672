/*
 * Binds a layout with a LinearLayout root and four required children: a FragmentContainerView, a
 * FrameLayout, a NavBarHolder and a TextView. inflate builds the tree without attaching it,
 * optionally adds it to the parent, then calls bind. bind looks up the children in declaration
 * order and either returns a fully populated binding or throws naming the first absent id.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.NavBarHolder;

public final class LiveAudioLinkRankingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FragmentContainerView container;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final NavBarHolder navBarHolder;

    @NonNull
    public final TextView title;

    public LiveAudioLinkRankingBinding(@NonNull LinearLayout rootView,
            @NonNull FragmentContainerView container, @NonNull FrameLayout frameLayout,
            @NonNull NavBarHolder navBarHolder, @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.frameLayout = frameLayout;
        this.navBarHolder = navBarHolder;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveAudioLinkRankingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only to derive layout params; attaching is done separately
        // below, and attachToParent true requires parent to be non-null.
        View root = inflater.inflate(LayoutIds.fragment_live_audio_link_user_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveAudioLinkRankingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Assigning id before each search is what makes the error path work: if container,
        // frameLayout and navBarHolder are found but title is not, control leaves the block with
        // id set to ViewIds.title.
        missingId: {
            id = ViewIds.container;
            FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = ViewIds.navBarHolder;
            NavBarHolder navBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (navBarHolder == null) {
                break missingId;
            }

            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new LiveAudioLinkRankingBinding((LinearLayout) rootView, container, frameLayout,
                    navBarHolder, title);
        }
        // Only reached through a break, so id is always the id of a view that was searched for and
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
