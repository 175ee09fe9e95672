/*
 * Shows a bottom sheet whose title depends on whether the viewer is the anchor, and places
 * InnerPkAudienceFragment in its container, passing on the same arguments. newInstance writes
 * isSelf, anchorId and sessionId into the arguments. The lazy properties read them back on first
 * use through requireArguments, so they must not be touched before the arguments are set.
 */
package com.dormelor.app.live.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PkAudienceBinding
import app.res.StringIds
import com.dormelor.app.base.BindingBottomSheetFragment2

class PkAudienceFragment: BindingBottomSheetFragment2<PkAudienceBinding>() {

    companion object {

        fun newInstance(isSelf: Boolean, anchorId: String, sessionId: String) = PkAudienceFragment().apply {
            // These keys must match the ones read by the helpers below and by the child fragment,
            // which receives this same bundle.
            arguments = Bundle().apply {
                putBoolean("isSelf", isSelf)
                putString("anchorId", anchorId)
                putString("sessionId", sessionId)
            }
        }

        private fun PkAudienceFragment.readIsSelf(): Boolean {
            return requireArguments().getBoolean("isSelf")
        }

        private fun PkAudienceFragment.getAnchorId(): String {
            // Throws if the fragment was built without newInstance or the key is absent; the same
            // applies to sessionId.
            return requireArguments().getString("anchorId")!!
        }

        private fun PkAudienceFragment.getSessionId(): String {
            return requireArguments().getString("sessionId")!!
        }
    }
    /**
     * lazy defers the read until first access, which happens after the fragment has its arguments.
     */
    private val isSelf by lazy { readIsSelf() }

    private val anchorId: String by lazy { getAnchorId() }

    private val sessionId: String by lazy { getSessionId() }

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PkAudienceBinding {
        return PkAudienceBinding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A true isSelf selects the self title; false or a missing key selects the other title.
        binding.tvTitle.setText(if (isSelf) StringIds.pk_audience_title_self else StringIds.pk_audience_title_other)
        // On recreation the fragment manager restores the child page already added.
        if (savedInstanceState != null) return
        childFragmentManager.beginTransaction()
            .add(binding.fragmentContainer.id, InnerPkAudienceFragment().also { it.arguments = requireArguments() })
            .commit()
    }
}
