/*
 * Binds a FrameLayout content item holding author info, like, comment and share actions, follow
 * buttons, and text, image and video content areas with their own progress and time views. inflate
 * builds the layout detached, optionally attaches it, and hands the root to bind. bind looks up 44
 * required child views one by one in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. Otherwise it passes them all by position to the constructor. Every
 * field is final and points into the one view tree under rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.ShadowImageView;
import com.dormelor.app.widget.TrendLikeView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * 动态内容项布局 ViewBinding 类
 * 对应布局文件: fragment_trend_content.xml
 */
public final class TrendContentBinding implements ViewBinding {

    // ===== FrameLayout 根布局 =====
    @NonNull
    public final FrameLayout rootView;

    // ===== 底部信息容器 =====
    @NonNull
    public final LinearLayout bottomInfoContainer; // bottom_info_container

    /**
     * Typed as the app's Avatar widget, so the assignment in bind casts the found view to that
     * exact class. A layout that places another class under this id fails with ClassCastException.
     */
    @NonNull
    public final Avatar btnAvatar; // btn_avatar
    /**
     * Declared as LinearLayout, not a button class, so only LinearLayout and View methods are
     * available without a further cast. btnLike, btnMy and btnShare have the same type.
     */
    @NonNull
    public final LinearLayout btnComment; // btn_comment
    /**
     * btnCommentCnt, btnLikeCnt and btnShareCnt are plain TextViews. This class never sets their
     * text, so any count shown comes from the caller.
     */
    @NonNull
    public final TextView btnCommentCnt; // btn_comment_cnt
    /**
     * btnFollow and btnFollowed are both required lookups, so the layout must hold the two buttons
     * at the same time. Removing either from the layout makes bind throw.
     */
    @NonNull
    public final AppCompatImageButton btnFollow; // btn_follow
    @NonNull
    public final AppCompatImageButton btnFollowed; // btn_followed
    @NonNull
    public final LinearLayout btnLike; // btn_like
    @NonNull
    public final TextView btnLikeCnt; // btn_like_cnt
    /**
     * Another app widget type. As with btnAvatar, the view under this id must be a ShadowImageView
     * or the cast in bind fails.
     */
    @NonNull
    public final ShadowImageView btnLikeIcon; // btn_like_icon
    @NonNull
    public final LinearLayout btnMy; // btn_my
    @NonNull
    public final LinearLayout btnShare; // btn_share

    @NonNull
    public final TextView btnShareCnt; // btn_share_cnt
    /**
     * Typed as plain View, so any widget class with this id passes bind. This step can only fail
     * on absence, never on class, and viewAvatarWhiteBorder behaves the same way.
     */
    @NonNull
    public final View clickContainer; // click_container

    @NonNull
    public final FrameLayout contentInfoContainer; // content_info_container
    /**
     * imgTypeContentContainer, textTypeContentContainer and videoTypeContentContainer are all
     * looked up on every call to bind. The layout must contain all three even if a given item uses
     * one.
     */
    @NonNull
    public final FrameLayout imgTypeContentContainer; // img_type_content_container
    /**
     * infoTypeContainer, infoTypeIcon and infoTypeText are three separate required lookups.
     * Dropping any one from the layout breaks bind even if the others remain.
     */
    @NonNull
    public final LinearLayout infoTypeContainer; // info_type_container
    @NonNull
    public final AppCompatImageView infoTypeIcon; // info_type_icon
    @NonNull
    public final TextView infoTypeText; // info_type_text

    /**
     * ivLoading, ivVideoCover and infoTypeIcon are AppCompatImageView. The cast succeeds only if
     * the inflated view really is that class, which depends on the tag in the layout or on the
     * inflater used to build it.
     */
    @NonNull
    public final AppCompatImageView ivLoading; // iv_loading
    @NonNull
    public final AppCompatImageView ivVideoCover; // iv_video_cover
    /**
     * Must be the app's TrendLikeView under likes_container. The binding only holds the reference
     * and calls nothing on it.
     */
    @NonNull
    public final TrendLikeView likesContainer; // likes_container

    @NonNull
    public final FrameLayout lyLiveTopTag; // ly_live_top_tag
    @NonNull
    public final FrameLayout lyTrendTabBottom; // ly_trend_tab_bottom

