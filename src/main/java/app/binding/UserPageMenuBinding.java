/*
 * Binds the dialog_user_page_menu layout, a LinearLayout root with three FrameLayout entries and
 * three AppCompatTextView labels. Both inflate overloads end in bind, which resolves the six ids
 * one by one and either constructs the binding or throws a NullPointerException naming the first
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding 类，它包含对根视图及其所有具有 ID 的子视图的直接引用。
 */
public final class UserPageMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBlock;

  @NonNull
  public final FrameLayout flReport;

  @NonNull
  public final FrameLayout flSendMessage;

  @NonNull
  public final AppCompatTextView tvBlock;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvNickname;

  /**
   * Fields are assigned in parameter order. flBlock, flReport and flSendMessage share a type, as
   * do the three text views, so the argument order must match the field names.
   */
  public UserPageMenuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBlock,
      @NonNull FrameLayout flReport, @NonNull FrameLayout flSendMessage,
      @NonNull AppCompatTextView tvBlock, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.flBlock = flBlock;
    this.flReport = flReport;
    this.flSendMessage = flSendMessage;
    this.tvBlock = tvBlock;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root. When attachToParent is
    // true, that root is then appended to parent, so parent must be non-null in that case.
    View root = inflater.inflate(LayoutIds.dialog_user_page_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPageMenuBinding bind(@NonNull View rootView) {
    // 初始化视图
    int id;
    // On any break, id names the view whose lookup failed; for example, if only tv_id is absent,
    // fl_block through tv_block resolve and the message names tv_id.
    missingId: {
      id = ViewIds.fl_block;
      FrameLayout flBlock = ViewBindings.findChildViewById(rootView, id);
      if (flBlock == null) {
        break missingId;
      }

      id = ViewIds.fl_report;
      FrameLayout flReport = ViewBindings.findChildViewById(rootView, id);
      if (flReport == null) {
        break missingId;
      }

      id = ViewIds.fl_send_message;
      FrameLayout flSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (flSendMessage == null) {
        break missingId;
      }

      id = ViewIds.tv_block;
      AppCompatTextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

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

      return new UserPageMenuBinding((LinearLayout) rootView, flBlock, flReport, flSendMessage,
          tvBlock, tvId, tvNickname);
    }
    // getResourceName resolves the id through the root's resources to its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
