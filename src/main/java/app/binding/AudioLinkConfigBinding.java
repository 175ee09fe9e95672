/*
 * Wraps the audio link config layout (LayoutIds.bs_audio_link_config) so callers get typed
 * references to its views without doing their own lookups. inflate builds the view tree and passes
 * its root to bind. bind looks up thirteen child ids in a fixed order and calls the constructor
 * only after every lookup succeeds. The root must be a LinearLayout and every id must be present,
 * or bind throws before any binding object exists.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AudioLinkConfigBinding implements ViewBinding {
  /**
   * rootView is the same object that was passed to bind, cast to LinearLayout. Every other field
   * holds a view found beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final FrameLayout flBtnLayout0;

  @NonNull
  public final FrameLayout flBtnLayout1;

  @NonNull
  public final FrameLayout flBtnLayoutDef;

  @NonNull
  public final FrameLayout flBtnMode0;

  @NonNull
  public final FrameLayout flBtnMode1;

  @NonNull
  public final FrameLayout flPrivileges1;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final SwitchCompat switch0;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  public AudioLinkConfigBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull FrameLayout flBtnLayout0, @NonNull FrameLayout flBtnLayout1,
      @NonNull FrameLayout flBtnLayoutDef, @NonNull FrameLayout flBtnMode0,
      @NonNull FrameLayout flBtnMode1, @NonNull FrameLayout flPrivileges1,
      @NonNull FrameLayout header, @NonNull SwitchCompat switch0, @NonNull SwitchCompat switch1,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.flBtnLayout0 = flBtnLayout0;
    this.flBtnLayout1 = flBtnLayout1;
    this.flBtnLayoutDef = flBtnLayoutDef;
    this.flBtnMode0 = flBtnMode0;
    this.flBtnMode1 = flBtnMode1;
    this.flPrivileges1 = flPrivileges1;
    this.header = header;
    this.switch0 = switch0;
    this.switch1 = switch1;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioLinkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build the root's LayoutParams. It
    // also returns the new root itself rather than parent, and bind needs that root.
    View root = inflater.inflate(LayoutIds.bs_audio_link_config, parent, false);
    // If attachToParent is true, parent must be non-null, because addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioLinkConfigBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names the first view that
    // was not found.
    int id;
    missingId: {
      id = ViewIds.btn_ok;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null when nothing matches or when rootView is not a ViewGroup.
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = ViewIds.fl_btn_layout_0;
      FrameLayout flBtnLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (flBtnLayout0 == null) {
        break missingId;
      }

      id = ViewIds.fl_btn_layout_1;
      FrameLayout flBtnLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (flBtnLayout1 == null) {
        break missingId;
      }

      id = ViewIds.fl_btn_layout_def;
      FrameLayout flBtnLayoutDef = ViewBindings.findChildViewById(rootView, id);
      if (flBtnLayoutDef == null) {
        break missingId;
      }

      id = ViewIds.fl_btn_mode_0;
      FrameLayout flBtnMode0 = ViewBindings.findChildViewById(rootView, id);
      if (flBtnMode0 == null) {
        break missingId;
      }

      id = ViewIds.fl_btn_mode_1;
      FrameLayout flBtnMode1 = ViewBindings.findChildViewById(rootView, id);
      if (flBtnMode1 == null) {
        break missingId;
      }

      id = ViewIds.fl_privileges_1;
      FrameLayout flPrivileges1 = ViewBindings.findChildViewById(rootView, id);
      if (flPrivileges1 == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.switch_0;
      SwitchCompat switch0 = ViewBindings.findChildViewById(rootView, id);
      if (switch0 == null) {
        break missingId;
      }

      id = ViewIds.switch_1;
      SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = ViewIds.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = ViewIds.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = ViewIds.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed. A root that is not a LinearLayout
      // therefore fails with ClassCastException rather than the missing-id message.
      return new AudioLinkConfigBinding((LinearLayout) rootView, btnOk, flBtnLayout0, flBtnLayout1,
          flBtnLayoutDef, flBtnMode0, flBtnMode1, flPrivileges1, header, switch0, switch1,
          textView10, textView11, textView12);
    }
    // Example: if btn_ok is found but fl_btn_layout_0 is not, id still equals
    // ViewIds.fl_btn_layout_0. getResourceName expands it to a full package:id/fl_btn_layout_0
    // name for the message. The String may share the label's name because Java keeps labels in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
