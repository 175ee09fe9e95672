/*
 * Gives typed access to the views of the LayoutIds.item_dialog_anchor_red_packet layout, so
 * callers never run their own id lookups. inflate builds the layout and passes its root to bind.
 * bind looks up each required child id in a fixed order and calls the constructor only once every
 * lookup has succeeded. If a lookup finds nothing, the sequence stops and bind throws a
 * NullPointerException that names the missing resource, so a binding returned by bind has every
 * field set. getRoot hands back the same root view that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dormelor.app.widget.CircleProgressBar;
import com.dormelor.app.widget.RippleCircle;
import com.dormelor.app.widget.RoundFrameLayout;
import com.dormelor.app.widget.RoundImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Implements ViewBinding so that generic code can reach the layout's root through getRoot. Every
 * field is final and is set once by the constructor.
 */
public final class AnchorRedPacketBinding implements ViewBinding {
    /**
     * This is the inflated layout's top view. bind casts it to FrameLayout, so the layout must
     * have a FrameLayout at its root.
     */
    @NonNull
    public final FrameLayout root;

    /**
     * Bound from ViewIds.btn_opened, which is the first id bind looks up.
     */
    @NonNull
    public final AppCompatButton openedButton;

    /**
     * Bound from ViewIds.cpb_open.
     */
    @NonNull
    public final CircleProgressBar openProgress;

    /**
     * Bound from ViewIds.fl_anim.
     */
    @NonNull
    public final FrameLayout animFrame;

    /**
     * Bound from ViewIds.fl_gift.
     */
    @NonNull
    public final FrameLayout giftFrame;

    /**
     * Bound from ViewIds.fl_open.
     */
    @NonNull
    public final FrameLayout openFrame;

    /**
     * Bound from ViewIds.fl_opened.
     */
    @NonNull
    public final FrameLayout openedFrame;

    /**
     * Bound from ViewIds.fl_opened_content, which must be a RoundFrameLayout rather than a plain
     * FrameLayout.
     */
    @NonNull
    public final RoundFrameLayout openedContent;

    /**
     * Bound from ViewIds.fl_opened_got_coin.
     */
    @NonNull
    public final FrameLayout gotCoinFrame;

    /**
     * Bound from ViewIds.fl_opened_got_gift.
     */
    @NonNull
    public final FrameLayout gotGiftFrame;

    /**
     * Bound from ViewIds.fl_opened_got_none.
     */
    @NonNull
    public final FrameLayout gotNoneFrame;

    /**
     * Bound from ViewIds.fl_record.
     */
    @NonNull
    public final FrameLayout recordFrame;

    /**
     * Bound from ViewIds.fl_record_content, which is typed as a RoundFrameLayout.
     */
    @NonNull
    public final RoundFrameLayout recordContent;

    /**
     * Bound from ViewIds.fl_unopened. The layout must declare it as a RoundFrameLayout, although
     * its name calls it a frame.
     */
    @NonNull
    public final RoundFrameLayout unopenedFrame;

    /**
     * Bound from ViewIds.flex_opened_gift.
     */
    @NonNull
    public final FlexboxLayout openedGiftFlex;

    /**
     * Bound from ViewIds.iv_anim.
     */
    @NonNull
    public final ImageView animImage;

    /**
     * Bound from ViewIds.iv_avatar, which is typed as a RoundImageView.
     */
    @NonNull
    public final RoundImageView avatarImage;

    /**
     * Bound from ViewIds.iv_condition_follow, which is typed as a RoundImageView.
     */
    @NonNull
    public final RoundImageView conditionFollowImage;

    /**
     * Bound from ViewIds.iv_gift_1. The three gift images are separate fields, not an array.
     */
    @NonNull
    public final ImageView gift1Image;

    /**
     * Bound from ViewIds.iv_gift_2.
     */
    @NonNull
    public final ImageView gift2Image;

    /**
     * Bound from ViewIds.iv_gift_3.
     */
    @NonNull
    public final ImageView gift3Image;

    /**
     * Bound from ViewIds.iv_record_back.
     */
    @NonNull
    public final AppCompatImageView recordBackImage;

    /**
     * Bound from ViewIds.ll_coin.
     */
    @NonNull
    public final LinearLayout coinLayout;

