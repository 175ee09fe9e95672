/*
 * Binds one timeline row of live moments: a FrameLayout root with a TextView found by btn_expand,
 * a TimelineView and two more TextViews. inflate creates the row from item_live_moment_time_line
 * and passes it to bind. bind checks the four children in order and fails with the resource name
 * of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.TimelineView;

/**
 * A view binding class for the layout {@code res/layout/item_live_moment_time_line.xml}.
 */
public final class LiveMomentTimeLineBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView expandButton;

    /**
     * Found through ViewIds.timelineDash. The generic lookup casts the result to TimelineView, so
     * a view of a different class under that id fails with ClassCastException.
     */
    @NonNull
    public final TimelineView timeline;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView titleText;

    public LiveMomentTimeLineBinding(@NonNull FrameLayout rootView,
            @NonNull TextView expandButton, @NonNull TimelineView timeline,
            @NonNull TextView dateText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.expandButton = expandButton;
        this.timeline = timeline;
        this.dateText = dateText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveMomentTimeLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the row's layout params. When
        // attachToParent is true, the row is added here and parent must be non-null.
        View root = inflater.inflate(LayoutIds.item_live_moment_time_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveMomentTimeLineBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by resource name.
        int id;
        // Breaking out leaves id at the failing lookup. For example, if only tv_title is absent,
        // the first three checks pass and the message names tv_title.
        missingId: {
            id = ViewIds.btn_expand;
            TextView expandButton = ViewBindings.findChildViewById(rootView, id);
            if (expandButton == null) {
                break missingId;
            }

            id = ViewIds.timelineDash;
            TimelineView timeline = ViewBindings.findChildViewById(rootView, id);
            if (timeline == null) {
                break missingId;
            }

            id = ViewIds.tv_date;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout after all four lookups succeed.
            return new LiveMomentTimeLineBinding((FrameLayout) rootView, expandButton, timeline,
                    dateText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
