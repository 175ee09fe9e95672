/*
 * Binds an already inflated LinearLayout that holds an image view, a Space and a web view
 * container widget. There is no inflate method. bind checks the three ids in order and returns a
 * binding when all are found, or throws naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.dormelor.app.widget.WebViewContainer;

public final class WebViewContainerBinding implements ViewBinding {  @NonNull public final LinearLayout root;
  
  @NonNull public final AppCompatImageView ivCollapsed;

  @NonNull public final Space pkPadding;

  @NonNull public final WebViewContainer webViewContainer;

  public WebViewContainerBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView ivCollapsed, @NonNull Space pkPadding, @NonNull WebViewContainer webViewContainer) {
    this.root             = root;
    this.ivCollapsed      = ivCollapsed;
    this.pkPadding        = pkPadding;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return this.root;
  }
  
  @NonNull
  public static WebViewContainerBinding bind(@NonNull View root) {
    int                     i;

    // i is overwritten before each lookup, so the error below reports the lookup that returned
    // null.
    i = ViewIds.ivCollapsed;
    AppCompatImageView ivCollapsed = (AppCompatImageView) ViewBindings.findChildViewById(root, i);
    if(ivCollapsed != null) {
      i = ViewIds.pk_padding;
      // Space here is the androidx legacy widget type, so a view of another type under this id
      // fails the cast.
      Space pkPadding = (Space) ViewBindings.findChildViewById(root, i);
      if(pkPadding != null) {
        i = ViewIds.webViewContainer;
        WebViewContainer webViewContainer = (WebViewContainer) ViewBindings.findChildViewById(root, i);
        if(webViewContainer != null) {
          // Root is cast to LinearLayout, so bind must receive the layout's top-level view of that
          // type.
          return new WebViewContainerBinding((LinearLayout) root, ivCollapsed, pkPadding, webViewContainer);
        }
      }
    }
    
    String message = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(message));
  }
}