    /**
     * Bound from ViewIds.ll_condition_follow.
     */
    @NonNull
    public final LinearLayout conditionFollowLayout;

    /**
     * Bound from ViewIds.ll_gift.
     */
    @NonNull
    public final LinearLayout giftLayout;

    /**
     * Bound from ViewIds.ripple.
     */
    @NonNull
    public final RippleCircle rippleCircle;

    /**
     * Bound from ViewIds.rv_record.
     */
    @NonNull
    public final RecyclerView recordList;

    /**
     * Bound from ViewIds.tv_coin.
     */
    @NonNull
    public final AppCompatTextView coinText;

    /**
     * Bound from ViewIds.tv_condition_follow. It is typed as a plain TextView, unlike most text
     * fields here.
     */
    @NonNull
    public final TextView conditionFollowText;

    /**
     * Bound from ViewIds.tv_countdown.
     */
    @NonNull
    public final AppCompatTextView countdownText;

    /**
     * Bound from ViewIds.tv_follow.
     */
    @NonNull
    public final AppCompatTextView followText;

    /**
     * Bound from ViewIds.tv_gift.
     */
    @NonNull
    public final AppCompatTextView giftText;

    /**
     * Bound from ViewIds.tv_name.
     */
    @NonNull
    public final AppCompatTextView nameText;

    /**
     * Bound from ViewIds.tv_open.
     */
    @NonNull
    public final AppCompatTextView openText;

    /**
     * Bound from ViewIds.tvOpenedGotCoin, the one camel-case id in this layout.
     */
    @NonNull
    public final AppCompatTextView openedGotCoinText;

    /**
     * Bound from ViewIds.tv_opened_record, which is typed as a plain TextView.
     */
    @NonNull
    public final TextView openedRecordText;

    /**
     * Bound from ViewIds.tv_total.
     */
    @NonNull
    public final AppCompatTextView totalText;

    /**
     * Bound from ViewIds.v_bg.
     */
    @NonNull
    public final View bgView;

    /**
     * Bound from ViewIds.v_bottom.
     */
    @NonNull
    public final View bottomView;

    /**
     * Bound from ViewIds.v_coin_1.
     */
    @NonNull
    public final View coin1View;

    /**
     * Bound from ViewIds.v_coin_2.
     */
    @NonNull
    public final View coin2View;

    /**
     * Bound from ViewIds.v_coin_3.
     */
    @NonNull
    public final View coin3View;

    /**
     * Bound from ViewIds.v_content. The layout must declare it as a ConstraintLayout despite its
     * v_ prefix.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Bound from ViewIds.v_opened_bottom, which is the last id bind looks up.
     */
    @NonNull
    public final View openedBottomView;

