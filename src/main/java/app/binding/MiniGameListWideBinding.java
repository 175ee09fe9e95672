/*
 * Binds the wide-style mini game list item to typed fields: an image, a title, a text, a message
 * text and one more text view found by the ID appCompatTextView8. inflate builds the item from
 * item_mini_game_list_wide and passes the root to bind. bind resolves the five children in a fixed
 * order and, if one is missing, throws a NullPointerException with that ID's name instead of
 * returning. Each returned binding has every field set.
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

import com.dormelor.app.widget.RoundImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * app小游戏列表宽样式
 * Layout/item_mini_game_list_wide
 */
public final class MiniGameListWideBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Named firstText but found by the ID appCompatTextView8. A change to either the layout ID or
     * this field must keep the lookup in bind in step.
     */
    @NonNull
    public final AppCompatTextView firstText;

    /**
     * The image view is found by fmg_image and must be a RoundImageView.
     */
    @NonNull
    public final RoundImageView image;

    @NonNull
    public final AppCompatTextView msgText1;

    @NonNull
    public final AppCompatTextView text;

    @NonNull
    public final AppCompatTextView title;

    public MiniGameListWideBinding(@NonNull FrameLayout rootLayout,
            @NonNull AppCompatTextView firstText,
            @NonNull RoundImageView image,
            @NonNull AppCompatTextView msgText1,
            @NonNull AppCompatTextView text,
            @NonNull AppCompatTextView title) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.image = image;
        this.msgText1 = msgText1;
        this.text = text;
        this.title = title;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MiniGameListWideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent may be null here. The root is attached only through the addView below, so
        // bind sees the item's own root either way.
        View root = inflater.inflate(LayoutIds.item_mini_game_list_wide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MiniGameListWideBinding bind(@NonNull View rootView) {

        int id;
        // The order is appCompatTextView8, fmg_image, fmg_msg1, fmg_text, fmg_title, and the first
        // missing ID is the one reported. If fmg_msg1 and fmg_title are both absent, the message
        // names fmg_msg1.
        missingId: {
            id = ViewIds.appCompatTextView8;
            AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ViewIds.fmg_image;
            RoundImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.fmg_msg1;
            AppCompatTextView msgText1 = ViewBindings.findChildViewById(rootView, id);
            if (msgText1 == null) {
                break missingId;
            }

            id = ViewIds.fmg_text;
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = ViewIds.fmg_title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Four of these arguments are AppCompatTextView, so their order must match the
            // constructor's or fields are silently crossed. The root must be a FrameLayout.
            return new MiniGameListWideBinding((FrameLayout) rootView, firstText, image, msgText1,
                    text, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
