/*
 * Declares a typed field for each view the activity_user_page layout binds, as a data-binding
 * class rather than a plain view binding. The constructor hands the binding component, root and
 * observed-field count to ViewDataBinding and then stores each view. The class is abstract, so
 * instances come from the data binding library: inflate goes through
 * ViewDataBinding.inflateInternal with this layout id. The no-component overload supplies
 * DataBindingUtil's default component, so both overloads share one path.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.dormelor.app.widget.Avatar2WithRipple;
import com.dormelor.app.widget.NestedScrollHeaderContainer;
import com.dormelor.app.widget.RichTextView;
import app.res.LayoutIds;

public abstract class ActivityUserPageBinding extends ViewDataBinding {
  @NonNull
  public final Avatar2WithRipple avatar;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final LinearLayout btnFollow;

  @NonNull
  public final AppCompatImageView btnMenu;

  @NonNull
  public final LinearLayout btnSendMsg;

  /**
   * Holds a ViewPager2, not a plain layout, despite the field name.
   */
  @NonNull
  public final ViewPager2 container;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout fansContainer;

  @NonNull
  public final AppCompatTextView fansCount;

  @NonNull
  public final LinearLayout followContainer;

  @NonNull
  public final AppCompatTextView followCount;

  @NonNull
  public final AppCompatTextView idText;

  @NonNull
  public final ImageView imgGender;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivTagAdm;

  @NonNull
  public final AppCompatImageView ivTagCertifiedHost;

  @NonNull
  public final AppCompatImageView ivTagOfficial;

  @NonNull
  public final AppCompatImageView ivTagSeller;

  @NonNull
  public final AppCompatImageView ivTagStarHost;

  @NonNull
  public final LinearLayout likedContainer;

  @NonNull
  public final AppCompatTextView likedCount;

  @NonNull
  public final FlexboxLayout lyAuthTag;

  @NonNull
  public final LinearLayout lyNickId;

  @NonNull
  public final LinearLayout lyProfileMedals;

  @NonNull
  public final NestedScrollHeaderContainer scrollHeader;

  @NonNull
  public final RichTextView nickname;

  @NonNull
  public final AppCompatTextView profileIntro;

  @NonNull
  public final LinearLayout profileTagContainer;

  @NonNull
  public final RecyclerView recyclerViewMedals;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tagArea;

  @NonNull
  public final LinearLayout tagGenderAge;

  @NonNull
  public final TextView tagSchool;

  @NonNull
  public final AppCompatTextView tvEmptyViewTip;

  @NonNull
  public final AppCompatTextView tvEmptyViewTitle;

  @NonNull
  public final AppCompatTextView tvFollow;

  @NonNull
  public final AppCompatTextView tvMedalsCount;

  @NonNull
  public final AppCompatTextView tvMedalsMore;

  @NonNull
  public final TextView txtAge;

  /**
   * The first three parameters go straight to ViewDataBinding: the binding component, the root
   * view and the number of observable fields the binding tracks. The rest are stored unchanged, so
   * each argument must line up with the field of the same name.
   */
  public ActivityUserPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Avatar2WithRipple avatar, AppCompatImageView btnBack, LinearLayout btnFollow,
      AppCompatImageView btnMenu, LinearLayout btnSendMsg, ViewPager2 container,
      View divider, LinearLayout emptyView, LinearLayout fansContainer,
      AppCompatTextView fansCount, LinearLayout followContainer, AppCompatTextView followCount,
      AppCompatTextView idText, ImageView imgGender, AppCompatImageView ivBackground,
      AppCompatImageView ivTagAdm, AppCompatImageView ivTagCertifiedHost,
      AppCompatImageView ivTagOfficial, AppCompatImageView ivTagSeller, AppCompatImageView ivTagStarHost,
      LinearLayout likedContainer, AppCompatTextView likedCount, FlexboxLayout lyAuthTag,
      LinearLayout lyNickId, LinearLayout lyProfileMedals,
      NestedScrollHeaderContainer scrollHeader, RichTextView nickname,
      AppCompatTextView profileIntro, LinearLayout profileTagContainer, RecyclerView recyclerViewMedals,
      TabLayout tabLayout, TextView tagArea, LinearLayout tagGenderAge, TextView tagSchool,
      AppCompatTextView tvEmptyViewTip, AppCompatTextView tvEmptyViewTitle, AppCompatTextView tvFollow,
      AppCompatTextView tvMedalsCount, AppCompatTextView tvMedalsMore, TextView txtAge) {
    // Java requires the super call first, so ViewDataBinding has taken the root and component
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnBack = btnBack;
    this.btnFollow = btnFollow;
    this.btnMenu = btnMenu;
    this.btnSendMsg = btnSendMsg;
    this.container = container;
    this.divider = divider;
    this.emptyView = emptyView;
    this.fansContainer = fansContainer;
    this.fansCount = fansCount;
    this.followContainer = followContainer;
    this.followCount = followCount;
    this.idText = idText;
    this.imgGender = imgGender;
    this.ivBackground = ivBackground;
    this.ivTagAdm = ivTagAdm;
    this.ivTagCertifiedHost = ivTagCertifiedHost;
    this.ivTagOfficial = ivTagOfficial;
    this.ivTagSeller = ivTagSeller;
    this.ivTagStarHost = ivTagStarHost;
    this.likedContainer = likedContainer;
    this.likedCount = likedCount;
    this.lyAuthTag = lyAuthTag;
    this.lyNickId = lyNickId;
    this.lyProfileMedals = lyProfileMedals;
    this.scrollHeader = scrollHeader;
    this.nickname = nickname;
    this.profileIntro = profileIntro;
    this.profileTagContainer = profileTagContainer;
    this.recyclerViewMedals = recyclerViewMedals;
    this.tabLayout = tabLayout;
    this.tagArea = tagArea;
    this.tagGenderAge = tagGenderAge;
    this.tagSchool = tagSchool;
    this.tvEmptyViewTip = tvEmptyViewTip;
    this.tvEmptyViewTitle = tvEmptyViewTitle;
    this.tvFollow = tvFollow;
    this.tvMedalsCount = tvMedalsCount;
    this.tvMedalsMore = tvMedalsMore;
    this.txtAge = txtAge;
  }

  @NonNull
  public static ActivityUserPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Reads the default component currently set on DataBindingUtil, so this gives the same result
    // as passing that value to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the single-argument form reaches the same code with the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityUserPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root stays detached and gets no parent
    // layout params. The library then creates the binding for this layout id and returns it typed
    // as this class.
    return ViewDataBinding.<ActivityUserPageBinding>inflateInternal(inflater, LayoutIds.activity_user_page,
                null, false, component);
  }
}
