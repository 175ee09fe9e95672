/*
 * Wraps an inflated layout whose root is a LinearLayout and holds direct references to an avatar
 * image, five text views, a user count text and that text's container. inflate builds the view
 * tree from the layout resource and hands it to bind. bind finds each child by id and passes them
 * to the constructor. bind can also be called alone on a tree that already exists, and the object
 * keeps no state beyond these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AudioLinkViewerBinding implements ViewBinding {
    /**
     * The inflated root itself; bind gets it by casting the view it receives, not by an id lookup.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final AppCompatTextView tvData1;

    @NonNull
    public final AppCompatTextView tvData2;

    @NonNull
    public final AppCompatTextView tvData3;

    @NonNull
    public final AppCompatTextView tvData4;

    @NonNull
    public final AppCompatTextView tvData6;

    @NonNull
    public final TextView userCount;

    @NonNull
    public final LinearLayout userCountContainer;

    /**
     * Only stores the given views and does no lookup or check, so a caller building an instance
     * directly must supply matching views itself.
     */
    public AudioLinkViewerBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
            @NonNull AppCompatTextView tvData1, @NonNull AppCompatTextView tvData2,
            @NonNull AppCompatTextView tvData3, @NonNull AppCompatTextView tvData4,
            @NonNull AppCompatTextView tvData6, @NonNull TextView userCount,
            @NonNull LinearLayout userCountContainer) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.tvData1 = tvData1;
        this.tvData2 = tvData2;
        this.tvData3 = tvData3;
        this.tvData4 = tvData4;
        this.tvData6 = tvData6;
        this.userCount = userCount;
        this.userCountContainer = userCountContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioLinkViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout attributes become layout params for that
        // parent, but attaching is left off here and done separately below.
        View root = inflater.inflate(LayoutIds.dialog_audio_link_viewer_scored, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with a null parent this
            // call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioLinkViewerBinding bind(@NonNull View rootView) {
        // Looks up every required child; on the first missing one, throws with its resource name.
        int id;
        // Any failed lookup jumps out of the labeled block while id still holds the resource id
        // being searched. For example, if avatar and tv_data_1 are found but tv_data_2 is not, the
        // message names tv_data_2 and the later lookups never run.
        missingId: {
            id = ViewIds.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ViewIds.tv_data_1;
            AppCompatTextView tvData1 = ViewBindings.findChildViewById(rootView, id);
            if (tvData1 == null) {
                break missingId;
            }

            id = ViewIds.tv_data_2;
            AppCompatTextView tvData2 = ViewBindings.findChildViewById(rootView, id);
            if (tvData2 == null) {
                break missingId;
            }

            id = ViewIds.tv_data_3;
            AppCompatTextView tvData3 = ViewBindings.findChildViewById(rootView, id);
            if (tvData3 == null) {
                break missingId;
            }

            id = ViewIds.tv_data_4;
            AppCompatTextView tvData4 = ViewBindings.findChildViewById(rootView, id);
            if (tvData4 == null) {
                break missingId;
            }

            id = ViewIds.tv_data_6;
            AppCompatTextView tvData6 = ViewBindings.findChildViewById(rootView, id);
            if (tvData6 == null) {
                break missingId;
            }

            id = ViewIds.user_count;
            TextView userCount = ViewBindings.findChildViewById(rootView, id);
            if (userCount == null) {
                break missingId;
            }

            id = ViewIds.user_count_container;
            LinearLayout userCountContainer = ViewBindings.findChildViewById(rootView, id);
            if (userCountContainer == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new AudioLinkViewerBinding((LinearLayout) rootView, avatar, tvData1, tvData2, tvData3, tvData4,
                    tvData6, userCount, userCountContainer);
        }
        // Turns the numeric id into its full resource name so the message says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
