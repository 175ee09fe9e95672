/*
 * Binds the fan-club bottom-sheet anchor layout, whose root is a NavBarFrameLayout, and keeps
 * final references to thirteen child views, among them a TabLayout and a ViewPager2. inflate
 * inflates the layout and passes its root to bind. bind looks up each child in a fixed order and
 * constructs the binding only if every one is found; otherwise it throws a NullPointerException
 * naming the first missing ID. Only the three-argument inflate exists here, so callers must state
 * a parent and an attach choice explicitly.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dormelor.app.widget.NavBarFrameLayout;
import com.dormelor.app.widget.RoundConstraintLayout;
import com.dormelor.app.widget.SimpleAvatar;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class FanClubBottomSheetAnchorBinding implements ViewBinding {
  /**
   * bind casts the view it receives to NavBarFrameLayout, so the layout's root element must be of
   * that class.
   */
  @NonNull
  public final NavBarFrameLayout rootView;

  @NonNull
  public final SimpleAvatar avatar;

  @NonNull
  public final ImageView bgHeader;

  @NonNull
  public final AppCompatTextView button;

  @NonNull
  public final RoundConstraintLayout clHeader;

  @NonNull
  public final FrameLayout flInfo2;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LinearLayout llInfo2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvRank2;

  @NonNull
  public final TextView tvRankDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so a widget of any class with this ID satisfies the lookup; only a
   * missing view makes bind fail.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only assigns references. The argument order must match the call in bind: bgHeader and ivHelp
   * are both ImageView, and tvRank2, tvRankDesc and tvTitle are all TextView, so swapping any of
   * them would still compile.
   */
  public FanClubBottomSheetAnchorBinding(@NonNull NavBarFrameLayout rootView,
      @NonNull SimpleAvatar avatar, @NonNull ImageView bgHeader, @NonNull AppCompatTextView button,
      @NonNull RoundConstraintLayout clHeader, @NonNull FrameLayout flInfo2,
      @NonNull ImageView ivHelp, @NonNull LinearLayout llInfo2, @NonNull TabLayout tabLayout,
      @NonNull TextView tvRank2, @NonNull TextView tvRankDesc, @NonNull TextView tvTitle,
      @NonNull View view3, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgHeader = bgHeader;
    this.button = button;
    this.clHeader = clHeader;
    this.flInfo2 = flInfo2;
    this.ivHelp = ivHelp;
    this.llInfo2 = llInfo2;
    this.tabLayout = tabLayout;
    this.tvRank2 = tvRank2;
    this.tvRankDesc = tvRankDesc;
    this.tvTitle = tvTitle;
    this.view3 = view3;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NavBarFrameLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater call passes false for attaching, so parent, which may be null, only lends layout
   * params. Passing true for attachToParent with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static FanClubBottomSheetAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_fan_club_bottom_sheet_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanClubBottomSheetAnchorBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path can name the view that was
    // missing.
    int id;
    missingId: {
      id = ViewIds.avatar;
      SimpleAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.bg_header;
      ImageView bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      // The field named button is looked up under ViewIds.btn, so the layout must keep that ID.
      id = ViewIds.btn;
      AppCompatTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.cl_header;
      RoundConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = ViewIds.fl_info_2;
      FrameLayout flInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (flInfo2 == null) {
        break missingId;
      }

      id = ViewIds.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = ViewIds.ll_info2;
      LinearLayout llInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (llInfo2 == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view3;
      // Any view class passes this lookup, because the declared type is View.
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The NavBarFrameLayout cast throws a
      // ClassCastException if rootView is of another class.
      return new FanClubBottomSheetAnchorBinding((NavBarFrameLayout) rootView, avatar, bgHeader,
          button, clHeader, flInfo2, ivHelp, llInfo2, tabLayout, tvRank2, tvRankDesc, tvTitle,
          view3, viewPager);
    }
    // Example: if every view up to tab_layout exists but tv_rank2 does not, id holds
    // ViewIds.tv_rank2 here, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
