/*
 * Holds typed references to the views of an identity certification screen: an avatar, a nickname,
 * identity description and time texts, a flexbox row and five tag images. inflate creates the tree
 * from its layout resource and delegates to bind, which resolves the ten children one by one in a
 * fixed order and builds the binding only after all of them are found. The first lookup that
 * returns null stops the sequence, and its id becomes a resource name in the exception message. A
 * broken layout therefore fails at bind time rather than later on a field access.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dormelor.app.widget.Avatar;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class IdentityCertBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final AppCompatImageView ivTagAdm;

  @NonNull
  public final AppCompatImageView ivTagCertifiedHost;

  @NonNull
  public final AppCompatImageView ivTagOfficial;

  @NonNull
  public final AppCompatImageView ivTagSeller;

  @NonNull
  public final AppCompatImageView ivTagStarHostA;

  @NonNull
  public final FlexboxLayout lyIdentity;

  @NonNull
  public final AppCompatTextView tvIdentityDesc;

  @NonNull
  public final AppCompatTextView tvIdentityTime;

  @NonNull
  public final AppCompatTextView tvNickname;

  /**
   * Stores the given views as they are, with no checks; bind is the path that ensures they were
   * all found under the same root.
   */
  public IdentityCertBinding(@NonNull FrameLayout root, @NonNull Avatar avatar,
      @NonNull AppCompatImageView ivTagAdm, @NonNull AppCompatImageView ivTagCertifiedHost,
      @NonNull AppCompatImageView ivTagOfficial, @NonNull AppCompatImageView ivTagSeller,
      @NonNull AppCompatImageView ivTagStarHostA, @NonNull FlexboxLayout lyIdentity,
      @NonNull AppCompatTextView tvIdentityDesc, @NonNull AppCompatTextView tvIdentityTime,
      @NonNull AppCompatTextView tvNickname) {
    this.root = root;
    this.avatar = avatar;
    this.ivTagAdm = ivTagAdm;
    this.ivTagCertifiedHost = ivTagCertifiedHost;
    this.ivTagOfficial = ivTagOfficial;
    this.ivTagSeller = ivTagSeller;
    this.ivTagStarHostA = ivTagStarHostA;
    this.lyIdentity = lyIdentity;
    this.tvIdentityDesc = tvIdentityDesc;
    this.tvIdentityTime = tvIdentityTime;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static IdentityCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater only borrows the parent's layout params.
    // Attaching is done separately by addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.fragment_identity_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentityCertBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.avatar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing has the id, which is what each null check tests.
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.iv_tag_adm;
      AppCompatImageView ivTagAdm = ViewBindings.findChildViewById(rootView, id);
      if (ivTagAdm == null) {
        break missingId;
      }

      id = ViewIds.iv_tag_certified_host;
      AppCompatImageView ivTagCertifiedHost = ViewBindings.findChildViewById(rootView, id);
      if (ivTagCertifiedHost == null) {
        break missingId;
      }

      id = ViewIds.iv_tag_official;
      AppCompatImageView ivTagOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivTagOfficial == null) {
        break missingId;
      }

      id = ViewIds.iv_tag_seller;
      AppCompatImageView ivTagSeller = ViewBindings.findChildViewById(rootView, id);
      if (ivTagSeller == null) {
        break missingId;
      }

      id = ViewIds.iv_tag_star_host_a;
      AppCompatImageView ivTagStarHostA = ViewBindings.findChildViewById(rootView, id);
      if (ivTagStarHostA == null) {
        break missingId;
      }

      id = ViewIds.ly_identity;
      FlexboxLayout lyIdentity = ViewBindings.findChildViewById(rootView, id);
      if (lyIdentity == null) {
        break missingId;
      }

      id = ViewIds.tv_identity_desc;
      AppCompatTextView tvIdentityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_identity_time;
      AppCompatTextView tvIdentityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityTime == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type makes bind
      // throw ClassCastException here instead of the missing-view exception.
      return new IdentityCertBinding((FrameLayout) rootView, avatar, ivTagAdm, ivTagCertifiedHost,
          ivTagOfficial, ivTagSeller, ivTagStarHostA, lyIdentity, tvIdentityDesc, tvIdentityTime,
          tvNickname);
    }
    // id still holds the last id tried. If every view up to tv_identity_time was found but
    // tv_identity_time was not, the name looked up is that entry's, in the
    // package:id/tv_identity_time form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
