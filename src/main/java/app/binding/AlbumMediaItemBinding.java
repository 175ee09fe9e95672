/*
 * Holds typed references to the views of one album media item so callers reach them without
 * repeated lookups. inflate builds the view tree from the item layout and passes its root to bind.
 * bind looks up the six required children by ID and casts the root to FrameLayout. The resulting
 * object never changes, and getRoot returns that root. If any child is absent, bind stops at the
 * first one that was not found and returns nothing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class AlbumMediaItemBinding implements ViewBinding {
    /**
     * The same view object that was passed to bind, cast to FrameLayout; getRoot returns it.
     */
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final AppCompatImageView selectBlock;
    @NonNull
    public final FrameLayout btnSelect;
    @NonNull
    public final AppCompatImageView imagePic;
    @NonNull
    public final AppCompatImageView selectRound;
    @NonNull
    public final AppCompatTextView durationText;
    @NonNull
    public final AppCompatTextView numText;

    public AlbumMediaItemBinding(@NonNull FrameLayout rootLayout,
            @NonNull AppCompatImageView selectBlock,
            @NonNull FrameLayout btnSelect,
            @NonNull AppCompatImageView imagePic,
            @NonNull AppCompatImageView selectRound,
            @NonNull AppCompatTextView durationText,
            @NonNull AppCompatTextView numText) {
        this.rootLayout = rootLayout;
        this.selectBlock = selectBlock;
        this.btnSelect = btnSelect;
        this.imagePic = imagePic;
        this.selectRound = selectRound;
        this.durationText = durationText;
        this.numText = numText;
    }

    @NonNull
    public static AlbumMediaItemBinding bind(@NonNull View rootView) {
        // Each lookup runs only if the previous one succeeded, so when the chain falls through, id
        // holds the ID of the first view that was not found.
        int id = ViewIds.block_select;
        AppCompatImageView selectBlock = ViewBindings.findChildViewById(rootView, id);
        if (selectBlock != null) {
            id = ViewIds.btn_select;
            FrameLayout btnSelect = ViewBindings.findChildViewById(rootView, id);
            if (btnSelect != null) {
                id = ViewIds.image_pic;
                AppCompatImageView imagePic = ViewBindings.findChildViewById(rootView, id);
                if (imagePic != null) {
                    id = ViewIds.image_select_round;
                    AppCompatImageView selectRound = ViewBindings.findChildViewById(rootView, id);
                    if (selectRound != null) {
                        id = ViewIds.text_duration;
                        AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
                        if (durationText != null) {
                            id = ViewIds.text_num;
                            AppCompatTextView numText = ViewBindings.findChildViewById(rootView, id);
                            if (numText != null) {
                                // The cast throws ClassCastException if the layout's top-level
                                // view is not a FrameLayout, even when every child was found.
                                return new AlbumMediaItemBinding((FrameLayout) rootView, selectBlock, btnSelect, imagePic, selectRound, durationText, numText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. For example, if image_pic is absent, id still
        // equals ViewIds.image_pic and its full resource name goes into the message, while the
        // three later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AlbumMediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent supply layout params for the
        // root without adding it, and the binding is always built from the inflated root rather
        // than from the parent.
        View root = inflater.inflate(LayoutIds.item_album_media_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since it is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
