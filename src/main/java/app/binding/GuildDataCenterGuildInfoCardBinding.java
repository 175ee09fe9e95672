/*
 * Wraps one guild info card layout and exposes its five required child views as final fields under
 * a FrameLayout root. Callers either use inflate, which creates the view and hands it to bind, or
 * pass an existing view straight to bind. bind looks up each child by id in a fixed order and
 * builds the binding only when every lookup succeeds. Otherwise it throws, naming the first id
 * that was not found.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class GuildDataCenterGuildInfoCardBinding implements ViewBinding {  @NonNull public final FrameLayout root;
  
  @NonNull public final AppCompatImageView guildLogo;

  @NonNull public final LinearLayout memberCountLayout;

  @NonNull public final TextView guildId;

  @NonNull public final TextView guildName;

  @NonNull public final TextView memberCount;

  /**
   * Takes views that bind has already located and stores them without checking, so a direct caller
   * must pass the matching non-null views.
   */
  public GuildDataCenterGuildInfoCardBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView guildLogo, @NonNull LinearLayout memberCountLayout, @NonNull TextView guildId, @NonNull TextView guildName, @NonNull TextView memberCount) {
    this.root              = root;
    this.guildLogo         = guildLogo;
    this.memberCountLayout = memberCountLayout;
    this.guildId           = guildId;
    this.guildName         = guildName;
    this.memberCount       = memberCount;
  }

  @Override
  @NonNull public FrameLayout getRoot() {
    return this.root;
  }
  
  @NonNull
  public static GuildDataCenterGuildInfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the parent only supplies layout params. The view is then
    // added by hand, so a true attachToParent needs a non-null parent.
    var root   = inflater.inflate(LayoutIds.item_guild_data_center_guild_info_card, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuildDataCenterGuildInfoCardBinding bind(@NonNull View root) {
    // Holds the id of the lookup being tried, so after a failed lookup it still names the missing
    // view for the error message.
    int                     i;

    i = ViewIds.iv_guild_logo;
    AppCompatImageView guildLogo = (AppCompatImageView) ViewBindings.findChildViewById(root, i);
    if(guildLogo != null) {
      i = ViewIds.ly_member_cnt;
      LinearLayout memberCountLayout = (LinearLayout) ViewBindings.findChildViewById(root, i);
      if(memberCountLayout != null) {
        i = ViewIds.tv_guild_id;
        TextView guildId = (TextView) ViewBindings.findChildViewById(root, i);
        if(guildId != null) {
          i = ViewIds.tv_guild_name;
          TextView guildName = (TextView) ViewBindings.findChildViewById(root, i);
          if(guildName != null) {
            i = ViewIds.tv_member_cnt;
            TextView memberCount = (TextView) ViewBindings.findChildViewById(root, i);
            if(memberCount != null) {
              // Casting root to FrameLayout throws ClassCastException if bind is given a root of
              // another type, even when all five children were found.
              return new GuildDataCenterGuildInfoCardBinding((FrameLayout) root, guildLogo, memberCountLayout, guildId, guildName, memberCount);
            }
          }
        }
      }
    }
    
    String message = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(message));
  }
}
