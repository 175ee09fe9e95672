/*
 * Binds the trend settings panel: a LinearLayout holding three FrameLayout buttons for the all,
 * friend and self choices, each paired with an AppCompatImageView whose id ends in _checked.
 * inflate creates the tree and hands it to bind. bind looks up all six ids and either returns a
 * full binding or throws naming the first one missing. The pairs are kept as separate fields, and
 * nothing in this class ties a button to its image.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding helper for the trend settings panel.
 */
public final class TrendSettingPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Button for the all choice; its matching image is visibleAllChecked, found under
     * btn_visible_all_checked.
     */
    @NonNull
    public final FrameLayout visibleAllButton;

    @NonNull
    public final AppCompatImageView visibleAllChecked;

    @NonNull
    public final FrameLayout visibleFriendButton;

    @NonNull
    public final AppCompatImageView visibleFriendChecked;

    @NonNull
    public final FrameLayout visibleSelfButton;

    @NonNull
    public final AppCompatImageView visibleSelfChecked;

    /**
     * Assigns the seven views directly with no check; bind is where their presence is verified.
     */
    public TrendSettingPanelBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout visibleAllButton,
            @NonNull AppCompatImageView visibleAllChecked,
            @NonNull FrameLayout visibleFriendButton,
            @NonNull AppCompatImageView visibleFriendChecked,
            @NonNull FrameLayout visibleSelfButton,
            @NonNull AppCompatImageView visibleSelfChecked
    ) {
        this.rootView = rootView;
        this.visibleAllButton = visibleAllButton;
        this.visibleAllChecked = visibleAllChecked;
        this.visibleFriendButton = visibleFriendButton;
        this.visibleFriendChecked = visibleFriendChecked;
        this.visibleSelfButton = visibleSelfButton;
        this.visibleSelfChecked = visibleSelfChecked;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks btn_visible_all, btn_visible_all_checked, btn_visible_friend,
     * btn_visible_friend_checked, btn_visible_self, btn_visible_self_checked in that order. For
     * example, if the friend button resolves but btn_visible_friend_checked does not, id is left
     * at btn_visible_friend_checked and the exception names it. The self pair is then never looked
     * up. root must be a LinearLayout for the final cast.
     */
    @NonNull
    public static TrendSettingPanelBinding bind(@NonNull View root) {
        int id = ViewIds.btn_visible_all;
        FrameLayout visibleAllButton = ViewBindings.findChildViewById(root, id);
        if (visibleAllButton != null) {
            id = ViewIds.btn_visible_all_checked;
            AppCompatImageView visibleAllChecked = ViewBindings.findChildViewById(root, id);
            if (visibleAllChecked != null) {
                id = ViewIds.btn_visible_friend;
                FrameLayout visibleFriendButton = ViewBindings.findChildViewById(root, id);
                if (visibleFriendButton != null) {
                    id = ViewIds.btn_visible_friend_checked;
                    AppCompatImageView visibleFriendChecked = ViewBindings.findChildViewById(root, id);
                    if (visibleFriendChecked != null) {
                        id = ViewIds.btn_visible_self;
                        FrameLayout visibleSelfButton = ViewBindings.findChildViewById(root, id);
                        if (visibleSelfButton != null) {
                            id = ViewIds.btn_visible_self_checked;
                            AppCompatImageView visibleSelfChecked = ViewBindings.findChildViewById(root, id);
                            if (visibleSelfChecked != null) {
                                return new TrendSettingPanelBinding((LinearLayout) root, visibleAllButton, visibleAllChecked, visibleFriendButton, visibleFriendChecked, visibleSelfButton, visibleSelfChecked);
                            }
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TrendSettingPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the panel root; a true attachToParent needs a
        // non-null parent for addView.
        View layout = inflater.inflate(LayoutIds.fragment_trend_setting_panel, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }
}
