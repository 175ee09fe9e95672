/*
 * Binds a row layout with a LinearLayout root and two EmojiTextView children, textView and
 * tvTranslated. inflate creates the row from its layout resource, optionally adds it to parent and
 * passes it to bind. bind finds both children below the root and builds the binding, or throws
 * naming the id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.emoji.EmojiTextView;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class LiveUiMessageBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EmojiTextView textView;

  @NonNull
  public final EmojiTextView tvTranslated;

  public LiveUiMessageBinding2(@NonNull LinearLayout root, @NonNull EmojiTextView textView,
      @NonNull EmojiTextView tvTranslated) {
    this.root = root;
    this.textView = textView;
    this.tvTranslated = tvTranslated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveUiMessageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. The view is added to it in the next step, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_live_ui_message_translatable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveUiMessageBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // textView is checked first, so when both ids are absent the exception names textView and
      // tv_translated is never looked up.
      id = ViewIds.textView;
      EmojiTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.tv_translated;
      EmojiTextView tvTranslated = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslated == null) {
        break missingId;
      }

      return new LiveUiMessageBinding2((LinearLayout) rootView, textView, tvTranslated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
