/*
 * Binds the layout item_fragment_fan_club_bottom_sheet_anchor_member to typed fields: a
 * ConstraintLayout root with a button, a SimpleAvatar and a title TextView. inflate builds the
 * tree and passes its root to bind. bind finds the three children in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.SimpleAvatar;

public final class ItemFanClubAnchorMemberBinding
  implements  ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final SimpleAvatar avatar;
    @NonNull
    public final TextView title;

    public ItemFanClubAnchorMemberBinding(
            @NonNull ConstraintLayout root, 
            @NonNull AppCompatButton button, 
            @NonNull SimpleAvatar avatar, 
            @NonNull TextView title) {
        this.root = root;
        this.button = button;
        this.avatar = avatar;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * parent must be non-null when attachToParent is true, because the view is inflated detached
     * and then added to parent by hand.
     */
    @NonNull
    public static ItemFanClubAnchorMemberBinding inflate( @NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = layoutInflater.inflate(LayoutIds.item_fragment_fan_club_bottom_sheet_anchor_member,parent,false);
        if (attachToParent)  parent.addView(root);
        return bind(root);
    }

  /**
   * Field names differ from the view IDs: the view with ID btn fills button, and the one with ID
   * icon fills avatar. Changes to the layout must therefore keep the IDs btn, icon and title. i
   * always holds the ID of the lookup in progress, which is the ID the exception reports.
   */
  @NonNull
public static ItemFanClubAnchorMemberBinding bind(@NonNull final View rootView) {
    int i = ViewIds.btn;
    final AppCompatButton btn = ViewBindings.findChildViewById(rootView,i);
    if (btn != null ) {
        i = ViewIds.icon;
        final SimpleAvatar icon = ViewBindings.findChildViewById(rootView,i);
        if (icon != null ) {
            i = ViewIds.title;
            final TextView title = ViewBindings.findChildViewById(rootView,i);
            if (title != null ) {
                return new ItemFanClubAnchorMemberBinding((ConstraintLayout)rootView,btn,icon,title);
            }
        }
    }
    final String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

}
