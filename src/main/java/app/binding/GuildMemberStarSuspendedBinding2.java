/*
 * Binds a guild-member row layout to typed final fields: an avatar, a badge, an id label, a
 * nickname, a flexbox container and five numbered sets of a ReverseMeasureOrderLinearLayout, a
 * title text and a value text. inflate builds the item_guild_member_star_suspended_host layout and
 * passes the root to bind, which performs twenty required lookups in a fixed order and constructs
 * the binding only if every one finds a view. The first missing view ends the lookups and raises
 * an exception carrying its resource name. After construction the fields never change, so a holder
 * can keep the binding for as long as it keeps the root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.ReverseMeasureOrderLinearLayout;
import com.dormelor.app.widget.RoundConstraintLayout;
import com.dormelor.app.widget.SimpleAvatar;

public final class GuildMemberStarSuspendedBinding2 implements ViewBinding {
  /**
   * Typed as RoundConstraintLayout because bind casts the inflated root to that class; any other
   * root type fails at the cast.
   */
  @NonNull
  public final RoundConstraintLayout rootView;

  @NonNull
  public final SimpleAvatar avatar;

  @NonNull
  public final AppCompatTextView badge;

  @NonNull
  public final LinearLayout flexbox;

  /**
   * Filled from the view whose id constant is ViewIds.id, so the field name and the resource name
   * differ here.
   */
  @NonNull
  public final AppCompatTextView idLabel;

  /**
   * The five llData fields, like the tvTitle and tvValue fields, are matched by the digit at the
   * end of their names and their ids, ll_data_1 to ll_data_5 and so on.
   */
  @NonNull
  public final ReverseMeasureOrderLinearLayout llData1;

  @NonNull
  public final ReverseMeasureOrderLinearLayout llData2;

  @NonNull
  public final ReverseMeasureOrderLinearLayout llData3;

  @NonNull
  public final ReverseMeasureOrderLinearLayout llData4;

  @NonNull
  public final ReverseMeasureOrderLinearLayout llData5;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final AppCompatTextView tvTitle3;

  @NonNull
  public final AppCompatTextView tvTitle4;

  @NonNull
  public final AppCompatTextView tvTitle5;

  @NonNull
  public final AppCompatTextView tvValue1;

  @NonNull
  public final AppCompatTextView tvValue2;

  @NonNull
  public final AppCompatTextView tvValue3;

  @NonNull
  public final AppCompatTextView tvValue4;

  @NonNull
  public final AppCompatTextView tvValue5;

  public GuildMemberStarSuspendedBinding2(@NonNull RoundConstraintLayout rootView,
      @NonNull SimpleAvatar avatar, @NonNull AppCompatTextView badge,
      @NonNull LinearLayout flexbox, @NonNull AppCompatTextView idLabel,
      @NonNull ReverseMeasureOrderLinearLayout llData1,
      @NonNull ReverseMeasureOrderLinearLayout llData2,
      @NonNull ReverseMeasureOrderLinearLayout llData3,
      @NonNull ReverseMeasureOrderLinearLayout llData4,
      @NonNull ReverseMeasureOrderLinearLayout llData5, @NonNull AppCompatTextView nickname,
      @NonNull AppCompatTextView tvTitle1, @NonNull AppCompatTextView tvTitle2,
      @NonNull AppCompatTextView tvTitle3, @NonNull AppCompatTextView tvTitle4,
      @NonNull AppCompatTextView tvTitle5, @NonNull AppCompatTextView tvValue1,
      @NonNull AppCompatTextView tvValue2, @NonNull AppCompatTextView tvValue3,
      @NonNull AppCompatTextView tvValue4, @NonNull AppCompatTextView tvValue5) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.flexbox = flexbox;
    this.idLabel = idLabel;
    this.llData1 = llData1;
    this.llData2 = llData2;
    this.llData3 = llData3;
    this.llData4 = llData4;
    this.llData5 = llData5;
    this.nickname = nickname;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.tvValue5 = tvValue5;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    // Returns the same root passed into bind, or the freshly inflated view when the binding came
    // from inflate.
    return rootView;
  }

  @NonNull
  public static GuildMemberStarSuspendedBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned value is always the layout's own root
    // rather than the parent; parent is still passed so the root's layout parameters are created
    // for that container.
    View root = inflater.inflate(LayoutIds.item_guild_member_star_suspended_host, parent, false);
    // Attaching happens here instead; with attachToParent true, parent must be non-null or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is shared by both entry points, so the checks for required views run the same way
    // whether the view was inflated here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static GuildMemberStarSuspendedBinding2 bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the id of the first view that
    // could not be found; for example, if everything up to ll_data_3 is found, the message names
    // ll_data_3 and no later id is tried.
    int id;
    missingId: {
      id = ViewIds.avatar;
      // findChildViewById returns null when no view beneath rootView has the id; a found view of
      // an incompatible type fails at this assignment with a ClassCastException.
      SimpleAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.badge;
      AppCompatTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.flexbox;
      LinearLayout flexbox = ViewBindings.findChildViewById(rootView, id);
      if (flexbox == null) {
        break missingId;
      }

      id = ViewIds.id;
      AppCompatTextView idLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLabel == null) {
        break missingId;
      }

      id = ViewIds.ll_data_1;
      ReverseMeasureOrderLinearLayout llData1 = ViewBindings.findChildViewById(rootView, id);
      if (llData1 == null) {
        break missingId;
      }

      id = ViewIds.ll_data_2;
      ReverseMeasureOrderLinearLayout llData2 = ViewBindings.findChildViewById(rootView, id);
      if (llData2 == null) {
        break missingId;
      }

      id = ViewIds.ll_data_3;
      ReverseMeasureOrderLinearLayout llData3 = ViewBindings.findChildViewById(rootView, id);
      if (llData3 == null) {
        break missingId;
      }

      id = ViewIds.ll_data_4;
      ReverseMeasureOrderLinearLayout llData4 = ViewBindings.findChildViewById(rootView, id);
      if (llData4 == null) {
        break missingId;
      }

      id = ViewIds.ll_data_5;
      ReverseMeasureOrderLinearLayout llData5 = ViewBindings.findChildViewById(rootView, id);
      if (llData5 == null) {
        break missingId;
      }

      id = ViewIds.nickname;
      AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = ViewIds.tv_title_1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = ViewIds.tv_title_2;
      AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = ViewIds.tv_title_3;
      AppCompatTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = ViewIds.tv_title_4;
      AppCompatTextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = ViewIds.tv_title_5;
      AppCompatTextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = ViewIds.tv_value_1;
      AppCompatTextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = ViewIds.tv_value_2;
      AppCompatTextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = ViewIds.tv_value_3;
      AppCompatTextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = ViewIds.tv_value_4;
      AppCompatTextView tvValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue4 == null) {
        break missingId;
      }

      id = ViewIds.tv_value_5;
      AppCompatTextView tvValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue5 == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the constructor argument order must match
      // the parameter list, since many arguments share the AppCompatTextView type and a swap would
      // still compile.
      return new GuildMemberStarSuspendedBinding2((RoundConstraintLayout) rootView, avatar, badge,
          flexbox, idLabel, llData1, llData2, llData3, llData4, llData5, nickname, tvTitle1,
          tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvValue1, tvValue2, tvValue3, tvValue4, tvValue5);
    }
    // Converts the failing id into its resource name for the exception text; this line is reached
    // only through one of the breaks above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
