/*
 * Supplies creation extras for a view model: the caller's provider when one is given, otherwise
 * the host activity's default extras.
 */
package com.dormelor.app.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProvider?.invoke() ?: fragment.requireActivity()
            .defaultViewModelCreationExtras
    }
}
