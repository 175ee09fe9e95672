/*
 * Collects the views of the fragment_fan_club_bottom_sheet_joined layout, rooted in a
 * NavBarFrameLayout. The layout has a header area with an avatar, a background image and a nested
 * level block, plus text views for member count, rank and title, a button and a help icon. inflate
 * creates the tree and delegates to bind. bind resolves eighteen child views by id in a fixed
 * order and wraps the one found under the header id in a FanClubLevelBinding. It throws, naming
 * the first id that cannot be found, if any lookup fails. Screens read the public final fields
 * directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.NavBarFrameLayout;
import com.dormelor.app.widget.RoundConstraintLayout;
import com.dormelor.app.widget.SimpleAvatar;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FanClubJoinedSheetBinding implements ViewBinding {
    @NonNull
    public final NavBarFrameLayout rootView;
    @NonNull
    public final SimpleAvatar avatar;
    @NonNull
    public final ImageView bgHeader;
    @NonNull
    public final AppCompatButton btn;
    @NonNull
    public final RoundConstraintLayout clHeader;
    @NonNull
    public final ScrollView flInfo2;
    /**
     * Holds the nested binding built from the child found under the header id, not that view
     * itself.
     */
    @NonNull
    public final FanClubLevelBinding headerBinding;
    @NonNull
    public final ImageView ivHelp;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llInfo;
    @NonNull
    public final LinearLayout llInfo2;
    @NonNull
    public final TextView tvMemberCount;
    @NonNull
    public final TextView tvMemberTitle;
    @NonNull
    public final TextView tvRank;
    @NonNull
    public final TextView tvRank2;
    @NonNull
    public final TextView tvRankDesc;
    @NonNull
    public final TextView tvRankTitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * Filled from the view3 id and typed as a plain View, so any widget carrying that id is
     * accepted.
     */
    @NonNull
    public final View view;

    public FanClubJoinedSheetBinding(@NonNull NavBarFrameLayout rootView,
            @NonNull SimpleAvatar avatar, @NonNull ImageView bgHeader, @NonNull AppCompatButton btn,
            @NonNull RoundConstraintLayout clHeader, @NonNull ScrollView flInfo2,
            @NonNull FanClubLevelBinding headerBinding, @NonNull ImageView ivHelp,
            @NonNull LinearLayout llContent, @NonNull LinearLayout llInfo,
            @NonNull LinearLayout llInfo2, @NonNull TextView tvMemberCount,
            @NonNull TextView tvMemberTitle, @NonNull TextView tvRank, @NonNull TextView tvRank2,
            @NonNull TextView tvRankDesc, @NonNull TextView tvRankTitle, @NonNull TextView tvTitle,
            @NonNull View view) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.bgHeader = bgHeader;
        this.btn = btn;
        this.clHeader = clHeader;
        this.flInfo2 = flInfo2;
        this.headerBinding = headerBinding;
        this.ivHelp = ivHelp;
        this.llContent = llContent;
        this.llInfo = llInfo;
        this.llInfo2 = llInfo2;
        this.tvMemberCount = tvMemberCount;
        this.tvMemberTitle = tvMemberTitle;
        this.tvRank = tvRank;
        this.tvRank2 = tvRank2;
        this.tvRankDesc = tvRankDesc;
        this.tvRankTitle = tvRankTitle;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    @Override
    @NonNull
    public NavBarFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FanClubJoinedSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets fitting layout params. The view is attached
        // below, and only when attachToParent is true, which therefore needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_fan_club_bottom_sheet_joined, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FanClubJoinedSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in the same order as the constructor arguments, and the first null leaves
        // the block with id still set to that view's id. A layout missing both tv_rank and
        // tv_title reports only tv_rank.
        missingId: {
            id = ViewIds.avatar;
            // The cast to SimpleAvatar is checked at run time. A view of another type under this
            // id throws ClassCastException instead of taking the missing-view path.
            SimpleAvatar avatar = (SimpleAvatar) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ViewIds.bg_header;
            ImageView bgHeader = ViewBindings.findChildViewById(rootView, id);
            if (bgHeader == null) {
                break missingId;
            }

            id = ViewIds.btn;
            AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            id = ViewIds.cl_header;
            RoundConstraintLayout clHeader = (RoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            // fl_info_2 must resolve to a ScrollView, while ll_info2 further down is a
            // LinearLayout. The two ids differ only by an underscore, so mixing them up changes
            // which type is expected.
            id = ViewIds.fl_info_2;
            ScrollView flInfo2 = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (flInfo2 == null) {
                break missingId;
            }

            // The header child is fetched as a plain View because only the binding made from it is
            // stored.
            View headerBinding;
            id = ViewIds.header;
            headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // FanClubLevelBinding.bind is called as soon as the header is found, before iv_help
            // and the later ids are checked. Any exception it throws therefore surfaces ahead of a
            // missing-view error for those ids.
            FanClubLevelBinding binding_headerBinding = FanClubLevelBinding.bind(headerBinding);

            id = ViewIds.iv_help;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = ViewIds.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = ViewIds.ll_info;
            LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = ViewIds.ll_info2;
            LinearLayout llInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (llInfo2 == null) {
                break missingId;
            }

            id = ViewIds.tv_member_count;
            TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberCount == null) {
                break missingId;
            }

            id = ViewIds.tv_member_title;
            TextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_rank;
            TextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            id = ViewIds.tv_rank2;
            TextView tvRank2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRank2 == null) {
                break missingId;
            }

            id = ViewIds.tv_rank_desc;
            TextView tvRankDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRankDesc == null) {
                break missingId;
            }

            id = ViewIds.tv_rank_title;
            TextView tvRankTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRankTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The view3 id fills the field named view.
            id = ViewIds.view3;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Casting to NavBarFrameLayout means bind accepts only a root of that type; any other
            // root throws ClassCastException here.
            return new FanClubJoinedSheetBinding((NavBarFrameLayout) rootView, avatar, bgHeader, btn,
                    clHeader, flInfo2, binding_headerBinding, ivHelp, llContent, llInfo, llInfo2,
                    tvMemberCount, tvMemberTitle, tvRank, tvRank2, tvRankDesc, tvRankTitle,
                    tvTitle, view);
        }
        // This is reachable only through a break, so id is the id of the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
