/*
 * Maps the activity_setting_privacy layout to typed final fields: a back button, a header, nine
 * LinearLayout rows and three SwitchCompat toggles under a ConstraintLayout root. Both inflate
 * overloads build the view tree and hand its root to bind. bind resolves all fourteen child ids in
 * declaration order before calling the constructor. The switches are bound as separate fields from
 * the rows with matching names, so a caller that wants a row tap to change its switch must wire
 * the two together itself. A missing id stops binding with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class SettingPrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final LinearLayout btnPermissionAlbum;

  @NonNull
  public final LinearLayout btnPermissionCamera;

  @NonNull
  public final LinearLayout btnPermissionLocation;

  @NonNull
  public final LinearLayout btnPermissionMicrophone;

  @NonNull
  public final LinearLayout btnPermissionNotify;

  @NonNull
  public final LinearLayout btnPrivacyBlacklist;

  @NonNull
  public final LinearLayout btnPrivacyLike;

  @NonNull
  public final LinearLayout btnPrivacyLink;

  @NonNull
  public final LinearLayout btnPrivacyLiveSession;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final SwitchCompat switchPrivacyLike;

  @NonNull
  public final SwitchCompat switchPrivacyLink;

  @NonNull
  public final SwitchCompat switchPrivacyLiveSession;

  /**
   * Assigns all fifteen references once, without checks; bind is the path that ensures none is
   * null, so direct callers must pass views from the same inflated tree.
   */
  public SettingPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull LinearLayout btnPermissionAlbum,
      @NonNull LinearLayout btnPermissionCamera, @NonNull LinearLayout btnPermissionLocation,
      @NonNull LinearLayout btnPermissionMicrophone, @NonNull LinearLayout btnPermissionNotify,
      @NonNull LinearLayout btnPrivacyBlacklist, @NonNull LinearLayout btnPrivacyLike,
      @NonNull LinearLayout btnPrivacyLink, @NonNull LinearLayout btnPrivacyLiveSession,
      @NonNull FrameLayout header, @NonNull SwitchCompat switchPrivacyLike,
      @NonNull SwitchCompat switchPrivacyLink, @NonNull SwitchCompat switchPrivacyLiveSession) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPermissionAlbum = btnPermissionAlbum;
    this.btnPermissionCamera = btnPermissionCamera;
    this.btnPermissionLocation = btnPermissionLocation;
    this.btnPermissionMicrophone = btnPermissionMicrophone;
    this.btnPermissionNotify = btnPermissionNotify;
    this.btnPrivacyBlacklist = btnPrivacyBlacklist;
    this.btnPrivacyLike = btnPrivacyLike;
    this.btnPrivacyLink = btnPrivacyLink;
    this.btnPrivacyLiveSession = btnPrivacyLiveSession;
    this.header = header;
    this.switchPrivacyLike = switchPrivacyLike;
    this.switchPrivacyLink = switchPrivacyLink;
    this.switchPrivacyLiveSession = switchPrivacyLiveSession;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent for layout params and no attaching; the usual use is
    // passing getRoot() to an activity's setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root itself; attaching is done by
    // addView afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_setting_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPrivacyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The fourteen lookups run top to bottom. For example, if btn_permission_notify were absent,
    // the first five would succeed, id would hold ViewIds.btn_permission_notify, and the break
    // would skip the other eight lookups and the constructor.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_permission_album;
      // findChildViewById returns a generic type, so the assignment casts; a row under this id
      // that is not a LinearLayout throws ClassCastException rather than reporting a missing view.
      LinearLayout btnPermissionAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissionAlbum == null) {
        break missingId;
      }

      id = ViewIds.btn_permission_camera;
      LinearLayout btnPermissionCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissionCamera == null) {
        break missingId;
      }

      id = ViewIds.btn_permission_location;
      LinearLayout btnPermissionLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissionLocation == null) {
        break missingId;
      }

      id = ViewIds.btn_permission_microphone;
      LinearLayout btnPermissionMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissionMicrophone == null) {
        break missingId;
      }

      id = ViewIds.btn_permission_notify;
      LinearLayout btnPermissionNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissionNotify == null) {
        break missingId;
      }

      id = ViewIds.btn_privacy_blacklist;
      LinearLayout btnPrivacyBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyBlacklist == null) {
        break missingId;
      }

      id = ViewIds.btn_privacy_like;
      LinearLayout btnPrivacyLike = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyLike == null) {
        break missingId;
      }

      id = ViewIds.btn_privacy_link;
      LinearLayout btnPrivacyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyLink == null) {
        break missingId;
      }

      id = ViewIds.btn_privacy_live_session;
      LinearLayout btnPrivacyLiveSession = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyLiveSession == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Each toggle must be a SwitchCompat, or the implied cast fails here. Finding it does not
      // tie it to the row bound above.
      id = ViewIds.switch_privacy_like;
      SwitchCompat switchPrivacyLike = ViewBindings.findChildViewById(rootView, id);
      if (switchPrivacyLike == null) {
        break missingId;
      }

      id = ViewIds.switch_privacy_link;
      SwitchCompat switchPrivacyLink = ViewBindings.findChildViewById(rootView, id);
      if (switchPrivacyLink == null) {
        break missingId;
      }

      id = ViewIds.switch_privacy_live_session;
      SwitchCompat switchPrivacyLiveSession = ViewBindings.findChildViewById(rootView, id);
      if (switchPrivacyLiveSession == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires the layout's top element to be one;
      // otherwise this throws ClassCastException after all children were found.
      return new SettingPrivacyBinding((ConstraintLayout) rootView, btnBack, btnPermissionAlbum,
          btnPermissionCamera, btnPermissionLocation, btnPermissionMicrophone, btnPermissionNotify,
          btnPrivacyBlacklist, btnPrivacyLike, btnPrivacyLink, btnPrivacyLiveSession, header,
          switchPrivacyLike, switchPrivacyLink, switchPrivacyLiveSession);
    }
    // The id left in id is turned into its full package:type/entry name, so the failure message
    // names the exact layout entry that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
