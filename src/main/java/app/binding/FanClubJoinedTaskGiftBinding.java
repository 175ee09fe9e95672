/*
 * Gives typed access to the six named children of the
 * LayoutIds.item_fragment_fan_club_bottom_sheet_joined_task_gift layout. inflate builds the layout
 * and passes its root to bind. bind looks up each child id in turn and constructs the binding only
 * when all six are present. Otherwise it throws a NullPointerException naming the first id it
 * missed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FanClubJoinedTaskGiftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final FrameLayout statusFrame;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    public FanClubJoinedTaskGiftBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatButton button,
            @NonNull TextView contentText,
            @NonNull FrameLayout statusFrame,
            @NonNull ImageView iconImage,
            @NonNull TextView messageText,
            @NonNull TextView titleText
    ) {
        this.root = root;
        this.button = button;
        this.contentText = contentText;
        this.statusFrame = statusFrame;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching so that the returned view is the layout root, then adds it to
     * parent only when asked. In that case parent must be non-null.
     */
    @NonNull
    public static FanClubJoinedTaskGiftBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.item_fragment_fan_club_bottom_sheet_joined_task_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up btn, content, fl_status, icon, text and title in that order. Each found view is
     * cast to its variable's type, and the results are passed to the constructor in the same
     * order.
     */
    @NonNull
    public static FanClubJoinedTaskGiftBinding bind(@NonNull View root) {
        // viewId always holds the id currently being tried. For example, if btn and content are
        // found but fl_status is missing, the exception names fl_status.
        int viewId = ViewIds.btn;
        // Any missing view leaves the block with viewId naming it.
        missingId:
        {
            AppCompatButton button = ViewBindings.findChildViewById(root, viewId);
            if (button == null) {
                break missingId;
            }

            viewId = ViewIds.content;
            TextView contentText = ViewBindings.findChildViewById(root, viewId);
            if (contentText == null) {
                break missingId;
            }

            viewId = ViewIds.fl_status;
            FrameLayout statusFrame = ViewBindings.findChildViewById(root, viewId);
            if (statusFrame == null) {
                break missingId;
            }

            viewId = ViewIds.icon;
            ImageView iconImage = ViewBindings.findChildViewById(root, viewId);
            if (iconImage == null) {
                break missingId;
            }

            viewId = ViewIds.text;
            TextView messageText = ViewBindings.findChildViewById(root, viewId);
            if (messageText == null) {
                break missingId;
            }

            viewId = ViewIds.title;
            TextView titleText = ViewBindings.findChildViewById(root, viewId);
            if (titleText == null) {
                break missingId;
            }

            // root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FanClubJoinedTaskGiftBinding((ConstraintLayout) root, button, contentText,
                    statusFrame, iconImage, messageText, titleText);
        }

        // This line is reached only through a break, and viewId still names the missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }
}
