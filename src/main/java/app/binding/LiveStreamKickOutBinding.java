/*
 * Wraps a layout with a ConstraintLayout root and exposes a confirm button, a content container, a
 * divider, and title and message text views. Either inflate overload builds the view tree and
 * passes it to bind. bind finds each child by id and throws an exception naming the first one
 * missing. bind can also be used on a tree inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveStreamKickOutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnConfirm;

    @NonNull
    public final LinearLayout flContent;

    @NonNull
    public final MaterialDivider materialDivider2;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Stores the views as given; callers that bypass bind get no lookup or null check.
     */
    public LiveStreamKickOutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnConfirm, @NonNull LinearLayout flContent,
            @NonNull MaterialDivider materialDivider2, @NonNull AppCompatTextView tvMessage,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.flContent = flContent;
        this.materialDivider2 = materialDivider2;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveStreamKickOutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root's own layout_ attributes are not
        // turned into layout params; whoever later adds the root to a container sets its params
        // there.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveStreamKickOutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent, layout params come from it while attaching stays manual below;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_live_stream_kick_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveStreamKickOutBinding bind(@NonNull View rootView) {
        // Looks up every required child; on the first missing one, throws with its resource name.
        int id;
        // Breaking out leaves id at the lookup that failed, so the message below names that view.
        // If btn_confirm and fl_content exist but materialDivider2 does not, the message names
        // materialDivider2.
        missingId: {
            id = ViewIds.btn_confirm;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = ViewIds.fl_content;
            LinearLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = ViewIds.materialDivider2;
            MaterialDivider materialDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (materialDivider2 == null) {
                break missingId;
            }

            id = ViewIds.tv_message;
            AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the tree's root is a
            // ConstraintLayout.
            return new LiveStreamKickOutBinding((ConstraintLayout) rootView, btnConfirm, flContent, materialDivider2,
                    tvMessage, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