    // ===== 视频相关 =====
    @NonNull
    public final FrameLayout lyVideoLoadingBar; // ly_video_loading_bar
    @NonNull
    public final FrameLayout lyVideoPauseImg; // ly_video_pause_img

    @NonNull
    public final FrameLayout lyVideoSeekBar; // ly_video_seek_bar
    /**
     * The binding only stores this RecyclerView. No adapter or layout manager is set here, so the
     * caller supplies both before it can show rows.
     */
    @NonNull
    public final RecyclerView recyclerViewTab; // recyclerViewTab
    @NonNull
    public final LinearLayout rightActionsContainer; // right_actions_container

    @NonNull
    public final TextView textDate; // text_date
    @NonNull
    public final TextView textNick; // text_nick
    /**
     * Bound together with textTypeContentContainerMsg. Both are required, so the message view has
     * to exist even when the container is not used.
     */
    @NonNull
    public final FrameLayout textTypeContentContainer; // text_type_content_container
    @NonNull
    public final TextView textTypeContentContainerMsg; // text_type_content_container_msg

    /**
     * A plain android.view.TextureView. Nothing here attaches a surface listener to it, so the
     * caller must wire any rendering onto it.
     */
    @NonNull
    public final TextureView textureView; // textureView
    @NonNull
    public final TextView tvTrendDesc; // tv_trend_desc

    // ===== 视频进度 =====
    @NonNull
    public final FrameLayout videoProgressContainer; // video_progress_container
    /**
     * videoSeekBar, videoSeekBarFocus and videoSeekBarHighlight are three independent SeekBar
     * widgets. This class links none of them, so progress set on one is not reflected on the
     * others.
     */
    @NonNull
    public final SeekBar videoSeekBar; // video_seek_bar
    @NonNull
    public final SeekBar videoSeekBarFocus; // video_seek_bar_focus
    @NonNull
    public final SeekBar videoSeekBarHighlight; // video_seek_bar_highlight
    @NonNull
    public final LinearLayout videoTimeContainer; // video_time_container
    /**
     * videoTimeCurText and videoTimeTotalText are plain TextViews. Nothing here formats or fills
     * them, so any time text comes from the caller.
     */
    @NonNull
    public final TextView videoTimeCurText; // video_time_cur_text
    @NonNull
    public final TextView videoTimeTotalText; // video_time_total_text
    @NonNull
    public final FrameLayout videoTypeContentContainer; // video_type_content_container

    // ===== 其他 =====
    @NonNull
    public final View viewAvatarWhiteBorder; // view_avatar_white_border
    /**
     * A ViewPager2 shows pages only after an adapter is set. The binding stores the reference and
     * sets none.
     */
    @NonNull
    public final ViewPager2 viewPagePic; // viewPagePic

