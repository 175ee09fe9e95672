/*
 * Binds a LinearLayout-rooted panel made of a divider, a FragmentContainerView and a title text.
 * inflate creates the tree from fragment_exchange_diamond_panel, optionally adds it to parent,
 * then delegates to bind. bind resolves the three children in order. It either returns a binding
 * holding them or throws, naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding for the fragment_exchange_diamond_panel layout. */
public final class ExchangeDiamondPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialDivider divider;

  /**
   * This is a host view for a fragment; the binding only exposes it and places nothing in it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView tvTitle;

  public ExchangeDiamondPanelBinding(
      @NonNull LinearLayout rootView,
      @NonNull MaterialDivider divider,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.divider = divider;
    this.fragmentContainer = fragmentContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExchangeDiamondPanelBinding bind(@NonNull View rootView) {
    // The check order shapes only the error message: divider, then fragment_container, then
    // tv_title. With both divider and tv_title absent, the message names divider.
    int id = ViewIds.divider;
    MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
    if (divider != null) {
      id = ViewIds.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer != null) {
        id = ViewIds.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle != null) {
          // The root must be a LinearLayout for this cast to succeed.
          return new ExchangeDiamondPanelBinding((LinearLayout) rootView, divider, fragmentContainer,
              tvTitle);
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ExchangeDiamondPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean roots) {
    // parent only contributes layout params because attachToRoot is false. A true roots adds the
    // view afterwards and needs a non-null parent.
    View view = inflater.inflate(LayoutIds.fragment_exchange_diamond_panel, parent, false);
    if (roots) {
      parent.addView(view);
    }
    return bind(view);
  }
}
