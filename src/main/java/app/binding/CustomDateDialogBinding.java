/*
 * Binds a LinearLayout-rooted layout with two DatePickers and the buttons, row layouts, icons,
 * texts and header around them to eleven final fields. The one-argument inflate passes no parent
 * to the three-argument one. That method inflates the layout, optionally attaches it, and passes
 * its root to bind. bind looks up all eleven children in a fixed order and builds the binding only
 * when each one is present. Otherwise it throws with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class CustomDateDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final LinearLayout endDateLayout;

  @NonNull
  public final LinearLayout startDateLayout;

  @NonNull
  public final TextView sureButton;

  @NonNull
  public final DatePicker endDatePicker;

  @NonNull
  public final DatePicker startDatePicker;

  @NonNull
  public final AppCompatImageView endDateIcon;

  @NonNull
  public final AppCompatImageView startDateIcon;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatTextView endDateText;

  @NonNull
  public final AppCompatTextView startDateText;

  /**
   * Only assigns its arguments and does not check that they are children of rootView. Callers that
   * skip bind must supply matching views themselves.
   */
  public CustomDateDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull LinearLayout endDateLayout, @NonNull LinearLayout startDateLayout,
      @NonNull TextView sureButton, @NonNull DatePicker endDatePicker,
      @NonNull DatePicker startDatePicker, @NonNull AppCompatImageView endDateIcon,
      @NonNull AppCompatImageView startDateIcon, @NonNull LinearLayout headerLayout,
      @NonNull AppCompatTextView endDateText, @NonNull AppCompatTextView startDateText) {
    this.root = rootView;
    this.cancelButton = cancelButton;
    this.endDateLayout = endDateLayout;
    this.startDateLayout = startDateLayout;
    this.sureButton = sureButton;
    this.endDatePicker = endDatePicker;
    this.startDatePicker = startDatePicker;
    this.endDateIcon = endDateIcon;
    this.startDateIcon = startDateIcon;
    this.headerLayout = headerLayout;
    this.endDateText = endDateText;
    this.startDateText = startDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomDateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, inflation derives no layout params for the root from any parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params. The
    // root is added to parent by the explicit addView, and only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_data_center_custom_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDateDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every null lookup breaks to the throw after this block. Because id is reassigned before each
    // lookup, the message names the failed view. For example, if btn_cancel and btn_end_date are
    // found but btn_start_date is not, the message names btn_start_date.
    missingId: {
      id = ViewIds.btn_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.btn_end_date;
      // The btn_ ids bind to LinearLayout fields here, not buttons. findChildViewById casts to the
      // declared type, so changing this view's type in the layout without changing this line
      // throws ClassCastException instead of reaching the missing-view error.
      LinearLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = ViewIds.btn_start_date;
      LinearLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = ViewIds.btn_sure;
      TextView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = ViewIds.date_picker_end;
      // The end picker is looked up before the start picker, so when both are absent the error
      // names date_picker_end.
      DatePicker endDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (endDatePicker == null) {
        break missingId;
      }

      id = ViewIds.date_picker_start;
      DatePicker startDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (startDatePicker == null) {
        break missingId;
      }

      id = ViewIds.iv_end_date;
      AppCompatImageView endDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (endDateIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_start_date;
      AppCompatImageView startDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (startDateIcon == null) {
        break missingId;
      }

      id = ViewIds.layout_header;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_end_date;
      AppCompatTextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = ViewIds.tv_start_date;
      AppCompatTextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after all
      // eleven children were found.
      return new CustomDateDialogBinding((LinearLayout) rootView, cancelButton, endDateLayout,
          startDateLayout, sureButton, endDatePicker, startDatePicker, endDateIcon, startDateIcon,
          headerLayout, endDateText, startDateText);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