    /**
     * Stores each argument without checking it. Only bind ensures that every argument was actually
     * found. The parameter order must match bind's final call, because most neighbouring
     * parameters share a type and a swap would still compile.
     */
    public AnchorRedPacketBinding(
            @NonNull FrameLayout root,
            @NonNull AppCompatButton openedButton,
            @NonNull CircleProgressBar openProgress,
            @NonNull FrameLayout animFrame,
            @NonNull FrameLayout giftFrame,
            @NonNull FrameLayout openFrame,
            @NonNull FrameLayout openedFrame,
            @NonNull RoundFrameLayout openedContent,
            @NonNull FrameLayout gotCoinFrame,
            @NonNull FrameLayout gotGiftFrame,
            @NonNull FrameLayout gotNoneFrame,
            @NonNull FrameLayout recordFrame,
            @NonNull RoundFrameLayout recordContent,
            @NonNull RoundFrameLayout unopenedFrame,
            @NonNull FlexboxLayout openedGiftFlex,
            @NonNull ImageView animImage,
            @NonNull RoundImageView avatarImage,
            @NonNull RoundImageView conditionFollowImage,
            @NonNull ImageView gift1Image,
            @NonNull ImageView gift2Image,
            @NonNull ImageView gift3Image,
            @NonNull AppCompatImageView recordBackImage,
            @NonNull LinearLayout coinLayout,
            @NonNull LinearLayout conditionFollowLayout,
            @NonNull LinearLayout giftLayout,
            @NonNull RippleCircle rippleCircle,
            @NonNull RecyclerView recordList,
            @NonNull AppCompatTextView coinText,
            @NonNull TextView conditionFollowText,
            @NonNull AppCompatTextView countdownText,
            @NonNull AppCompatTextView followText,
            @NonNull AppCompatTextView giftText,
            @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView openText,
            @NonNull AppCompatTextView openedGotCoinText,
            @NonNull TextView openedRecordText,
            @NonNull AppCompatTextView totalText,
            @NonNull View bgView,
            @NonNull View bottomView,
            @NonNull View coin1View,
            @NonNull View coin2View,
            @NonNull View coin3View,
            @NonNull ConstraintLayout contentLayout,
            @NonNull View openedBottomView
    ) {
        this.root = root;
        this.openedButton = openedButton;
        this.openProgress = openProgress;
        this.animFrame = animFrame;
        this.giftFrame = giftFrame;
        this.openFrame = openFrame;
        this.openedFrame = openedFrame;
        this.openedContent = openedContent;
        this.gotCoinFrame = gotCoinFrame;
        this.gotGiftFrame = gotGiftFrame;
        this.gotNoneFrame = gotNoneFrame;
        this.recordFrame = recordFrame;
        this.recordContent = recordContent;
        this.unopenedFrame = unopenedFrame;
        this.openedGiftFlex = openedGiftFlex;
        this.animImage = animImage;
        this.avatarImage = avatarImage;
        this.conditionFollowImage = conditionFollowImage;
        this.gift1Image = gift1Image;
        this.gift2Image = gift2Image;
        this.gift3Image = gift3Image;
        this.recordBackImage = recordBackImage;
        this.coinLayout = coinLayout;
        this.conditionFollowLayout = conditionFollowLayout;
        this.giftLayout = giftLayout;
        this.rippleCircle = rippleCircle;
        this.recordList = recordList;
        this.coinText = coinText;
        this.conditionFollowText = conditionFollowText;
        this.countdownText = countdownText;
        this.followText = followText;
        this.giftText = giftText;
        this.nameText = nameText;
        this.openText = openText;
        this.openedGotCoinText = openedGotCoinText;
        this.openedRecordText = openedRecordText;
        this.totalText = totalText;
        this.bgView = bgView;
        this.bottomView = bottomView;
        this.coin1View = coin1View;
        this.coin2View = coin2View;
        this.coin3View = coin3View;
        this.contentLayout = contentLayout;
        this.openedBottomView = openedBottomView;
    }

