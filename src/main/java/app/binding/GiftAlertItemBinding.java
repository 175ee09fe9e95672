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

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.Avatar;

/**
 * Handles for item_dialog_multiple_user_send_gift_alert: a FrameLayout root holding an Avatar and
 * a TextView, both required.
 */
public final class GiftAlertItemBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final Avatar      avatar;
    @NonNull
    public final TextView    nickname;


    public GiftAlertItemBinding(
        @NonNull FrameLayout rootView,
        @NonNull Avatar      avatar,
        @NonNull TextView    nickname
    )
    {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nickname = nickname;
    }


    @NonNull
    @Override
    public FrameLayout getRoot()
    {
        return rootView;
    }


    /**
     * Inflates an instance of this binding using the provided {@code inflater}.
     *
     * @param inflater The layout inflater that should be used to inflate this binding.
     * @param root     The ViewGroup whose layout parameters are used for the inflated view.
     *                 The inflated view is added to it only when {@code attachToRoot} is
     *                 {@code true}.
     * @param attachToRoot Whether to add the inflated {@linkplain #getRoot() root} View to
     *                     {@code root}; {@code root} must then not be {@code null}.
     */
    @NonNull
    public static GiftAlertItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup     root,
                                               boolean                 attachToRoot)
    {
        // Inflating detached keeps the returned view the layout root; root, if given, only
        // supplies LayoutParams.
        View view = inflater.inflate(LayoutIds.item_dialog_multiple_user_send_gift_alert,
                                     root, false);

        // Requires a non-null root, otherwise addView throws NullPointerException.
        if (attachToRoot)
        {
            root.addView(view);
        }

        return bind(view);
    }


    /**
     * Binds the child views of an already inflated layout; throws if a required child
     * is missing.
     */
    @NonNull
    public static GiftAlertItemBinding bind(@NonNull View view)
    {
        int id;

        // The first missing view breaks out of this block with id naming it. avatar is checked
        // before nickname, so if both are absent, avatar is reported.
        missingId:
        {
            id = ViewIds.avatar;
            Avatar avatar = ViewBindings.findChildViewById(view, id);

            if (avatar == null)
            {
                break missingId;
            }

            id = ViewIds.nickname;
            TextView nickname = ViewBindings.findChildViewById(view, id);

            if (nickname == null)
            {
                break missingId;
            }

            // Fails with ClassCastException unless the layout root is a FrameLayout.
            return new GiftAlertItemBinding((FrameLayout) view, 
                                            avatar,
                                            nickname);
        }

        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
