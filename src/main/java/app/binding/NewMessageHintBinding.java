/*
 * Holds a FrameLayout root together with a LiveMessageRecyclerView and a hint text view beneath
 * it. There is no inflate here, so callers bind a view that has already been built. bind finds
 * recycler_view and then tv_new_message_hint, and throws NullPointerException naming whichever is
 * absent first.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.dormelor.app.widget.LiveMessageRecyclerView;

public final class NewMessageHintBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LiveMessageRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView newMessageHint;

  public NewMessageHintBinding(@NonNull FrameLayout rootView,
      @NonNull LiveMessageRecyclerView recyclerView, @NonNull AppCompatTextView newMessageHint) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.newMessageHint = newMessageHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMessageHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.recycler_view;
      // The generic findChildViewById result is cast to the variable's type. A view with this id
      // but of another class therefore fails with ClassCastException rather than returning null.
      LiveMessageRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_new_message_hint;
      AppCompatTextView newMessageHint = ViewBindings.findChildViewById(rootView, id);
      if (newMessageHint == null) {
        break missingId;
      }

      return new NewMessageHintBinding((FrameLayout) rootView, recyclerView, newMessageHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
