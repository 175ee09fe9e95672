/*
 * Holds typed references to the views of the gift interaction intro popup. inflate builds that
 * layout from a LayoutInflater and passes the new root to bind, which finds nine required child
 * views by id and returns them together with the FrameLayout root. A missing view ends binding
 * with a NullPointerException naming its id, so callers get either a complete holder or none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.RoundFrameLayout;
import com.dormelor.app.widget.RoundImageView;
import com.dormelor.app.widget.SimpleAvatar;

/**
 * Every field is final and set once by the constructor, so a holder stays tied to the one view
 * tree it was bound to.
 */
public final class GiftIntroBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SimpleAvatar avatar;

    @NonNull
    public final AppCompatTextView nicknameText;

    @NonNull
    public final RoundImageView introBackground;

    @NonNull
    public final ImageView introGiftImage;

    @NonNull
    public final AppCompatTextView introHeadline;

    @NonNull
    public final LinearLayout introLinkButton;

    @NonNull
    public final AppCompatTextView introSubhead;

    @NonNull
    public final LinearLayout customizedLayout;

    @NonNull
    public final RoundFrameLayout introLayout;

    public GiftIntroBinding(
            @NonNull FrameLayout rootView,
            @NonNull SimpleAvatar avatar,
            @NonNull AppCompatTextView nicknameText,
            @NonNull RoundImageView introBackground,
            @NonNull ImageView introGiftImage,
            @NonNull AppCompatTextView introHeadline,
            @NonNull LinearLayout introLinkButton,
            @NonNull AppCompatTextView introSubhead,
            @NonNull LinearLayout customizedLayout,
            @NonNull RoundFrameLayout introLayout
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nicknameText = nicknameText;
        this.introBackground = introBackground;
        this.introGiftImage = introGiftImage;
        this.introHeadline = introHeadline;
        this.introLinkButton = introLinkButton;
        this.introSubhead = introSubhead;
        this.customizedLayout = customizedLayout;
        this.introLayout = introLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the returned root is in no view hierarchy
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftIntroBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // from it without adding the view. Attaching is done by hand below, so bind always
        // receives the inflated layout root rather than the parent.
        View root = inflater.inflate(LayoutIds.popup_gift_interaction_intro, parent, false);
        if (attachToParent) {
            // If attachToParent is true, the parent must not be null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftIntroBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that could not be found.
        int id;
        // Lookups run in field order, from the avatar first to the intro layout last. Each miss
        // records its id and breaks out of the block; for example, if the avatar and nickname
        // exist but intro_bg does not, id holds intro_bg and the later ids are never checked.
        missingId: {
            int customizerAvatarId = ViewIds.customizer_avatar;
            SimpleAvatar avatar = ViewBindings.findChildViewById(rootView, customizerAvatarId);
            if (avatar == null) {
                id = customizerAvatarId;
                break missingId;
            }

            int customizerNicknameId = ViewIds.customizer_nickname;
            AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, customizerNicknameId);
            if (nicknameText == null) {
                id = customizerNicknameId;
                break missingId;
            }

            int introBgId = ViewIds.intro_bg;
            RoundImageView introBackground = ViewBindings.findChildViewById(rootView, introBgId);
            if (introBackground == null) {
                id = introBgId;
                break missingId;
            }

            int introGiftImgId = ViewIds.intro_gift_img;
            ImageView introGiftImage = ViewBindings.findChildViewById(rootView, introGiftImgId);
            if (introGiftImage == null) {
                id = introGiftImgId;
                break missingId;
            }

            int introHeadlineId = ViewIds.intro_headline;
            AppCompatTextView introHeadline = ViewBindings.findChildViewById(rootView, introHeadlineId);
            if (introHeadline == null) {
                id = introHeadlineId;
                break missingId;
            }

            int introLinkBtnId = ViewIds.intro_link_btn;
            LinearLayout introLinkButton = ViewBindings.findChildViewById(rootView, introLinkBtnId);
            if (introLinkButton == null) {
                id = introLinkBtnId;
                break missingId;
            }

            int introSubheadId = ViewIds.intro_subhead;
            AppCompatTextView introSubhead = ViewBindings.findChildViewById(rootView, introSubheadId);
            if (introSubhead == null) {
                id = introSubheadId;
                break missingId;
            }

            int lyCustomizedId = ViewIds.ly_customized;
            LinearLayout customizedLayout = ViewBindings.findChildViewById(rootView, lyCustomizedId);
            if (customizedLayout == null) {
                id = lyCustomizedId;
                break missingId;
            }

            int lyIntroduceId = ViewIds.ly_introduce;
            RoundFrameLayout introLayout = ViewBindings.findChildViewById(rootView, lyIntroduceId);
            if (introLayout == null) {
                id = lyIntroduceId;
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast requires the layout root to
            // be a FrameLayout and otherwise throws ClassCastException.
            return new GiftIntroBinding((FrameLayout) rootView,  avatar,  nicknameText,  introBackground,  introGiftImage,  introHeadline,  introLinkButton,  introSubhead,  customizedLayout,  introLayout);
        }
        // Turns the numeric id into its resource name, so the exception message says which view is
        // absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
