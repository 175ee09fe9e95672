/*
 * Binds the popup message layout: an inner frame, a mention frame, a translate frame and the
 * translate text, all under a FrameLayout root. inflate creates the popup layout and passes it to
 * bind, which requires all four children and fails on the first missing one. The one-argument
 * inflate does the same with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class PopupMessageBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    /**
     * Found by its own id under the root, separately from the root field.
     */
    @NonNull
    public final FrameLayout fl;

    @NonNull
    public final FrameLayout flMention;

    @NonNull
    public final FrameLayout flTranslate;

    @NonNull
    public final AppCompatTextView tvTranslate;

    public PopupMessageBinding(@NonNull FrameLayout root, @NonNull FrameLayout fl,
            @NonNull FrameLayout flMention, @NonNull FrameLayout flTranslate,
            @NonNull AppCompatTextView tvTranslate) {
        this.root = root;
        this.fl = fl;
        this.flMention = flMention;
        this.flTranslate = flTranslate;
        this.tvTranslate = tvTranslate;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopupMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but false attaches nothing yet, while the parent's layout
        // params still apply to the root; attaching, if asked for, follows as a separate addView.
        View root = inflater.inflate(LayoutIds.popup_message, parent, false);
        // attachToParent true with a null parent fails at addView, so pass a parent whenever
        // attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupMessageBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks to the code after this block, with id holding the id just
        // searched.
        missingId: {
            id = ViewIds.fl;
            FrameLayout fl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fl == null) {
                break missingId;
            }

            id = ViewIds.fl_mention;
            FrameLayout flMention = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flMention == null) {
                break missingId;
            }

            id = ViewIds.fl_translate;
            FrameLayout flTranslate = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTranslate == null) {
                break missingId;
            }

            id = ViewIds.tv_translate;
            AppCompatTextView tvTranslate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTranslate == null) {
                break missingId;
            }

            return new PopupMessageBinding((FrameLayout) rootView, fl, flMention, flTranslate,
                    tvTranslate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus the resource name; for example, a missing
        // fl_translate yields the prefix followed by that entry's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
