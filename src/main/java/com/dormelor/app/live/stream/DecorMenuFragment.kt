/*
 * Shows a bottom-sheet menu with two entries, each of which replaces the menu with a configuration
 * sheet. The beauty entry opens BeautyConfigFragment and the effect entry opens
 * EffectConfigFragment. Both handlers show the new sheet on the parent fragment manager and then
 * dismiss the menu, so the new sheet is hosted alongside the menu rather than inside it.
 */
package com.dormelor.app.live.stream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormelor.app.base.BindingBottomSheetFragment2
import app.binding.StreamDecorMenuBinding

class DecorMenuFragment : BindingBottomSheetFragment2<StreamDecorMenuBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean)
  = StreamDecorMenuBinding.inflate(layoutInflater, container, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.flBeauty.setOnClickListener { openBeautyConfig(this, it) }
        binding.flEffect.setOnClickListener { openEffectConfig(this, it) }
    }

    companion object {
        fun create() = DecorMenuFragment()

        /**
         * The new sheet is shown before dismiss, while the menu is still attached and
         * parentFragmentManager can still be read from it.
         */
        fun openBeautyConfig(f: DecorMenuFragment, view: View) {
            BeautyConfigFragment.newInstance().show(f.parentFragmentManager, "BeautyConfigFragment")
            f.dismiss()
        }

        fun openEffectConfig(f: DecorMenuFragment, view: View) {
            EffectConfigFragment.create().show(f.parentFragmentManager, "EffectConfigFragment")
            f.dismiss()
        }
    }
}
