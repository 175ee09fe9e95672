/*
 * Composes a FrameLayout screen from five nested item bindings: three GiftWinItemBinding and two
 * AvatarItemBinding. There is no inflate. bind finds each container by id in a fixed order and at
 * once binds it with the matching nested class, so the nested lookups run interleaved with the
 * outer ones. The binding is built only when all five containers are present.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class LuckDrawBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final GiftWinItemBinding luckDrawItemOne;

    @NonNull
    public final GiftWinItemBinding luckDrawItemTwo;

    @NonNull
    public final GiftWinItemBinding luckDrawItemThree;

    /**
     * luckDrawGameTwo and luckDrawGameThree come from luck_draw_item_game_2 and
     * luck_draw_item_game_3. There is no field for a first game item.
     */
    @NonNull
    public final AvatarItemBinding luckDrawGameTwo;

    @NonNull
    public final AvatarItemBinding luckDrawGameThree;

    public LuckDrawBinding(@NonNull FrameLayout root, @NonNull GiftWinItemBinding luckDrawItemOne, @NonNull GiftWinItemBinding luckDrawItemTwo, @NonNull GiftWinItemBinding luckDrawItemThree, @NonNull AvatarItemBinding luckDrawGameTwo, @NonNull AvatarItemBinding luckDrawGameThree) {
        this.root = root;
        this.luckDrawItemOne = luckDrawItemOne;
        this.luckDrawItemTwo = luckDrawItemTwo;
        this.luckDrawItemThree = luckDrawItemThree;
        this.luckDrawGameTwo = luckDrawGameTwo;
        this.luckDrawGameThree = luckDrawGameThree;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LuckDrawBinding bind(@NonNull View view) {
        int id = ViewIds.luck_draw_item_1;
        // The local View variables share the field names but hold raw containers. The bound
        // results go into the item_luck_draw_ locals.
        View luckDrawItemOne = ViewBindings.findChildViewById(view, id);
        if (luckDrawItemOne != null) {
            // Any exception thrown by a nested bind propagates straight out, before the next
            // container is looked up.
            GiftWinItemBinding item_luck_draw_1 = GiftWinItemBinding.bind(luckDrawItemOne);
            id = ViewIds.luck_draw_item_2;
            View luckDrawItemTwo = ViewBindings.findChildViewById(view, id);
            if (luckDrawItemTwo != null) {
                GiftWinItemBinding item_luck_draw_2 = GiftWinItemBinding.bind(luckDrawItemTwo);
                id = ViewIds.luck_draw_item_3;
                View luckDrawItemThree = ViewBindings.findChildViewById(view, id);
                if (luckDrawItemThree != null) {
                    GiftWinItemBinding item_luck_draw_3 = GiftWinItemBinding.bind(luckDrawItemThree);
                    id = ViewIds.luck_draw_item_game_2;
                    View luckDrawGameTwo = ViewBindings.findChildViewById(view, id);
                    if (luckDrawGameTwo != null) {
                        AvatarItemBinding item_luck_draw_game_2 =
                                AvatarItemBinding.bind(luckDrawGameTwo);
                        id = ViewIds.luck_draw_item_game_3;
                        View luckDrawGameThree = ViewBindings.findChildViewById(view, id);
                        if (luckDrawGameThree != null) {
                            // Arguments are evaluated left to right, so the cast of view to
                            // FrameLayout runs before the fifth nested bind. That bind runs here,
                            // after its container is found and after the other four nested binds.
                            return new LuckDrawBinding(
                                    (FrameLayout) view,
                                    item_luck_draw_1,
                                    item_luck_draw_2,
                                    item_luck_draw_3,
                                    item_luck_draw_game_2,
                                    AvatarItemBinding.bind(luckDrawGameThree));
                        }
                    }
                }
            }
        }
        // id names the first missing container. For example, it is luck_draw_item_game_3 when the
        // other four were found and bound.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
