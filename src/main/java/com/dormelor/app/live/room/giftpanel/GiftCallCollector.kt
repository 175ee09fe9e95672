package com.dormelor.app.live.room.giftpanel

import com.dormelor.app.web.JsInterfaceInteractionGiftCall
import app.common.Logger2
import app.core.GiftManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reacts only to the "rocket" and "blindBox" keys; a null call or any other key does nothing after
 * logging.
 */
class GiftCallCollector constructor(private val fragment: GiftPanelFragment) : FlowCollector<JsInterfaceInteractionGiftCall?> {
    override suspend fun emit(value: JsInterfaceInteractionGiftCall?) {
        handleGiftCall(value)
    }

    /**
     * A blindBox call without a giftId sends nothing and leaves the sheet open.
     */
    suspend fun handleGiftCall(it: JsInterfaceInteractionGiftCall?) {
        Logger2.i(fragment.logTag, "GiftCall<${it}>")

        // Get gift from selected gift, id 0 when nothing is selected
        val gift = GiftManager.getGift(
            fragment.giftViewModel.selectedItem.value?.giftId ?: 0
        ) ?: GiftManager.UNKNOWN_GIFT
        // With no panel data, the room id falls back to an empty string.
        val roomId = fragment.panelData.value?.roomId ?: ""

        // Handle based on key parameter
        when (it?.key) {
            "rocket" -> {
                // Handle rocket case
                fragment.sendRocket(roomId, gift)
                // Dismiss the bottom sheet
                fragment.bottomSheet?.dismiss()
            }
            "blindBox" -> {
                // Handle blind box case - requires selectedBoxId from request
                it?.giftId?.let { selectedBoxId ->
                    // Look up the gift for the selected box id
                    val blindBox = (GiftManager.getGift(selectedBoxId) ?: GiftManager.UNKNOWN_GIFT)
                    // Send blind box with selected gift ID
                    fragment.sendBlindBox(roomId, blindBox, selectedBoxId)
                    // Dismiss the bottom sheet
                    fragment.bottomSheet?.dismiss()
                }
            }
        }
    }
}
