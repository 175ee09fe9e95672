/*
 * Binds the item_part_audio_link_anchor_layout_requester layout, a FrameLayout root holding an
 * AudioLinkAvatar, a decoration image and a nickname text view. inflate creates the layout and
 * bind resolves the children. The container field is not looked up by id but is the root itself,
 * so root and container refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.AudioLinkAvatar;

public final class ItemPartAudioLinkAnchorLayoutRequesterBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AudioLinkAvatar avatar;
    @NonNull
    public final AppCompatImageView avatarDecor;
    /**
     * Always the same object as root, because bind casts rootView for both. Changing one view's
     * properties through either field affects the other.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView tvNickname;

    public ItemPartAudioLinkAnchorLayoutRequesterBinding(
            @NonNull FrameLayout root, 
            @NonNull AudioLinkAvatar avatar, 
            @NonNull AppCompatImageView avatarDecor, 
            @NonNull FrameLayout container, 
            @NonNull TextView tvNickname) {
        this.root = root;
        this.avatar = avatar;
        this.avatarDecor = avatarDecor;
        this.container = container;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemPartAudioLinkAnchorLayoutRequesterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.avatar;
            AudioLinkAvatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // A missing avatar_decor stops bind here, before the root is cast or the nickname is
            // searched.
            id = ViewIds.avatar_decor;
            AppCompatImageView avatarDecor = ViewBindings.findChildViewById(rootView, id);
            if (avatarDecor == null) {
                break missingId;
            }

            // The root is cast in the middle of the lookups. A root that is not a FrameLayout
            // throws ClassCastException here even when tv_nickname is also missing, so that id is
            // never reported.
            FrameLayout container = (FrameLayout) rootView;

            id = ViewIds.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // rootView is cast a second time for root. The result matches container, and this cast
            // cannot fail once the earlier one has passed.
            return new ItemPartAudioLinkAnchorLayoutRequesterBinding(
                    (FrameLayout) rootView,
                    avatar,
                    avatarDecor,
                    container,
                    tvNickname
            );
        }
        // Reached only through a break. id then holds avatar, avatar_decor or tv_nickname,
        // whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemPartAudioLinkAnchorLayoutRequesterBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean addToParent
    ) {
        // attachToRoot is false so the item's own root comes back. The parent only supplies layout
        // params, and addToParent true requires a non-null parent.
        View item = inflater.inflate(LayoutIds.item_part_audio_link_anchor_layout_requester, parent, false);
        if (addToParent) {
            parent.addView(item);
        }
        return bind(item);
    }
}
