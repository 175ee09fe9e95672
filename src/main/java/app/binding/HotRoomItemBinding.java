/*
 * Binds one hot-list room item whose root is an AspectRatioFrameLayout holding 14 typed child
 * views: images, containers, text views and a LiveNicknameTextView. inflate builds the item under
 * the given parent, and bind resolves each child by id in declaration order. The first null result
 * jumps out of the labeled block, and bind then throws an exception naming that id. When every
 * lookup succeeds, bind passes the views to the constructor, and the binding keeps them as final
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.AspectRatioFrameLayout;
import com.dormelor.app.widget.LiveNicknameTextView;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Unlike the other bindings, this one has no single-argument inflate, so callers must always pass
 * a parent and an attach flag.
 */
public final class HotRoomItemBinding implements ViewBinding {
  @NonNull
  public final AspectRatioFrameLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flRocket;

  @NonNull
  public final ImageView ivFlag;

  /**
   * Declared as a plain View, so any view class under this id passes the lookup; callers need a
   * cast for anything beyond View methods.
   */
  @NonNull
  public final View ivRocket;

  @NonNull
  public final LinearLayout llTagContainer;

  @NonNull
  public final AppCompatImageView sender;

  @NonNull
  public final AppCompatImageView tag;

  @NonNull
  public final AppCompatTextView tvChat;

  @NonNull
  public final AppCompatTextView tvCount;

  /**
   * The lookup in bind checks this type, so the layout must declare a LiveNicknameTextView or a
   * subclass under tv_nickname.
   */
  @NonNull
  public final LiveNicknameTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvPk;

  @NonNull
  public final AppCompatTextView tvRedPacket;

  /**
   * Typed as a plain TextView rather than AppCompatTextView, so an AppCompat subclass under this
   * id still matches.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the 15 views in the same order that bind finds them, and stores them without checking.
   */
  public HotRoomItemBinding(@NonNull AspectRatioFrameLayout rootView, @NonNull ImageView cover,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flRocket, @NonNull ImageView ivFlag,
      @NonNull View ivRocket, @NonNull LinearLayout llTagContainer,
      @NonNull AppCompatImageView sender, @NonNull AppCompatImageView tag,
      @NonNull AppCompatTextView tvChat, @NonNull AppCompatTextView tvCount,
      @NonNull LiveNicknameTextView tvNickname, @NonNull AppCompatTextView tvPk,
      @NonNull AppCompatTextView tvRedPacket, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cover = cover;
    this.flContainer = flContainer;
    this.flRocket = flRocket;
    this.ivFlag = ivFlag;
    this.ivRocket = ivRocket;
    this.llTagContainer = llTagContainer;
    this.sender = sender;
    this.tag = tag;
    this.tvChat = tvChat;
    this.tvCount = tvCount;
    this.tvNickname = tvNickname;
    this.tvPk = tvPk;
    this.tvRedPacket = tvRedPacket;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    // Returns the concrete AspectRatioFrameLayout, narrowing the View type declared by
    // ViewBinding.
    return rootView;
  }

  @NonNull
  public static HotRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the item's own root as the return value, while the parent still supplies
    // layout params for the aspect-ratio root.
    View root = inflater.inflate(LayoutIds.item_part_fragment_main_tab_hot_list_room, parent, false);
    // A true flag with a null parent fails at addView, so callers attaching the view must pass a
    // real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches only below rootView, so a root that itself carries one of these ids does
   * not satisfy that lookup.
   */
  @NonNull
  public static HotRoomItemBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_rocket;
      FrameLayout flRocket = ViewBindings.findChildViewById(rootView, id);
      if (flRocket == null) {
        break missingId;
      }

      id = ViewIds.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      // Because the local is a View, this lookup can fail only when the id is absent, never by a
      // class mismatch.
      id = ViewIds.ivRocket;
      View ivRocket = ViewBindings.findChildViewById(rootView, id);
      if (ivRocket == null) {
        break missingId;
      }

      id = ViewIds.ll_tag_container;
      LinearLayout llTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTagContainer == null) {
        break missingId;
      }

      id = ViewIds.sender;
      AppCompatImageView sender = ViewBindings.findChildViewById(rootView, id);
      if (sender == null) {
        break missingId;
      }

      id = ViewIds.tag;
      AppCompatImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = ViewIds.tv_chat;
      AppCompatTextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = ViewIds.tvCount;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      LiveNicknameTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = ViewIds.tv_pk;
      AppCompatTextView tvPk = ViewBindings.findChildViewById(rootView, id);
      if (tvPk == null) {
        break missingId;
      }

      // Lookups continue strictly in order; if tv_redPacket is missing, tv_title is never
      // searched, and the message names tv_redPacket.
      id = ViewIds.tv_redPacket;
      AppCompatTextView tvRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacket == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all 14 children are found; a root of another class throws
      // ClassCastException at this point.
      return new HotRoomItemBinding((AspectRatioFrameLayout) rootView, cover, flContainer, flRocket,
          ivFlag, ivRocket, llTagContainer, sender, tag, tvChat, tvCount, tvNickname, tvPk,
          tvRedPacket, tvTitle);
    }
    // id is set just before each lookup, so at this point it names the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
