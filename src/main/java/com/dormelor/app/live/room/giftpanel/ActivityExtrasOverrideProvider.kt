/*
 * Supplies the extras used to create a ViewModel. It uses the optional producer's result when that
 * is non-null, and otherwise the host activity's defaults.
 */
package com.dormelor.app.live.room.giftpanel

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityExtrasOverrideProvider(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A missing producer and a producer that returns null both fall back. requireActivity
        // throws IllegalStateException if the fragment is not attached at that point.
        return extrasProducer?.invoke()
            // Default: 使用宿主 Activity 的默认创建上下文
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
