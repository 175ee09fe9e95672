/*
 * Binds a popup menu layout with a RoundFrameLayout root and four text buttons, btn1 to btn4, to
 * typed final fields. Both inflate overloads end in bind, which checks every button id before
 * building the object, so a binding never holds a null button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.RoundFrameLayout;

public final class InteractiveNotifyMenuBinding implements ViewBinding {
  @NonNull
  public final RoundFrameLayout rootLayout;

  @NonNull
  public final AppCompatTextView btn1;

  @NonNull
  public final AppCompatTextView btn2;

  @NonNull
  public final AppCompatTextView btn3;

  @NonNull
  public final AppCompatTextView btn4;

  public InteractiveNotifyMenuBinding(@NonNull RoundFrameLayout rootLayout,
      @NonNull AppCompatTextView btn1, @NonNull AppCompatTextView btn2,
      @NonNull AppCompatTextView btn3, @NonNull AppCompatTextView btn4) {
    this.rootLayout = rootLayout;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment; the root gets no layout params from a parent, and
   * the caller must place it somewhere itself.
   */
  @NonNull
  public static InteractiveNotifyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractiveNotifyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is asked for, then adds the root by hand, so bind
    // always receives the layout root rather than the parent.
    View root = inflater.inflate(LayoutIds.popup_menu_interactive_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractiveNotifyMenuBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by its resource name.
    int id;
    // Lookups run btn1 through btn4; the value left in id when the block breaks is the first
    // missing button, and getResourceName turns it into a readable name for the message.
    missingId: {
      id = ViewIds.btn1;
      AppCompatTextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = ViewIds.btn2;
      AppCompatTextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = ViewIds.btn3;
      AppCompatTextView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = ViewIds.btn4;
      AppCompatTextView btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      return new InteractiveNotifyMenuBinding((RoundFrameLayout) rootView, btn1, btn2, btn3, btn4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
