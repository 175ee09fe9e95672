/*
 * Binds a profile card whose root is a CardView holding an avatar, a cover image, a plain view,
 * and count, nickname and title texts. Only bind exists, so the card must already be inflated
 * elsewhere. bind collects the children in a fixed order and exposes the root under two fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar;
import app.res.ViewIds;

public final class ProfileCardBinding implements ViewBinding {

    @NonNull
    public final CardView root;

    @NonNull
    public final Avatar avatar;

    @NonNull
    public final ImageView cover;

    /**
     * Typed as plain View, so bind accepts whatever widget carries this id without a cast.
     */
    @NonNull
    public final View imageView2;

    /**
     * Same object as root, since bind sets both from the root view; changes made through main act
     * on root.
     */
    @NonNull
    public final CardView main;

    @NonNull
    public final AppCompatTextView tvCount;

    @NonNull
    public final AppCompatTextView tvNickname;

    @NonNull
    public final AppCompatTextView tvTitle;

    public ProfileCardBinding(@NonNull CardView root, @NonNull Avatar avatar,
            @NonNull ImageView cover, @NonNull View imageView2, @NonNull CardView main,
            @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvNickname,
            @NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.avatar = avatar;
        this.cover = cover;
        this.imageView2 = imageView2;
        this.main = main;
        this.tvCount = tvCount;
        this.tvNickname = tvNickname;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static ProfileCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.avatar;
            Avatar avatar = (Avatar) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ViewIds.cover;
            ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = ViewIds.imageView2;
            // There is no cast here, so this step can fail only when the view is absent, never on
            // a type mismatch.
            View imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            // main is the root view itself, cast rather than searched, so it cannot be missing; a
            // root that is not a CardView throws ClassCastException here, before the text views
            // are checked.
            CardView main = (CardView) rootView;

            id = ViewIds.tv_count;
            AppCompatTextView tvCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = ViewIds.tv_nickname;
            AppCompatTextView tvNickname = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // main is passed twice, as the constructor's first parameter (root) and its fifth
            // (main).
            return new ProfileCardBinding(main, avatar, cover, imageView2, main,
                    tvCount, tvNickname, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
