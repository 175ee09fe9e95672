/*
 * Gives typed access to the views of one inflated management dialog layout. Either inflate
 * overload builds the tree from the layout resource and passes its root to bind. bind then finds
 * eighteen required children in a fixed order and casts the root to FrameLayout. The result holds
 * each child in a final field, and getRoot returns the root. Binding stops at the first child it
 * cannot find and throws an exception that names that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveRoomManageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Despite the btn prefix this is an AppCompatTextView, and btnOk is too; a layout that declares
   * an AppCompatButton subclass still satisfies the type here, while any other text view type
   * fails at runtime.
   */
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final FrameLayout btnOther;

  @NonNull
  public final FrameLayout btnSendWarn;

  @NonNull
  public final FrameLayout btnStopLive;

  /**
   * Looked up by iv_loading; the icon and list fields below take their IDs from iv_ and ly_ names.
   * The two RecyclerView fields come from recyclerViewStopLive and recyclerViewWarn, so renaming
   * an ID means editing the matching ViewIds constant in bind.
   */
  @NonNull
  public final AppCompatImageView iconLoading;

  @NonNull
  public final AppCompatImageView iconOther;

  @NonNull
  public final AppCompatImageView iconSendWarn;

  @NonNull
  public final AppCompatImageView iconStopLive;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final LinearLayout lyOtherList;

  @NonNull
  public final LinearLayout lySendWarnList;

  @NonNull
  public final LinearLayout lyStopLiveList;

  @NonNull
  public final RecyclerView recyclerStopLive;

  @NonNull
  public final RecyclerView recyclerWarn;

  @NonNull
  public final AppCompatTextView tvOther;

  @NonNull
  public final AppCompatTextView tvSendWarn;

  @NonNull
  public final AppCompatTextView tvStopLive;

  /**
   * Arguments are taken by position, and many share a type: the two RecyclerViews, the four icons
   * and the three tv_ text views. Swapping two of the same type still compiles, so the call at the
   * end of bind must keep exactly this order.
   */
  public LiveRoomManageBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk,
      @NonNull FrameLayout btnOther, @NonNull FrameLayout btnSendWarn,
      @NonNull FrameLayout btnStopLive, @NonNull AppCompatImageView iconLoading,
      @NonNull AppCompatImageView iconOther, @NonNull AppCompatImageView iconSendWarn,
      @NonNull AppCompatImageView iconStopLive, @NonNull LinearLayout lyContent,
      @NonNull LinearLayout lyOtherList, @NonNull LinearLayout lySendWarnList,
      @NonNull LinearLayout lyStopLiveList, @NonNull RecyclerView recyclerStopLive,
      @NonNull RecyclerView recyclerWarn, @NonNull AppCompatTextView tvOther,
      @NonNull AppCompatTextView tvSendWarn, @NonNull AppCompatTextView tvStopLive) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnOther = btnOther;
    this.btnSendWarn = btnSendWarn;
    this.btnStopLive = btnStopLive;
    this.iconLoading = iconLoading;
    this.iconOther = iconOther;
    this.iconSendWarn = iconSendWarn;
    this.iconStopLive = iconStopLive;
    this.lyContent = lyContent;
    this.lyOtherList = lyOtherList;
    this.lySendWarnList = lySendWarnList;
    this.lyStopLiveList = lyStopLiveList;
    this.recyclerStopLive = recyclerStopLive;
    this.recyclerWarn = recyclerWarn;
    this.tvOther = tvOther;
    this.tvSendWarn = tvSendWarn;
    this.tvStopLive = tvStopLive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the full overload with no parent and no attaching, so the root's own layout_ attributes
   * get no parent to build layout params from here; whoever adds the root later supplies them.
   */
  @NonNull
  public static LiveRoomManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the same tree reaches bind whether or not it is added
    // to parent below.
    View root = inflater.inflate(LayoutIds.dialog_live_room_manage, parent, false);
    // parent must be non-null whenever attachToParent is true; the single-argument overload never
    // takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomManageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each lookup first stores its constant in id, then breaks out of this labelled block if the
    // view is absent. Code after the block therefore runs only on failure, and id names the view
    // that was missing.
    missingId: {
      id = ViewIds.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = ViewIds.btn_other;
      FrameLayout btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = ViewIds.btn_send_warn;
      FrameLayout btnSendWarn = ViewBindings.findChildViewById(rootView, id);
      if (btnSendWarn == null) {
        break missingId;
      }

      id = ViewIds.btn_stop_live;
      FrameLayout btnStopLive = ViewBindings.findChildViewById(rootView, id);
      if (btnStopLive == null) {
        break missingId;
      }

      id = ViewIds.iv_loading;
      AppCompatImageView iconLoading = ViewBindings.findChildViewById(rootView, id);
      if (iconLoading == null) {
        break missingId;
      }

      id = ViewIds.iv_other;
      AppCompatImageView iconOther = ViewBindings.findChildViewById(rootView, id);
      if (iconOther == null) {
        break missingId;
      }

      id = ViewIds.iv_send_warn;
      AppCompatImageView iconSendWarn = ViewBindings.findChildViewById(rootView, id);
      if (iconSendWarn == null) {
        break missingId;
      }

      id = ViewIds.iv_stop_live;
      AppCompatImageView iconStopLive = ViewBindings.findChildViewById(rootView, id);
      if (iconStopLive == null) {
        break missingId;
      }

      id = ViewIds.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = ViewIds.ly_other_list;
      LinearLayout lyOtherList = ViewBindings.findChildViewById(rootView, id);
      if (lyOtherList == null) {
        break missingId;
      }

      id = ViewIds.ly_send_warn_list;
      LinearLayout lySendWarnList = ViewBindings.findChildViewById(rootView, id);
      if (lySendWarnList == null) {
        break missingId;
      }

      id = ViewIds.ly_stop_live_list;
      LinearLayout lyStopLiveList = ViewBindings.findChildViewById(rootView, id);
      if (lyStopLiveList == null) {
        break missingId;
      }

      id = ViewIds.recyclerViewStopLive;
      // Only the type is checked; adapter and layout manager setup are left to the caller.
      RecyclerView recyclerStopLive = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStopLive == null) {
        break missingId;
      }

      id = ViewIds.recyclerViewWarn;
      RecyclerView recyclerWarn = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWarn == null) {
        break missingId;
      }

      id = ViewIds.tv_other;
      AppCompatTextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = ViewIds.tv_send_warn;
      AppCompatTextView tvSendWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvSendWarn == null) {
        break missingId;
      }

      id = ViewIds.tv_stop_live;
      AppCompatTextView tvStopLive = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLive == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new LiveRoomManageBinding((FrameLayout) rootView, btnCancel, btnOk, btnOther,
          btnSendWarn, btnStopLive, iconLoading, iconOther, iconSendWarn, iconStopLive, lyContent,
          lyOtherList, lySendWarnList, lyStopLiveList, recyclerStopLive, recyclerWarn, tvOther,
          tvSendWarn, tvStopLive);
    }
    // For example, if every lookup through ly_content succeeds but ly_other_list is absent, id
    // equals ViewIds.ly_other_list and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
