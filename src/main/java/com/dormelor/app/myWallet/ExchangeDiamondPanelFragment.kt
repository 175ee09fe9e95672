/*
 * Shows a bottom-sheet dialog whose layout holds an ExchangeDiamondFragment in its fragment
 * container, themed by the "theme" argument that newInstance stores. While the sheet is resumed,
 * an insets listener on the host activity's decor view lifts the sheet's root above the keyboard,
 * and onPause removes that listener again. On every start the embedded fragment is switched to its
 * highlighted state.
 */
package com.dormelor.app.myWallet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.binding.ExchangeDiamondPanelBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.base.BindingBottomSheetFragment2
import app.res.StyleIds

class ExchangeDiamondPanelFragment :
    BindingBottomSheetFragment2<ExchangeDiamondPanelBinding>() {

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = ExchangeDiamondPanelBinding.inflate(layoutInflater, container, attachToParent)

    /**
     * Read once, on first access, from onCreateDialog; it falls back to the transparent sheet
     * theme only when no arguments bundle was set.
     */
    val themeId: Int by lazy {
        arguments?.getInt("theme") ?: StyleIds.TransparentBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), themeId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun isPeekEnabled(): Boolean {
        return false
    }

    /**
     * Clears the listener installed in onResume so the activity's decor view no longer drives this
     * sheet's views once it is paused.
     */
    override fun onPause() {
        super.onPause()
        ViewCompat.setOnApplyWindowInsetsListener(
            requireActivity().window.decorView, null)
    }

    override fun onResume() {
        super.onResume()
        ViewCompat.setOnApplyWindowInsetsListener(
            requireActivity().window.decorView) { view, insets ->
            val navigationBarInsets =
                insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val imeBarInsets =
                insets.getInsets(WindowInsetsCompat.Type.ime())
            // Keyboard height above the navigation bar, e.g. an IME bottom inset of 900 px with a
            // 120 px navigation bar gives 780 px of padding.
            val padding = imeBarInsets.bottom -
                    navigationBarInsets.bottom
            if (padding > 0) {
                binding.root.setPadding(0, 0, 0, padding)
                    // Keyboard is open: start offset by its height and slide up into place
                    binding.root.translationY = padding.toFloat()
                    binding.root.animate().translationY(0f).setDuration(200).start()
            } else {
                // Keyboard hidden or no taller than the navigation bar: pad by the raw IME inset
                // and drop any leftover slide offset.
                binding.root.setPadding(0, 0, 0, imeBarInsets.bottom)
                binding.root.translationY = 0f
            }
            // Returning CONSUMED keeps these insets from being passed on to the decor view's
            // children while the listener is installed.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onStart() {
        super.onStart()
        // The child is looked up from the container view each time the sheet starts, cast to
        // ExchangeDiamondFragment.
        val fragment =
            binding.fragmentContainer.getFragment<ExchangeDiamondFragment>()
        fragment.setHighlighted(true)
    }

    companion object Factory {
        fun newInstance(
            theme: Int = StyleIds.TransparentBottomSheetDialogTheme
        ): ExchangeDiamondPanelFragment {
            val args = Bundle().apply {
                putInt("theme", theme)
            }
            return ExchangeDiamondPanelFragment().apply {
                arguments = args
            }
        }
    }

}
