/*
 * Bottom sheet that hosts a MyLevelFragment in its container. Once its view exists, it tells that
 * fragment to hide its hint. It opens to a peek height of 70% of the screen height.
 */
package com.dormelor.app.level

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.MyLevelBottomDialogBinding
import app.common.ScreenSizeHelper
import com.dormelor.app.base.BindingBottomSheetFragment2

class MyLevelBottomDialog : BindingBottomSheetFragment2<MyLevelBottomDialogBinding>() {
    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): MyLevelBottomDialogBinding {
        return MyLevelBottomDialogBinding.inflate(layoutInflater, container, attachToParent)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call skips the hint call when the container holds no fragment.
        binding.fragmentContainer.getFragment<MyLevelFragment?>()?.setHideHint()
    }

    override fun measurePeekHeight(resources: Resources, view: View): Int {
        val screenSize = ScreenSizeHelper.getScreenSize(view.context)
        // Example: a screen 2400 pixels tall gives (2400 × 0.7).toInt() = 1680 pixels of peek
        // height.
        return (screenSize.height * 0.7F).toInt()
    }

    companion object {

        fun newInstance() = MyLevelBottomDialog()
    }
}
