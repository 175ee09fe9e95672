/*
 * Holds typed references to the views of the item_guild_detail_by_date_record_host layout: a
 * FrameLayout root holding an Avatar, an AppCompatImageView, a LinearLayout, a FrameLayout and
 * seven TextViews. inflate builds the layout and passes its root to bind. bind looks up the eleven
 * children by id in a fixed order. It either returns a binding whose fields all point into that
 * root or throws naming the first id it could not find. The binding only keeps references, so
 * setting text and images is left to callers.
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

import com.dormelor.app.widget.Avatar;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class GuildRecordHostItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final AppCompatImageView ivCertifiedTag;

  @NonNull
  public final LinearLayout lyRecord;

  @NonNull
  public final FrameLayout lyRecordSortHostHeader;

  @NonNull
  public final TextView tvGuildTotalIncome;

  @NonNull
  public final TextView tvHostId;

  @NonNull
  public final TextView tvHostNick;

  @NonNull
  public final TextView tvHostTotalEffectGiftDiamond;

  @NonNull
  public final TextView tvHostTotalIncome;

  @NonNull
  public final TextView tvHostTotalLuckyGiftDiamond;

  @NonNull
  public final TextView tvValidLivingDuration;

  /**
   * Stores each view exactly as given and checks nothing, so only bind guarantees that every
   * argument was found inside the root.
   */
  public GuildRecordHostItemBinding(@NonNull FrameLayout rootView, @NonNull Avatar avatar,
      @NonNull AppCompatImageView ivCertifiedTag, @NonNull LinearLayout lyRecord,
      @NonNull FrameLayout lyRecordSortHostHeader, @NonNull TextView tvGuildTotalIncome,
      @NonNull TextView tvHostId, @NonNull TextView tvHostNick,
      @NonNull TextView tvHostTotalEffectGiftDiamond, @NonNull TextView tvHostTotalIncome,
      @NonNull TextView tvHostTotalLuckyGiftDiamond, @NonNull TextView tvValidLivingDuration) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivCertifiedTag = ivCertifiedTag;
    this.lyRecord = lyRecord;
    this.lyRecordSortHostHeader = lyRecordSortHostHeader;
    this.tvGuildTotalIncome = tvGuildTotalIncome;
    this.tvHostId = tvHostId;
    this.tvHostNick = tvHostNick;
    this.tvHostTotalEffectGiftDiamond = tvHostTotalEffectGiftDiamond;
    this.tvHostTotalIncome = tvHostTotalIncome;
    this.tvHostTotalLuckyGiftDiamond = tvHostTotalLuckyGiftDiamond;
    this.tvValidLivingDuration = tvValidLivingDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // For a binding made by bind, this is the inflated layout's own root view, not the parent it
    // may be attached to.
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static GuildRecordHostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent supply the layout params, yet inflate
    // still returns the layout's root. Attaching here would make inflate return parent instead,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(LayoutIds.item_guild_detail_by_date_record_host, parent, false);
    // Attaching by hand after inflation keeps root as the layout's own view for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent child, so a layout missing several ids reports only the earliest in
   * the lookup order. The root cast happens only after all eleven children are found.
   */
  @NonNull
  public static GuildRecordHostItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Each lookup searches below rootView and yields null when no descendant has the id, which
      // sends control to the throw after the block.
      id = ViewIds.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.iv_certified_tag;
      AppCompatImageView ivCertifiedTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCertifiedTag == null) {
        break missingId;
      }

      id = ViewIds.ly_record;
      LinearLayout lyRecord = ViewBindings.findChildViewById(rootView, id);
      if (lyRecord == null) {
        break missingId;
      }

      id = ViewIds.ly_record_sort_host_header;
      FrameLayout lyRecordSortHostHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyRecordSortHostHeader == null) {
        break missingId;
      }

      id = ViewIds.tv_guild_total_income;
      TextView tvGuildTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvGuildTotalIncome == null) {
        break missingId;
      }

      id = ViewIds.tv_host_id;
      TextView tvHostId = ViewBindings.findChildViewById(rootView, id);
      if (tvHostId == null) {
        break missingId;
      }

      id = ViewIds.tv_host_nick;
      TextView tvHostNick = ViewBindings.findChildViewById(rootView, id);
      if (tvHostNick == null) {
        break missingId;
      }

      id = ViewIds.tv_host_total_effect_gift_diamond;
      TextView tvHostTotalEffectGiftDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvHostTotalEffectGiftDiamond == null) {
        break missingId;
      }

      id = ViewIds.tv_host_total_income;
      TextView tvHostTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvHostTotalIncome == null) {
        break missingId;
      }

      id = ViewIds.tv_host_total_lucky_gift_diamond;
      TextView tvHostTotalLuckyGiftDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvHostTotalLuckyGiftDiamond == null) {
        break missingId;
      }

      id = ViewIds.tv_valid_living_duration;
      TextView tvValidLivingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvValidLivingDuration == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. A root that is not a FrameLayout fails
      // here with ClassCastException.
      return new GuildRecordHostItemBinding((FrameLayout) rootView, avatar, ivCertifiedTag,
          lyRecord, lyRecordSortHostHeader, tvGuildTotalIncome, tvHostId, tvHostNick,
          tvHostTotalEffectGiftDiamond, tvHostTotalIncome, tvHostTotalLuckyGiftDiamond,
          tvValidLivingDuration);
    }
    // Turns the stored integer id into its resource name, in package:type/entry form, so the
    // message names the view. For example, a layout lacking tv_host_id passes avatar,
    // iv_certified_tag, ly_record, ly_record_sort_host_header and tv_guild_total_income, breaks at
    // the sixth check, and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
