/*
 * Gives typed access to the sixteen required children of the layout_live_stream_user_audiolink
 * layout, whose top element is a ConstraintLayout. inflate creates the tree and hands it to bind.
 * bind looks up each child by id in a fixed order and throws on the first one missing, so a
 * constructed instance has every field set. One child, leave, is not stored as a view: it goes to
 * SimpleLinearBinding.bind and is kept as that nested binding. Fields are final and set once in
 * the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.AudioLinkAvatar;
import com.dormelor.app.widget.GiftFloatingView;
import com.dormelor.app.widget.LiveNicknameTextView;

public final class LiveStreamUserAudioLinkBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AudioLinkAvatar avatar;

    @NonNull
    public final AppCompatImageView avatarDecor;

    @NonNull
    public final View btnScore;

    @NonNull
    public final AppCompatImageView cover;

    @NonNull
    public final FrameLayout flHost;

    @NonNull
    public final FrameLayout flPaused;

    @NonNull
    public final GiftFloatingView giftFloatingView;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivMuted;

    /**
     * Nested binding for the view found under id leave; reach that sub-layout's children through
     * it rather than through a View reference.
     */
    @NonNull
    public final SimpleLinearBinding leave;

    /**
     * Separate from leave: a plain view under leave_self, kept as is and not wrapped in a binding.
     */
    @NonNull
    public final View leaveSelf;

    @NonNull
    public final LinearLayout llName;

    @NonNull
    public final LinearLayout llScore;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final LiveNicknameTextView tvNickname;

    @NonNull
    public final AppCompatTextView tvScore;

    public LiveStreamUserAudioLinkBinding(@NonNull ConstraintLayout root,
            @NonNull AudioLinkAvatar avatar, @NonNull AppCompatImageView avatarDecor,
            @NonNull View btnScore, @NonNull AppCompatImageView cover, @NonNull FrameLayout flHost,
            @NonNull FrameLayout flPaused, @NonNull GiftFloatingView giftFloatingView,
            @NonNull ImageView ivBackground, @NonNull ImageView ivMuted,
            @NonNull SimpleLinearBinding leave, @NonNull View leaveSelf,
            @NonNull LinearLayout llName, @NonNull LinearLayout llScore,
            @NonNull TextureView textureView, @NonNull LiveNicknameTextView tvNickname,
            @NonNull AppCompatTextView tvScore) {
        this.root = root;
        this.avatar = avatar;
        this.avatarDecor = avatarDecor;
        this.btnScore = btnScore;
        this.cover = cover;
        this.flHost = flHost;
        this.flPaused = flPaused;
        this.giftFloatingView = giftFloatingView;
        this.ivBackground = ivBackground;
        this.ivMuted = ivMuted;
        this.leave = leave;
        this.leaveSelf = leaveSelf;
        this.llName = llName;
        this.llScore = llScore;
        this.textureView = textureView;
        this.tvNickname = tvNickname;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveStreamUserAudioLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML root's layout params are ignored; pass a parent through the
        // other overload when the root's size and margins matter.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveStreamUserAudioLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the layout root, not parent, goes to bind; parent still supplies
        // layout params. attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.layout_live_stream_user_audiolink, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveStreamUserAudioLinkBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // The first failed lookup breaks out of this block with id still holding that view's id;
        // reaching the return means all sixteen were found.
        missingId: {
            id = ViewIds.avatar;
            AudioLinkAvatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ViewIds.avatar_decor;
            AppCompatImageView avatarDecor = ViewBindings.findChildViewById(rootView, id);
            if (avatarDecor == null) {
                break missingId;
            }

            id = ViewIds.btn_score;
            View btnScore = ViewBindings.findChildViewById(rootView, id);
            if (btnScore == null) {
                break missingId;
            }

            id = ViewIds.cover;
            AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = ViewIds.fl_host;
            FrameLayout flHost = ViewBindings.findChildViewById(rootView, id);
            if (flHost == null) {
                break missingId;
            }

            id = ViewIds.fl_paused;
            FrameLayout flPaused = ViewBindings.findChildViewById(rootView, id);
            if (flPaused == null) {
                break missingId;
            }

            id = ViewIds.giftFloatingView;
            GiftFloatingView giftFloatingView = ViewBindings.findChildViewById(rootView, id);
            if (giftFloatingView == null) {
                break missingId;
            }

            id = ViewIds.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = ViewIds.iv_muted;
            ImageView ivMuted = ViewBindings.findChildViewById(rootView, id);
            if (ivMuted == null) {
                break missingId;
            }

            id = ViewIds.leave;
            // The leave view is found like the others, then bound right away as its own binding
            // before the remaining lookups; the raw view reference is not kept.
            View leave = ViewBindings.findChildViewById(rootView, id);
            if (leave == null) {
                break missingId;
            }
            SimpleLinearBinding binding_leave = SimpleLinearBinding.bind(leave);

            id = ViewIds.leave_self;
            View leaveSelf = ViewBindings.findChildViewById(rootView, id);
            if (leaveSelf == null) {
                break missingId;
            }

            id = ViewIds.ll_name;
            LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
            if (llName == null) {
                break missingId;
            }

            id = ViewIds.ll_score;
            LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
            if (llScore == null) {
                break missingId;
            }

            id = ViewIds.textureView;
            TextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            id = ViewIds.tv_nickname;
            LiveNicknameTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = ViewIds.tv_score;
            AppCompatTextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly: binding_leave fills the leave
            // slot, not the raw view. The cast assumes a ConstraintLayout top element.
            return new LiveStreamUserAudioLinkBinding((ConstraintLayout) rootView, avatar,
                    avatarDecor, btnScore, cover, flHost, flPaused, giftFloatingView, ivBackground,
                    ivMuted, binding_leave, leaveSelf, llName, llScore, textureView, tvNickname,
                    tvScore);
        }
        // If every view up to iv_muted is found but leave is not, id still holds ViewIds.leave and
        // the message ends in :id/leave.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
