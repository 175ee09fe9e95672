/*
 * Binds the live intro settings layout, rooted at a ConstraintLayout, and keeps final references
 * to eleven child views: an avatar, a save button, an intro text field, a switch, a nickname label
 * and several frame containers. inflate passes the inflated root to bind. bind resolves each child
 * in a fixed order and either builds the binding or throws a NullPointerException naming the first
 * ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.RoundFrameLayout;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveSetIntroBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's root element must be of
   * that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final EditText etIntro;

  @NonNull
  public final RoundFrameLayout fl;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final RoundFrameLayout flIntro;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final AppCompatImageView ivImg;

  @NonNull
  public final SwitchCompat swIntro;

  @NonNull
  public final AppCompatTextView tvNickname;

  /**
   * Argument order must match the call in bind. fl and flIntro share the RoundFrameLayout type,
   * and fl2, flMain and frameLayout4 share FrameLayout, so a swap among them would compile and
   * bind the wrong views.
   */
  public LiveSetIntroBinding(@NonNull ConstraintLayout rootView, @NonNull Avatar avatar,
      @NonNull AppCompatButton btnSave, @NonNull EditText etIntro, @NonNull RoundFrameLayout fl,
      @NonNull FrameLayout fl2, @NonNull RoundFrameLayout flIntro, @NonNull FrameLayout flMain,
      @NonNull FrameLayout frameLayout4, @NonNull AppCompatImageView ivImg,
      @NonNull SwitchCompat swIntro, @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnSave = btnSave;
    this.etIntro = etIntro;
    this.fl = fl;
    this.fl2 = fl2;
    this.flIntro = flIntro;
    this.flMain = flMain;
    this.frameLayout4 = frameLayout4;
    this.ivImg = ivImg;
    this.swIntro = swIntro;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout params, because the inflater is told not to attach. If
   * attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static LiveSetIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_live_set_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSetIntroBinding bind(@NonNull View rootView) {
    // id always names the view being looked up, which is the value the error path reports.
    int id;
    missingId: {
      id = ViewIds.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ViewIds.et_intro;
      EditText etIntro = ViewBindings.findChildViewById(rootView, id);
      if (etIntro == null) {
        break missingId;
      }

      id = ViewIds.fl;
      // fl and fl_intro must be RoundFrameLayout instances in the layout. A plain FrameLayout with
      // either ID would fail the assignment with a ClassCastException.
      RoundFrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = ViewIds.fl2;
      FrameLayout fl2 = ViewBindings.findChildViewById(rootView, id);
      if (fl2 == null) {
        break missingId;
      }

      id = ViewIds.fl_intro;
      RoundFrameLayout flIntro = ViewBindings.findChildViewById(rootView, id);
      if (flIntro == null) {
        break missingId;
      }

      id = ViewIds.fl_main;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = ViewIds.frameLayout4;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = ViewIds.iv_img;
      AppCompatImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = ViewIds.sw_intro;
      SwitchCompat swIntro = ViewBindings.findChildViewById(rootView, id);
      if (swIntro == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned a view.
      return new LiveSetIntroBinding((ConstraintLayout) rootView, avatar, btnSave, etIntro, fl, fl2,
          flIntro, flMain, frameLayout4, ivImg, swIntro, tvNickname);
    }
    // Example: if fl exists but fl2 does not, id holds ViewIds.fl2 here. fl_intro and the later
    // IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
