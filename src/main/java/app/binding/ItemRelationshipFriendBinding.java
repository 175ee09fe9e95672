/*
 * Binds the item_fragment_relationship_friend layout: a ConstraintLayout root with an Avatar2, a
 * button, an image button and a name label. inflate inflates the layout detached, attaches it on
 * request and hands the root to bind. bind finds the four children by ID and only then builds the
 * binding. If any child is absent, bind throws a NullPointerException that reports the first
 * missing ID in lookup order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar2;

public final class ItemRelationshipFriendBinding
  implements  ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Avatar2 avatar;
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final AppCompatImageButton btnMore;
    @NonNull
    public final AppCompatTextView tvName;

    public ItemRelationshipFriendBinding(
            @NonNull ConstraintLayout root, 
            @NonNull Avatar2 avatar, 
            @NonNull AppCompatButton button, 
            @NonNull AppCompatImageButton btnMore, 
            @NonNull AppCompatTextView tvName) {
        this.root = root;
        this.avatar = avatar;
        this.button = button;
        this.btnMore = btnMore;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it directly
     * after a detached inflate.
     */
    @NonNull
    public static ItemRelationshipFriendBinding inflate( @NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = layoutInflater.inflate(LayoutIds.item_fragment_relationship_friend,parent,false);
        if (attachToParent)  parent.addView(root);
        return bind(root);
    }

  /**
   * Lookups run avatar, btn, btn_more, tv_name, and the view with ID btn fills the field named
   * button. For example, a layout lacking btn_more passes the first two checks, leaves i at
   * ViewIds.btn_more and throws with that resource name, without ever searching for tv_name.
   */
  @NonNull
public static ItemRelationshipFriendBinding bind(@NonNull final View rootView) {
    int i = ViewIds.avatar;
    final Avatar2 avatar = ViewBindings.findChildViewById(rootView,i);
    if (avatar != null ) {
        i = ViewIds.btn;
        final AppCompatButton btn = ViewBindings.findChildViewById(rootView,i);
        if (btn != null ) {
            i = ViewIds.btn_more;
            final AppCompatImageButton btnMore = ViewBindings.findChildViewById(rootView,i);
            if (btnMore != null ) {
                i = ViewIds.tv_name;
                final AppCompatTextView tvName = ViewBindings.findChildViewById(rootView,i);
                if (tvName != null ) {
                    return new ItemRelationshipFriendBinding((ConstraintLayout)rootView,avatar,btn,btnMore,tvName);
                }
            }
        }
    }
    final String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

}
