/*
 * Binds the live user search result layout: a ConstraintLayout root with nine required children of
 * several widget types. inflate builds the view and passes it to bind. bind resolves the nine ids
 * in a fixed order and returns a populated binding, or throws a NullPointerException naming the
 * first id it could not find. The constructor only stores the views and relies on bind having
 * checked them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar2;
import com.dormelor.app.widget.LiveNicknameTextView;

/**
 * The root is typed as ConstraintLayout and bind casts to it, so the layout's top element must be
 * one.
 */
public final class SearchResultUserLiveBinding implements ViewBinding {  @NonNull public final ConstraintLayout root;
  
  @NonNull public final Avatar2 avatar;

  @NonNull public final AppCompatButton btnFollow;

  @NonNull public final AppCompatImageView cover;

  @NonNull public final CardView coverContainer;

  @NonNull public final TextView fansCount;

  @NonNull public final TextView idText;

  @NonNull public final LiveNicknameTextView nickname;

  @NonNull public final AppCompatTextView tvCount;

  @NonNull public final TextView tvTitle;

  /**
   * Arguments arrive in the order bind found them. Several share TextView types, so a swapped call
   * compiles but binds the wrong views.
   */
  public SearchResultUserLiveBinding(@NonNull ConstraintLayout root, @NonNull Avatar2 avatar, @NonNull AppCompatButton btnFollow, @NonNull AppCompatImageView cover, @NonNull CardView coverContainer, @NonNull TextView fansCount, @NonNull TextView idText, @NonNull LiveNicknameTextView nickname, @NonNull AppCompatTextView tvCount, @NonNull TextView tvTitle) {
    this.root           = root;
    this.avatar         = avatar;
    this.btnFollow      = btnFollow;
    this.cover          = cover;
    this.coverContainer = coverContainer;
    this.fansCount      = fansCount;
    this.idText         = idText;
    this.nickname       = nickname;
    this.tvCount        = tvCount;
    this.tvTitle        = tvTitle;
  }

  @Override
  @NonNull public ConstraintLayout getRoot() {
    return this.root;
  }
  
  @NonNull
  public static SearchResultUserLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand when attachToParent is true, so parent
    // may be null only when attachToParent is false.
    var root   = inflater.inflate(LayoutIds.item_search_result_user_live, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultUserLiveBinding bind(@NonNull View root) {
    // Tracks the id being looked up; after a failed lookup it is the id that goes into the error.
    int                     i;

    i = ViewIds.avatar;
    Avatar2 avatar = (Avatar2) ViewBindings.findChildViewById(root, i);
    if(avatar != null) {
      i = ViewIds.btn_follow;
      AppCompatButton btnFollow = (AppCompatButton) ViewBindings.findChildViewById(root, i);
      if(btnFollow != null) {
        // cover and coverContainer are each searched from root, so how they are nested in the
        // layout does not matter to bind.
        i = ViewIds.cover;
        AppCompatImageView cover = (AppCompatImageView) ViewBindings.findChildViewById(root, i);
        if(cover != null) {
          i = ViewIds.cover_container;
          CardView coverContainer = (CardView) ViewBindings.findChildViewById(root, i);
          if(coverContainer != null) {
            i = ViewIds.fans_count;
            TextView fansCount = (TextView) ViewBindings.findChildViewById(root, i);
            if(fansCount != null) {
              i = ViewIds.id_text;
              TextView idText = (TextView) ViewBindings.findChildViewById(root, i);
              if(idText != null) {
                i = ViewIds.nickname;
                LiveNicknameTextView nickname = (LiveNicknameTextView) ViewBindings.findChildViewById(root, i);
                if(nickname != null) {
                  i = ViewIds.tvCount;
                  // tvCount is cast to AppCompatTextView while the next field is a plain TextView;
                  // each cast must match the widget declared in the layout.
                  AppCompatTextView tvCount = (AppCompatTextView) ViewBindings.findChildViewById(root, i);
                  if(tvCount != null) {
                    i = ViewIds.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, i);
                    if(tvTitle != null) {
                      // Reached only when all nine lookups are non-null. For example, a layout
                      // missing only tv_title skips this line and reports tv_title.
                      return new SearchResultUserLiveBinding((ConstraintLayout) root, avatar, btnFollow, cover, coverContainer, fansCount, idText, nickname, tvCount, tvTitle);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    
    // getResourceName converts the failing id into its resource name for the message.
    String message = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(message));
  }
}
