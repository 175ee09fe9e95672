package com.dormelor.app.live.stream.cert

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.live.pkmatch.AnchorViewModel
import app.res.LayoutIds
import app.res.ViewIds

/**
 * Host certification page of the stream screen (StreamState.Cert). Closing it goes back to the
 * start page.
 */
class HostCertRecordingFragment : Fragment(LayoutIds.fragment_host_cert_recording) {
    private val anchorViewModel: AnchorViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(ViewIds.btn_close)?.setOnClickListener {
            anchorViewModel.streamState.value = AnchorViewModel.StreamState.Initial
        }
    }
}
