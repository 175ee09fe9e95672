/*
 * Binds the top-three section of the hourly live ranking to typed fields. The fields come in three
 * parallel groups numbered 1 to 3, and each group has an Avatar2, extra text, nickname text, score
 * text, an avatar FrameLayout and a background LinearLayout. inflate builds the section from its
 * layout and delegates to bind. bind resolves all eighteen children by ID in a fixed order and
 * stops at the first one missing, naming it in a NullPointerException. Callers fill each group
 * through these fields; the binding holds no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar2;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * 直播时间排行榜前三名布局
 * Layout/item_fragment_live_hour_ranks_hour_child_top
 */
public final class LiveHourRanksChildTopBinding implements ViewBinding {

    /**
     * The ConstraintLayout root that bind receives and getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * avatar1 to avatar3 are typed Avatar2 and are separate from top1Avatar to top3Avatar, which
     * are plain FrameLayouts with their own IDs.
     */
    @NonNull
    public final Avatar2 avatar1;

    @NonNull
    public final Avatar2 avatar2;

    @NonNull
    public final Avatar2 avatar3;

    /**
     * The ext, nickname and score fields are all plain TextView. The type therefore does not tell
     * them apart, only the ID each was found by does.
     */
    @NonNull
    public final TextView ext1Text;

    @NonNull
    public final TextView ext2Text;

    @NonNull
    public final TextView ext3Text;

    @NonNull
    public final TextView nickname1Text;

    @NonNull
    public final TextView nickname2Text;

    @NonNull
    public final TextView nickname3Text;

    @NonNull
    public final TextView score1Text;

    @NonNull
    public final TextView score2Text;

    @NonNull
    public final TextView score3Text;

    /**
     * Found by top_1_avatar, not avatar_1; the two IDs must both exist in the layout.
     */
    @NonNull
    public final FrameLayout top1Avatar;

    /**
     * Found by top_1_bg; the same pattern holds for groups 2 and 3 through top_2_bg and top_3_bg.
     */
    @NonNull
    public final LinearLayout top1Background;

    @NonNull
    public final FrameLayout top2Avatar;

    @NonNull
    public final LinearLayout top2Background;

    @NonNull
    public final FrameLayout top3Avatar;

    @NonNull
    public final LinearLayout top3Background;

