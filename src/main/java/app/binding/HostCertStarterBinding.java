/*
 * Binds the fourteen child views of the dialog_host_cert_starter layout to typed final fields
 * under a FrameLayout root. The inflate method creates the view tree, optionally attaches it to a
 * parent, and hands the root to bind. bind resolves every id in declaration order and builds the
 * binding only when all of them are found. The fields are set once and never reassigned, so a
 * binding stays tied to the one view tree it was made from. Callers reach the tree through
 * getRoot() or the individual fields.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.dormelor.app.widget.RoundFrameLayout;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class HostCertStarterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnCertGo;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final AppCompatButton btnSubmitProof;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final FrameLayout flClearProof;

  @NonNull
  public final RoundFrameLayout imgContainer;

  @NonNull
  public final AppCompatImageView imgProof;

  @NonNull
  public final LinearLayout llReviewing;

  @NonNull
  public final ConstraintLayout llReviewingProof;

  @NonNull
  public final LinearLayout llUncertified;

  @NonNull
  public final AppCompatTextView tvProofMsg;

  @NonNull
  public final AppCompatTextView tvProofTitle;

  @NonNull
  public final AppCompatTextView tvSubmitTime;

  @NonNull
  public final AppCompatTextView tvUncertifiedMessage2;

  public HostCertStarterBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnCertGo,
      @NonNull ImageView btnHelp, @NonNull AppCompatButton btnSubmitProof,
      @NonNull MaterialDivider divider, @NonNull FrameLayout flClearProof,
      @NonNull RoundFrameLayout imgContainer, @NonNull AppCompatImageView imgProof,
      @NonNull LinearLayout llReviewing, @NonNull ConstraintLayout llReviewingProof,
      @NonNull LinearLayout llUncertified, @NonNull AppCompatTextView tvProofMsg,
      @NonNull AppCompatTextView tvProofTitle, @NonNull AppCompatTextView tvSubmitTime,
      @NonNull AppCompatTextView tvUncertifiedMessage2) {
    this.rootView = rootView;
    this.btnCertGo = btnCertGo;
    this.btnHelp = btnHelp;
    this.btnSubmitProof = btnSubmitProof;
    this.divider = divider;
    this.flClearProof = flClearProof;
    this.imgContainer = imgContainer;
    this.imgProof = imgProof;
    this.llReviewing = llReviewing;
    this.llReviewingProof = llReviewingProof;
    this.llUncertified = llUncertified;
    this.tvProofMsg = tvProofMsg;
    this.tvProofTitle = tvProofTitle;
    this.tvSubmitTime = tvSubmitTime;
    this.tvUncertifiedMessage2 = tvUncertifiedMessage2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This class offers only the three-argument form, so every caller states the parent and whether
   * to attach. Passing a null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static HostCertStarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // and takes only layout params from parent. That is why bind receives the dialog root here.
    View root = inflater.inflate(LayoutIds.dialog_host_cert_starter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostCertStarterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The fourteen lookups run in field order. For example, if ll_reviewing is absent, the seven
    // lookups before it succeed, id is left as ViewIds.ll_reviewing, and the break skips the rest
    // and the constructor. The exception then names ll_reviewing even if later views are also
    // missing.
    missingId: {
      id = ViewIds.btn_cert_go;
      // findChildViewById is generic, so the assignment casts to the declared type; a view with
      // this id but of another class throws ClassCastException instead of taking the missing-view
      // path.
      FrameLayout btnCertGo = ViewBindings.findChildViewById(rootView, id);
      if (btnCertGo == null) {
        break missingId;
      }

      id = ViewIds.btn_help;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = ViewIds.btn_submit_proof;
      AppCompatButton btnSubmitProof = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitProof == null) {
        break missingId;
      }

      id = ViewIds.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.fl_clear_proof;
      FrameLayout flClearProof = ViewBindings.findChildViewById(rootView, id);
      if (flClearProof == null) {
        break missingId;
      }

      id = ViewIds.img_container;
      // The view under img_container must be a RoundFrameLayout, or the implied generic cast
      // fails. Changing its class in the layout means changing this field's type as well.
      RoundFrameLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = ViewIds.img_proof;
      AppCompatImageView imgProof = ViewBindings.findChildViewById(rootView, id);
      if (imgProof == null) {
        break missingId;
      }

      id = ViewIds.ll_reviewing;
      LinearLayout llReviewing = ViewBindings.findChildViewById(rootView, id);
      if (llReviewing == null) {
        break missingId;
      }

      id = ViewIds.ll_reviewing_proof;
      ConstraintLayout llReviewingProof = ViewBindings.findChildViewById(rootView, id);
      if (llReviewingProof == null) {
        break missingId;
      }

      id = ViewIds.ll_uncertified;
      LinearLayout llUncertified = ViewBindings.findChildViewById(rootView, id);
      if (llUncertified == null) {
        break missingId;
      }

      id = ViewIds.tv_proof_msg;
      AppCompatTextView tvProofMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvProofMsg == null) {
        break missingId;
      }

      id = ViewIds.tv_proof_title;
      AppCompatTextView tvProofTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProofTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_submit_time;
      AppCompatTextView tvSubmitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTime == null) {
        break missingId;
      }

      id = ViewIds.tv_uncertified_message_2;
      AppCompatTextView tvUncertifiedMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUncertifiedMessage2 == null) {
        break missingId;
      }

      // Casting the root to FrameLayout requires the layout's top element to be a FrameLayout;
      // otherwise this throws ClassCastException after every child was found.
      return new HostCertStarterBinding((FrameLayout) rootView, btnCertGo, btnHelp, btnSubmitProof,
          divider, flClearProof, imgContainer, imgProof, llReviewing, llReviewingProof,
          llUncertified, tvProofMsg, tvProofTitle, tvSubmitTime, tvUncertifiedMessage2);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/tv_submit_time"; an id unknown to the resources would
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
