/*
 * Holds typed references to the seven required child views of the dialog_lang_setting layout,
 * whose root is a LinearLayout. inflate builds the tree from that layout and hands the root to
 * bind. bind looks up each child by id in declaration order. It returns a binding holding all of
 * them, or throws naming the first id that has no view. There is no single-argument inflate, so a
 * parent and an attach flag must always be given.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LangSettingDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAutoTranslateSwitch;

  @NonNull
  public final LinearLayout btnNotTranslateLang;

  @NonNull
  public final LinearLayout btnTranslateToLang;

  @NonNull
  public final FrameLayout header;

  /**
   * Found under rootView by its own id, separately from btnAutoTranslateSwitch; bind does not
   * check that one contains the other.
   */
  @NonNull
  public final SwitchCompat switchAutoTranslate;

  @NonNull
  public final TextView tvNotTranslateLang;

  @NonNull
  public final TextView tvTranslateToLang;

  public LangSettingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAutoTranslateSwitch, @NonNull LinearLayout btnNotTranslateLang,
      @NonNull LinearLayout btnTranslateToLang, @NonNull FrameLayout header,
      @NonNull SwitchCompat switchAutoTranslate, @NonNull TextView tvNotTranslateLang,
      @NonNull TextView tvTranslateToLang) {
    this.rootView = rootView;
    this.btnAutoTranslateSwitch = btnAutoTranslateSwitch;
    this.btnNotTranslateLang = btnNotTranslateLang;
    this.btnTranslateToLang = btnTranslateToLang;
    this.header = header;
    this.switchAutoTranslate = switchAutoTranslate;
    this.tvNotTranslateLang = tvNotTranslateLang;
    this.tvTranslateToLang = tvTranslateToLang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView is called on
   * it directly.
   */
  @NonNull
  public static LangSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params suited to parent. It still
    // returns the inflated root itself, which is what bind expects.
    View root = inflater.inflate(LayoutIds.dialog_lang_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangSettingDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the code after this block with id holding the missing id, and
    // the remaining lookups are skipped.
    missingId: {
      id = ViewIds.btn_auto_translate_switch;
      LinearLayout btnAutoTranslateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoTranslateSwitch == null) {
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

      // The cast assumes a LinearLayout root; another root type throws ClassCastException even
      // though every child was found.
      return new LangSettingDialogBinding((LinearLayout) rootView, btnAutoTranslateSwitch,
          btnNotTranslateLang, btnTranslateToLang, header, switchAutoTranslate, tvNotTranslateLang,
          tvTranslateToLang);
    }
    // Resolves the id to its full resource name for the message. For example, a missing header
    // yields the prefix text followed by a name ending in id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
