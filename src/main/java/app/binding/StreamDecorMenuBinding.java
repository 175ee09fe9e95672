/*
 * Binds a menu layout whose root LinearLayout holds two FrameLayout containers. inflate passes the
 * inflated root to bind. bind looks up fl_beauty, then fl_effect, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class StreamDecorMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBeauty;

  @NonNull
  public final FrameLayout flEffect;

  /**
   * Both containers are FrameLayout, so swapping flBeauty and flEffect in a call would compile
   * silently. bind passes them in declaration order.
   */
  public StreamDecorMenuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBeauty,
      @NonNull FrameLayout flEffect) {
    this.rootView = rootView;
    this.flBeauty = flBeauty;
    this.flEffect = flEffect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamDecorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true, parent must be non-null
    // for addView to succeed.
    View root = inflater.inflate(LayoutIds.fragment_stream_decor_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamDecorMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.fl_beauty;
      FrameLayout flBeauty = ViewBindings.findChildViewById(rootView, id);
      if (flBeauty == null) {
        break missingId;
      }

      id = ViewIds.fl_effect;
      FrameLayout flEffect = ViewBindings.findChildViewById(rootView, id);
      if (flEffect == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new StreamDecorMenuBinding((LinearLayout) rootView, flBeauty, flEffect);
    }
    // Example: if fl_beauty is present but fl_effect is absent, id holds ViewIds.fl_effect, and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
