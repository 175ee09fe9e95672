package com.dormelor.app.live.room

import android.view.View
import androidx.core.view.isVisible
import app.binding.LiveUiBinding

/**
 * Which parts of the room overlay are shown: the room mode (normal with its audio-link sub-modes,
 * PK, PK link) decides the PK bars, and an open gift panel or input replaces the bottom bar.
 */
class LiveUILayout(private val binding: LiveUiBinding) {

    /** Sub-modes of the normal layout: Normal without link, Sub1 single video link, Sub2 other links. */
    enum class SubMode { Normal, Sub1, Sub2 }

    private enum class Mode { Normal, Pk, PkLinked }

    private var mode: Mode? = null
    private var subMode = SubMode.Normal

    fun init() {
        binding.giftPanelContainer.visibility = View.GONE
        binding.giftPanelContainerMask.visibility = View.GONE
        binding.input.root.visibility = View.GONE
        // no mode yet: the room's first showNormalLayout switches to it (and starts the luck draw)
        showPkViews(pk = false, linked = false)
    }

    fun isGiftPanelShowing(): Boolean = binding.giftPanelContainer.isVisible

    fun isInputShowing(): Boolean = binding.input.root.isVisible

    fun onGiftPanelShown() {
        binding.giftPanelContainer.visibility = View.VISIBLE
        binding.giftPanelContainerMask.visibility = View.VISIBLE
        binding.toolBar.root.visibility = View.INVISIBLE
    }

    /** The panel itself is hidden by the caller once its slide-out ends. */
    fun onGiftPanelHidden() {
        binding.giftPanelContainerMask.visibility = View.GONE
        binding.toolBar.root.visibility = View.VISIBLE
    }

    fun onInputShown() {
        binding.input.root.visibility = View.VISIBLE
        binding.giftPanelContainerMask.visibility = View.VISIBLE
        binding.toolBar.root.visibility = View.INVISIBLE
    }

    fun onInputHidden() {
        binding.input.root.visibility = View.GONE
        binding.giftPanelContainerMask.visibility = View.GONE
        binding.toolBar.root.visibility = View.VISIBLE
    }

    fun isNormalMode(subMode: SubMode): Boolean = mode == Mode.Normal && this.subMode == subMode

    fun isPkMode(): Boolean = mode == Mode.Pk

    fun isPkLinkedMode(): Boolean = mode == Mode.PkLinked

    fun toNormalMode(subMode: SubMode) {
        mode = Mode.Normal
        this.subMode = subMode
        showPkViews(pk = false, linked = false)
        // A single video link takes the upper half of the screen, as in a PK link.
        binding.doubleVideoSpace.isVisible = subMode == SubMode.Sub1
    }

    fun toPkMode() {
        mode = Mode.Pk
        showPkViews(pk = true, linked = false)
        binding.doubleVideoSpace.visibility = View.VISIBLE
    }

    fun toPkLinkedMode() {
        mode = Mode.PkLinked
        showPkViews(pk = false, linked = true)
        binding.doubleVideoSpace.visibility = View.VISIBLE
    }

    private fun showPkViews(pk: Boolean, linked: Boolean) {
        binding.pkBar.root.isVisible = pk
        binding.pkInfoBar.root.isVisible = pk
        binding.pkAnchorInfo.root.isVisible = pk
        binding.ivPkResult.isVisible = pk
        binding.pkLinkedBar.root.isVisible = linked
        binding.pkLinkedInfoBar.root.isVisible = linked
    }
}
