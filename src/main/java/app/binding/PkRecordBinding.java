/*
 * Gives typed access to the seven child views of a record row under a ConstraintLayout root: an
 * avatar, a button, a result icon, title and subtitle texts, a subtext TextView and a FrameLayout.
 * inflate produces the row and, if asked, attaches it, then defers to bind; bind finds every child
 * by id in a fixed order and builds the binding only if all seven exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;

public final class PkRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatImageView ivResultIcon;

  @NonNull
  public final TextView textSubtext;

  @NonNull
  public final FrameLayout textSubtextContianer;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Arguments are stored in the order received; tvSubtitle and tvTitle share a type, so swapping
   * them at a call site still compiles.
   */
  public PkRecordBinding(@NonNull ConstraintLayout rootView, @NonNull Avatar avatar,
      @NonNull AppCompatButton btn, @NonNull AppCompatImageView ivResultIcon,
      @NonNull TextView textSubtext, @NonNull FrameLayout textSubtextContianer,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btn = btn;
    this.ivResultIcon = ivResultIcon;
    this.textSubtext = textSubtext;
    this.textSubtextContianer = textSubtextContianer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row's own root, which bind needs; inflating with
    // attach true would return the parent instead.
    View root = inflater.inflate(LayoutIds.item_fragment_pk_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkRecordBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // Example: if avatar, btn and iv_result_icon resolve but text_subtext does not, id is
    // text_subtext when the block is left, and the last three ids are never looked up.
    missingId: {
      id = ViewIds.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = ViewIds.iv_result_icon;
      AppCompatImageView ivResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = ViewIds.text_subtext;
      TextView textSubtext = ViewBindings.findChildViewById(rootView, id);
      if (textSubtext == null) {
        break missingId;
      }

      id = ViewIds.text_subtext_contianer;
      FrameLayout textSubtextContianer = ViewBindings.findChildViewById(rootView, id);
      if (textSubtextContianer == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new PkRecordBinding((ConstraintLayout) rootView, avatar, btn, ivResultIcon,
          textSubtext, textSubtextContianer, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
