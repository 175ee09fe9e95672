/*
 * Binds the web screen layout LayoutIds.activity_web. It exposes a back button, a title container
 * with its title text, and a WebViewContainer. inflate builds the tree and passes its root to
 * bind, which requires all four children and fails with a NullPointerException naming the first
 * one absent. The resulting object only stores these views alongside the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.WebViewContainer;

public final class WebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebViewContainer webView;

  public WebBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnBack,
      @NonNull LinearLayout titleContainer, @NonNull AppCompatTextView tvTitle,
      @NonNull WebViewContainer webView) {
    this.root = rootView;
    this.btnBack = btnBack;
    this.titleContainer = titleContainer;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies the root's layout params and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root instead of parent. Attaching
    // happens in the next step and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported.
    int id;
    // id tracks the lookup in progress. For example, if btn_back and title_container are found but
    // tv_title is not, id is left at ViewIds.tv_title and webView is never looked up.
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The view under this id must be a WebViewContainer, since it is stored in a field of that
      // type.
      id = ViewIds.webView;
      WebViewContainer webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new WebBinding((LinearLayout) rootView, btnBack, titleContainer, tvTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
