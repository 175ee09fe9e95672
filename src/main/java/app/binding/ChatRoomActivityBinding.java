/*
 * Binds an activity layout rooted at a LinearLayout, exposing its avatar, back and more buttons,
 * tag and title texts, toolbar and a fragment container. Both inflate overloads end in bind, which
 * can also be called on an existing tree. bind resolves the seven child views by id in a fixed
 * order. The first id not found stops the lookup and is reported by resource name in a
 * NullPointerException, so bind never returns a binding with a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar;

public final class ChatRoomActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Avatar avatar;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView moreButton;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final FrameLayout toolbar;

    public ChatRoomActivityBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
            @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView moreButton,
            @NonNull FragmentContainerView fragmentContainer, @NonNull TextView tagText,
            @NonNull AppCompatTextView titleText, @NonNull FrameLayout toolbar) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.fragmentContainer = fragmentContainer;
        this.tagText = tagText;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching, so the inflater gives the root no layout params; those are
     * left to whoever later adds the view.
     */
    @NonNull
    public static ChatRoomActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRoomActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The addView below runs only when
        // attachToParent is true and needs a non-null parent.
        View root = inflater.inflate(app.res.LayoutIds.acitivty_chat_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRoomActivityBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = app.res.ViewIds.avatar;
            // findChildViewById is generic, so its result is cast to the declared local type. A
            // view of another class under this id throws ClassCastException here rather than being
            // reported as missing.
            Avatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = app.res.ViewIds.btn_back;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = app.res.ViewIds.btn_more;
            AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = app.res.ViewIds.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = app.res.ViewIds.tag;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = app.res.ViewIds.title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = app.res.ViewIds.toolbar;
            FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ChatRoomActivityBinding((LinearLayout) rootView, avatar, backButton,
                    moreButton, fragmentContainer, tagText, titleText, toolbar);
        }
        // Reached only through a break, with id still holding the lookup that failed. For example,
        // if btn_more is absent, avatar and btn_back were found, id is btn_more, and tag, title
        // and toolbar are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
