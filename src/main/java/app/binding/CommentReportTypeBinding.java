/*
 * Binds a list item layout: a FrameLayout root holding one required TextView for the report type.
 * inflate creates the tree and delegates to bind, which throws a NullPointerException naming the
 * id when the text view is absent.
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

public final class CommentReportTypeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView typeText;

    public CommentReportTypeBinding(@NonNull FrameLayout rootView, @NonNull TextView typeText) {
        this.rootView = rootView;
        this.typeText = typeText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentReportTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. attachToParent decides the addView below,
        // which needs a non-null parent when true.
        View root = inflater.inflate(app.res.LayoutIds.item_comment_report_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentReportTypeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = app.res.ViewIds.tv_type;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new CommentReportTypeBinding((FrameLayout) rootView, typeText);
        }
        // tv_type is the only lookup, so this message can only name that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
