/*
 * Holds typed references to a header layout's root FrameLayout and its title text view, so callers
 * reach them without repeated lookups. inflate builds the view tree from
 * LayoutIds.item_fragment_audio_link_viewer_header_2 and passes it to bind. bind finds the title
 * child and casts the root, and it can also be called directly on a tree that is already inflated.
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

public final class AudioLinkViewerHeaderBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatTextView tvTitle;

    public AudioLinkViewerHeaderBinding(@NonNull FrameLayout rootView,
        @NonNull AppCompatTextView tvTitle) {
        this.root = rootView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static AudioLinkViewerHeaderBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates with attachment off so parent only supplies layout params; attaching is done by
        // hand below, which needs a non-null parent when the flag is true.
        View root = inflater.inflate( LayoutIds.item_fragment_audio_link_viewer_header_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioLinkViewerHeaderBinding bind( @NonNull View rootView) {
    int id;
    missingId:{
      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AudioLinkViewerHeaderBinding((FrameLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
