/*
 * Supplies ViewModel creation extras from the optional producer. When the producer is absent or
 * yields null, it uses the host activity's defaults instead.
 */
package com.dormelor.app.live.room.giftpanel

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class GiftPanelExtrasOverrideProvider(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // requireActivity in the fallback throws IllegalStateException if the fragment is not
        // attached.
        return extrasProducer?.invoke()
            // Default: 使用宿主 Activity 的默认创建上下文
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