    /**
     * Returns the FrameLayout that bind was given, typed more narrowly than the View declared by
     * ViewBinding.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false so that the returned view is the layout's own root and not
     * parent, while parent still supplies the layout params. When attachToParent is true the root
     * is added to parent afterwards, which dereferences parent, so parent must then be non-null.
     */
    @NonNull
    public static AnchorRedPacketBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.item_dialog_anchor_red_packet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a missing child throws only once the root is already
        // inside parent.
        return bind(root);
    }

    /**
     * Looks up all 43 required children of root by id, in the same order as the constructor's
     * parameters, and builds the binding only after every one is found. findChildViewById searches
     * root's descendants and returns the view cast to the variable's type. A view of another class
     * therefore throws ClassCastException at that assignment.
     */
    @NonNull
    public static AnchorRedPacketBinding bind(@NonNull View root) {
        // viewId is set before each lookup, so after a break it still holds the id that was just
        // missed. For example, if btn_opened and cpb_open are found but fl_anim is not, viewId
        // equals ViewIds.fl_anim when the block exits.
        int viewId = ViewIds.btn_opened;
        // Any missing view leaves the block with viewId naming it.
        missingId:
        {
            AppCompatButton openedButton = ViewBindings.findChildViewById(root, viewId);
            if (openedButton == null) {
                break missingId;
            }

            viewId = ViewIds.cpb_open;
            CircleProgressBar openProgress = ViewBindings.findChildViewById(root, viewId);
            if (openProgress == null) {
                break missingId;
            }

            viewId = ViewIds.fl_anim;
            FrameLayout animFrame = ViewBindings.findChildViewById(root, viewId);
            if (animFrame == null) {
                break missingId;
            }

            viewId = ViewIds.fl_gift;
            FrameLayout giftFrame = ViewBindings.findChildViewById(root, viewId);
            if (giftFrame == null) {
                break missingId;
            }

            viewId = ViewIds.fl_open;
            FrameLayout openFrame = ViewBindings.findChildViewById(root, viewId);
            if (openFrame == null) {
                break missingId;
            }

            viewId = ViewIds.fl_opened;
            FrameLayout openedFrame = ViewBindings.findChildViewById(root, viewId);
            if (openedFrame == null) {
                break missingId;
            }

            viewId = ViewIds.fl_opened_content;
            RoundFrameLayout openedContent = ViewBindings.findChildViewById(root, viewId);
            if (openedContent == null) {
                break missingId;
            }

            viewId = ViewIds.fl_opened_got_coin;
            FrameLayout gotCoinFrame = ViewBindings.findChildViewById(root, viewId);
            if (gotCoinFrame == null) {
                break missingId;
            }

            viewId = ViewIds.fl_opened_got_gift;
            FrameLayout gotGiftFrame = ViewBindings.findChildViewById(root, viewId);
            if (gotGiftFrame == null) {
                break missingId;
            }

            viewId = ViewIds.fl_opened_got_none;
            FrameLayout gotNoneFrame = ViewBindings.findChildViewById(root, viewId);
            if (gotNoneFrame == null) {
                break missingId;
            }

            viewId = ViewIds.fl_record;
            FrameLayout recordFrame = ViewBindings.findChildViewById(root, viewId);
            if (recordFrame == null) {
                break missingId;
            }

            viewId = ViewIds.fl_record_content;
            RoundFrameLayout recordContent = ViewBindings.findChildViewById(root, viewId);
            if (recordContent == null) {
                break missingId;
            }

            viewId = ViewIds.fl_unopened;
            RoundFrameLayout unopenedFrame = ViewBindings.findChildViewById(root, viewId);
            if (unopenedFrame == null) {
                break missingId;
            }

            viewId = ViewIds.flex_opened_gift;
            FlexboxLayout openedGiftFlex = ViewBindings.findChildViewById(root, viewId);
            if (openedGiftFlex == null) {
                break missingId;
            }

            viewId = ViewIds.iv_anim;
            ImageView animImage = ViewBindings.findChildViewById(root, viewId);
            if (animImage == null) {
                break missingId;
            }

            viewId = ViewIds.iv_avatar;
            RoundImageView avatarImage = ViewBindings.findChildViewById(root, viewId);
            if (avatarImage == null) {
                break missingId;
            }

            viewId = ViewIds.iv_condition_follow;
            RoundImageView conditionFollowImage = ViewBindings.findChildViewById(root, viewId);
            if (conditionFollowImage == null) {
                break missingId;
            }

            viewId = ViewIds.iv_gift_1;
            ImageView gift1Image = ViewBindings.findChildViewById(root, viewId);
            if (gift1Image == null) {
                break missingId;
            }

            viewId = ViewIds.iv_gift_2;
            ImageView gift2Image = ViewBindings.findChildViewById(root, viewId);
            if (gift2Image == null) {
                break missingId;
            }

            viewId = ViewIds.iv_gift_3;
            ImageView gift3Image = ViewBindings.findChildViewById(root, viewId);
            if (gift3Image == null) {
                break missingId;
            }

            viewId = ViewIds.iv_record_back;
            AppCompatImageView recordBackImage = ViewBindings.findChildViewById(root, viewId);
            if (recordBackImage == null) {
                break missingId;
            }

            viewId = ViewIds.ll_coin;
            LinearLayout coinLayout = ViewBindings.findChildViewById(root, viewId);
            if (coinLayout == null) {
                break missingId;
            }

            viewId = ViewIds.ll_condition_follow;
            LinearLayout conditionFollowLayout = ViewBindings.findChildViewById(root, viewId);
            if (conditionFollowLayout == null) {
                break missingId;
            }

            viewId = ViewIds.ll_gift;
            LinearLayout giftLayout = ViewBindings.findChildViewById(root, viewId);
            if (giftLayout == null) {
                break missingId;
            }

            viewId = ViewIds.ripple;
            RippleCircle rippleCircle = ViewBindings.findChildViewById(root, viewId);
            if (rippleCircle == null) {
                break missingId;
            }

            viewId = ViewIds.rv_record;
            RecyclerView recordList = ViewBindings.findChildViewById(root, viewId);
            if (recordList == null) {
                break missingId;
            }

            viewId = ViewIds.tv_coin;
            AppCompatTextView coinText = ViewBindings.findChildViewById(root, viewId);
            if (coinText == null) {
                break missingId;
            }

            viewId = ViewIds.tv_condition_follow;
            TextView conditionFollowText = ViewBindings.findChildViewById(root, viewId);
            if (conditionFollowText == null) {
                break missingId;
            }

            viewId = ViewIds.tv_countdown;
            AppCompatTextView countdownText = ViewBindings.findChildViewById(root, viewId);
            if (countdownText == null) {
                break missingId;
            }

            viewId = ViewIds.tv_follow;
            AppCompatTextView followText = ViewBindings.findChildViewById(root, viewId);
            if (followText == null) {
                break missingId;
            }

            viewId = ViewIds.tv_gift;
            AppCompatTextView giftText = ViewBindings.findChildViewById(root, viewId);
            if (giftText == null) {
                break missingId;
            }

            viewId = ViewIds.tv_name;
            AppCompatTextView nameText = ViewBindings.findChildViewById(root, viewId);
            if (nameText == null) {
                break missingId;
            }

            viewId = ViewIds.tv_open;
            AppCompatTextView openText = ViewBindings.findChildViewById(root, viewId);
            if (openText == null) {
                break missingId;
            }

            viewId = ViewIds.tvOpenedGotCoin;
            AppCompatTextView openedGotCoinText = ViewBindings.findChildViewById(root, viewId);
            if (openedGotCoinText == null) {
                break missingId;
            }

            viewId = ViewIds.tv_opened_record;
            TextView openedRecordText = ViewBindings.findChildViewById(root, viewId);
            if (openedRecordText == null) {
                break missingId;
            }

            viewId = ViewIds.tv_total;
            AppCompatTextView totalText = ViewBindings.findChildViewById(root, viewId);
            if (totalText == null) {
                break missingId;
            }

            viewId = ViewIds.v_bg;
            View bgView = ViewBindings.findChildViewById(root, viewId);
            if (bgView == null) {
                break missingId;
            }

            viewId = ViewIds.v_bottom;
            View bottomView = ViewBindings.findChildViewById(root, viewId);
            if (bottomView == null) {
                break missingId;
            }

            viewId = ViewIds.v_coin_1;
            View coin1View = ViewBindings.findChildViewById(root, viewId);
            if (coin1View == null) {
                break missingId;
            }

            viewId = ViewIds.v_coin_2;
            View coin2View = ViewBindings.findChildViewById(root, viewId);
            if (coin2View == null) {
                break missingId;
            }

            viewId = ViewIds.v_coin_3;
            View coin3View = ViewBindings.findChildViewById(root, viewId);
            if (coin3View == null) {
                break missingId;
            }

            viewId = ViewIds.v_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, viewId);
            if (contentLayout == null) {
                break missingId;
            }

            viewId = ViewIds.v_opened_bottom;
            View openedBottomView = ViewBindings.findChildViewById(root, viewId);
            if (openedBottomView == null) {
                break missingId;
            }

            // This line is reached only when every lookup succeeded. root must be a FrameLayout,
            // otherwise the cast throws ClassCastException.
            return new AnchorRedPacketBinding((FrameLayout) root, openedButton, openProgress,
                    animFrame, giftFrame, openFrame, openedFrame, openedContent,
                    gotCoinFrame, gotGiftFrame, gotNoneFrame, recordFrame,
                    recordContent, unopenedFrame, openedGiftFlex, animImage,
                    avatarImage, conditionFollowImage, gift1Image, gift2Image,
                    gift3Image, recordBackImage, coinLayout, conditionFollowLayout,
                    giftLayout, rippleCircle, recordList, coinText,
                    conditionFollowText, countdownText, followText, giftText,
                    nameText, openText, openedGotCoinText, openedRecordText,
                    totalText, bgView, bottomView, coin1View,
                    coin2View, coin3View, contentLayout, openedBottomView);
        }

        // This line is reached only through a break. getResourceName turns the id into its full
        // resource name for the message. Lookups after the missing one never run, so only the
        // first absent id is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }
}
