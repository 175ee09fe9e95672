/*
 * Wraps the inflated guild-join layout and holds final references to its root LinearLayout and
 * eighteen child views, so callers do not have to look them up again. Both inflate overloads end
 * in bind. bind looks up each child by resource ID in a fixed order and builds the binding only
 * when every lookup succeeds. The first missing child stops the lookups and raises a
 * NullPointerException that names its resource. The object keeps no state beyond these final
 * references, which all point into the view tree passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.NavBarHolder;
import com.dormelor.app.widget.RoundImageView;
import com.dormelor.app.widget.StatusBarHolder;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class ActivityGuildJoinBinding implements ViewBinding {
  /**
   * This is the object that getRoot returns. bind casts its argument to LinearLayout, so a layout
   * whose root element is another class fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final Avatar avatarChief;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnConfirmLeaveGuild;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final LinearLayout lyRule;

  @NonNull
  public final NavBarHolder navBarHolder;

  @NonNull
  public final StatusBarHolder statusBarHolder;

  @NonNull
  public final AppCompatTextView tvChiefName;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvGuildId;

  @NonNull
  public final AppCompatTextView tvGuildName;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvStatusBtn;

  @NonNull
  public final AppCompatTextView tvStatusDesc1;

  @NonNull
  public final AppCompatTextView tvStatusDesc2;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores each view as given, with no null checks of its own. bind reaches this constructor only
   * after each of its lookups has returned a non-null view.
   */
  public ActivityGuildJoinBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView avatar,
      @NonNull Avatar avatarChief, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatButton btnConfirmLeaveGuild, @NonNull AppCompatImageView btnMore,
      @NonNull AppCompatButton btnNext, @NonNull LinearLayout lyRule,
      @NonNull NavBarHolder navBarHolder, @NonNull StatusBarHolder statusBarHolder,
      @NonNull AppCompatTextView tvChiefName, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvGuildId, @NonNull AppCompatTextView tvGuildName,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvStatusBtn,
      @NonNull AppCompatTextView tvStatusDesc1, @NonNull AppCompatTextView tvStatusDesc2,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarChief = avatarChief;
    this.btnBack = btnBack;
    this.btnConfirmLeaveGuild = btnConfirmLeaveGuild;
    this.btnMore = btnMore;
    this.btnNext = btnNext;
    this.lyRule = lyRule;
    this.navBarHolder = navBarHolder;
    this.statusBarHolder = statusBarHolder;
    this.tvChiefName = tvChiefName;
    this.tvError = tvError;
    this.tvGuildId = tvGuildId;
    this.tvGuildName = tvGuildName;
    this.tvStatus = tvStatus;
    this.tvStatusBtn = tvStatusBtn;
    this.tvStatusDesc1 = tvStatusDesc1;
    this.tvStatusDesc2 = tvStatusDesc2;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root gets no layout params
   * from a container, and nothing is attached.
   */
  @NonNull
  public static ActivityGuildJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater call always passes false for attaching, so parent, when given, only supplies
   * layout params. Attaching happens afterwards through addView. If attachToParent is true, parent
   * must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityGuildJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_guild_join_2, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if bind throws, the root stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child view of rootView. The lookups run in the order written below, and that
   * order decides which ID is reported when several views are missing.
   */
  @NonNull
  public static ActivityGuildJoinBinding bind(@NonNull View rootView) {
    // id is set just before each lookup. When a null check breaks out, id therefore still holds
    // the ID of the first view not found, and the later lookups never run.
    int id;
    // The labeled block lets any failed check jump past the constructor call straight to the error
    // path. The local String named missingId further down does not clash with this label, because
    // Java keeps labels in a separate namespace from variables.
    missingId: {
      id = ViewIds.avatar;
      // findChildViewById returns null when no view under rootView carries this ID. Its generic
      // return type means that a view with the right ID but the wrong class fails with a
      // ClassCastException on this assignment instead.
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.avatar_chief;
      Avatar avatarChief = ViewBindings.findChildViewById(rootView, id);
      if (avatarChief == null) {
        break missingId;
      }

      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_confirm_leave_guild;
      AppCompatButton btnConfirmLeaveGuild = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmLeaveGuild == null) {
        break missingId;
      }

      id = ViewIds.btn_more;
      AppCompatImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = ViewIds.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ViewIds.ly_rule;
      LinearLayout lyRule = ViewBindings.findChildViewById(rootView, id);
      if (lyRule == null) {
        break missingId;
      }

      id = ViewIds.navBarHolder;
      NavBarHolder navBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (navBarHolder == null) {
        break missingId;
      }

      id = ViewIds.statusBarHolder;
      StatusBarHolder statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = ViewIds.tv_chief_name;
      AppCompatTextView tvChiefName = ViewBindings.findChildViewById(rootView, id);
      if (tvChiefName == null) {
        break missingId;
      }

      id = ViewIds.tv_error;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = ViewIds.tv_guild_id;
      AppCompatTextView tvGuildId = ViewBindings.findChildViewById(rootView, id);
      if (tvGuildId == null) {
        break missingId;
      }

      id = ViewIds.tv_guild_name;
      AppCompatTextView tvGuildName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuildName == null) {
        break missingId;
      }

      id = ViewIds.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_status_btn;
      AppCompatTextView tvStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBtn == null) {
        break missingId;
      }

      id = ViewIds.tv_status_desc_1;
      AppCompatTextView tvStatusDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc1 == null) {
        break missingId;
      }

      id = ViewIds.tv_status_desc_2;
      AppCompatTextView tvStatusDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc2 == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view.
      return new ActivityGuildJoinBinding((LinearLayout) rootView, avatar, avatarChief, btnBack,
          btnConfirmLeaveGuild, btnMore, btnNext, lyRule, navBarHolder, statusBarHolder,
          tvChiefName, tvError, tvGuildId, tvGuildName, tvStatus, tvStatusBtn, tvStatusDesc1,
          tvStatusDesc2, tvTitle);
    }
    // Example: if avatar and avatar_chief are found but btn_back is not, id still equals
    // ViewIds.btn_back here. getResourceName turns it into the full package:type/entry name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it propagates out of inflate as well. No partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
