/*
 * Binds the image and text children of a single item in the live stream theme config dialog to
 * typed fields. inflate creates the item from its layout and passes the root to bind. bind finds
 * the image first and then the text, and stops at the first one it cannot find. It then reports
 * that ID by name in a NullPointerException instead of returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.RoundImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * 直播间主题配置弹窗条目布局绑定
 * Layout/item_dialog_live_stream_theme_config
 */
public final class DialogLiveStreamThemeConfigBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RoundImageView image;

    @NonNull
    public final TextView text;

    public DialogLiveStreamThemeConfigBinding(@NonNull FrameLayout rootLayout,
            @NonNull RoundImageView image,
            @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.text = text;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogLiveStreamThemeConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; attaching happens separately through
        // addView when attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_dialog_live_stream_theme_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveStreamThemeConfigBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // set. If imageView is found but textView is not, the message names textView.
        missingId: {
            id = ViewIds.imageView;
            RoundImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.textView;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded, so every field of the new binding is
            // non-null. The root must be a FrameLayout or the cast fails.
            return new DialogLiveStreamThemeConfigBinding((FrameLayout) rootView, image, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
