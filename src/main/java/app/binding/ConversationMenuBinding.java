/*
 * Binds the conversation menu layout to typed fields. inflate builds the tree from
 * LayoutIds.dialog_conversation_menu, can add it to a parent, and passes the root to bind. bind
 * looks up five menu rows and two text views by id. Each row is wrapped by
 * ConversationMenuItemBinding.bind, so callers reach a row's inner views through flBlock,
 * flDelete, flMute, flReport or flTop. The object only holds the root and the found views in final
 * fields, and a missing child makes bind throw instead of returning a partial binding.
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

public final class ConversationMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Each of the five row fields is a nested binding built from the child found under its own id,
   * not the raw view.
   */
  @NonNull
  public final ConversationMenuItemBinding flBlock;

  @NonNull
  public final ConversationMenuItemBinding flDelete;

  @NonNull
  public final ConversationMenuItemBinding flMute;

  @NonNull
  public final ConversationMenuItemBinding flReport;

  @NonNull
  public final ConversationMenuItemBinding flTop;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvNickname;

  public ConversationMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ConversationMenuItemBinding flBlock, @NonNull ConversationMenuItemBinding flDelete,
      @NonNull ConversationMenuItemBinding flMute, @NonNull ConversationMenuItemBinding flReport,
      @NonNull ConversationMenuItemBinding flTop, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatTextView tvNickname) {
    this.root = rootView;
    this.flBlock = flBlock;
    this.flDelete = flDelete;
    this.flMute = flMute;
    this.flReport = flReport;
    this.flTop = flTop;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConversationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params for the root, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return the layout's own root rather than
    // parent, which is the view bind needs; parent is still used to build the root's layout
    // params. A non-null parent is required whenever attachToParent is true, since addView is then
    // called on it.
    View root = inflater.inflate(LayoutIds.dialog_conversation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported.
    int id;
    // Each lookup overwrites id first, so on leaving the block id holds the first absent view in
    // this order. For example, if fl_block is found and fl_delete is not, id equals
    // ViewIds.fl_delete and the later ids are never checked.
    missingId: {
      id = ViewIds.fl_block;
      View flBlock = ViewBindings.findChildViewById(rootView, id);
      if (flBlock == null) {
        break missingId;
      }
      // A row is wrapped as soon as it is found, before the next id is searched.
      ConversationMenuItemBinding binding_flBlock = ConversationMenuItemBinding.bind(flBlock);

      id = ViewIds.fl_delete;
      View flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }
      ConversationMenuItemBinding binding_flDelete = ConversationMenuItemBinding.bind(flDelete);

      id = ViewIds.fl_mute;
      View flMute = ViewBindings.findChildViewById(rootView, id);
      if (flMute == null) {
        break missingId;
      }
      ConversationMenuItemBinding binding_flMute = ConversationMenuItemBinding.bind(flMute);

      id = ViewIds.fl_report;
      View flReport = ViewBindings.findChildViewById(rootView, id);
      if (flReport == null) {
        break missingId;
      }
      ConversationMenuItemBinding binding_flReport = ConversationMenuItemBinding.bind(flReport);

      id = ViewIds.fl_top;
      View flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }
      ConversationMenuItemBinding binding_flTop = ConversationMenuItemBinding.bind(flTop);

      id = ViewIds.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ConversationMenuBinding((LinearLayout) rootView, binding_flBlock, binding_flDelete,
          binding_flMute, binding_flReport, binding_flTop, tvId, tvNickname);
    }
    // Only reached through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
