/*
 * Binds fragment_live_audience, a LinearLayout root whose four children are fetched in bind in a
 * fixed order: help button, content frame, tab layout, view pager. inflate creates the tree
 * detached, optionally attaches it, then defers to bind. There is no single-argument inflate, so
 * callers always state the parent and attach flag. Either all four views are found and a binding
 * is returned, or a NullPointerException names the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Typed references for LayoutIds.fragment_live_audience. All four children are required.
 */
public final class LiveAudienceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView helpButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public LiveAudienceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView helpButton, @NonNull FrameLayout contentFrame,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.helpButton = helpButton;
    this.contentFrame = contentFrame;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards keeps the return value as the layout's own
    // root. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.fragment_live_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveAudienceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Example: if tab_layout is absent, the first two lookups succeed and id is left at
    // ViewIds.tab_layout. break then skips the last lookup, and the message carries that id's
    // resource name even if viewPager is missing too.
    missingId: {
      id = ViewIds.btn_help;
      AppCompatImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = ViewIds.frameLayout;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LiveAudienceBinding((LinearLayout) rootView, helpButton, contentFrame, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
