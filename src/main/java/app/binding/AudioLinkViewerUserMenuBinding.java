/*
 * Wraps the dialog_audio_link_viewer_to_user_menu layout in a ViewBinding that exposes its
 * LinearLayout root and nine child views as final fields. inflate builds the view tree from the
 * layout, adds it to a parent only on request, and hands the root to bind. bind looks up each
 * child by id in a fixed order and stops at the first one it cannot find. The constructor only
 * stores what it is given, so a binding returned by bind holds a non-null view in every field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.divider.MaterialDivider;

public final class AudioLinkViewerUserMenuBinding implements ViewBinding {

    /**
     * The same view object that bind received, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout btnFollow;

    @NonNull
    public final AppCompatImageView btnFollowIcon;

    @NonNull
    public final TextView btnFollowText;

    @NonNull
    public final FrameLayout btnSendGift;

    @NonNull
    public final FrameLayout btnUserCard;

    @NonNull
    public final MaterialDivider dividerEmoji;

    @NonNull
    public final FlexboxLayout fblEmoji;

    @NonNull
    public final TextView tvEmojiTitle;

    @NonNull
    public final TextView tvNickname;

    /**
     * Stores each view as given, with no checks; bind is the path that guarantees every argument
     * is non-null.
     */
    public AudioLinkViewerUserMenuBinding(@NonNull LinearLayout root,
            @NonNull FrameLayout btnFollow,
            @NonNull AppCompatImageView btnFollowIcon,
            @NonNull TextView btnFollowText,
            @NonNull FrameLayout btnSendGift,
            @NonNull FrameLayout btnUserCard,
            @NonNull MaterialDivider dividerEmoji,
            @NonNull FlexboxLayout fblEmoji,
            @NonNull TextView tvEmojiTitle,
            @NonNull TextView tvNickname) {
        this.root = root;
        this.btnFollow = btnFollow;
        this.btnFollowIcon = btnFollowIcon;
        this.btnFollowText = btnFollowText;
        this.btnSendGift = btnSendGift;
        this.btnUserCard = btnUserCard;
        this.dividerEmoji = dividerEmoji;
        this.fblEmoji = fblEmoji;
        this.tvEmojiTitle = tvEmojiTitle;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot fixed to false, so the parent only supplies layout parameters,
     * then adds the root itself when asked. A true attachToParent therefore needs a non-null
     * parent, because addView is called on it directly.
     */
    @NonNull
    public static AudioLinkViewerUserMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialog_audio_link_viewer_to_user_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioLinkViewerUserMenuBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so after a break it names the view that was
        // absent.
        int id;
        // A missing view breaks out with its id for the error below.
        missingId: {
            // Lookups run in this order and stop at the first null. For example, if btn_follow is
            // found but btn_follow_icon is not, id still equals btn_follow_icon when the block is
            // left, and the error names only that view even if later views are also absent.
            id = ViewIds.btn_follow;
            FrameLayout btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) {
                break missingId;
            }

            id = ViewIds.btn_follow_icon;
            AppCompatImageView btnFollowIcon = ViewBindings.findChildViewById(rootView, id);
            if (btnFollowIcon == null) {
                break missingId;
            }

            id = ViewIds.btn_follow_text;
            TextView btnFollowText = ViewBindings.findChildViewById(rootView, id);
            if (btnFollowText == null) {
                break missingId;
            }

            id = ViewIds.btn_send_gift;
            FrameLayout btnSendGift = ViewBindings.findChildViewById(rootView, id);
            if (btnSendGift == null) {
                break missingId;
            }

            id = ViewIds.btn_user_card;
            FrameLayout btnUserCard = ViewBindings.findChildViewById(rootView, id);
            if (btnUserCard == null) {
                break missingId;
            }

            id = ViewIds.divider_emoji;
            MaterialDivider dividerEmoji = ViewBindings.findChildViewById(rootView, id);
            if (dividerEmoji == null) {
                break missingId;
            }

            id = ViewIds.fbl_emoji;
            FlexboxLayout fblEmoji = ViewBindings.findChildViewById(rootView, id);
            if (fblEmoji == null) {
                break missingId;
            }

            id = ViewIds.tv_emoji_title;
            TextView tvEmojiTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmojiTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new AudioLinkViewerUserMenuBinding((LinearLayout) rootView, btnFollow,
                    btnFollowIcon, btnFollowText, btnSendGift, btnUserCard, dividerEmoji, fblEmoji,
                    tvEmojiTitle, tvNickname);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
