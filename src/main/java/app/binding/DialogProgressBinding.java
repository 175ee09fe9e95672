/*
 * Gives a typed handle on the root FrameLayout of dialog_progress; both inflate overloads end in
 * bind, which checks only for null and then casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

/**
 * Binding with no child views. It wraps only the root FrameLayout of LayoutIds.dialog_progress.
 */
public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public DialogProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the inflated root gets none of its XML layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing looks up a child view, so any root type other than FrameLayout fails here with
    // ClassCastException.
    return new DialogProgressBinding((FrameLayout) rootView);
  }
}
