/*
 * Binds the activity_medal_detail screen, which has a FrameLayout root. The tree holds a header
 * with a back button and the medal icon with two overlay images. It also holds name, level,
 * description, earned-at, experience and unlocked-users texts, a progress bar inside its own
 * frame, and a RecyclerView of levels. inflate builds the tree and defers to bind. bind checks
 * seventeen children by id in the order of its lookups, and only when all are found does it call
 * the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.RoundLinearLayout;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class MedalDetailBinding implements ViewBinding {
  /**
   * The root given to bind, cast to FrameLayout. getRoot returns it so a caller can use the whole
   * screen as one view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final AppCompatImageView medalIcon;

  @NonNull
  public final ImageView newMedalLight;

  @NonNull
  public final ImageView newMedalTapestry;

  @NonNull
  public final LinearLayout bottomInfo;

  @NonNull
  public final LinearLayout medalInfo;

  @NonNull
  public final RoundLinearLayout medalLevelLayout;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView medalLevels;

  @NonNull
  public final AppCompatTextView exp;

  @NonNull
  public final AppCompatTextView medalDesc;

  @NonNull
  public final AppCompatTextView medalEarnedAt;

  @NonNull
  public final AppCompatTextView medalLevel;

  @NonNull
  public final AppCompatTextView medalName;

  @NonNull
  public final AppCompatTextView unlockedUsersCount;

  /**
   * Arguments are positional and many share a type: six AppCompatTextView, two ImageView, two
   * LinearLayout and several FrameLayout. Swapping two of the same type still compiles and
   * silently mislabels fields. bind passes them in declared order.
   */
  public MedalDetailBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnBack,
      @NonNull FrameLayout header, @NonNull AppCompatImageView medalIcon,
      @NonNull ImageView newMedalLight, @NonNull ImageView newMedalTapestry,
      @NonNull LinearLayout bottomInfo, @NonNull LinearLayout medalInfo,
      @NonNull RoundLinearLayout medalLevelLayout, @NonNull FrameLayout progressLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView medalLevels,
      @NonNull AppCompatTextView exp, @NonNull AppCompatTextView medalDesc,
      @NonNull AppCompatTextView medalEarnedAt, @NonNull AppCompatTextView medalLevel,
      @NonNull AppCompatTextView medalName, @NonNull AppCompatTextView unlockedUsersCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.header = header;
    this.medalIcon = medalIcon;
    this.newMedalLight = newMedalLight;
    this.newMedalTapestry = newMedalTapestry;
    this.bottomInfo = bottomInfo;
    this.medalInfo = medalInfo;
    this.medalLevelLayout = medalLevelLayout;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.medalLevels = medalLevels;
    this.exp = exp;
    this.medalDesc = medalDesc;
    this.medalEarnedAt = medalEarnedAt;
    this.medalLevel = medalLevel;
    this.medalName = medalName;
    this.unlockedUsersCount = unlockedUsersCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, because attachToRoot is false. Adding the
    // view is left to the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_medal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalDetailBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // With seventeen lookups, only the first absent view is reported. For example, if both tv_exp
    // and tv_medal_name are missing, id still holds tv_exp at the break because tv_exp is checked
    // earlier.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Several ids carry prefixes that the fields drop. iv_medal_icon fills medalIcon,
      // ly_medal_level fills medalLevelLayout, recyclerView_medals_levels fills medalLevels and
      // tv_unlocked_users_cnt fills unlockedUsersCount.
      id = ViewIds.iv_medal_icon;
      AppCompatImageView medalIcon = ViewBindings.findChildViewById(rootView, id);
      if (medalIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_new_medal_light;
      ImageView newMedalLight = ViewBindings.findChildViewById(rootView, id);
      if (newMedalLight == null) {
        break missingId;
      }

      id = ViewIds.iv_new_medal_tapestry;
      ImageView newMedalTapestry = ViewBindings.findChildViewById(rootView, id);
      if (newMedalTapestry == null) {
        break missingId;
      }

      id = ViewIds.ly_bottom_info;
      LinearLayout bottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo == null) {
        break missingId;
      }

      id = ViewIds.ly_medal_info;
      LinearLayout medalInfo = ViewBindings.findChildViewById(rootView, id);
      if (medalInfo == null) {
        break missingId;
      }

      // findChildViewById is generic, and the declared type here is RoundLinearLayout. A view of
      // another class under this id fails with ClassCastException rather than null.
      id = ViewIds.ly_medal_level;
      RoundLinearLayout medalLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalLevelLayout == null) {
        break missingId;
      }

      id = ViewIds.ly_progress;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // progressBar is looked up on its own, apart from its ly_progress container, so both ids
      // must resolve.
      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.recyclerView_medals_levels;
      RecyclerView medalLevels = ViewBindings.findChildViewById(rootView, id);
      if (medalLevels == null) {
        break missingId;
      }

      id = ViewIds.tv_exp;
      AppCompatTextView exp = ViewBindings.findChildViewById(rootView, id);
      if (exp == null) {
        break missingId;
      }

      id = ViewIds.tv_medal_desc;
      AppCompatTextView medalDesc = ViewBindings.findChildViewById(rootView, id);
      if (medalDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_medal_earned_at;
      AppCompatTextView medalEarnedAt = ViewBindings.findChildViewById(rootView, id);
      if (medalEarnedAt == null) {
        break missingId;
      }

      id = ViewIds.tv_medal_level;
      AppCompatTextView medalLevel = ViewBindings.findChildViewById(rootView, id);
      if (medalLevel == null) {
        break missingId;
      }

      id = ViewIds.tv_medal_name;
      AppCompatTextView medalName = ViewBindings.findChildViewById(rootView, id);
      if (medalName == null) {
        break missingId;
      }

      id = ViewIds.tv_unlocked_users_cnt;
      AppCompatTextView unlockedUsersCount = ViewBindings.findChildViewById(rootView, id);
      if (unlockedUsersCount == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws after every child lookup has
      // passed.
      return new MedalDetailBinding((FrameLayout) rootView, btnBack, header, medalIcon,
          newMedalLight, newMedalTapestry, bottomInfo, medalInfo, medalLevelLayout, progressLayout,
          progressBar, medalLevels, exp, medalDesc, medalEarnedAt, medalLevel, medalName,
          unlockedUsersCount);
    }
    // The resource name of the last id tried is appended to the message, so the exception names
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
