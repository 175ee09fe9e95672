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

/**
 * Abstract data-binding base for the user page layout. A subclass passes every view through the
 * constructor, and the fields are final, so each keeps the view it was given.
 */
public abstract class ActivityUserPageBinding extends ViewDataBinding {
  @NonNull
  public final Avatar2WithRipple avatar;

  @NonNull
  public final AppCompatImageView avatarBadge;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final LinearLayout followContainer;

  @NonNull
  public final AppCompatTextView followText;

  @NonNull
  public final AppCompatTextView fansText;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final AppCompatImageView messageButton;

  @NonNull
  public final AppCompatImageView followIcon;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView settingsIcon;

  @NonNull
  public final LinearLayout statsContainer;

  @NonNull
  public final AppCompatTextView bioText;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final LinearLayout levelContainer;

  @NonNull
  public final LinearLayout badgeContainer;

  @NonNull
  public final NestedScrollHeaderContainer scrollHeader;

  @NonNull
  public final RichTextView richDescription;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final LinearLayout photosContainer;

  @NonNull
  public final RecyclerView photosList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView likesText;

  @NonNull
  public final LinearLayout giftContainer;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView worksText;

  @NonNull
  public final AppCompatTextView likedText;

  @NonNull
  public final AppCompatTextView collectText;

  @NonNull
  public final AppCompatTextView shareText;

  @NonNull
  public final TextView emptyText;

  /**
   * The argument order must match the order the subclass passes. Many parameters share a type, so
   * a swap still compiles and only shows up as the wrong view behind a field.
   */
  public ActivityUserPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Avatar2WithRipple avatar, AppCompatImageView avatarBadge, LinearLayout topContainer,
      AppCompatImageView coverImage, LinearLayout infoContainer, ViewPager2 viewPager,
      View dividerView, LinearLayout tabContainer, LinearLayout actionContainer,
      AppCompatTextView nameText, LinearLayout followContainer, AppCompatTextView followText,
      AppCompatTextView fansText, ImageView genderIcon, AppCompatImageView shareButton,
      AppCompatImageView moreButton, AppCompatImageView messageButton,
      AppCompatImageView followIcon, AppCompatImageView backIcon, AppCompatImageView settingsIcon,
      LinearLayout statsContainer, AppCompatTextView bioText, FlexboxLayout tagsLayout,
      LinearLayout levelContainer, LinearLayout badgeContainer,
      NestedScrollHeaderContainer scrollHeader, RichTextView richDescription,
      AppCompatTextView locationText, LinearLayout photosContainer, RecyclerView photosList,
      TabLayout tabLayout, TextView likesText, LinearLayout giftContainer, TextView giftText,
      AppCompatTextView countText, AppCompatTextView worksText, AppCompatTextView likedText,
      AppCompatTextView collectText, AppCompatTextView shareText, TextView emptyText) {
    // The component, root and local field count go to ViewDataBinding unchanged. This class does
    // nothing with them itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.avatarBadge = avatarBadge;
    this.topContainer = topContainer;
    this.coverImage = coverImage;
    this.infoContainer = infoContainer;
    this.viewPager = viewPager;
    this.dividerView = dividerView;
    this.tabContainer = tabContainer;
    this.actionContainer = actionContainer;
    this.nameText = nameText;
    this.followContainer = followContainer;
    this.followText = followText;
    this.fansText = fansText;
    this.genderIcon = genderIcon;
    this.shareButton = shareButton;
    this.moreButton = moreButton;
    this.messageButton = messageButton;
    this.followIcon = followIcon;
    this.backIcon = backIcon;
    this.settingsIcon = settingsIcon;
    this.statsContainer = statsContainer;
    this.bioText = bioText;
    this.tagsLayout = tagsLayout;
    this.levelContainer = levelContainer;
    this.badgeContainer = badgeContainer;
    this.scrollHeader = scrollHeader;
    this.richDescription = richDescription;
    this.locationText = locationText;
    this.photosContainer = photosContainer;
    this.photosList = photosList;
    this.tabLayout = tabLayout;
    this.likesText = likesText;
    this.giftContainer = giftContainer;
    this.giftText = giftText;
    this.countText = countText;
    this.worksText = worksText;
    this.likedText = likedText;
    this.collectText = collectText;
    this.shareText = shareText;
    this.emptyText = emptyText;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil, which is null unless one was
   * set.
   */
  @NonNull
  public static ActivityUserPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is for callers that supply their own component. The root is inflated with no
   * parent and is never attached, so it carries no layout params from a container.
   */
  @Deprecated
  @NonNull
  public static ActivityUserPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The data binding runtime builds the concrete binding from the layout id. The result has this
    // type only while that layout stays bound to a subclass of this class.
    return ViewDataBinding.<ActivityUserPageBinding>inflateInternal(inflater, LayoutIds.activity_user_page,
                null, false, component);
  }
}
