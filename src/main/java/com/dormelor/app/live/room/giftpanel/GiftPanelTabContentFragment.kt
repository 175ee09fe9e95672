/*
 * A factory picks the concrete tab fragment from the page key. The class itself leaves both hooks
 * empty, so its instances only show the shared layout.
 */
package com.dormelor.app.live.room.giftpanel

import gift.GiftPanelCurSelectedGift

class GiftPanelTabContentFragment : BaseGiftPanelTabContentFragment() {

    companion object {
        fun create(pageId: Int, pageKey: String): BaseGiftPanelTabContentFragment {
            // Only "knapsack" and "ability" get dedicated pages; any other key, including an empty
            // one, gives a regular page that also keeps the key.
            return when (pageKey) {
                "knapsack" -> BackpackGiftPanelTabContentFragment.newInstance(pageId)
                "ability" -> InteractionGiftPanelTabContentFragment.newInstance(pageId)
                else -> RegularGiftPanelTabContentFragment.newInstance(pageId, pageKey)
            }
        }
    }

    override fun initContent() {

    }

    override fun onGiftSelected(selectedGift: GiftPanelCurSelectedGift) {

    }

}
