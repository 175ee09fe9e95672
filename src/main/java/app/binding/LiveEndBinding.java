/*
 * Binds the live end layout (LayoutIds.fragment_live_end), whose root is a ConstraintLayout, to
 * typed references. These include an avatar, two image buttons, text views, a toolbar frame, a
 * spacer and four nested ProfileCardBinding rows. bind finds each child by id in a fixed order.
 * For the four rows it first finds the included root view and then passes it to
 * ProfileCardBinding.bind, so the row fields hold sub-bindings rather than views. Any missing id,
 * or any exception from a nested bind, stops the process before the constructor runs.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;

public final class LiveEndBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final AppCompatImageView btnAdd;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final FrameLayout flToolBar;

  /**
   * row1 to row4 are bindings for included sub-layouts. Reach their inner views through each
   * binding's own fields, not through this class.
   */
  @NonNull
  public final ProfileCardBinding row1;

  @NonNull
  public final ProfileCardBinding row2;

  @NonNull
  public final ProfileCardBinding row3;

  @NonNull
  public final ProfileCardBinding row4;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvNickname;

  /**
   * view is typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View view;

  /**
   * The constructor only assigns fields. The row bindings must already be built by
   * ProfileCardBinding.bind before they are passed in.
   */
  public LiveEndBinding(@NonNull ConstraintLayout rootView, @NonNull Avatar avatar,
      @NonNull AppCompatImageView btnAdd, @NonNull AppCompatImageView btnClose,
      @NonNull ConstraintLayout constraintLayout2, @NonNull FrameLayout flToolBar,
      @NonNull ProfileCardBinding row1, @NonNull ProfileCardBinding row2,
      @NonNull ProfileCardBinding row3, @NonNull ProfileCardBinding row4, @NonNull Space spacer,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView tvCountdown,
      @NonNull TextView tvNickname, @NonNull View view) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnAdd = btnAdd;
    this.btnClose = btnClose;
    this.constraintLayout2 = constraintLayout2;
    this.flToolBar = flToolBar;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.spacer = spacer;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvCountdown = tvCountdown;
    this.tvNickname = tvNickname;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Using parent only for LayoutParams and attaching separately keeps the returned view the
    // layout root, which bind expects.
    View root = inflater.inflate(LayoutIds.fragment_live_end, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveEndBinding bind(@NonNull View rootView) {
    // id always records the latest id tried, including the l1 to l4 ids of the nested rows.
    int id;
    missingId: {
      id = ViewIds.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.btn_add;
      AppCompatImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = ViewIds.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = ViewIds.fl_tool_bar;
      FrameLayout flToolBar = ViewBindings.findChildViewById(rootView, id);
      if (flToolBar == null) {
        break missingId;
      }

      // Each row is found by an l id and bound immediately, before the next lookup. A failure
      // inside ProfileCardBinding.bind for row1 therefore propagates before l2, l3 or l4 are ever
      // looked up.
      id = ViewIds.l1;
      View row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }
      // Only the found row root is passed on, so ProfileCardBinding.bind resolves its own children
      // inside that subtree and not across the whole screen.
      ProfileCardBinding row1Binding = ProfileCardBinding.bind(row1);
      id = ViewIds.l2;
      View row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }
      ProfileCardBinding row2Binding = ProfileCardBinding.bind(row2);
      id = ViewIds.l3;
      View row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }
      ProfileCardBinding row3Binding = ProfileCardBinding.bind(row3);
      id = ViewIds.l4;
      View row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }
      ProfileCardBinding row4Binding = ProfileCardBinding.bind(row4);
      id = ViewIds.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ViewIds.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ViewIds.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = ViewIds.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The last lookup. Once it passes, all fifteen children, counting each row once, are known
      // to be present.
      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The nested bindings, not the raw row views, go to the constructor. The cast requires the
      // root to be a ConstraintLayout.
      return new LiveEndBinding((ConstraintLayout) rootView, avatar, btnAdd, btnClose,
          constraintLayout2, flToolBar, row1Binding, row2Binding, row3Binding, row4Binding, spacer,
          textView4, textView5, tvCountdown, tvNickname, view);
    }
    // Example: if l3 is absent, id equals ViewIds.l3, and the exception names that resource even
    // though the field is called row3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
