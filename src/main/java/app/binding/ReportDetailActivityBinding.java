/*
 * Binds a ConstraintLayout-rooted activity layout to fourteen final child references. These are a
 * submit button, a back button, an add-image card with its count text, a FlexboxLayout for images,
 * a header, the reason and description title and text views, a description input and its count,
 * and a page title. Both inflate overloads inflate the layout without attaching it, add it to a
 * parent only when asked, and then call bind. bind looks up every child in a fixed order. It
 * returns the binding only when all fourteen are present, and otherwise throws with the first
 * missing id's resource name.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.flexbox.FlexboxLayout;

public final class ReportDetailActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final FrameLayout addImageCard;

  @NonNull
  public final FlexboxLayout imagesLayout;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final AppCompatTextView addImageCount;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView descriptionCount;

  @NonNull
  public final AppCompatEditText descriptionInput;

  @NonNull
  public final AppCompatTextView descriptionTitle;

  @NonNull
  public final AppCompatTextView imageTitle;

  @NonNull
  public final AppCompatTextView reasonText;

  @NonNull
  public final AppCompatTextView reasonTitle;

  @NonNull
  public final TextView title;

  /**
   * Only assigns its fifteen arguments. Nothing here checks that the views belong to rootView, so
   * bind is the path that guarantees they do.
   */
  public ReportDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton submitButton, @NonNull AppCompatImageView backButton,
      @NonNull FrameLayout addImageCard, @NonNull FlexboxLayout imagesLayout,
      @NonNull FrameLayout header, @NonNull AppCompatTextView addImageCount,
      @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView descriptionCount,
      @NonNull AppCompatEditText descriptionInput, @NonNull AppCompatTextView descriptionTitle,
      @NonNull AppCompatTextView imageTitle, @NonNull AppCompatTextView reasonText,
      @NonNull AppCompatTextView reasonTitle, @NonNull TextView title) {
    this.root = rootView;
    this.submitButton = submitButton;
    this.backButton = backButton;
    this.addImageCard = addImageCard;
    this.imagesLayout = imagesLayout;
    this.header = header;
    this.addImageCount = addImageCount;
    this.descriptionText = descriptionText;
    this.descriptionCount = descriptionCount;
    this.descriptionInput = descriptionInput;
    this.descriptionTitle = descriptionTitle;
    this.imageTitle = imageTitle;
    this.reasonText = reasonText;
    this.reasonTitle = reasonTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReportDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Using a null parent means the root gets no layout params from a parent at inflation time,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params. The root is
    // attached only by the explicit addView when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDetailActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the throw after this block. Because id is reassigned before
    // every lookup, it holds the view that failed. For example, if appCompatButton and btn_back
    // are found but cardViewAddImage is not, the error names cardViewAddImage.
    missingId: {
      id = ViewIds.appCompatButton;
      // The id appCompatButton fills the submitButton field, so the id and field names differ and
      // renaming one in the layout does not rename the other.
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.btn_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.cardViewAddImage;
      // cardViewAddImage is declared as a FrameLayout. findChildViewById casts to the declared
      // type, so a view of another type with this id throws ClassCastException instead of the
      // missing-view error.
      FrameLayout addImageCard = ViewBindings.findChildViewById(rootView, id);
      if (addImageCard == null) {
        break missingId;
      }

      id = ViewIds.flexboxLayoutImages;
      FlexboxLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.tvAddImageCount;
      AppCompatTextView addImageCount = ViewBindings.findChildViewById(rootView, id);
      if (addImageCount == null) {
        break missingId;
      }

      id = ViewIds.tvReportDescription;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.tvReportDescriptionCount;
      AppCompatTextView descriptionCount = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCount == null) {
        break missingId;
      }

      id = ViewIds.tvReportDescriptionInput;
      // The id name starts with tv, but the view must be an AppCompatEditText or a subclass for
      // this assignment to succeed.
      AppCompatEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = ViewIds.tvReportDescriptionTitle;
      AppCompatTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = ViewIds.tvReportImageTitle;
      AppCompatTextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = ViewIds.tvReportReason;
      AppCompatTextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = ViewIds.tvReportReasonTitle;
      AppCompatTextView reasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (reasonTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      // tvTitle is the last lookup, so a layout missing both tvTitle and an earlier id reports
      // only the earlier one.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // after every child was found.
      return new ReportDetailActivityBinding((ConstraintLayout) rootView, submitButton, backButton,
          addImageCard, imagesLayout, header, addImageCount, descriptionText, descriptionCount,
          descriptionInput, descriptionTitle, imageTitle, reasonText, reasonTitle, title);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
