/*
 * Gives typed, final references to the root and seven child views of the
 * LayoutIds.activity_adm_center layout, so callers need no lookups of their own. Both inflate
 * overloads build the view tree and pass it to bind, and a caller that already has the tree calls
 * bind directly. bind finds every child by its ViewIds entry before it calls the constructor, so a
 * returned instance never holds a null view. When a lookup fails, the missing view's resource name
 * goes into a thrown exception.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ViewBinding class for the {@code activity_adm_center} layout.
 */
public final class AdmCenterBinding implements ViewBinding {
  /**
   * bind fills this by casting the view passed to it, so the layout's top element must be a
   * ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatButton inviteButton;

  @NonNull
  public final TextView policyButton;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final CardView inviteAgencyCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView inviteCodeText;

  public AdmCenterBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatButton inviteButton,
      @NonNull TextView policyButton, @NonNull FrameLayout header,
      @NonNull CardView inviteAgencyCard, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView inviteCodeText) {
    this.root = root;
    this.backButton = backButton;
    this.inviteButton = inviteButton;
    this.policyButton = policyButton;
    this.header = header;
    this.inviteAgencyCard = inviteAgencyCard;
    this.recyclerView = recyclerView;
    this.inviteCodeText = inviteCodeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdmCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no ViewGroup to create layout params from, so the root's
    // layout attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, because the parent still supplies the root's
    // layout params and attaching happens separately through addView.
    View root = inflater.inflate(LayoutIds.activity_adm_center, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first view not found; if
    // btn_back and header were both absent, btn_back would be reported.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.btn_invite;
      AppCompatButton inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = ViewIds.btn_policy;
      TextView policyButton = ViewBindings.findChildViewById(rootView, id);
      if (policyButton == null) {
        break missingId;
      }

      id = ViewIds.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.ly_invite_agency;
      CardView inviteAgencyCard = ViewBindings.findChildViewById(rootView, id);
      if (inviteAgencyCard == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_invite_code;
      AppCompatTextView inviteCodeText = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeText == null) {
        break missingId;
      }

      return new AdmCenterBinding((ConstraintLayout) rootView, backButton, inviteButton, policyButton,
          header, inviteAgencyCard, recyclerView, inviteCodeText);
    }
    // getResourceName turns the int id into a readable name for the message; the String can share
    // the label's name because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
