/*
 * Binds the activity_trend_edit layout: a FrameLayout root with fifteen required children covering
 * a header, back and add controls, two publish buttons, title and description fields, a
 * picture-mode group with a RecyclerView, and a video-mode group with its own description field,
 * image and duration text. Both inflate overloads end in bind, which looks up all fifteen children
 * in a fixed order. Views for both modes must be present in the layout, since bind resolves every
 * one of them regardless of which mode a screen later shows. Any failed lookup throws a
 * NullPointerException naming that ID, so every field of a constructed binding is non-null.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TrendEditActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Typed as FrameLayout rather than a button, so the add control is a container and click
   * handling is set on the layout itself.
   */
  @NonNull
  public final FrameLayout btnAdd;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnPublish;

  @NonNull
  public final AppCompatButton btnPublishEdit;

  @NonNull
  public final AppCompatEditText editTextDesc;

  @NonNull
  public final AppCompatEditText editTextTitle;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final LinearLayout picModeContainer;

  @NonNull
  public final RecyclerView picModeRecyclerView;

  @NonNull
  public final LinearLayout picModeRecyclerViewContainer;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout videoModeContainer;

  @NonNull
  public final AppCompatEditText videoModeEditTextDesc;

  @NonNull
  public final AppCompatImageView videoModeImagePic;

  @NonNull
  public final AppCompatTextView videoModeTextDuration;

  /**
   * Parameters follow the same order as the lookups in bind, which passes them positionally, so
   * reordering fields here needs the matching change there.
   */
  public TrendEditActivityBinding(@NonNull FrameLayout root, @NonNull FrameLayout btnAdd,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatButton btnPublish,
      @NonNull AppCompatButton btnPublishEdit, @NonNull AppCompatEditText editTextDesc,
      @NonNull AppCompatEditText editTextTitle, @NonNull FrameLayout header,
      @NonNull LinearLayout picModeContainer, @NonNull RecyclerView picModeRecyclerView,
      @NonNull LinearLayout picModeRecyclerViewContainer, @NonNull TextView textTitle,
      @NonNull LinearLayout videoModeContainer, @NonNull AppCompatEditText videoModeEditTextDesc,
      @NonNull AppCompatImageView videoModeImagePic,
      @NonNull AppCompatTextView videoModeTextDuration) {
    this.root = root;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnPublish = btnPublish;
    this.btnPublishEdit = btnPublishEdit;
    this.editTextDesc = editTextDesc;
    this.editTextTitle = editTextTitle;
    this.header = header;
    this.picModeContainer = picModeContainer;
    this.picModeRecyclerView = picModeRecyclerView;
    this.picModeRecyclerViewContainer = picModeRecyclerViewContainer;
    this.textTitle = textTitle;
    this.videoModeContainer = videoModeContainer;
    this.videoModeEditTextDesc = videoModeEditTextDesc;
    this.videoModeImagePic = videoModeImagePic;
    this.videoModeTextDuration = videoModeTextDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrendEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller installs the root, for example as an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false; a non-null parent only supplies layout params, and
    // attaching happens below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.activity_trend_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendEditActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup, so a break leaves id holding the ID that failed;
    // e.g. if the first six resolve but header does not, the message names header and the eight
    // lookups after it never run.
    missingId: {
      id = ViewIds.btn_add;
      FrameLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.btn_publish;
      AppCompatButton btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = ViewIds.btn_publish_edit;
      AppCompatButton btnPublishEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnPublishEdit == null) {
        break missingId;
      }

      id = ViewIds.edit_text_desc;
      AppCompatEditText editTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (editTextDesc == null) {
        break missingId;
      }

      id = ViewIds.edit_text_title;
      AppCompatEditText editTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The picture-mode views, container, RecyclerView and its wrapper, are resolved here even if
      // the screen opens in video mode.
      id = ViewIds.pic_mode_container;
      LinearLayout picModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (picModeContainer == null) {
        break missingId;
      }

      id = ViewIds.pic_mode_recyclerView;
      RecyclerView picModeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (picModeRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.pic_mode_recyclerView_container;
      LinearLayout picModeRecyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (picModeRecyclerViewContainer == null) {
        break missingId;
      }

      id = ViewIds.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The video-mode views are required too, so a layout variant without them fails here with
      // that ID named.
      id = ViewIds.video_mode_container;
      LinearLayout videoModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoModeContainer == null) {
        break missingId;
      }

      id = ViewIds.video_mode_edit_text_desc;
      AppCompatEditText videoModeEditTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoModeEditTextDesc == null) {
        break missingId;
      }

      id = ViewIds.video_mode_image_pic;
      AppCompatImageView videoModeImagePic = ViewBindings.findChildViewById(rootView, id);
      if (videoModeImagePic == null) {
        break missingId;
      }

      id = ViewIds.video_mode_text_duration;
      AppCompatTextView videoModeTextDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoModeTextDuration == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a FrameLayout.
      return new TrendEditActivityBinding((FrameLayout) rootView, btnAdd, btnBack, btnPublish,
          btnPublishEdit, editTextDesc, editTextTitle, header, picModeContainer, picModeRecyclerView,
          picModeRecyclerViewContainer, textTitle, videoModeContainer, videoModeEditTextDesc,
          videoModeImagePic, videoModeTextDuration);
    }
    // getResourceName converts the failing integer ID into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
