/*
 * Shows the same binding-based bottom sheet with TransparentBottomSheetDialogTheme2 and with peek
 * disabled, so onCreateView keeps the inflated layout params and only expands the sheet.
 */
package com.dormelor.app.base

import android.app.Dialog
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.res.StyleIds
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class BindingBottomSheetFragment2<T: ViewBinding> : BindingBottomSheetFragment<T>() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            StyleIds.TransparentBottomSheetDialogTheme2,
        )
    }

    override fun isPeekEnabled(): Boolean = false
}
