/*
 * Declares the typed view fields of the fragment_me_tab data-binding layout and the two factory
 * methods that produce instances. The constructor receives every view, forwards the binding
 * component, root and observed-field count to ViewDataBinding, and stores each view in a final
 * field. Callers go through inflate, which picks DataBindingUtil's default component unless one is
 * given and delegates to ViewDataBinding.inflateInternal. The fields are then read directly, with
 * no per-view lookup or missing-view check anywhere in this class.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.dormelor.app.widget.Avatar2WithRipple;
import com.dormelor.app.widget.NestedScrollHeaderContainer;
import com.dormelor.app.widget.RichTextView;
import com.dormelor.app.widget.StatusBarHolder;

import app.res.LayoutIds;

/**
 * Data binding class for LayoutIds.fragment_me_tab. It is abstract and has no bind(); instances come
 * from ViewDataBinding.inflateInternal, which creates the implementation registered for this
 * layout.
 */
public abstract class FragmentMeTabBinding extends ViewDataBinding {
  /**
   * Forty-six view fields follow. Each is assigned exactly once from the constructor parameter of
   * the same name, with no null check in this class, so each holds whatever view the constructor
   * was handed.
   */
  @NonNull
  public final Avatar2WithRipple avatarView;

  @NonNull
  public final AppCompatImageView followButton;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final AppCompatImageView settingsButton;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ViewPager2 tabPager;

  @NonNull
  public final LinearLayout walletContainer;

  @NonNull
  public final AppCompatTextView walletLabel;

  @NonNull
  public final LinearLayout followContainer;

  @NonNull
  public final AppCompatTextView followLabel;

  @NonNull
  public final AppCompatTextView fansLabel;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final FrameLayout messageFrame;

  @NonNull
  public final LinearLayout levelContainer;

  /**
   * menuFrame1 to menuFrame5 share one type and are told apart only by parameter position, as are
   * iconView1 to iconView5 further down.
   */
  @NonNull
  public final FrameLayout menuFrame1;

  @NonNull
  public final FrameLayout menuFrame2;

  @NonNull
  public final FrameLayout menuFrame3;

  @NonNull
  public final FrameLayout menuFrame4;

  @NonNull
  public final FrameLayout menuFrame5;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView iconView1;

  @NonNull
  public final AppCompatImageView iconView2;

  @NonNull
  public final AppCompatImageView iconView3;

  @NonNull
  public final AppCompatImageView iconView4;

  @NonNull
  public final AppCompatImageView iconView5;

  @NonNull
  public final LinearLayout bioContainer;

  @NonNull
  public final AppCompatTextView bioText;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final LinearLayout extraContainer;

  @NonNull
  public final FlexboxLayout tagFlow;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final NestedScrollHeaderContainer headerContainer;

  @NonNull
  public final RichTextView richText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final StatusBarHolder statusBarHolder;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final AppCompatTextView extraText;

  @NonNull
  public final TextView footerLabel;

  /**
   * Parameters are positional, and many share a type: five FrameLayout menu frames, five
   * AppCompatImageView icons, and several LinearLayout and AppCompatTextView views. Reordering
   * them still compiles but puts views into the wrong fields. Any change to this list must be
   * matched by every caller.
   */
  public FragmentMeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Avatar2WithRipple avatarView, AppCompatImageView followButton, LinearLayout statusContainer,
      AppCompatImageView settingsButton, FrameLayout badgeFrame, LinearLayout infoContainer,
      ViewPager2 tabPager, LinearLayout walletContainer, AppCompatTextView walletLabel,
      LinearLayout followContainer, AppCompatTextView followLabel, AppCompatTextView fansLabel,
      ImageView vipIcon, FrameLayout messageFrame, LinearLayout levelContainer,
      FrameLayout menuFrame1, FrameLayout menuFrame2, FrameLayout menuFrame3,
      FrameLayout menuFrame4, FrameLayout menuFrame5, AppCompatImageView editIcon,
      AppCompatTextView nameText, AppCompatImageView iconView1, AppCompatImageView iconView2,
      AppCompatImageView iconView3, AppCompatImageView iconView4, AppCompatImageView iconView5,
      LinearLayout bioContainer, AppCompatTextView bioText, LinearLayout tagContainer,
      LinearLayout extraContainer, FlexboxLayout tagFlow, LinearLayout detailContainer,
      NestedScrollHeaderContainer headerContainer, RichTextView richText,
      AppCompatTextView countText, LinearLayout footerContainer, AppCompatTextView footerText,
      LinearLayout bottomContainer, StatusBarHolder statusBarHolder, TabLayout tabLayout,
      TextView titleText, LinearLayout actionContainer, TextView actionText,
      AppCompatTextView extraText, TextView footerLabel) {
    // _localFieldCount is handed to ViewDataBinding, which sizes its table of observed-variable
    // listeners by it. _root becomes the view that getRoot returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.followButton = followButton;
    this.statusContainer = statusContainer;
    this.settingsButton = settingsButton;
    this.badgeFrame = badgeFrame;
    this.infoContainer = infoContainer;
    this.tabPager = tabPager;
    this.walletContainer = walletContainer;
    this.walletLabel = walletLabel;
    this.followContainer = followContainer;
    this.followLabel = followLabel;
    this.fansLabel = fansLabel;
    this.vipIcon = vipIcon;
    this.messageFrame = messageFrame;
    this.levelContainer = levelContainer;
    this.menuFrame1 = menuFrame1;
    this.menuFrame2 = menuFrame2;
    this.menuFrame3 = menuFrame3;
    this.menuFrame4 = menuFrame4;
    this.menuFrame5 = menuFrame5;
    this.editIcon = editIcon;
    this.nameText = nameText;
    this.iconView1 = iconView1;
    this.iconView2 = iconView2;
    this.iconView3 = iconView3;
    this.iconView4 = iconView4;
    this.iconView5 = iconView5;
    this.bioContainer = bioContainer;
    this.bioText = bioText;
    this.tagContainer = tagContainer;
    this.extraContainer = extraContainer;
    this.tagFlow = tagFlow;
    this.detailContainer = detailContainer;
    this.headerContainer = headerContainer;
    this.richText = richText;
    this.countText = countText;
    this.footerContainer = footerContainer;
    this.footerText = footerText;
    this.bottomContainer = bottomContainer;
    this.statusBarHolder = statusBarHolder;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.actionContainer = actionContainer;
    this.actionText = actionText;
    this.extraText = extraText;
    this.footerLabel = footerLabel;
  }

  @NonNull
  public static FragmentMeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil.setDefaultComponent last stored, which is null when
    // none was set; that null is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply an explicit binding component; the three-argument overload routes through
   * here with the default one.
   */
  @NonNull
  @Deprecated
  public static FragmentMeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot goes straight to the inflater, so with true
    // and a non-null root the layout is added to root during inflation. The explicit type argument
    // fixes the generic return type to FragmentMeTabBinding.
    return ViewDataBinding.<FragmentMeTabBinding>inflateInternal(inflater, LayoutIds.fragment_me_tab, root, attachToRoot, component);
  }
}
