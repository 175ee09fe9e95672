/*
 * Binds a LinearLayout holding four groups named today, current week, current month and custom,
 * plus a RecyclerView. Each group is made of a LinearLayout button, an icon and a text. inflate
 * builds the layout and passes it to bind, which looks up all thirteen children by ID. It fails
 * with a NullPointerException naming the first child it cannot find. Fields are grouped by view
 * type rather than by group, so one group's button, icon and text sit apart, and the constructor's
 * parameter order follows that same grouping.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class GuildDataCenterOverviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under ViewIds.btn_current_month and typed as LinearLayout. A view of another type under
   * that ID makes bind fail with ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayout currentMonthButton;

  @NonNull
  public final LinearLayout currentWeekButton;

  @NonNull
  public final LinearLayout customButton;

  @NonNull
  public final LinearLayout todayButton;

  @NonNull
  public final AppCompatImageView currentMonthIcon;

  @NonNull
  public final AppCompatImageView currentWeekIcon;

  @NonNull
  public final AppCompatImageView customIcon;

  @NonNull
  public final AppCompatImageView todayIcon;

  /**
   * Found under ViewIds.recyclerViewGeneral, the only child here whose ID does not follow the
   * btn_, iv_ or tv_ pattern.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView currentMonthText;

  @NonNull
  public final AppCompatTextView currentWeekText;

  @NonNull
  public final AppCompatTextView customText;

  @NonNull
  public final AppCompatTextView todayText;

  public GuildDataCenterOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout currentMonthButton, @NonNull LinearLayout currentWeekButton,
      @NonNull LinearLayout customButton, @NonNull LinearLayout todayButton,
      @NonNull AppCompatImageView currentMonthIcon, @NonNull AppCompatImageView currentWeekIcon,
      @NonNull AppCompatImageView customIcon, @NonNull AppCompatImageView todayIcon,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView currentMonthText,
      @NonNull AppCompatTextView currentWeekText, @NonNull AppCompatTextView customText,
      @NonNull AppCompatTextView todayText) {
    this.rootView = rootView;
    this.currentMonthButton = currentMonthButton;
    this.currentWeekButton = currentWeekButton;
    this.customButton = customButton;
    this.todayButton = todayButton;
    this.currentMonthIcon = currentMonthIcon;
    this.currentWeekIcon = currentWeekIcon;
    this.customIcon = customIcon;
    this.todayIcon = todayIcon;
    this.recyclerView = recyclerView;
    this.currentMonthText = currentMonthText;
    this.currentWeekText = currentWeekText;
    this.customText = customText;
    this.todayText = todayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuildDataCenterOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives layout params suited to parent while still
    // returning the layout's own root, which bind expects.
    View root = inflater.inflate(LayoutIds.item_guild_data_center_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuildDataCenterOverviewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it is the ID whose view was absent,
    // and that ID feeds the error message.
    int id;
    missingId: {
      id = ViewIds.btn_current_month;
      LinearLayout currentMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthButton == null) {
        break missingId;
      }

      id = ViewIds.btn_current_week;
      LinearLayout currentWeekButton = ViewBindings.findChildViewById(rootView, id);
      if (currentWeekButton == null) {
        break missingId;
      }

      id = ViewIds.btn_custom;
      LinearLayout customButton = ViewBindings.findChildViewById(rootView, id);
      if (customButton == null) {
        break missingId;
      }

      id = ViewIds.btn_today;
      LinearLayout todayButton = ViewBindings.findChildViewById(rootView, id);
      if (todayButton == null) {
        break missingId;
      }

      // Icons are checked only after all four buttons. If both a button and an icon are absent,
      // the button's ID is the one reported.
      id = ViewIds.iv_current_month;
      AppCompatImageView currentMonthIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_current_week;
      AppCompatImageView currentWeekIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentWeekIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_custom;
      AppCompatImageView customIcon = ViewBindings.findChildViewById(rootView, id);
      if (customIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_today;
      AppCompatImageView todayIcon = ViewBindings.findChildViewById(rootView, id);
      if (todayIcon == null) {
        break missingId;
      }

      // The list is checked after all icons and before all texts, so a layout missing only texts
      // still passes this step.
      id = ViewIds.recyclerViewGeneral;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_current_month;
      AppCompatTextView currentMonthText = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthText == null) {
        break missingId;
      }

      id = ViewIds.tv_current_week;
      AppCompatTextView currentWeekText = ViewBindings.findChildViewById(rootView, id);
      if (currentWeekText == null) {
        break missingId;
      }

      id = ViewIds.tv_custom;
      AppCompatTextView customText = ViewBindings.findChildViewById(rootView, id);
      if (customText == null) {
        break missingId;
      }

      id = ViewIds.tv_today;
      AppCompatTextView todayText = ViewBindings.findChildViewById(rootView, id);
      if (todayText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws. The argument order must match the
      // constructor, whose parameters are grouped by type.
      return new GuildDataCenterOverviewBinding((LinearLayout) rootView, currentMonthButton,
          currentWeekButton, customButton, todayButton, currentMonthIcon, currentWeekIcon, customIcon,
          todayIcon, recyclerView, currentMonthText, currentWeekText, customText, todayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
