/*
 * Holds typed references to the views of the activity_guild_join layout so callers can reach them
 * without repeated lookups. inflate or inflateDefault creates the layout and passes its root to
 * bind. bind finds the four required children by id, stops with an exception if any is absent, and
 * casts the root to LinearLayout. Every field is final and is set once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ActivityGuildJoinBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final AppCompatTextView btnCreate;
    @NonNull
    public final AppCompatButton btnNext;
    @NonNull
    public final AppCompatEditText etId;

    public ActivityGuildJoinBinding2(
            @NonNull LinearLayout root, 
            @NonNull AppCompatImageView btnBack, 
            @NonNull AppCompatTextView btnCreate, 
            @NonNull AppCompatButton btnNext, 
            @NonNull AppCompatEditText etId) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnCreate = btnCreate;
        this.btnNext = btnNext;
        this.etId = etId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Each lookup sets id first, so a missing child makes the labeled break leave id naming that
     * child. For example, if btn_back is found but btn_create is not, id holds ViewIds.btn_create
     * and the exception names that resource. A child with the right id but another widget class
     * fails instead with ClassCastException on its assignment, because the generic return type is
     * cast there.
     */
    @NonNull
    public static ActivityGuildJoinBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.btn_back;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = ViewIds.btn_create;
            AppCompatTextView btnCreate = ViewBindings.findChildViewById(rootView, id);
            if (btnCreate == null) {
                break missingId;
            }

            id = ViewIds.btn_next;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = ViewIds.et_id;
            AppCompatEditText etId = ViewBindings.findChildViewById(rootView, id);
            if (etId == null) {
                break missingId;
            }

            // The root cast runs only after all four children are found, so a root that is not a
            // LinearLayout throws ClassCastException only at this point.
            return new ActivityGuildJoinBinding2(
                    (LinearLayout) rootView,
                    btnBack,
                    btnCreate,
                    btnNext,
                    etId
            );
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityGuildJoinBinding2 inflateDefault(@NonNull LayoutInflater inflater) {
        // Uses a null parent and addToParent false, so the root gets no layout params from a
        // parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuildJoinBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean addToParent
    ) {
        // attachToRoot stays false so the inflater returns the layout's own root rather than the
        // parent. The parent only supplies layout params, and attaching is done separately;
        // addToParent true needs a non-null parent for addView.
        View item = inflater.inflate(LayoutIds.activity_guild_join, parent, false);
        if (addToParent) {
            parent.addView(item);
        }
        return bind(item);
    }
}
