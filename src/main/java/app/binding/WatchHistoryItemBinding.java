/*
 * Binds one watch-history list item. inflate builds the item layout under an optional parent, and
 * bind finds the avatar, button, radio image and two text views, keeping them with the
 * ConstraintLayout root. bind throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar2;

public final class WatchHistoryItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Avatar2 is a custom view; the layout must declare it for the avatar id, or the typed
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Avatar2 avatar;

    @NonNull
    public final AppCompatButton btn;

    @NonNull
    public final ImageView ivRadio;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvSubline;

    public WatchHistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull Avatar2 avatar,
                                   @NonNull AppCompatButton btn, @NonNull ImageView ivRadio,
                                   @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSubline) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btn = btn;
        this.ivRadio = ivRadio;
        this.tvName = tvName;
        this.tvSubline = tvSubline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WatchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false gives the row the parent's layout params
        // without adding it; true adds it immediately through addView.
        @NonNull View root = inflater.inflate(LayoutIds.watch_history_fragment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WatchHistoryItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run avatar, btn, iv_radio, tv_name, then tv_subline, and id is set before each,
        // so a null result leaves it naming that view; a missing iv_radio, for example, yields a
        // message for iv_radio and skips the two text views.
        missingId: {
            id = ViewIds.avatar;
            Avatar2 avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = ViewIds.btn;
                AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
                if (btn != null) {
                    id = ViewIds.iv_radio;
                    ImageView ivRadio = ViewBindings.findChildViewById(rootView, id);
                    if (ivRadio != null) {
                        id = ViewIds.tv_name;
                        AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
                        if (tvName != null) {
                            id = ViewIds.tv_subline;
                            AppCompatTextView tvSubline = ViewBindings.findChildViewById(rootView, id);
                            if (tvSubline != null) {
                                // All five children exist at this point; the cast needs a
                                // ConstraintLayout root or throws ClassCastException.
                                return new WatchHistoryItemBinding((ConstraintLayout) rootView, avatar, btn, ivRadio,
                                        tvName, tvSubline);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName maps the id back to its name for the message and throws
        // Resources.NotFoundException if the id is unknown.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
