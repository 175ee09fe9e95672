/*
 * Gives typed access to the views of the language settings layout: an AppCompatImageView, four
 * LinearLayout rows, a FrameLayout header, a SwitchCompat and three TextViews under a
 * ConstraintLayout root. Callers either call inflate, which inflates the layout and passes its
 * root to bind, or call bind on a root that is already inflated. bind resolves every required
 * child by id in a fixed order and builds the binding only when all of them are found. Otherwise
 * it throws, naming the first id that could not be found.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Instances are immutable, since every field is final and set once in the constructor; bind passes
 * only views it has checked for null.
 */
public final class ActivityLangSettingBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a layout whose root is another type fails
   * there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAppLang;

  @NonNull
  public final LinearLayout btnAutoTranslateSwitch;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final LinearLayout btnNotTranslateLang;

  @NonNull
  public final LinearLayout btnTranslateToLang;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final SwitchCompat switchAutoTranslate;

  @NonNull
  public final TextView tvAppLang;

  @NonNull
  public final TextView tvNotTranslateLang;

  @NonNull
  public final TextView tvTranslateToLang;

  public ActivityLangSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAppLang, @NonNull LinearLayout btnAutoTranslateSwitch,
      @NonNull AppCompatImageView btnBack, @NonNull LinearLayout btnNotTranslateLang,
      @NonNull LinearLayout btnTranslateToLang, @NonNull FrameLayout header,
      @NonNull SwitchCompat switchAutoTranslate, @NonNull TextView tvAppLang,
      @NonNull TextView tvNotTranslateLang, @NonNull TextView tvTranslateToLang) {
    this.rootView = rootView;
    this.btnAppLang = btnAppLang;
    this.btnAutoTranslateSwitch = btnAutoTranslateSwitch;
    this.btnBack = btnBack;
    this.btnNotTranslateLang = btnNotTranslateLang;
    this.btnTranslateToLang = btnTranslateToLang;
    this.header = header;
    this.switchAutoTranslate = switchAutoTranslate;
    this.tvAppLang = tvAppLang;
    this.tvNotTranslateLang = tvNotTranslateLang;
    this.tvTranslateToLang = tvTranslateToLang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the view is not attached anywhere.
   */
  @NonNull
  public static ActivityLangSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLangSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attachToRoot
    // is always false here, and any attaching happens in the next step.
    View root = inflater.inflate(LayoutIds.activity_lang_setting, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLangSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor; only a run in which
    // all ten lookups succeed reaches the return.
    missingId: {
      id = ViewIds.btn_app_lang;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id.
      LinearLayout btnAppLang = ViewBindings.findChildViewById(rootView, id);
      if (btnAppLang == null) {
        break missingId;
      }

      // Example: if btn_app_lang is found but this lookup fails, id still holds
      // btn_auto_translate_switch when the break happens, so the exception names this view and the
      // later eight ids are never checked.
      id = ViewIds.btn_auto_translate_switch;
      LinearLayout btnAutoTranslateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoTranslateSwitch == null) {
        break missingId;
      }

      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_not_translate_lang;
      LinearLayout btnNotTranslateLang = ViewBindings.findChildViewById(rootView, id);
      if (btnNotTranslateLang == null) {
        break missingId;
      }

      id = ViewIds.btn_translate_to_lang;
      LinearLayout btnTranslateToLang = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslateToLang == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.switch_auto_translate;
      SwitchCompat switchAutoTranslate = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoTranslate == null) {
        break missingId;
      }

      id = ViewIds.tv_app_lang;
      TextView tvAppLang = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLang == null) {
        break missingId;
      }

      id = ViewIds.tv_not_translate_lang;
      TextView tvNotTranslateLang = ViewBindings.findChildViewById(rootView, id);
      if (tvNotTranslateLang == null) {
        break missingId;
      }

      id = ViewIds.tv_translate_to_lang;
      TextView tvTranslateToLang = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateToLang == null) {
        break missingId;
      }

      // Reached only with ten non-null references; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityLangSettingBinding((ConstraintLayout) rootView, btnAppLang,
          btnAutoTranslateSwitch, btnBack, btnNotTranslateLang, btnTranslateToLang, header,
          switchAutoTranslate, tvAppLang, tvNotTranslateLang, tvTranslateToLang);
    }
    // Turns the numeric id into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
