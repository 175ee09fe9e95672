/*
 * Binds one item of the guild creation form, a rounded frame holding an image and a delete icon,
 * to typed fields. inflate builds the item from item_guild_create_form_material and delegates to
 * bind. bind resolves the delete icon and then the image by ID. It fails with a
 * NullPointerException naming the first ID it cannot find, so a returned binding always has both
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelor.app.widget.RoundFrameLayout;
import com.dormelor.app.widget.RoundImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * 创建公会-创建表单条目布局绑定
 * Layout/item_guild_create_form_material
 */
public final class GuildCreateFormItemBinding implements ViewBinding {

    /**
     * Typed as RoundFrameLayout, so getRoot exposes that type without a cast at call sites.
     */
    @NonNull
    public final RoundFrameLayout rootLayout;

    /** 删除按钮 */
    @NonNull
    public final AppCompatImageView deleteIcon;

    @NonNull
    public final RoundImageView image;

    public GuildCreateFormItemBinding(@NonNull RoundFrameLayout rootLayout,
            @NonNull AppCompatImageView deleteIcon,
            @NonNull RoundImageView image) {
        this.rootLayout = rootLayout;
        this.deleteIcon = deleteIcon;
        this.image = image;
    }

    @NonNull
    @Override
    public RoundFrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GuildCreateFormItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, which may be null, is used only for layout parameters; adding to it is done
        // explicitly below when requested.
        View root = inflater.inflate(LayoutIds.item_guild_create_form_material, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuildCreateFormItemBinding bind(@NonNull View rootView) {

        int id;
        // id is updated before each lookup so that a break out of this block leaves it on the
        // missing view. If iv_delete resolves but iv_img does not, the error names iv_img.
        missingId: {
            id = ViewIds.iv_delete;
            AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_img;
            RoundImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a RoundFrameLayout; any other root type
            // throws ClassCastException.
            return new GuildCreateFormItemBinding((RoundFrameLayout) rootView, deleteIcon, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
