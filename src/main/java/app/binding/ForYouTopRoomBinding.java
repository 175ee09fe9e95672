/*
 * Wraps one inflated room card layout in a typed holder with final fields for its root, ten child
 * views and a nested binding for an included tap-to-enter part. inflate builds the view tree from
 * the layout resource and hands the root to bind. bind looks up each child by id in a fixed order,
 * then either builds the holder or throws, naming the first id it could not find. The constructor
 * sets every field once, and nothing reassigns them afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.LiveNicknameTextView;
import com.dormelor.app.widget.RoundFrameLayout;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class ForYouTopRoomBinding implements ViewBinding {
  @NonNull
  public final RoundFrameLayout rootView;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout flTop;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final LinearLayout llTagContainer;

  /**
   * Holds a binding for the part found under part_tap_to_enter rather than a plain view, so the
   * views inside that part are reached through this object's own fields.
   */
  @NonNull
  public final LiveRoomEnterBinding tapToEnter;

  @NonNull
  public final AppCompatImageView tag;

  @NonNull
  public final LiveNicknameTextView title;

  @NonNull
  public final AppCompatTextView tvChat;

  @NonNull
  public final AppCompatTextView tvPk;

  @NonNull
  public final AppCompatTextView tvRedPacket;

  public ForYouTopRoomBinding(@NonNull RoundFrameLayout rootView,
      @NonNull AppCompatImageView cover, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout flTop, @NonNull ImageView ivFlag,
      @NonNull LinearLayout llTagContainer, @NonNull LiveRoomEnterBinding tapToEnter,
      @NonNull AppCompatImageView tag, @NonNull LiveNicknameTextView title,
      @NonNull AppCompatTextView tvChat, @NonNull AppCompatTextView tvPk,
      @NonNull AppCompatTextView tvRedPacket) {
    this.rootView = rootView;
    this.cover = cover;
    this.flContainer = flContainer;
    this.flTop = flTop;
    this.ivFlag = ivFlag;
    this.llTagContainer = llTagContainer;
    this.tapToEnter = tapToEnter;
    this.tag = tag;
    this.title = title;
    this.tvChat = tvChat;
    this.tvPk = tvPk;
    this.tvRedPacket = tvRedPacket;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    // Returns the same root given to the constructor, already typed as RoundFrameLayout, so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static ForYouTopRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attaching is left to the next step, so bind always receives this layout's own root and not
    // the parent.
    View root = inflater.inflate(LayoutIds.item_part_fragment_main_tab_foryou_top_room, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForYouTopRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // A full pass reaches the return inside the block. Any null lookup breaks out at once, so the
    // ids after it are never checked and only one missing id is reported.
    missingId: {
      id = ViewIds.cover;
      AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_top;
      LinearLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = ViewIds.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = ViewIds.ll_tag_container;
      LinearLayout llTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTagContainer == null) {
        break missingId;
      }

      // The included part is first found as a plain View and only then wrapped by its own bind. A
      // missing include is therefore reported here under part_tap_to_enter rather than inside the
      // nested binding.
      id = ViewIds.part_tap_to_enter;
      View partTapToEnter = ViewBindings.findChildViewById(rootView, id);
      if (partTapToEnter == null) {
        break missingId;
      }
      LiveRoomEnterBinding tapToEnter = LiveRoomEnterBinding.bind(partTapToEnter);

      id = ViewIds.tag;
      AppCompatImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = ViewIds.title;
      LiveNicknameTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tv_chat;
      AppCompatTextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = ViewIds.tv_pk;
      AppCompatTextView tvPk = ViewBindings.findChildViewById(rootView, id);
      if (tvPk == null) {
        break missingId;
      }

      id = ViewIds.tv_redPacket;
      AppCompatTextView tvRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacket == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // RoundFrameLayout fails with ClassCastException at this point.
      return new ForYouTopRoomBinding((RoundFrameLayout) rootView, cover, flContainer, flTop,
          ivFlag, llTagContainer, tapToEnter, tag, title, tvChat, tvPk, tvRedPacket);
    }
    // Example: if cover and fl_container are found but fl_top is not, id still holds
    // ViewIds.fl_top here, and its full resource name goes into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
