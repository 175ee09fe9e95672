/*
 * Gives typed access to the views of the activity_web_game layout, whose root is a FrameLayout.
 * The inflate overloads load that layout and end in bind. bind resolves six required children in a
 * fixed order, among them a WebView, a RoundImageView and a loading FrameLayout, and passes them
 * to the constructor. The result is one object whose final fields the caller can use without
 * further lookups; a tree lacking any ID is rejected with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.RoundImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * H5游戏页面布局
 */
public final class ActivityWebGameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * A RoundImageView, so the layout must declare that exact widget type under iv_icon for the
   * lookup result to be usable as this field.
   */
  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final AppCompatTextView tvProgress;

  /**
   * Filled from ViewIds.tv_title, the underscore form, unlike the tvTitle ID used by the report
   * layout.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView webView;

  public ActivityWebGameBinding(@NonNull FrameLayout rootView,
                                 @NonNull AppCompatImageView btnBack,
                                 @NonNull RoundImageView ivIcon,
                                 @NonNull FrameLayout loadingLayout,
                                 @NonNull AppCompatTextView tvProgress,
                                 @NonNull AppCompatTextView tvTitle,
                                 @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivIcon = ivIcon;
    this.loadingLayout = loadingLayout;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root is neither attached nor given params from a container.
   */
  @NonNull
  public static ActivityWebGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebGameBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the root is added by hand afterwards, which means a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.activity_web_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebGameBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after an early break it is the first missing one in
    // the order btn_back, iv_icon, loading_layout, tv_progress, tv_title, webView.
    int id;
    missingId: {
      id = ViewIds.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Only reached once all six views were found; the root is cast to FrameLayout and throws
      // ClassCastException for any other type.
      return new ActivityWebGameBinding((FrameLayout) rootView, btnBack, ivIcon, loadingLayout,
              tvProgress, tvTitle, webView);
    }
    // The resource name makes the failure readable; if only webView is missing, the five earlier
    // lookups succeed and the message names webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
