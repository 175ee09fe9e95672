/*
 * Wraps an already-inflated audio-room control bar. bind walks the view tree once, finds each of
 * eleven required child views by id and stores them with the root in final fields, so callers
 * reach the controls without repeated lookups. Callers pass in a view they have already inflated,
 * because bind and the public constructor are the only ways to build an instance. A missing child
 * aborts binding with a NullPointerException that names it, and a root that is not a LinearLayout
 * fails the cast.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class AudioRoomControlsBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind casts the view it receives to
     * LinearLayout, so any other root type throws ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout btnAudioLink;

    @NonNull
    public final TextView btnAudioLinkCount;

    @NonNull
    public final AppCompatImageButton btnGame;

    @NonNull
    public final AppCompatImageButton btnGift;

    @NonNull
    public final AppCompatImageButton btnPk;

    @NonNull
    public final FrameLayout flAudioLink;

    @NonNull
    public final FrameLayout flBtnPk;

    @NonNull
    public final FrameLayout flGame;

    @NonNull
    public final AppCompatImageButton messageButton;

    @NonNull
    public final AppCompatImageButton moreButton;

    /**
     * Typed as plain View, so bind accepts any view class for this id.
     */
    @NonNull
    public final View moreButtonIndicator;

    public AudioRoomControlsBinding(@NonNull LinearLayout rootView,
                                    @NonNull FrameLayout btnAudioLink, @NonNull TextView btnAudioLinkCount,
                                    @NonNull AppCompatImageButton btnGame, @NonNull AppCompatImageButton btnGift,
                                    @NonNull AppCompatImageButton btnPk, @NonNull FrameLayout flAudioLink,
                                    @NonNull FrameLayout flBtnPk, @NonNull FrameLayout flGame,
                                    @NonNull AppCompatImageButton messageButton,
                                    @NonNull AppCompatImageButton moreButton,
                                    @NonNull View moreButtonIndicator) {
        this.rootView = rootView;
        this.btnAudioLink = btnAudioLink;
        this.btnAudioLinkCount = btnAudioLinkCount;
        this.btnGame = btnGame;
        this.btnGift = btnGift;
        this.btnPk = btnPk;
        this.flAudioLink = flAudioLink;
        this.flBtnPk = flBtnPk;
        this.flGame = flGame;
        this.messageButton = messageButton;
        this.moreButton = moreButton;
        this.moreButtonIndicator = moreButtonIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioRoomControlsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after the break it is the id of the first child
        // that came back null, which the exception message reports.
        int id;
        missingId: {
            // Lookups go in field order and stop at the first null, so only the earliest missing
            // view is reported even if several are absent; with btn_gift absent, id stays
            // ViewIds.btn_gift and btn_pk and the later ids are never searched.
            id = ViewIds.btn_audio_link;
            // findChildViewById searches below the root and skips the root itself, so the root
            // carrying this id would not satisfy the lookup.
            FrameLayout btnAudioLink = ViewBindings.findChildViewById(rootView, id);
            if (btnAudioLink != null) {
                id = ViewIds.btn_audio_link_count;
                TextView btnAudioLinkCount = ViewBindings.findChildViewById(rootView, id);
                if (btnAudioLinkCount != null) {
                    id = ViewIds.btn_game;
                    AppCompatImageButton btnGame = ViewBindings.findChildViewById(rootView, id);
                    if (btnGame != null) {
                        id = ViewIds.btn_gift;
                        AppCompatImageButton btnGift = ViewBindings.findChildViewById(rootView, id);
                        if (btnGift != null) {
                            id = ViewIds.btn_pk;
                            AppCompatImageButton btnPk = ViewBindings.findChildViewById(rootView, id);
                            if (btnPk != null) {
                                id = ViewIds.fl_audio_link;
                                FrameLayout flAudioLink = ViewBindings.findChildViewById(rootView, id);
                                if (flAudioLink != null) {
                                    id = ViewIds.fl_btn_pk;
                                    FrameLayout flBtnPk = ViewBindings.findChildViewById(rootView, id);
                                    if (flBtnPk != null) {
                                        id = ViewIds.fl_game;
                                        FrameLayout flGame = ViewBindings.findChildViewById(rootView, id);
                                        if (flGame != null) {
                                            id = ViewIds.message_button;
                                            AppCompatImageButton messageButton = ViewBindings.findChildViewById(rootView, id);
                                            if (messageButton != null) {
                                                id = ViewIds.more_button;
                                                AppCompatImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
                                                if (moreButton != null) {
                                                    id = ViewIds.more_button_indicator;
                                                    View moreButtonIndicator = ViewBindings.findChildViewById(rootView, id);
                                                    if (moreButtonIndicator != null) {
                                                        // Reached only when all eleven lookups succeed; the
                                                        // constructor takes the views in the same order as
                                                        // the fields.
                                                        return new AudioRoomControlsBinding((LinearLayout) rootView,
                                                                btnAudioLink, btnAudioLinkCount, btnGame, btnGift, btnPk,
                                                                flAudioLink, flBtnPk, flGame, messageButton, moreButton,
                                                                moreButtonIndicator);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Falling out of the nested ifs lands here, which leaves the block and goes on to the
            // throw below.
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/name form for the message; it
        // throws Resources.NotFoundException if the id has no resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
