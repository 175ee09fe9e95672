/*
 * Gathers the views of the fragment_in_pk_menu layout into one holder: a button, an image button
 * and four text views, one titled title and three for the PK info tag, title and subtitle. inflate
 * builds the layout and passes its root to bind, which finds the six children in a fixed order and
 * either returns the holder or throws for the first one it cannot find. The layout root must be a
 * LinearLayout, since bind casts it to that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding for the fragment_in_pk_menu layout.
 */
public final class InPkMenuBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnAgain;

    @NonNull
    public final AppCompatImageButton btnExit;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView pkInfoSubtitle;

    @NonNull
    public final AppCompatTextView pkInfoTag;

    @NonNull
    public final AppCompatTextView pkInfoTitle;

    public InPkMenuBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnAgain,
            @NonNull AppCompatImageButton btnExit,
            @NonNull AppCompatTextView title,
            @NonNull AppCompatTextView pkInfoSubtitle,
            @NonNull AppCompatTextView pkInfoTag,
            @NonNull AppCompatTextView pkInfoTitle) {
        this.rootView = rootView;
        this.btnAgain = btnAgain;
        this.btnExit = btnExit;
        this.title = title;
        this.pkInfoSubtitle = pkInfoSubtitle;
        this.pkInfoTag = pkInfoTag;
        this.pkInfoTitle = pkInfoTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InPkMenuBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Keeps attachToRoot false so the inflater returns the inflated root itself; when
        // attachToParent is true the root is appended to parent, which must then not be null.
        View root = inflater.inflate(LayoutIds.fragment_in_pk_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InPkMenuBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is btn_again, btn_exit, title, then the three tv_pk_info ids; id is
        // reassigned before each find so that after a break it holds the id that came back null.
        missingId: {
            id = ViewIds.btn_again;
            // findChildViewById is generic, so the found view is cast to the declared type on
            // assignment; a view with the right id but a different class throws
            // ClassCastException, not the NullPointerException below.
            AppCompatButton btnAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnAgain == null) {
                break missingId;
            }
            id = ViewIds.btn_exit;
            AppCompatImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }
            id = ViewIds.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = ViewIds.tv_pk_info_subtitle;
            AppCompatTextView pkInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (pkInfoSubtitle == null) {
                break missingId;
            }
            id = ViewIds.tv_pk_info_tag;
            AppCompatTextView pkInfoTag = ViewBindings.findChildViewById(rootView, id);
            if (pkInfoTag == null) {
                break missingId;
            }
            id = ViewIds.tv_pk_info_title;
            AppCompatTextView pkInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (pkInfoTitle == null) {
                break missingId;
            }
            // The cast needs the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new InPkMenuBinding((LinearLayout) rootView, btnAgain, btnExit, title,
                    pkInfoSubtitle, pkInfoTag, pkInfoTitle);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
