/*
 * Wraps an already inflated live-room entry view, giving typed access to its cancel text, rounded
 * container, icon, inner layout, progress bar and two text views. Only bind is offered, so callers
 * must inflate the layout themselves and pass its root, which has to be a LinearLayout. bind looks
 * up the seven children in a fixed order. It stops at the first missing one and throws a
 * NullPointerException with that view's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.dormelor.app.widget.LinearProgressBar;
import com.dormelor.app.widget.RoundConstraintLayout;

public final class LiveRoomEnterBinding implements ViewBinding {
@NonNull
public final LinearLayout root;

@NonNull
public final AppCompatTextView btnCancel;

/**
 * Looked up under ViewIds.cl, not an id matching the field name.
 */
@NonNull
public final RoundConstraintLayout container;

@NonNull
public final AppCompatImageView enterIcon;

@NonNull
public final LinearLayout enterLiveRoom;

@NonNull
public final LinearProgressBar progressBar;

/**
 * Looked up under ViewIds.tv_text.
 */
@NonNull
public final AppCompatTextView text;

@NonNull
public final AppCompatTextView timeout;

public LiveRoomEnterBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView btnCancel,
    @NonNull RoundConstraintLayout container, @NonNull AppCompatImageView enterIcon,
    @NonNull LinearLayout enterLiveRoom, @NonNull LinearProgressBar progressBar,
    @NonNull AppCompatTextView text, @NonNull AppCompatTextView timeout) {
  this.root = root;
  this.btnCancel = btnCancel;
  this.container = container;
  this.enterIcon = enterIcon;
  this.enterLiveRoom = enterLiveRoom;
  this.progressBar = progressBar;
  this.text = text;
  this.timeout = timeout;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return root;
}

@NonNull
public static LiveRoomEnterBinding bind(@NonNull View rootView) {
  int id;
  // A lookup that returns null breaks out of this block to the code after it; id still holds the
  // id just tried, and that is how the error message identifies the missing view.
  missingId: {
    id = ViewIds.btn_cancel;
    // findChildViewById searches the descendants of rootView, not rootView itself.
    AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
    if (btnCancel == null) {
      break missingId;
    }

    id = ViewIds.cl;
    RoundConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      break missingId;
    }

    id = ViewIds.iv_enter_icon;
    AppCompatImageView enterIcon = ViewBindings.findChildViewById(rootView, id);
    if (enterIcon == null) {
      break missingId;
    }

    id = ViewIds.ll_enter_live_room;
    LinearLayout enterLiveRoom = ViewBindings.findChildViewById(rootView, id);
    if (enterLiveRoom == null) {
      break missingId;
    }

    id = ViewIds.progress_bar;
    LinearProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      break missingId;
    }

    id = ViewIds.tv_text;
    AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      break missingId;
    }

    id = ViewIds.tv_timeout;
    AppCompatTextView timeout = ViewBindings.findChildViewById(rootView, id);
    if (timeout == null) {
      break missingId;
    }

    // Reached only when all seven lookups succeeded; the cast requires a LinearLayout root.
    return new LiveRoomEnterBinding((LinearLayout) rootView, btnCancel, container, enterIcon,
        enterLiveRoom, progressBar, text, timeout);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