    /**
     * Nine parameters in a row are TextView, so swapping two of them still compiles but wires a
     * field to the wrong view. The argument order in bind must match this parameter order exactly.
     */
    public LiveHourRanksChildTopBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Avatar2 avatar1,
            @NonNull Avatar2 avatar2,
            @NonNull Avatar2 avatar3,
            @NonNull TextView ext1Text,
            @NonNull TextView ext2Text,
            @NonNull TextView ext3Text,
            @NonNull TextView nickname1Text,
            @NonNull TextView nickname2Text,
            @NonNull TextView nickname3Text,
            @NonNull TextView score1Text,
            @NonNull TextView score2Text,
            @NonNull TextView score3Text,
            @NonNull FrameLayout top1Avatar,
            @NonNull LinearLayout top1Background,
            @NonNull FrameLayout top2Avatar,
            @NonNull LinearLayout top2Background,
            @NonNull FrameLayout top3Avatar,
            @NonNull LinearLayout top3Background) {
        this.rootLayout = rootLayout;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.ext1Text = ext1Text;
        this.ext2Text = ext2Text;
        this.ext3Text = ext3Text;
        this.nickname1Text = nickname1Text;
        this.nickname2Text = nickname2Text;
        this.nickname3Text = nickname3Text;
        this.score1Text = score1Text;
        this.score2Text = score2Text;
        this.score3Text = score3Text;
        this.top1Avatar = top1Avatar;
        this.top1Background = top1Background;
        this.top2Avatar = top2Avatar;
        this.top2Background = top2Background;
        this.top3Avatar = top3Avatar;
        this.top3Background = top3Background;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LiveHourRanksChildTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only provides layout parameters; attaching is the
        // separate addView step below.
        View root = inflater.inflate(LayoutIds.item_fragment_live_hour_ranks_hour_child_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveHourRanksChildTopBinding bind(@NonNull View rootView) {

        int id;
        // Lookups run as avatars 1 to 3, then ext, nickname and score 1 to 3, then the top avatar
        // and background pairs. With several views missing, only the earliest in that order is
        // reported. For example, if score_2 and top_3_bg are both absent, the message names
        // score_2.
        missingId: {
            // A null result means no view with this ID exists under rootView. The break skips
            // every later lookup and leaves id on this value.
            id = ViewIds.avatar_1;
            Avatar2 avatar1 = ViewBindings.findChildViewById(rootView, id);
            if (avatar1 == null) {
                break missingId;
            }

            id = ViewIds.avatar_2;
            Avatar2 avatar2 = ViewBindings.findChildViewById(rootView, id);
            if (avatar2 == null) {
                break missingId;
            }

            id = ViewIds.avatar_3;
            Avatar2 avatar3 = ViewBindings.findChildViewById(rootView, id);
            if (avatar3 == null) {
                break missingId;
            }

            id = ViewIds.ext_1;
            TextView ext1Text = ViewBindings.findChildViewById(rootView, id);
            if (ext1Text == null) {
                break missingId;
            }

            id = ViewIds.ext_2;
            TextView ext2Text = ViewBindings.findChildViewById(rootView, id);
            if (ext2Text == null) {
                break missingId;
            }

            id = ViewIds.ext_3;
            TextView ext3Text = ViewBindings.findChildViewById(rootView, id);
            if (ext3Text == null) {
                break missingId;
            }

            id = ViewIds.nickname_1;
            TextView nickname1Text = ViewBindings.findChildViewById(rootView, id);
            if (nickname1Text == null) {
                break missingId;
            }

            id = ViewIds.nickname_2;
            TextView nickname2Text = ViewBindings.findChildViewById(rootView, id);
            if (nickname2Text == null) {
                break missingId;
            }

            id = ViewIds.nickname_3;
            TextView nickname3Text = ViewBindings.findChildViewById(rootView, id);
            if (nickname3Text == null) {
                break missingId;
            }

            id = ViewIds.score_1;
            TextView score1Text = ViewBindings.findChildViewById(rootView, id);
            if (score1Text == null) {
                break missingId;
            }

            id = ViewIds.score_2;
            TextView score2Text = ViewBindings.findChildViewById(rootView, id);
            if (score2Text == null) {
                break missingId;
            }

            id = ViewIds.score_3;
            TextView score3Text = ViewBindings.findChildViewById(rootView, id);
            if (score3Text == null) {
                break missingId;
            }

            // From here the expected types change to FrameLayout and LinearLayout, alternating
            // avatar container then background for each position.
            id = ViewIds.top_1_avatar;
            FrameLayout top1Avatar = ViewBindings.findChildViewById(rootView, id);
            if (top1Avatar == null) {
                break missingId;
            }

            id = ViewIds.top_1_bg;
            LinearLayout top1Background = ViewBindings.findChildViewById(rootView, id);
            if (top1Background == null) {
                break missingId;
            }

            id = ViewIds.top_2_avatar;
            FrameLayout top2Avatar = ViewBindings.findChildViewById(rootView, id);
            if (top2Avatar == null) {
                break missingId;
            }

            id = ViewIds.top_2_bg;
            LinearLayout top2Background = ViewBindings.findChildViewById(rootView, id);
            if (top2Background == null) {
                break missingId;
            }

            id = ViewIds.top_3_avatar;
            FrameLayout top3Avatar = ViewBindings.findChildViewById(rootView, id);
            if (top3Avatar == null) {
                break missingId;
            }

            id = ViewIds.top_3_bg;
            LinearLayout top3Background = ViewBindings.findChildViewById(rootView, id);
            if (top3Background == null) {
                break missingId;
            }

            // Only reached when all eighteen lookups returned a view. The root must be a
            // ConstraintLayout for this cast to succeed.
            return new LiveHourRanksChildTopBinding((ConstraintLayout) rootView, avatar1, avatar2,
                    avatar3, ext1Text, ext2Text, ext3Text, nickname1Text, nickname2Text,
                    nickname3Text, score1Text, score2Text, score3Text, top1Avatar, top1Background,
                    top2Avatar, top2Background, top3Avatar, top3Background);
        }
        // getResourceName converts the ID kept in id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
