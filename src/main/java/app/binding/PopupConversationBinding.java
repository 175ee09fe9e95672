/*
 * Wraps the popup_conversation layout. Its FrameLayout root contains an inner container, copy,
 * delete, recall and translate action frames, and a translate label. inflate creates the tree and
 * delegates to bind. bind finds the six children by id and stops at the first missing one with a
 * NullPointerException naming it; otherwise it constructs the binding. Fields are final and set
 * only in the constructor, so the binding keeps the same view objects for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class PopupConversationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * flMain is read from id fl. It is a child container, not the root, which is held separately in
   * rootView.
   */
  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final FrameLayout flCopy;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FrameLayout flRecall;

  @NonNull
  public final FrameLayout flTranslate;

  /**
   * translateText comes from id tv_translate and is a separate view from the flTranslate frame, so
   * each is updated independently.
   */
  @NonNull
  public final AppCompatTextView translateText;

  public PopupConversationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flMain,
      @NonNull FrameLayout flCopy, @NonNull FrameLayout flDelete, @NonNull FrameLayout flRecall,
      @NonNull FrameLayout flTranslate, @NonNull AppCompatTextView translateText) {
    this.rootView = rootView;
    this.flMain = flMain;
    this.flCopy = flCopy;
    this.flDelete = flDelete;
    this.flRecall = flRecall;
    this.flTranslate = flTranslate;
    this.translateText = translateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is built detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when the view is not attached. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.popup_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConversationBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // Lookup order decides which id a failure names: fl is checked first and tv_translate last.
    missingId: {
      id = ViewIds.fl;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = ViewIds.fl_copy;
      FrameLayout flCopy = ViewBindings.findChildViewById(rootView, id);
      if (flCopy == null) {
        break missingId;
      }

      id = ViewIds.fl_delete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = ViewIds.fl_recall;
      FrameLayout flRecall = ViewBindings.findChildViewById(rootView, id);
      if (flRecall == null) {
        break missingId;
      }

      id = ViewIds.fl_translate;
      FrameLayout flTranslate = ViewBindings.findChildViewById(rootView, id);
      if (flTranslate == null) {
        break missingId;
      }

      id = ViewIds.tv_translate;
      AppCompatTextView translateText = ViewBindings.findChildViewById(rootView, id);
      if (translateText == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. Any other root class throws
      // ClassCastException.
      return new PopupConversationBinding((FrameLayout) rootView, flMain, flCopy, flDelete,
          flRecall, flTranslate, translateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
