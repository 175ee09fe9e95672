/*
 * Wraps the popup_gift_interaction_intro_blindbox layout so callers get its six required child
 * views as typed final fields instead of repeated id lookups. Both inflate overloads build the
 * tree and end in bind, and bind can also take a tree inflated elsewhere. An instance is only
 * built when every lookup succeeds; otherwise bind throws, so a held binding never has a null
 * field.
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

public final class BlindboxIntroBinding implements ViewBinding {
    /**
     * Top view of the layout, the same object bind received, cast to FrameLayout; getRoot returns
     * it.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RoundImageView introBg;

    @NonNull
    public final ImageView introGiftImg;

    @NonNull
    public final LinearLayout introGiftList;

    @NonNull
    public final AppCompatTextView introHeadline;

    @NonNull
    public final View introLinkBtn;

    @NonNull
    public final RoundFrameLayout lyIntroduce;

    public BlindboxIntroBinding(@NonNull FrameLayout root, @NonNull RoundImageView introBg,
            @NonNull ImageView introGiftImg, @NonNull LinearLayout introGiftList,
            @NonNull AppCompatTextView introHeadline, @NonNull View introLinkBtn,
            @NonNull RoundFrameLayout lyIntroduce) {
        this.root = root;
        this.introBg = introBg;
        this.introGiftImg = introGiftImg;
        this.introGiftList = introGiftList;
        this.introHeadline = introHeadline;
        this.introLinkBtn = introLinkBtn;
        this.lyIntroduce = lyIntroduce;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static BlindboxIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML root's layout params are ignored; use the three-argument form
        // when the root will sit in a known ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlindboxIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached but passes parent so LayoutInflater can build matching layout params.
        // Attaching by hand below means bind always gets the layout root, not parent. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(LayoutIds.popup_gift_interaction_intro_blindbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlindboxIntroBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // Each check breaks out of this labeled block at the first missing child, so lookups run
        // in a fixed order and only the first absent id is reported; reaching the return means all
        // six were found.
        missingId: {
            id = ViewIds.intro_bg;
            RoundImageView introBg = ViewBindings.findChildViewById(rootView, id);
            if (introBg == null) {
                break missingId;
            }

            id = ViewIds.intro_gift_img;
            ImageView introGiftImg = ViewBindings.findChildViewById(rootView, id);
            if (introGiftImg == null) {
                break missingId;
            }

            id = ViewIds.intro_gift_list;
            LinearLayout introGiftList = ViewBindings.findChildViewById(rootView, id);
            if (introGiftList == null) {
                break missingId;
            }

            id = ViewIds.intro_headline;
            AppCompatTextView introHeadline = ViewBindings.findChildViewById(rootView, id);
            if (introHeadline == null) {
                break missingId;
            }

            id = ViewIds.intro_link_btn;
            View introLinkBtn = ViewBindings.findChildViewById(rootView, id);
            if (introLinkBtn == null) {
                break missingId;
            }

            id = ViewIds.ly_introduce;
            RoundFrameLayout lyIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (lyIntroduce == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a FrameLayout; any other root type
            // throws ClassCastException here.
            return new BlindboxIntroBinding((FrameLayout) rootView, introBg, introGiftImg,
                    introGiftList, introHeadline, introLinkBtn, lyIntroduce);
        }
        // getResourceName gives the package:type/entry form, so if intro_headline is the first
        // view missing, the message ends in :id/intro_headline.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
