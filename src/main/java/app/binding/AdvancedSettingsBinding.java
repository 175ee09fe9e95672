/*
 * Holds typed references to the root and eight child views of the activity_settings_avanced
 * layout: the back button, the debug-assets entry, the header and the five switches. Either
 * inflate overload builds the view and passes it to bind. Callers that already have an inflated
 * view call bind directly. bind resolves every child by ID in a fixed order and builds the object
 * only after all of them are found. All fields are final and set once in the constructor, so a
 * returned binding never changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class AdvancedSettingsBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the passed root to this type, so the layout's root
   * must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout btnDebugAssets;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final SwitchCompat switchBackgroundRecording;

  @NonNull
  public final SwitchCompat switchBeauty;

  @NonNull
  public final SwitchCompat switchBeautyDualBuffer;

  @NonNull
  public final SwitchCompat switchBeautyInputCopy;

  @NonNull
  public final SwitchCompat switchBeautyNoThread;

  /**
   * Stores the given views as they are, with no lookup or null check. bind is the path that
   * guarantees every argument was found.
   */
  public AdvancedSettingsBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView btnBack,
      @NonNull FrameLayout btnDebugAssets, @NonNull FrameLayout header,
      @NonNull SwitchCompat switchBackgroundRecording, @NonNull SwitchCompat switchBeauty,
      @NonNull SwitchCompat switchBeautyDualBuffer, @NonNull SwitchCompat switchBeautyInputCopy,
      @NonNull SwitchCompat switchBeautyNoThread) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnDebugAssets = btnDebugAssets;
    this.header = header;
    this.switchBackgroundRecording = switchBackgroundRecording;
    this.switchBeauty = switchBeauty;
    this.switchBeautyDualBuffer = switchBeautyDualBuffer;
    this.switchBeautyInputCopy = switchBeautyInputCopy;
    this.switchBeautyNoThread = switchBeautyNoThread;
  }

  /**
   * Satisfies ViewBinding by returning the same root given at construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-derived layout params and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching. Attaching happens separately below, so bind runs on the same view either way.
    View root = inflater.inflate(LayoutIds.activity_settings_avanced, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedSettingsBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id naming the first missing
    // view. For example, if btn_back is found but btn_debug_assets is not, the exception names
    // btn_debug_assets and the later lookups never run.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_debug_assets;
      FrameLayout btnDebugAssets = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugAssets == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.switch_background_recording;
      SwitchCompat switchBackgroundRecording = ViewBindings.findChildViewById(rootView, id);
      if (switchBackgroundRecording == null) {
        break missingId;
      }

      id = ViewIds.switch_beauty;
      SwitchCompat switchBeauty = ViewBindings.findChildViewById(rootView, id);
      if (switchBeauty == null) {
        break missingId;
      }

      id = ViewIds.switch_beauty_dual_buffer;
      SwitchCompat switchBeautyDualBuffer = ViewBindings.findChildViewById(rootView, id);
      if (switchBeautyDualBuffer == null) {
        break missingId;
      }

      id = ViewIds.switch_beauty_input_copy;
      SwitchCompat switchBeautyInputCopy = ViewBindings.findChildViewById(rootView, id);
      if (switchBeautyInputCopy == null) {
        break missingId;
      }

      id = ViewIds.switch_beauty_no_thread;
      SwitchCompat switchBeautyNoThread = ViewBindings.findChildViewById(rootView, id);
      if (switchBeautyNoThread == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. A rootView that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new AdvancedSettingsBinding((ConstraintLayout) rootView, btnBack, btnDebugAssets,
          header, switchBackgroundRecording, switchBeauty, switchBeautyDualBuffer,
          switchBeautyInputCopy, switchBeautyNoThread);
    }
    // getResourceName turns the integer ID into its full resource name, so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
