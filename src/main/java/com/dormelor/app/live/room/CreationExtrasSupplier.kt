/*
 * Supplies CreationExtras for a ViewModel lookup, computed fresh on each call.
 */
package com.dormelor.app.live.room

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// 优先使用传入的 CreationExtras，否则取宿主 Activity 的默认值
internal class CreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * requireActivity throws when the fragment is detached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
