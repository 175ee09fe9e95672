/*
 * Binds one row of the language selection list, a LinearLayout with a checked icon and the
 * language text, to typed fields. inflate produces the row from item_lang_select and passes its
 * root to bind. bind finds the icon and then the text by ID and builds the binding only when both
 * exist. Otherwise it throws a NullPointerException that names the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * 语言选择条目布局绑定
 * Layout/item_lang_select
 */
public final class LangSelectItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatImageView checkedIcon;

    @NonNull
    public final TextView langText;

    public LangSelectItemBinding(@NonNull LinearLayout rootLayout,
            @NonNull AppCompatImageView checkedIcon,
            @NonNull TextView langText) {
        this.rootLayout = rootLayout;
        this.checkedIcon = checkedIcon;
        this.langText = langText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LangSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated without attaching so that bind always receives the row's own root,
        // even when attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_lang_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LangSelectItemBinding bind(@NonNull View rootView) {

        int id;
        // The shared id variable carries the ID of the failed lookup out of the block. With
        // iv_checked present and tv_lang absent, the message reports tv_lang.
        missingId: {
            id = ViewIds.iv_checked;
            AppCompatImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkedIcon == null) {
                break missingId;
            }

            id = ViewIds.tv_lang;
            TextView langText = ViewBindings.findChildViewById(rootView, id);
            if (langText == null) {
                break missingId;
            }

            // All lookups succeeded at this point. The root must be a LinearLayout for the cast to
            // hold.
            return new LangSelectItemBinding((LinearLayout) rootView, checkedIcon, langText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
