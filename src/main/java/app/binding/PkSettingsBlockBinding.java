/*
 * Binds a block rooted in a ConstraintLayout that holds an avatar, a remove button, and title and
 * subtitle text views. inflate creates the tree from
 * LayoutIds.item_fragment_pk_settings_block_today and hands it to bind. bind looks up the four
 * children in order and either returns a binding or throws with the name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.Avatar;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class PkSettingsBlockBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Avatar avatar;

    @NonNull
    public final AppCompatButton btnRemove;

    @NonNull
    public final AppCompatTextView tvSubtitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    public PkSettingsBlockBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Avatar avatar,
        @NonNull AppCompatButton btnRemove,
        @NonNull AppCompatTextView tvSubtitle,
        @NonNull AppCompatTextView tvTitle) {
        this.root = rootView;
        this.avatar = avatar;
        this.btnRemove = btnRemove;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PkSettingsBlockBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflated detached so parent only shapes the layout params; the flag below controls
        // attachment and requires a non-null parent when true.
        View root = inflater.inflate( LayoutIds.item_fragment_pk_settings_block_today, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkSettingsBlockBinding bind( @NonNull View rootView) {
    // Set before every lookup so that, after a break, it identifies the view that was not found;
    // for example, a missing tv_subtitle leaves id equal to ViewIds.tv_subtitle, and tv_title is
    // never searched.
    int id;
    missingId:{
      id = ViewIds.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.btn_remove;
      AppCompatButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The unchecked cast requires a ConstraintLayout root; tvSubtitle and tvTitle share a type,
      // so swapping them here would compile silently.
      return new PkSettingsBlockBinding((ConstraintLayout) rootView, avatar, btnRemove, tvSubtitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
