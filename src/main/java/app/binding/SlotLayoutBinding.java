/*
 * Binds a LinearLayout that holds three pairs of slot views; in each pair, one view is wrapped by
 * LuckDrawEffectBinding and the other by LiveGiftBinding. There is no inflate method, so callers
 * must pass an already inflated root to bind. bind finds each slot view by id and hands it to the
 * matching nested binding's bind before looking up the next one. The order is slot 1, slot 1
 * small, slot 2, slot 2 small, slot 3, slot 3 small.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class SlotLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view, so the views inside the slot are reached through
   * it.
   */
  @NonNull
  public final LuckDrawEffectBinding slot1;

  @NonNull
  public final LiveGiftBinding slot1Small;

  @NonNull
  public final LuckDrawEffectBinding slot2;

  @NonNull
  public final LiveGiftBinding slot2Small;

  @NonNull
  public final LuckDrawEffectBinding slot3;

  @NonNull
  public final LiveGiftBinding slot3Small;

  public SlotLayoutBinding(@NonNull LinearLayout rootView, @NonNull LuckDrawEffectBinding slot1,
      @NonNull LiveGiftBinding slot1Small, @NonNull LuckDrawEffectBinding slot2,
      @NonNull LiveGiftBinding slot2Small, @NonNull LuckDrawEffectBinding slot3,
      @NonNull LiveGiftBinding slot3Small) {
    this.rootView = rootView;
    this.slot1 = slot1;
    this.slot1Small = slot1Small;
    this.slot2 = slot2;
    this.slot2Small = slot2Small;
    this.slot3 = slot3;
    this.slot3Small = slot3Small;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only entry point of this class; the root must already be inflated and must be a LinearLayout.
   */
  @NonNull
  public static SlotLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.slot_1;
      // Found as a plain View; its specific type matters only to the nested binding that receives
      // it.
      View slot1 = ViewBindings.findChildViewById(rootView, id);
      if (slot1 == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a non-null view; nothing
      // here catches, so any exception it throws leaves this method as is.
      LuckDrawEffectBinding binding_slot1 = LuckDrawEffectBinding.bind(slot1);

      // Example: if slot_1 is found and bound but slot_1_small is missing, id holds slot_1_small
      // at the break, and the exception names it; the nested binding already built for slot 1 is
      // discarded.
      id = ViewIds.slot_1_small;
      View slot1Small = ViewBindings.findChildViewById(rootView, id);
      if (slot1Small == null) {
        break missingId;
      }
      LiveGiftBinding binding_slot1Small = LiveGiftBinding.bind(slot1Small);

      id = ViewIds.slot_2;
      View slot2 = ViewBindings.findChildViewById(rootView, id);
      if (slot2 == null) {
        break missingId;
      }
      LuckDrawEffectBinding binding_slot2 = LuckDrawEffectBinding.bind(slot2);

      id = ViewIds.slot_2_small;
      View slot2Small = ViewBindings.findChildViewById(rootView, id);
      if (slot2Small == null) {
        break missingId;
      }
      LiveGiftBinding binding_slot2Small = LiveGiftBinding.bind(slot2Small);

      id = ViewIds.slot_3;
      View slot3 = ViewBindings.findChildViewById(rootView, id);
      if (slot3 == null) {
        break missingId;
      }
      LuckDrawEffectBinding binding_slot3 = LuckDrawEffectBinding.bind(slot3);

      id = ViewIds.slot_3_small;
      View slot3Small = ViewBindings.findChildViewById(rootView, id);
      if (slot3Small == null) {
        break missingId;
      }
      LiveGiftBinding binding_slot3Small = LiveGiftBinding.bind(slot3Small);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SlotLayoutBinding((LinearLayout) rootView, binding_slot1, binding_slot1Small,
          binding_slot2, binding_slot2Small, binding_slot3, binding_slot3Small);
    }
    // Names the last slot id attempted; getResourceName throws Resources.NotFoundException if the
    // id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
