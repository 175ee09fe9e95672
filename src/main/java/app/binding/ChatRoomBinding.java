/*
 * Binds a layout with a LinearLayout root and seven required child views, including an Avatar, two
 * image buttons, a FragmentContainerView and two text views. inflate creates the view tree from
 * the layout resource, and bind looks up the seven children by id in a fixed order and hands them,
 * with the root, to the constructor. The fields are final and set once, so a binding reflects only
 * the tree it was built from. If any lookup returns null, bind throws instead of building a
 * partial binding, and the message names the resource of the first view that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;

public final class ChatRoomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Avatar avatar;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final AppCompatImageView btnMore;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final TextView tag;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final FrameLayout toolbar;

    public ChatRoomBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
            @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnMore,
            @NonNull FragmentContainerView fragmentContainer, @NonNull TextView tag,
            @NonNull AppCompatTextView title, @NonNull FrameLayout toolbar) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnBack = btnBack;
        this.btnMore = btnMore;
        this.fragmentContainer = fragmentContainer;
        this.tag = tag;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterwards gives the same attachment as
        // inflating with true, but this way the view passed to bind is always the inflated root
        // rather than the parent.
        View root = inflater.inflate(LayoutIds.fragment_chat_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRoomBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step writes id before searching, so a break leaves id holding the lookup that
        // failed; for example, if avatar and btn_back are found but btn_more is not, control
        // leaves with id equal to ViewIds.btn_more and the later four views are never searched.
        missingId: {
            id = ViewIds.avatar;
            Avatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ViewIds.btn_back;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = ViewIds.btn_more;
            AppCompatImageView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = ViewIds.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = ViewIds.tag;
            TextView tag = ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = ViewIds.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the cast requires the root to be a
            // LinearLayout.
            return new ChatRoomBinding((LinearLayout) rootView, avatar, btnBack, btnMore,
                    fragmentContainer, tag, title, toolbar);
        }
        // getResourceName turns the integer id into its full resource name, so the exception text
        // names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
