/*
 * Gives typed, null-checked access to the views of one layout. inflate creates the layout from
 * LayoutIds.fragment_mian_recommend_live and hands its root to bind. bind looks up every required
 * child by id, wraps three included sub-layouts in their own binding classes, and only then builds
 * the holder. Callers read views through the public final fields and the root through getRoot. If
 * a required id is absent, bind throws a NullPointerException naming that id instead of returning
 * a partly filled binding, so the layout and this class must list the same ids.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.LiveNicknameTextView;
import com.dormelor.app.widget.NavBarHolder;
import com.dormelor.app.widget.StatusBarHolder;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveRecommendBinding implements ViewBinding {
  /**
   * Root of the bound layout; bind casts the view it receives to ConstraintLayout, so this is the
   * very object passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as plain View, so only View methods are reachable without a cast; the same holds for
   * appCompatImageView3.
   */
  @NonNull
  public final View appCompatImageView2;

  @NonNull
  public final View appCompatImageView3;

  /**
   * Holds the binding that LinkPanelBinding.bind builds from the view with id audio_link, not that
   * view itself; partTapToEnter and pkBar are built the same way from their own ids.
   */
  @NonNull
  public final LinkPanelBinding audioLink;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final FrameLayout flNickname;

  @NonNull
  public final ImageView ivRoomId;

  @NonNull
  public final FragmentContainerView liveStreamFragment;

  @NonNull
  public final AppCompatTextView liveTag;

  @NonNull
  public final AppCompatTextView liveTagFollowed;

  @NonNull
  public final LinearLayout llTagContainer;

  @NonNull
  public final NavBarHolder navBarHolder;

  @NonNull
  public final LiveNicknameTextView nickname;

  @NonNull
  public final LiveRoomEnterBinding partTapToEnter;

  @NonNull
  public final ProgressPanelBinding pkBar;

  @NonNull
  public final StatusBarHolder space2;

  @NonNull
  public final Space spacePk;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView tvChat;

  @NonNull
  public final AppCompatTextView tvPk;

  @NonNull
  public final AppCompatTextView tvRedPacket;

  @NonNull
  public final AppCompatTextView tvRoomId;

  public LiveRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull View appCompatImageView2, @NonNull View appCompatImageView3,
      @NonNull LinkPanelBinding audioLink, @NonNull AppCompatImageView cover,
      @NonNull FrameLayout coverContainer, @NonNull FrameLayout flNickname,
      @NonNull ImageView ivRoomId, @NonNull FragmentContainerView liveStreamFragment,
      @NonNull AppCompatTextView liveTag, @NonNull AppCompatTextView liveTagFollowed,
      @NonNull LinearLayout llTagContainer, @NonNull NavBarHolder navBarHolder,
      @NonNull LiveNicknameTextView nickname, @NonNull LiveRoomEnterBinding partTapToEnter,
      @NonNull ProgressPanelBinding pkBar, @NonNull StatusBarHolder space2, @NonNull Space spacePk,
      @NonNull TextView title, @NonNull AppCompatTextView tvChat, @NonNull AppCompatTextView tvPk,
      @NonNull AppCompatTextView tvRedPacket, @NonNull AppCompatTextView tvRoomId) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.appCompatImageView3 = appCompatImageView3;
    this.audioLink = audioLink;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.flNickname = flNickname;
    this.ivRoomId = ivRoomId;
    this.liveStreamFragment = liveStreamFragment;
    this.liveTag = liveTag;
    this.liveTagFollowed = liveTagFollowed;
    this.llTagContainer = llTagContainer;
    this.navBarHolder = navBarHolder;
    this.nickname = nickname;
    this.partTapToEnter = partTapToEnter;
    this.pkBar = pkBar;
    this.space2 = space2;
    this.spacePk = spacePk;
    this.title = title;
    this.tvChat = tvChat;
    this.tvPk = tvPk;
    this.tvRedPacket = tvRedPacket;
    this.tvRoomId = tvRoomId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as the rootView field, typed as ConstraintLayout rather than the
    // plain View the interface declares.
    return rootView;
  }

  @NonNull
  public static LiveRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the parent
    // while still returning the layout's own root, which is what bind must receive; attaching is
    // done by hand just below.
    View root = inflater.inflate(LayoutIds.fragment_mian_recommend_live, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this path, so it may be null when attachToParent is false
      // but must be non-null when it is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRecommendBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Every lookup that succeeds falls through to the next one; the first null result breaks out
    // of this labeled block, skipping the constructor call and landing on the exception code after
    // it.
    missingId: {
      // id is assigned before each lookup, so after a break it holds exactly the id that failed.
      // For example, if audio_link is absent, the first two lookups succeed, id becomes
      // ViewIds.audio_link, and that name is reported. Lookups run in alphabetical order of id
      // name, so when several views are missing only the first in that order is named.
      id = ViewIds.appCompatImageView2;
      View appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = ViewIds.appCompatImageView3;
      View appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = ViewIds.audio_link;
      View audioLink = ViewBindings.findChildViewById(rootView, id);
      if (audioLink == null) {
        break missingId;
      }
      // The included view is wrapped right after its null check, so the nested binding is only
      // ever built from a view that was found.
      LinkPanelBinding binding_audioLink = LinkPanelBinding.bind(audioLink);

      id = ViewIds.cover;
      // findChildViewById is generic, so its result is cast to the declared variable type on
      // assignment; a view of another class under this id throws ClassCastException here rather
      // than the missing-view exception.
      AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds.cover_container;
      FrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_nickname;
      FrameLayout flNickname = ViewBindings.findChildViewById(rootView, id);
      if (flNickname == null) {
        break missingId;
      }

      id = ViewIds.ivRoomId;
      ImageView ivRoomId = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomId == null) {
        break missingId;
      }

      id = ViewIds.live_stream_fragment;
      FragmentContainerView liveStreamFragment = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamFragment == null) {
        break missingId;
      }

      id = ViewIds.live_tag;
      AppCompatTextView liveTag = ViewBindings.findChildViewById(rootView, id);
      if (liveTag == null) {
        break missingId;
      }

      id = ViewIds.live_tag_followed;
      AppCompatTextView liveTagFollowed = ViewBindings.findChildViewById(rootView, id);
      if (liveTagFollowed == null) {
        break missingId;
      }

      id = ViewIds.ll_tag_container;
      LinearLayout llTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTagContainer == null) {
        break missingId;
      }

      id = ViewIds.nav_bar_holder;
      NavBarHolder navBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (navBarHolder == null) {
        break missingId;
      }

      id = ViewIds.nickname;
      LiveNicknameTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = ViewIds.part_tap_to_enter;
      View partTapToEnter = ViewBindings.findChildViewById(rootView, id);
      if (partTapToEnter == null) {
        break missingId;
      }
      LiveRoomEnterBinding binding_partTapToEnter = LiveRoomEnterBinding.bind(partTapToEnter);

      id = ViewIds.pk_bar;
      View pkBar = ViewBindings.findChildViewById(rootView, id);
      if (pkBar == null) {
        break missingId;
      }
      ProgressPanelBinding binding_pkBar = ProgressPanelBinding.bind(pkBar);

      id = ViewIds.space2;
      StatusBarHolder space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = ViewIds.spacePk;
      Space spacePk = ViewBindings.findChildViewById(rootView, id);
      if (spacePk == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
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

      id = ViewIds.tvRoomId;
      AppCompatTextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // fails with ClassCastException, but only after every child lookup has succeeded.
      return new LiveRecommendBinding((ConstraintLayout) rootView, appCompatImageView2,
          appCompatImageView3, binding_audioLink, cover, coverContainer, flNickname, ivRoomId,
          liveStreamFragment, liveTag, liveTagFollowed, llTagContainer, navBarHolder, nickname,
          binding_partTapToEnter, binding_pkBar, space2, spacePk, title, tvChat, tvPk, tvRedPacket,
          tvRoomId);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // This line is reached only through a break, so id is always one that was looked up and came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
