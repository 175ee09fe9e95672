/*
 * Wraps an existing PK avatar view: an avatar, a linked-info frame, a result frame and a nickname
 * text inside a FrameLayout root. There is no inflate here, so the view must come from elsewhere
 * and be handed to bind, which looks up the four children and builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar;
import app.res.ViewIds;

public final class PkAvatarViewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final Avatar avatarView;

    @NonNull
    public final FrameLayout pkLinkedInfoAvatarView;

    @NonNull
    public final FrameLayout pkResultView;

    @NonNull
    public final AppCompatTextView textNickname;

    public PkAvatarViewBinding(@NonNull FrameLayout root, @NonNull Avatar avatarView,
            @NonNull FrameLayout pkLinkedInfoAvatarView, @NonNull FrameLayout pkResultView,
            @NonNull AppCompatTextView textNickname) {
        this.root = root;
        this.avatarView = avatarView;
        this.pkLinkedInfoAvatarView = pkLinkedInfoAvatarView;
        this.pkResultView = pkResultView;
        this.textNickname = textNickname;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PkAvatarViewBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break from this block leaves it pointing at the
        // missing view for the error message.
        missingId: {
            id = ViewIds.avatar_view;
            // A view with this id that is not an Avatar fails the cast with ClassCastException
            // instead of reaching the missing-view path.
            Avatar avatarView = (Avatar) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = ViewIds.pk_linked_info_avatar_view;
            FrameLayout pkLinkedInfoAvatarView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (pkLinkedInfoAvatarView == null) {
                break missingId;
            }

            id = ViewIds.pk_result_view;
            FrameLayout pkResultView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (pkResultView == null) {
                break missingId;
            }

            id = ViewIds.text_nickname;
            AppCompatTextView textNickname = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textNickname == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a FrameLayout throws
            // here.
            return new PkAvatarViewBinding((FrameLayout) rootView, avatarView,
                    pkLinkedInfoAvatarView, pkResultView, textNickname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
