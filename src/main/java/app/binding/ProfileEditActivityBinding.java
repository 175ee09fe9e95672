/*
 * Typed view binding for the profile editing screen, whose CoordinatorLayout root holds eighteen
 * required children: an avatar, seven button containers, a background image, a progress bar, a
 * toolbar and seven text views. inflate builds the layout and hands its root to bind. bind looks
 * up each child in a fixed order, then passes the root and all children to the constructor. The
 * first child that cannot be found stops the lookup and becomes the id named in the thrown
 * exception, so bind never returns a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class ProfileEditActivityBinding implements ViewBinding {
  /**
   * Root of the layout; bind fills it by casting the given view to CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final LinearLayout btnBirthdayEdit;

  /**
   * The only button container typed as FrameLayout; the other six are LinearLayouts. Each lookup
   * result is cast to the declared type when it is assigned in bind.
   */
  @NonNull
  public final FrameLayout btnChangeAvatar;

  @NonNull
  public final LinearLayout btnEditIntro;

  @NonNull
  public final LinearLayout btnGenderEdit;

  @NonNull
  public final LinearLayout btnLocationEdit;

  @NonNull
  public final LinearLayout btnNicknameEdit;

  @NonNull
  public final LinearLayout btnSchoolEdit;

  @NonNull
  public final AppCompatImageView ivBackground;

  /**
   * Filled as a separate child from tvProfileCompletePercent; nothing in this class links their
   * values.
   */
  @NonNull
  public final ProgressBar progressProfileComplete;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvProfileCompletePercent;

  @NonNull
  public final TextView tvSchool;

  /**
   * Stores each view as given, with no checks; bind is the path that ensures all nineteen
   * references are non-null.
   */
  public ProfileEditActivityBinding(@NonNull CoordinatorLayout root, @NonNull Avatar avatar,
      @NonNull LinearLayout btnBirthdayEdit, @NonNull FrameLayout btnChangeAvatar,
      @NonNull LinearLayout btnEditIntro, @NonNull LinearLayout btnGenderEdit,
      @NonNull LinearLayout btnLocationEdit, @NonNull LinearLayout btnNicknameEdit,
      @NonNull LinearLayout btnSchoolEdit, @NonNull AppCompatImageView ivBackground,
      @NonNull ProgressBar progressProfileComplete, @NonNull Toolbar toolbar,
      @NonNull TextView tvBirthday, @NonNull TextView tvGender, @NonNull TextView tvIntro,
      @NonNull TextView tvLocation, @NonNull TextView tvNickname,
      @NonNull TextView tvProfileCompletePercent, @NonNull TextView tvSchool) {
    this.root = root;
    this.avatar = avatar;
    this.btnBirthdayEdit = btnBirthdayEdit;
    this.btnChangeAvatar = btnChangeAvatar;
    this.btnEditIntro = btnEditIntro;
    this.btnGenderEdit = btnGenderEdit;
    this.btnLocationEdit = btnLocationEdit;
    this.btnNicknameEdit = btnNicknameEdit;
    this.btnSchoolEdit = btnSchoolEdit;
    this.ivBackground = ivBackground;
    this.progressProfileComplete = progressProfileComplete;
    this.toolbar = toolbar;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvIntro = tvIntro;
    this.tvLocation = tvLocation;
    this.tvNickname = tvNickname;
    this.tvProfileCompletePercent = tvProfileCompletePercent;
    this.tvSchool = tvSchool;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no layout parameters from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. Parent is used only to build layout parameters.
    View root = inflater.inflate(LayoutIds.activity_profile_edit, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, or the cast in the final return throws
   * ClassCastException, and that happens only after all lookups have succeeded.
   */
  @NonNull
  public static ProfileEditActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Order matters only for the error: ids are tried from top to bottom, so if both toolbar and
      // tv_school are missing, the message names toolbar.
      id = ViewIds.avatar;
      // The lookup searches rootView's descendants. A matching id on a view of the wrong class
      // fails with ClassCastException on this assignment rather than with the missing-view
      // exception.
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.btn_birthday_edit;
      LinearLayout btnBirthdayEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnBirthdayEdit == null) {
        break missingId;
      }

      id = ViewIds.btn_change_avatar;
      FrameLayout btnChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAvatar == null) {
        break missingId;
      }

      id = ViewIds.btn_edit_intro;
      LinearLayout btnEditIntro = ViewBindings.findChildViewById(rootView, id);
      if (btnEditIntro == null) {
        break missingId;
      }

      id = ViewIds.btn_gender_edit;
      LinearLayout btnGenderEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnGenderEdit == null) {
        break missingId;
      }

      id = ViewIds.btn_location_edit;
      LinearLayout btnLocationEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationEdit == null) {
        break missingId;
      }

      id = ViewIds.btn_nickname_edit;
      LinearLayout btnNicknameEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnNicknameEdit == null) {
        break missingId;
      }

      id = ViewIds.btn_school_edit;
      LinearLayout btnSchoolEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSchoolEdit == null) {
        break missingId;
      }

      id = ViewIds.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.progress_profile_complete;
      ProgressBar progressProfileComplete = ViewBindings.findChildViewById(rootView, id);
      if (progressProfileComplete == null) {
        break missingId;
      }

      // Toolbar here is the AndroidX class, so the layout must declare that widget and not the
      // platform Toolbar for this cast to succeed.
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = ViewIds.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = ViewIds.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = ViewIds.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = ViewIds.tv_profile_complete_percent;
      TextView tvProfileCompletePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCompletePercent == null) {
        break missingId;
      }

      id = ViewIds.tv_school;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null views. The argument order must
      // match the constructor's parameter list.
      return new ProfileEditActivityBinding((CoordinatorLayout) rootView, avatar, btnBirthdayEdit,
          btnChangeAvatar, btnEditIntro, btnGenderEdit, btnLocationEdit, btnNicknameEdit,
          btnSchoolEdit, ivBackground, progressProfileComplete, toolbar, tvBirthday, tvGender,
          tvIntro, tvLocation, tvNickname, tvProfileCompletePercent, tvSchool);
    }
    // id holds the last value assigned before the break, which is the child that was not found.
    // getResourceName turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
