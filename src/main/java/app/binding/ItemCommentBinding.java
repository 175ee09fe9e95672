/*
 * Binds the root of the item_comment layout and its twenty-five required children to final fields,
 * so callers get typed references without repeated lookups. inflate creates the layout and hands
 * it to bind. bind resolves each id in a fixed order, wraps the two included nickname layouts in
 * CommentUserInfoBinding, and builds the object only after every lookup succeeds. A missing child
 * stops bind with a NullPointerException naming its id, so a layout edit that drops or renames one
 * of these ids fails when bind runs rather than later at use.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;

public final class ItemCommentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Avatar avatar;
    /**
     * Named collapseReplayBtn, but bind locates it through the btn_collapse_replay id. Renaming
     * either side needs the other kept in step.
     */
    @NonNull
    public final LinearLayout collapseReplayBtn;
    @NonNull
    public final TextView btnCommentDelete;
    @NonNull
    public final TextView btnCommentReplay;
    @NonNull
    public final LinearLayout btnExpandMoreReplay;
    @NonNull
    public final LinearLayout btnExpandReplay;
    @NonNull
    public final LinearLayout btnLike;
    @NonNull
    public final LinearLayout commentInfo;
    @NonNull
    public final AppCompatImageView imgLike;
    @NonNull
    public final AppCompatImageView imgNickArrowTo;
    @NonNull
    public final AppCompatImageView ivReport;
    @NonNull
    public final LinearLayout layoutExpandReplay;
    /**
     * Holds a nested binding, not a view. bind finds the view under layout_from_nick and stores
     * the result of passing it to CommentUserInfoBinding.bind.
     */
    @NonNull
    public final CommentUserInfoBinding fromNick;
    @NonNull
    public final LinearLayout layoutTimeIp;
    /**
     * Same kind as fromNick, but built from the separate view with the layout_to_nick id.
     */
    @NonNull
    public final CommentUserInfoBinding toNick;
    /**
     * Named lyComment and located through the ly_comment id. Unlike most children here it is a
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout lyComment;
    @NonNull
    public final RecyclerView recyclerViewReplay;
    @NonNull
    public final TextView textComment;
    @NonNull
    public final TextView textCommentFoldDesc;
    @NonNull
    public final LinearLayout textCommentLayout;
    @NonNull
    public final TextView textExpandReplay;
    @NonNull
    public final TextView textLikeCount;
    @NonNull
    public final TextView textTimeIp;
    @NonNull
    public final TextView tvCommentBeenReportedDesc;
    @NonNull
    public final TextView tvNotAnyMore;

    public ItemCommentBinding(
            @NonNull LinearLayout root, 
            @NonNull Avatar avatar, 
            @NonNull LinearLayout collapseReplayBtn, 
            @NonNull TextView btnCommentDelete, 
            @NonNull TextView btnCommentReplay, 
            @NonNull LinearLayout btnExpandMoreReplay, 
            @NonNull LinearLayout btnExpandReplay, 
            @NonNull LinearLayout btnLike, 
            @NonNull LinearLayout commentInfo, 
            @NonNull AppCompatImageView imgLike, 
            @NonNull AppCompatImageView imgNickArrowTo, 
            @NonNull AppCompatImageView ivReport, 
            @NonNull LinearLayout layoutExpandReplay, 
            @NonNull CommentUserInfoBinding fromNick, 
            @NonNull LinearLayout layoutTimeIp, 
            @NonNull CommentUserInfoBinding toNick, 
            @NonNull FrameLayout lyComment, 
            @NonNull RecyclerView recyclerViewReplay, 
            @NonNull TextView textComment, 
            @NonNull TextView textCommentFoldDesc, 
            @NonNull LinearLayout textCommentLayout, 
            @NonNull TextView textExpandReplay, 
            @NonNull TextView textLikeCount, 
            @NonNull TextView textTimeIp, 
            @NonNull TextView tvCommentBeenReportedDesc, 
            @NonNull TextView tvNotAnyMore) {
        this.root = root;
        this.avatar = avatar;
        this.collapseReplayBtn = collapseReplayBtn;
        this.btnCommentDelete = btnCommentDelete;
        this.btnCommentReplay = btnCommentReplay;
        this.btnExpandMoreReplay = btnExpandMoreReplay;
        this.btnExpandReplay = btnExpandReplay;
        this.btnLike = btnLike;
        this.commentInfo = commentInfo;
        this.imgLike = imgLike;
        this.imgNickArrowTo = imgNickArrowTo;
        this.ivReport = ivReport;
        this.layoutExpandReplay = layoutExpandReplay;
        this.fromNick = fromNick;
        this.layoutTimeIp = layoutTimeIp;
        this.toNick = toNick;
        this.lyComment = lyComment;
        this.recyclerViewReplay = recyclerViewReplay;
        this.textComment = textComment;
        this.textCommentFoldDesc = textCommentFoldDesc;
        this.textCommentLayout = textCommentLayout;
        this.textExpandReplay = textExpandReplay;
        this.textLikeCount = textLikeCount;
        this.textTimeIp = textTimeIp;
        this.tvCommentBeenReportedDesc = tvCommentBeenReportedDesc;
        this.tvNotAnyMore = tvNotAnyMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Runs twenty-five lookups in field order. The first one that returns null breaks out of the
     * labeled block with id still set to that lookup's id, so only the earliest missing view is
     * reported even when several are gone. For example, if both text_comment and tv_not_any_more
     * were absent, the message would name text_comment alone.
     */
    @NonNull
    public static ItemCommentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.avatar;
            // findChildViewById has a generic return type. A view with this id but a class other
            // than Avatar therefore fails with ClassCastException on this assignment, not through
            // the null check.
            Avatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ViewIds.btn_collapse_replay;
            LinearLayout collapseReplayBtn = ViewBindings.findChildViewById(rootView, id);
            if (collapseReplayBtn == null) {
                break missingId;
            }

            id = ViewIds.btn_comment_delete;
            TextView btnCommentDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnCommentDelete == null) {
                break missingId;
            }

            id = ViewIds.btn_comment_replay;
            TextView btnCommentReplay = ViewBindings.findChildViewById(rootView, id);
            if (btnCommentReplay == null) {
                break missingId;
            }

            id = ViewIds.btn_expand_more_replay;
            LinearLayout btnExpandMoreReplay = ViewBindings.findChildViewById(rootView, id);
            if (btnExpandMoreReplay == null) {
                break missingId;
            }

            id = ViewIds.btn_expand_replay;
            LinearLayout btnExpandReplay = ViewBindings.findChildViewById(rootView, id);
            if (btnExpandReplay == null) {
                break missingId;
            }

            id = ViewIds.btn_like;
            LinearLayout btnLike = ViewBindings.findChildViewById(rootView, id);
            if (btnLike == null) {
                break missingId;
            }

            id = ViewIds.comment_info;
            LinearLayout commentInfo = ViewBindings.findChildViewById(rootView, id);
            if (commentInfo == null) {
                break missingId;
            }

            id = ViewIds.img_like;
            AppCompatImageView imgLike = ViewBindings.findChildViewById(rootView, id);
            if (imgLike == null) {
                break missingId;
            }

            id = ViewIds.img_nick_arrow_to;
            AppCompatImageView imgNickArrowTo = ViewBindings.findChildViewById(rootView, id);
            if (imgNickArrowTo == null) {
                break missingId;
            }

            id = ViewIds.iv_report;
            AppCompatImageView ivReport = ViewBindings.findChildViewById(rootView, id);
            if (ivReport == null) {
                break missingId;
            }

            id = ViewIds.layout_expand_replay;
            LinearLayout layoutExpandReplay = ViewBindings.findChildViewById(rootView, id);
            if (layoutExpandReplay == null) {
                break missingId;
            }

            id = ViewIds.layout_from_nick;
            // The included layout is fetched as a plain View because it is only handed on to
            // CommentUserInfoBinding.bind. The null check must come first so that call always
            // receives a found view.
            View layout_from_nick = ViewBindings.findChildViewById(rootView, id);
            if (layout_from_nick == null) {
                break missingId;
            }
            // This nested bind runs mid-sequence. Any exception it throws therefore surfaces
            // before layout_time_ip and the later ids are checked.
            CommentUserInfoBinding fromNick = CommentUserInfoBinding.bind(layout_from_nick);

            id = ViewIds.layout_time_ip;
            LinearLayout layoutTimeIp = ViewBindings.findChildViewById(rootView, id);
            if (layoutTimeIp == null) {
                break missingId;
            }

            id = ViewIds.layout_to_nick;
            View layout_to_nick = ViewBindings.findChildViewById(rootView, id);
            if (layout_to_nick == null) {
                break missingId;
            }
            // Same pattern as the from-nick layout. The two fields share a type but come from
            // distinct ids.
            CommentUserInfoBinding toNick = CommentUserInfoBinding.bind(layout_to_nick);

            id = ViewIds.ly_comment;
            FrameLayout lyComment = ViewBindings.findChildViewById(rootView, id);
            if (lyComment == null) {
                break missingId;
            }

            id = ViewIds.recyclerView_replay;
            RecyclerView recyclerViewReplay = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewReplay == null) {
                break missingId;
            }

            id = ViewIds.text_comment;
            TextView textComment = ViewBindings.findChildViewById(rootView, id);
            if (textComment == null) {
                break missingId;
            }

            id = ViewIds.text_comment_fold_desc;
            TextView textCommentFoldDesc = ViewBindings.findChildViewById(rootView, id);
            if (textCommentFoldDesc == null) {
                break missingId;
            }

            id = ViewIds.text_comment_layout;
            LinearLayout textCommentLayout = ViewBindings.findChildViewById(rootView, id);
            if (textCommentLayout == null) {
                break missingId;
            }

            id = ViewIds.text_expand_replay;
            TextView textExpandReplay = ViewBindings.findChildViewById(rootView, id);
            if (textExpandReplay == null) {
                break missingId;
            }

            id = ViewIds.text_like_count;
            TextView textLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (textLikeCount == null) {
                break missingId;
            }

            id = ViewIds.text_time_ip;
            TextView textTimeIp = ViewBindings.findChildViewById(rootView, id);
            if (textTimeIp == null) {
                break missingId;
            }

            id = ViewIds.tv_comment_been_reported_desc;
            TextView tvCommentBeenReportedDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentBeenReportedDesc == null) {
                break missingId;
            }

            id = ViewIds.tv_not_any_more;
            TextView tvNotAnyMore = ViewBindings.findChildViewById(rootView, id);
            if (tvNotAnyMore == null) {
                break missingId;
            }

            // The root cast is the last step. A root of the wrong type is detected only after
            // every child lookup and both nested binds have passed.
            return new ItemCommentBinding(
                    (LinearLayout) rootView,
                    avatar,
                    collapseReplayBtn,
                    btnCommentDelete,
                    btnCommentReplay,
                    btnExpandMoreReplay,
                    btnExpandReplay,
                    btnLike,
                    commentInfo,
                    imgLike,
                    imgNickArrowTo,
                    ivReport,
                    layoutExpandReplay,
                    fromNick,
                    layoutTimeIp,
                    toNick,
                    lyComment,
                    recyclerViewReplay,
                    textComment,
                    textCommentFoldDesc,
                    textCommentLayout,
                    textExpandReplay,
                    textLikeCount,
                    textTimeIp,
                    tvCommentBeenReportedDesc,
                    tvNotAnyMore
            );
        }
        // Reached only through a break. id holds the resource id whose lookup returned null, and
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemCommentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean addToParent
    ) {
        // Passing parent with attachToRoot false lets the inflater take layout params from the
        // parent while still returning the item's own root. addToParent then attaches it by hand,
        // and in that case parent must not be null.
        View item = inflater.inflate(LayoutIds.item_comment, parent, false);
        if (addToParent) {
            parent.addView(item);
        }
        return bind(item);
    }
}
