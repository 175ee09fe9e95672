/*
 * Holds direct references to the avatar image, diamond text, guild name text and join date text of
 * one agency list row whose root is a FrameLayout. inflate creates the row from its layout
 * resource and hands it to bind. bind finds each child by ID and either builds the holder or
 * throws, naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AgencyListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final TextView diamondText;

  @NonNull
  public final TextView guildNameText;

  @NonNull
  public final AppCompatTextView tvJoinDate;

  /**
   * Only stores the views it is given. Callers normally go through inflate or bind, which confirm
   * every view exists before calling this.
   */
  public AgencyListItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView avatar,
      @NonNull TextView diamondText, @NonNull TextView guildNameText,
      @NonNull AppCompatTextView tvJoinDate) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.diamondText = diamondText;
    this.guildNameText = guildNameText;
    this.tvJoinDate = tvJoinDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgencyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params from parent but
    // still return the inflated root itself. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.item_adm_center_agency_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgencyListItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming exactly the
    // missing view for the message built after the block.
    missingId: {
      id = ViewIds.iv_avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.tv_diamond;
      TextView diamondText = ViewBindings.findChildViewById(rootView, id);
      if (diamondText == null) {
        break missingId;
      }

      id = ViewIds.tv_guild_name;
      TextView guildNameText = ViewBindings.findChildViewById(rootView, id);
      if (guildNameText == null) {
        break missingId;
      }

      id = ViewIds.tv_join_date;
      AppCompatTextView tvJoinDate = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinDate == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of another type fails with a
      // ClassCastException rather than the missing-view error.
      return new AgencyListItemBinding((FrameLayout) rootView, avatar, diamondText, guildNameText,
          tvJoinDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
