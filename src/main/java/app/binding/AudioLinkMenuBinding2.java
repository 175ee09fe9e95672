/*
 * Holds direct references to the views of the dialog_audio_link_anchor_to_self_menu layout: a
 * LinearLayout root with two tappable FrameLayout rows, mute and protagonist, each carrying an
 * icon and a label, plus a nickname text. inflate builds the view tree and hands it to bind. bind
 * looks each child up by id and either returns a filled binding or throws naming the first absent
 * view. Callers then read the public final fields instead of searching the tree themselves.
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

/**
 * An instance built through bind holds a non-null view in every field, because bind only reaches
 * the constructor after all seven lookups succeed.
 */
public final class AudioLinkMenuBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout btnMute;
    @NonNull
    public final AppCompatImageView btnMuteIcon;
    @NonNull
    public final TextView btnMuteText;
    @NonNull
    public final FrameLayout btnProtagonist;
    @NonNull
    public final AppCompatImageView btnProtagonistIcon;
    @NonNull
    public final TextView btnProtagonistText;
    @NonNull
    public final TextView tvNickname;

    public AudioLinkMenuBinding2(@NonNull LinearLayout rootView, @NonNull FrameLayout btnMute,
            @NonNull AppCompatImageView btnMuteIcon, @NonNull TextView btnMuteText,
            @NonNull FrameLayout btnProtagonist, @NonNull AppCompatImageView btnProtagonistIcon,
            @NonNull TextView btnProtagonistText, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.btnMute = btnMute;
        this.btnMuteIcon = btnMuteIcon;
        this.btnMuteText = btnMuteText;
        this.btnProtagonist = btnProtagonist;
        this.btnProtagonistIcon = btnProtagonistIcon;
        this.btnProtagonistText = btnProtagonistText;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioLinkMenuBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets LayoutInflater give the root layout
        // params from the parent without adding it; the add happens below only on request, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_audio_link_anchor_to_self_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioLinkMenuBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The break leaves id holding the failed view's id, and the success path returns from
        // inside the block. Example: if btn_mute is present but btn_mute_icon is not, the message
        // names btn_mute_icon and the later ids are never looked up.
        missingId: {
            id = ViewIds.btn_mute;
            FrameLayout btnMute = ViewBindings.findChildViewById(rootView, id);
            if (btnMute == null) {
                break missingId;
            }

            id = ViewIds.btn_mute_icon;
            AppCompatImageView btnMuteIcon = ViewBindings.findChildViewById(rootView, id);
            if (btnMuteIcon == null) {
                break missingId;
            }

            id = ViewIds.btn_mute_text;
            TextView btnMuteText = ViewBindings.findChildViewById(rootView, id);
            if (btnMuteText == null) {
                break missingId;
            }

            id = ViewIds.btn_protagonist;
            FrameLayout btnProtagonist = ViewBindings.findChildViewById(rootView, id);
            if (btnProtagonist == null) {
                break missingId;
            }

            id = ViewIds.btn_protagonist_icon;
            AppCompatImageView btnProtagonistIcon = ViewBindings.findChildViewById(rootView, id);
            if (btnProtagonistIcon == null) {
                break missingId;
            }

            id = ViewIds.btn_protagonist_text;
            TextView btnProtagonistText = ViewBindings.findChildViewById(rootView, id);
            if (btnProtagonistText == null) {
                break missingId;
            }

            id = ViewIds.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view of another type throws
            // ClassCastException even after every child was found.
            return new AudioLinkMenuBinding2((LinearLayout) rootView, btnMute, btnMuteIcon,
                    btnMuteText, btnProtagonist, btnProtagonistIcon, btnProtagonistText,
                    tvNickname);
        }
        // getResourceName turns the numeric id into its full resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
