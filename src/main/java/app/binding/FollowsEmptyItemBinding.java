package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dormelor.app.widget.AspectRatioFrameLayout;
import com.dormelor.app.widget.LiveNicknameTextView;

/**
 * Handles for item_fragment_main_tab_follows_empty. The root is an AspectRatioFrameLayout, so the
 * layout's outer element must be that class for bind to succeed.
 */
public final class FollowsEmptyItemBinding implements ViewBinding
{
    @NonNull
    public final AspectRatioFrameLayout rootView;
    @NonNull
    public final AppCompatButton        btnFollow;
    @NonNull
    public final ImageView              cover;
    @NonNull
    public final ImageView              ivFlag;
    @NonNull
    public final TextView               tvFollowerCount;
    @NonNull
    public final LiveNicknameTextView   tvNickname;


    /**
     * No checks here; bind is the path that guarantees each argument was found.
     */
    public FollowsEmptyItemBinding(
        @NonNull AspectRatioFrameLayout rootView,
        @NonNull AppCompatButton        btnFollow,
        @NonNull ImageView              cover,
        @NonNull ImageView              ivFlag,
        @NonNull TextView               tvFollowerCount,
        @NonNull LiveNicknameTextView   tvNickname
    )
    {
        this.rootView = rootView;
        this.btnFollow = btnFollow;
        this.cover = cover;
        this.ivFlag = ivFlag;
        this.tvFollowerCount = tvFollowerCount;
        this.tvNickname = tvNickname;
    }


    @NonNull
    @Override
    public AspectRatioFrameLayout getRoot()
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
    public static FollowsEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup     root,
                                                  boolean                 attachToRoot)
    {
        // Passes false so inflate returns the item's own root. root, when non-null, only provides
        // LayoutParams, which the item's layout_* attributes need to take effect.
        View view = inflater.inflate(LayoutIds.item_fragment_main_tab_follows_empty,
                                     root, false);

        // root must be non-null when attachToRoot is true, or addView throws NullPointerException.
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
    public static FollowsEmptyItemBinding bind(@NonNull View view)
    {
        int id;

        // Each null lookup breaks to the throw with id still set to that view's id. The order
        // btn_follow, cover, iv_flag, tv_follower_count, tv_nickname decides which miss is
        // reported.
        missingId:
        {
            id = ViewIds.btn_follow;
            AppCompatButton btnFollow = ViewBindings.findChildViewById(view, id);

            if (btnFollow == null)
            {
                break missingId;
            }

            id = ViewIds.cover;
            ImageView cover = ViewBindings.findChildViewById(view, id);

            if (cover == null)
            {
                break missingId;
            }

            id = ViewIds.iv_flag;
            ImageView ivFlag = ViewBindings.findChildViewById(view, id);

            if (ivFlag == null)
            {
                break missingId;
            }

            id = ViewIds.tv_follower_count;
            TextView tvFollowerCount = ViewBindings.findChildViewById(view, id);

            if (tvFollowerCount == null)
            {
                break missingId;
            }

            id = ViewIds.tv_nickname;
            // A view under this id that is not a LiveNicknameTextView throws ClassCastException
            // here, not the missing-view exception.
            LiveNicknameTextView tvNickname = ViewBindings.findChildViewById(view, id);

            if (tvNickname == null)
            {
                break missingId;
            }

            // The cast fails unless the root is an AspectRatioFrameLayout.
            return new FollowsEmptyItemBinding((AspectRatioFrameLayout) view, 
                                               btnFollow,
                                               cover,
                                               ivFlag,
                                               tvFollowerCount,
                                               tvNickname);
        }

        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
