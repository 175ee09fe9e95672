/*
 * Collects typed references to every required view of a card rooted in a RoundConstraintLayout: an
 * avatar, a badge, a nickname and an ID text, a flexbox, five ReverseMeasureOrderLinearLayout
 * rows, and five numbered pairs of title and value text views. inflate creates the tree from
 * LayoutIds.item_guild_member_star_active_host and passes it to bind. bind looks up each child in
 * a fixed order and either returns a binding holding all twenty views plus the root, or throws
 * naming the first view it could not find. The fields are final and are set only by the
 * constructor.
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

import com.dormelor.app.widget.ReverseMeasureOrderLinearLayout;
import com.dormelor.app.widget.RoundConstraintLayout;
import com.dormelor.app.widget.SimpleAvatar;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class GuildMemberStarBinding implements ViewBinding {
    @NonNull
    public final RoundConstraintLayout root;

    @NonNull
    public final SimpleAvatar avatar;

    @NonNull
    public final AppCompatTextView badge;

    @NonNull
    public final LinearLayout flexbox;

    /**
     * Bound from ViewIds.id, so this field name differs from the resource name that appears in a
     * missing-view error.
     */
    @NonNull
    public final AppCompatTextView idText;

    /**
     * The five llData fields map to ll_data_1 through ll_data_5 in the same order; renaming one ID
     * requires changing its lookup in bind.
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

    /**
     * tvTitle1 through tvTitle5 pair by number with tvValue1 through tvValue5, and each is looked
     * up by its own tv_title_N or tv_value_N ID.
     */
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

    /**
     * Takes the root and every child already resolved. The argument order must match the field
     * order used in bind's return: many parameters share the AppCompatTextView type, so a swap
     * would still compile.
     */
    public GuildMemberStarBinding(
        @NonNull RoundConstraintLayout rootView,
        @NonNull SimpleAvatar avatar,
        @NonNull AppCompatTextView badge,
        @NonNull LinearLayout flexbox,
        @NonNull AppCompatTextView idText,
        @NonNull ReverseMeasureOrderLinearLayout llData1,
        @NonNull ReverseMeasureOrderLinearLayout llData2,
        @NonNull ReverseMeasureOrderLinearLayout llData3,
        @NonNull ReverseMeasureOrderLinearLayout llData4,
        @NonNull ReverseMeasureOrderLinearLayout llData5,
        @NonNull AppCompatTextView nickname,
        @NonNull AppCompatTextView tvTitle1,
        @NonNull AppCompatTextView tvTitle2,
        @NonNull AppCompatTextView tvTitle3,
        @NonNull AppCompatTextView tvTitle4,
        @NonNull AppCompatTextView tvTitle5,
        @NonNull AppCompatTextView tvValue1,
        @NonNull AppCompatTextView tvValue2,
        @NonNull AppCompatTextView tvValue3,
        @NonNull AppCompatTextView tvValue4,
        @NonNull AppCompatTextView tvValue5) {
        this.root = rootView;
        this.avatar = avatar;
        this.badge = badge;
        this.flexbox = flexbox;
        this.idText = idText;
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

    @NonNull
    @Override
    public RoundConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GuildMemberStarBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passes false for attachment so parent only provides layout params for the root; when
        // attachToParent is true the root is added by hand, so parent must then be non-null.
        View root = inflater.inflate( LayoutIds.item_guild_member_star_active_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegates to bind so that freshly inflated trees and existing trees go through the same
        // required-view checks.
        return bind(root);
    }

    @NonNull
    public static GuildMemberStarBinding bind( @NonNull View rootView) {
    // id is assigned before each lookup and left unchanged when a lookup fails, so after a break
    // out of the labeled block it still holds the ID that was not found.
    int id;
    // Each null result breaks out of this block and skips the return; reaching the end of the
    // block means all twenty children were found.
    missingId:{
      id = ViewIds.avatar;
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
      AppCompatTextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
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

      // The root is cast without a check, so bind expects a RoundConstraintLayout root and throws
      // ClassCastException for any other root type.
      return new GuildMemberStarBinding((RoundConstraintLayout) rootView, avatar, badge, flexbox,
          idText, llData1, llData2, llData3, llData4, llData5, nickname, tvTitle1, tvTitle2,
          tvTitle3, tvTitle4, tvTitle5, tvValue1, tvValue2, tvValue3, tvValue4, tvValue5);
    }
    // Example: if avatar, badge and flexbox are found but the view for ViewIds.id is absent, id
    // still equals ViewIds.id here, and the message ends with that resource's full name as
    // returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view in lookup order; once one lookup fails, the later
    // children are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
