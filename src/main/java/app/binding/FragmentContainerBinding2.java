/*
 * Binds a FrameLayout root whose one required child is the FragmentContainerView with id
 * fragment_container_my_level. inflate is inflateAttach with no parent and no attaching.
 * inflateAttach inflates activity_my_level and passes the tree to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding for the activity_my_level layout. */
public final class FragmentContainerBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public FragmentContainerBinding2(
      @NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.root = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentContainerBinding2 bind(@NonNull View rootView) {
    int id = ViewIds.fragment_container_my_level;
    FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    // With a single child there is no lookup chain. A null result throws at once, naming
    // fragment_container_my_level.
    if (fragmentContainer == null) {
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The cast requires the inflated root to be a FrameLayout.
    return new FragmentContainerBinding2((FrameLayout) rootView, fragmentContainer);
  }

  @NonNull
  public static FragmentContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params, and false leaves it detached, so
    // the caller must add it to a window or view itself.
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding2 inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean roots) {
    // When roots is true, parent must be non-null, otherwise addView throws NullPointerException.
    View view = inflater.inflate(LayoutIds.activity_my_level, parent, false);
    if (roots) {
      parent.addView(view);
    }
    return bind(view);
  }
}