    /**
     * Takes the root followed by 44 child views in the same order as the fields. Many parameters
     * share a type, such as FrameLayout, TextView, LinearLayout and SeekBar, so swapping two of
     * them still compiles but binds the wrong views. The call at the end of bind must keep this
     * exact order.
     */
    public TrendContentBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout bottomInfoContainer,
            @NonNull Avatar btnAvatar,
            @NonNull LinearLayout btnComment,
            @NonNull TextView btnCommentCnt,
            @NonNull AppCompatImageButton btnFollow,
            @NonNull AppCompatImageButton btnFollowed,
            @NonNull LinearLayout btnLike,
            @NonNull TextView btnLikeCnt,
            @NonNull ShadowImageView btnLikeIcon,
            @NonNull LinearLayout btnMy,
            @NonNull LinearLayout btnShare,
            @NonNull TextView btnShareCnt,
            @NonNull View clickContainer,
            @NonNull FrameLayout contentInfoContainer,
            @NonNull FrameLayout imgTypeContentContainer,
            @NonNull LinearLayout infoTypeContainer,
            @NonNull AppCompatImageView infoTypeIcon,
            @NonNull TextView infoTypeText,
            @NonNull AppCompatImageView ivLoading,
            @NonNull AppCompatImageView ivVideoCover,
            @NonNull TrendLikeView likesContainer,
            @NonNull FrameLayout lyLiveTopTag,
            @NonNull FrameLayout lyTrendTabBottom,
            @NonNull FrameLayout lyVideoLoadingBar,
            @NonNull FrameLayout lyVideoPauseImg,
            @NonNull FrameLayout lyVideoSeekBar,
            @NonNull RecyclerView recyclerViewTab,
            @NonNull LinearLayout rightActionsContainer,
            @NonNull TextView textDate,
            @NonNull TextView textNick,
            @NonNull FrameLayout textTypeContentContainer,
            @NonNull TextView textTypeContentContainerMsg,
            @NonNull TextureView textureView,
            @NonNull TextView tvTrendDesc,
            @NonNull FrameLayout videoProgressContainer,
            @NonNull SeekBar videoSeekBar,
            @NonNull SeekBar videoSeekBarFocus,
            @NonNull SeekBar videoSeekBarHighlight,
            @NonNull LinearLayout videoTimeContainer,
            @NonNull TextView videoTimeCurText,
            @NonNull TextView videoTimeTotalText,
            @NonNull FrameLayout videoTypeContentContainer,
            @NonNull View viewAvatarWhiteBorder,
            @NonNull ViewPager2 viewPagePic) {
        // Each reference is stored exactly as passed, with no null or type checks. Only bind's
        // lookups guarantee that the values are present and belong to rootView's tree.
        this.rootView = rootView;
        this.bottomInfoContainer = bottomInfoContainer;
        this.btnAvatar = btnAvatar;
        this.btnComment = btnComment;
        this.btnCommentCnt = btnCommentCnt;
        this.btnFollow = btnFollow;
        this.btnFollowed = btnFollowed;
        this.btnLike = btnLike;
        this.btnLikeCnt = btnLikeCnt;
        this.btnLikeIcon = btnLikeIcon;
        this.btnMy = btnMy;
        this.btnShare = btnShare;
        this.btnShareCnt = btnShareCnt;
        this.clickContainer = clickContainer;
        this.contentInfoContainer = contentInfoContainer;
        this.imgTypeContentContainer = imgTypeContentContainer;
        this.infoTypeContainer = infoTypeContainer;
        this.infoTypeIcon = infoTypeIcon;
        this.infoTypeText = infoTypeText;
        this.ivLoading = ivLoading;
        this.ivVideoCover = ivVideoCover;
        this.likesContainer = likesContainer;
        this.lyLiveTopTag = lyLiveTopTag;
        this.lyTrendTabBottom = lyTrendTabBottom;
        this.lyVideoLoadingBar = lyVideoLoadingBar;
        this.lyVideoPauseImg = lyVideoPauseImg;
        this.lyVideoSeekBar = lyVideoSeekBar;
        this.recyclerViewTab = recyclerViewTab;
        this.rightActionsContainer = rightActionsContainer;
        this.textDate = textDate;
        this.textNick = textNick;
        this.textTypeContentContainer = textTypeContentContainer;
        this.textTypeContentContainerMsg = textTypeContentContainerMsg;
        this.textureView = textureView;
        this.tvTrendDesc = tvTrendDesc;
        this.videoProgressContainer = videoProgressContainer;
        this.videoSeekBar = videoSeekBar;
        this.videoSeekBarFocus = videoSeekBarFocus;
        this.videoSeekBarHighlight = videoSeekBarHighlight;
        this.videoTimeContainer = videoTimeContainer;
        this.videoTimeCurText = videoTimeCurText;
        this.videoTimeTotalText = videoTimeTotalText;
        this.videoTypeContentContainer = videoTypeContentContainer;
        this.viewAvatarWhiteBorder = viewAvatarWhiteBorder;
        this.viewPagePic = viewPagePic;
    }

    /**
     * Covariant override of ViewBinding.getRoot, which returns View, so callers get the
     * FrameLayout type without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrendContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the XML layout_ attributes resolve against
        // parent while keeping the view detached until the optional addView below.
        View root = inflater.inflate(LayoutIds.fragment_trend_content, parent, false);
        if (attachToParent) {
            // parent is marked @Nullable but is dereferenced here. attachToParent true therefore
            // needs a non-null parent.
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * findChildViewById looks through the root's children and their descendants, never rootView
     * itself, and returns null when rootView is not a ViewGroup. Each result is cast by generic
     * inference at the assignment, so a view of the wrong class fails with ClassCastException
     * instead of the NullPointerException used for absent views.
     */
    @NonNull
    public static TrendContentBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so on failure getResourceName reports the id that
        // was just tried.
        int id;

        // Checks run in the same order as the constructor parameters, and the first absent view
        // throws so the rest are never looked up. If bottom_info_container exists but btn_avatar
        // does not, the message names btn_avatar even when later views are missing too.
        id = ViewIds.bottom_info_container;
        LinearLayout bottomInfoContainer = ViewBindings.findChildViewById(rootView, id);
        if (bottomInfoContainer == null) {
            // getResourceName resolves the numeric id to its full resource name for the message.
            // It throws Resources.NotFoundException itself if rootView's resources do not know the
            // id.
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.btn_avatar;
        Avatar btnAvatar = ViewBindings.findChildViewById(rootView, id);
        if (btnAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.btn_comment;
        LinearLayout btnComment = ViewBindings.findChildViewById(rootView, id);
        if (btnComment == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.btn_comment_cnt;
        TextView btnCommentCnt = ViewBindings.findChildViewById(rootView, id);
        if (btnCommentCnt == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.btn_follow;
        AppCompatImageButton btnFollow = ViewBindings.findChildViewById(rootView, id);
        if (btnFollow == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.btn_followed;
        AppCompatImageButton btnFollowed = ViewBindings.findChildViewById(rootView, id);
        if (btnFollowed == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.btn_like;
        LinearLayout btnLike = ViewBindings.findChildViewById(rootView, id);
        if (btnLike == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.btn_like_cnt;
        TextView btnLikeCnt = ViewBindings.findChildViewById(rootView, id);
        if (btnLikeCnt == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.btn_like_icon;
        ShadowImageView btnLikeIcon = ViewBindings.findChildViewById(rootView, id);
        if (btnLikeIcon == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.btn_my;
        LinearLayout btnMy = ViewBindings.findChildViewById(rootView, id);
        if (btnMy == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.btn_share;
        LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
        if (btnShare == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.btn_share_cnt;
        TextView btnShareCnt = ViewBindings.findChildViewById(rootView, id);
        if (btnShareCnt == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Looked up as plain View, so any class with this id is accepted.
        id = ViewIds.click_container;
        View clickContainer = ViewBindings.findChildViewById(rootView, id);
        if (clickContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.content_info_container;
        FrameLayout contentInfoContainer = ViewBindings.findChildViewById(rootView, id);
        if (contentInfoContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.img_type_content_container;
        FrameLayout imgTypeContentContainer = ViewBindings.findChildViewById(rootView, id);
        if (imgTypeContentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.info_type_container;
        LinearLayout infoTypeContainer = ViewBindings.findChildViewById(rootView, id);
        if (infoTypeContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.info_type_icon;
        AppCompatImageView infoTypeIcon = ViewBindings.findChildViewById(rootView, id);
        if (infoTypeIcon == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.info_type_text;
        TextView infoTypeText = ViewBindings.findChildViewById(rootView, id);
        if (infoTypeText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.iv_loading;
        AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
        if (ivLoading == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.iv_video_cover;
        AppCompatImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
        if (ivVideoCover == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The generic lookup casts to TrendLikeView here. A layout change that swaps the widget
        // class surfaces at this step as ClassCastException.
        id = ViewIds.likes_container;
        TrendLikeView likesContainer = ViewBindings.findChildViewById(rootView, id);
        if (likesContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.ly_live_top_tag;
        FrameLayout lyLiveTopTag = ViewBindings.findChildViewById(rootView, id);
        if (lyLiveTopTag == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.ly_trend_tab_bottom;
        FrameLayout lyTrendTabBottom = ViewBindings.findChildViewById(rootView, id);
        if (lyTrendTabBottom == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.ly_video_loading_bar;
        FrameLayout lyVideoLoadingBar = ViewBindings.findChildViewById(rootView, id);
        if (lyVideoLoadingBar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.ly_video_pause_img;
        FrameLayout lyVideoPauseImg = ViewBindings.findChildViewById(rootView, id);
        if (lyVideoPauseImg == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.ly_video_seek_bar;
        FrameLayout lyVideoSeekBar = ViewBindings.findChildViewById(rootView, id);
        if (lyVideoSeekBar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.recyclerViewTab;
        RecyclerView recyclerViewTab = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewTab == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.right_actions_container;
        LinearLayout rightActionsContainer = ViewBindings.findChildViewById(rootView, id);
        if (rightActionsContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.text_date;
        TextView textDate = ViewBindings.findChildViewById(rootView, id);
        if (textDate == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // CommentTagsBinding looks up text_nick as well. The search is scoped to this rootView's
        // tree, so the same id in another inflated layout does not interfere.
        id = ViewIds.text_nick;
        TextView textNick = ViewBindings.findChildViewById(rootView, id);
        if (textNick == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.text_type_content_container;
        FrameLayout textTypeContentContainer = ViewBindings.findChildViewById(rootView, id);
        if (textTypeContentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.text_type_content_container_msg;
        TextView textTypeContentContainerMsg = ViewBindings.findChildViewById(rootView, id);
        if (textTypeContentContainerMsg == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.textureView;
        TextureView textureView = ViewBindings.findChildViewById(rootView, id);
        if (textureView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.tv_trend_desc;
        TextView tvTrendDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvTrendDesc == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.video_progress_container;
        FrameLayout videoProgressContainer = ViewBindings.findChildViewById(rootView, id);
        if (videoProgressContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The three seek bars are separate lookups. Any one missing stops bind even if the other
        // two exist.
        id = ViewIds.video_seek_bar;
        SeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
        if (videoSeekBar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.video_seek_bar_focus;
        SeekBar videoSeekBarFocus = ViewBindings.findChildViewById(rootView, id);
        if (videoSeekBarFocus == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.video_seek_bar_highlight;
        SeekBar videoSeekBarHighlight = ViewBindings.findChildViewById(rootView, id);
        if (videoSeekBarHighlight == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.video_time_container;
        LinearLayout videoTimeContainer = ViewBindings.findChildViewById(rootView, id);
        if (videoTimeContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.video_time_cur_text;
        TextView videoTimeCurText = ViewBindings.findChildViewById(rootView, id);
        if (videoTimeCurText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.video_time_total_text;
        TextView videoTimeTotalText = ViewBindings.findChildViewById(rootView, id);
        if (videoTimeTotalText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.video_type_content_container;
        FrameLayout videoTypeContentContainer = ViewBindings.findChildViewById(rootView, id);
        if (videoTypeContentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = ViewIds.view_avatar_white_border;
        View viewAvatarWhiteBorder = ViewBindings.findChildViewById(rootView, id);
        if (viewAvatarWhiteBorder == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Last check. Once it passes, every local holds a non-null view of its declared type.
        id = ViewIds.viewPagePic;
        ViewPager2 viewPagePic = ViewBindings.findChildViewById(rootView, id);
        if (viewPagePic == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The root cast runs only after all lookups succeed. A ViewGroup root that is not a
        // FrameLayout therefore passes every lookup and fails here with ClassCastException. The
        // argument list must follow the constructor's parameter order exactly.
        return new TrendContentBinding(
                (FrameLayout) rootView,
                bottomInfoContainer,
                btnAvatar,
                btnComment,
                btnCommentCnt,
                btnFollow,
                btnFollowed,
                btnLike,
                btnLikeCnt,
                btnLikeIcon,
                btnMy,
                btnShare,
                btnShareCnt,
                clickContainer,
                contentInfoContainer,
                imgTypeContentContainer,
                infoTypeContainer,
                infoTypeIcon,
                infoTypeText,
                ivLoading,
                ivVideoCover,
                likesContainer,
                lyLiveTopTag,
                lyTrendTabBottom,
                lyVideoLoadingBar,
                lyVideoPauseImg,
                lyVideoSeekBar,
                recyclerViewTab,
                rightActionsContainer,
                textDate,
                textNick,
                textTypeContentContainer,
                textTypeContentContainerMsg,
                textureView,
                tvTrendDesc,
                videoProgressContainer,
                videoSeekBar,
                videoSeekBarFocus,
                videoSeekBarHighlight,
                videoTimeContainer,
                videoTimeCurText,
                videoTimeTotalText,
                videoTypeContentContainer,
                viewAvatarWhiteBorder,
                viewPagePic);
    }
}
