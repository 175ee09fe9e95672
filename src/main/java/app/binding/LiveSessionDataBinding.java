/*
 * Gives typed access to the views of the activity_live_session_data layout. Callers inflate
 * through either overload or call bind on an existing tree. bind looks up thirteen child ids one
 * by one, and the constructor runs only after all of them are found. The first absent id in lookup
 * order is reported in a NullPointerException, so a binding never holds a null view. All fields
 * are final and fixed at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveSessionDataBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final AppCompatImageView ivCover;

    /**
     * Declared as plain TextView, while tvDuration, tvTime, tvTitle and tvValidDuration are
     * AppCompatTextView. bind casts each lookup to its field type, so the layout may use any
     * TextView subclass here, and an unrelated class throws ClassCastException.
     */
    @NonNull
    public final TextView tvAudienceCount;

    @NonNull
    public final AppCompatTextView tvDuration;

    @NonNull
    public final TextView tvEffectGift;

    @NonNull
    public final TextView tvGiftIncome;

    @NonNull
    public final TextView tvGiftUserCount;

    @NonNull
    public final TextView tvLucyGift;

    @NonNull
    public final TextView tvNewFansCount;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvValidDuration;

    /**
     * Assigns the fourteen views without checks; bind is the only code here that ensures they are
     * non-null.
     */
    public LiveSessionDataBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView btnBack, @NonNull FrameLayout header,
            @NonNull AppCompatImageView ivCover, @NonNull TextView tvAudienceCount,
            @NonNull AppCompatTextView tvDuration, @NonNull TextView tvEffectGift,
            @NonNull TextView tvGiftIncome, @NonNull TextView tvGiftUserCount,
            @NonNull TextView tvLucyGift, @NonNull TextView tvNewFansCount,
            @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvValidDuration) {
        this.rootLayout = rootLayout;
        this.btnBack = btnBack;
        this.header = header;
        this.ivCover = ivCover;
        this.tvAudienceCount = tvAudienceCount;
        this.tvDuration = tvDuration;
        this.tvEffectGift = tvEffectGift;
        this.tvGiftIncome = tvGiftIncome;
        this.tvGiftUserCount = tvGiftUserCount;
        this.tvLucyGift = tvLucyGift;
        this.tvNewFansCount = tvNewFansCount;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvValidDuration = tvValidDuration;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LiveSessionDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root's layout_ attributes are not applied
        // against any parent, and the caller adds getRoot() to the hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveSessionDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the return value the layout root. The optional add
        // below follows, and it needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.activity_live_session_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a tree inflated anywhere, as long as its root is a ConstraintLayout containing all
     * thirteen ids below it. Lookups start from rootView's children, so the root's own id is never
     * matched.
     */
    @NonNull
    public static LiveSessionDataBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        id = ViewIds.btn_back;
        AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        // A null here means no descendant carries btn_back, and the break skips all twelve
        // remaining lookups.
        if (btnBack == null) {
          break missingId;
        }

        id = ViewIds.header;
        FrameLayout header = ViewBindings.findChildViewById(rootView, id);
        if (header == null) {
          break missingId;
        }

        id = ViewIds.iv_cover;
        AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
        if (ivCover == null) {
          break missingId;
        }

        id = ViewIds.tv_audience_count;
        TextView tvAudienceCount = ViewBindings.findChildViewById(rootView, id);
        if (tvAudienceCount == null) {
          break missingId;
        }

        id = ViewIds.tv_duration;
        AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
        if (tvDuration == null) {
          break missingId;
        }

        id = ViewIds.tv_effect_gift;
        TextView tvEffectGift = ViewBindings.findChildViewById(rootView, id);
        if (tvEffectGift == null) {
          break missingId;
        }

        id = ViewIds.tv_gift_income;
        TextView tvGiftIncome = ViewBindings.findChildViewById(rootView, id);
        if (tvGiftIncome == null) {
          break missingId;
        }

        id = ViewIds.tv_gift_user_count;
        TextView tvGiftUserCount = ViewBindings.findChildViewById(rootView, id);
        if (tvGiftUserCount == null) {
          break missingId;
        }

        id = ViewIds.tv_lucy_gift;
        TextView tvLucyGift = ViewBindings.findChildViewById(rootView, id);
        if (tvLucyGift == null) {
          break missingId;
        }

        id = ViewIds.tv_new_fans_count;
        TextView tvNewFansCount = ViewBindings.findChildViewById(rootView, id);
        if (tvNewFansCount == null) {
          break missingId;
        }

        id = ViewIds.tv_time;
        AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTime == null) {
          break missingId;
        }

        id = ViewIds.tv_title;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        id = ViewIds.tv_valid_duration;
        AppCompatTextView tvValidDuration = ViewBindings.findChildViewById(rootView, id);
        if (tvValidDuration == null) {
          break missingId;
        }

        // All thirteen views were found. The root cast throws ClassCastException if the tree was
        // not built from a layout with a ConstraintLayout root.
        return new LiveSessionDataBinding((ConstraintLayout) rootView, btnBack, header, ivCover,
            tvAudienceCount, tvDuration, tvEffectGift, tvGiftIncome, tvGiftUserCount, tvLucyGift,
            tvNewFansCount, tvTime, tvTitle, tvValidDuration);
      }
      // id still holds the lookup that broke the block. For example, a layout that lacks
      // tv_lucy_gift but has every id checked before it arrives here with ViewIds.tv_lucy_gift.
      String missingId = rootView.getResources().getResourceName(id);
      // Fails with the resource name in the message instead of returning null, so no partly built
      // binding escapes.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
