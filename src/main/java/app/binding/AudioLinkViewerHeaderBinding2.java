/*
 * Wraps one inflated header layout so callers reach its eight required child views through final
 * fields instead of repeated lookups. inflate inflates the layout and hands the tree to bind. bind
 * can also be called on a tree inflated elsewhere. bind looks up each child by ID in a fixed
 * order, stops at the first one that is absent, and builds the instance only when all are found.
 * The root must be a ConstraintLayout, or the final cast fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar;
import com.dormelor.app.widget.ReverseMeasureOrderLinearLayout;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class AudioLinkViewerHeaderBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Avatar avatar;

  /**
   * Found under the ID btn, not button; renaming the field does not change the ID that bind looks
   * up.
   */
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Found under the ID fl_name but declared as a ReverseMeasureOrderLinearLayout, so a view of
   * another class under that ID fails the cast in bind.
   */
  @NonNull
  public final ReverseMeasureOrderLinearLayout nameLayout;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvIcon;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTitle;

  public AudioLinkViewerHeaderBinding2(@NonNull ConstraintLayout rootView,
      @NonNull Avatar avatar, @NonNull AppCompatButton button,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ReverseMeasureOrderLinearLayout nameLayout, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvIcon, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTitle) {
    this.root = rootView;
    this.avatar = avatar;
    this.button = button;
    this.contentLayout = contentLayout;
    this.nameLayout = nameLayout;
    this.tvContent = tvContent;
    this.tvIcon = tvIcon;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AudioLinkViewerHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the inflater still returns the inflated
    // root itself, which bind needs as the tree to search; attaching is then done by hand below.
    View root = inflater.inflate(LayoutIds.item_fragment_audio_link_viewer_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioLinkViewerHeaderBinding2 bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    missingId: {
      id = ViewIds.avatar;
      // findChildViewById is generic, so this assignment casts its result: a view under this ID
      // that is not an Avatar throws ClassCastException rather than taking the missing-view path.
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.btn;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.cl_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.fl_name;
      ReverseMeasureOrderLinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_icon;
      AppCompatTextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view error.
      return new AudioLinkViewerHeaderBinding2((ConstraintLayout) rootView, avatar, button,
          contentLayout, nameLayout, tvContent, tvIcon, tvName, tvTitle);
    }
    // Example: if avatar and btn are found but cl_content is not, the third step breaks with id
    // still equal to ViewIds.cl_content, and the message ends with that ID's full resource name,
    // of the form package:id/cl_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
