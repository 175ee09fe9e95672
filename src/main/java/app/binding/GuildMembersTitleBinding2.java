/*
 * Gives typed access to a list header rooted in a FrameLayout, with a title, a member-manage
 * button and two sort labels, all AppCompatTextViews. inflate creates the header and passes it to
 * bind. bind resolves the four children and builds the binding only if each is present, else it
 * throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class GuildMembersTitleBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnMemberManage;

  @NonNull
  public final AppCompatTextView tvSortByDate;

  @NonNull
  public final AppCompatTextView tvSortBySore;

  @NonNull
  public final AppCompatTextView tvTitle;

  public GuildMembersTitleBinding2(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnMemberManage, @NonNull AppCompatTextView tvSortByDate,
      @NonNull AppCompatTextView tvSortBySore, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnMemberManage = btnMemberManage;
    this.tvSortByDate = tvSortByDate;
    this.tvSortBySore = tvSortBySore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuildMembersTitleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the root's layout params, and addView below
    // attaches when asked. parent must then be non-null.
    View root = inflater.inflate(LayoutIds.item_guild_menbers_title_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuildMembersTitleBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // Because id is set before each lookup, a break leaves the failing id in place for the error
      // message. Lookups run in field order, so btn_member_manage is reported ahead of any later
      // gap.
      id = ViewIds.btn_member_manage;
      AppCompatTextView btnMemberManage = ViewBindings.findChildViewById(rootView, id);
      if (btnMemberManage == null) {
        break missingId;
      }

      id = ViewIds.tv_sort_by_date;
      AppCompatTextView tvSortByDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSortByDate == null) {
        break missingId;
      }

      id = ViewIds.tv_sort_by_sore;
      // Each child is cast to AppCompatTextView, so a view of another type under this id would
      // throw on the cast instead of breaking out.
      AppCompatTextView tvSortBySore = ViewBindings.findChildViewById(rootView, id);
      if (tvSortBySore == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line runs only when all four children were found. The root must be a FrameLayout.
      return new GuildMembersTitleBinding2((FrameLayout) rootView, btnMemberManage, tvSortByDate,
          tvSortBySore, tvTitle);
    }
    // The numeric id becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
