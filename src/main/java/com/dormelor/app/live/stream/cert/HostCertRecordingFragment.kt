package com.dormelor.app.live.stream.cert

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.anchor.RtcPlaybackManager
import app.live.pkmatch.AnchorViewModel
import app.live.vm.LiveCommonViewModel
import app.res.LayoutIds
import app.res.StringIds
import app.res.StyleIds
import app.res.ViewIds
import com.dormelor.app.live.stream.BeautyConfigFragment
import com.ss.bytertc.engine.data.RecordingConfig
import com.ss.bytertc.engine.data.RecordingInfo
import com.ss.bytertc.engine.data.StreamIndex
import com.ss.bytertc.engine.type.RecordingState
import com.ss.bytertc.engine.type.RecordingType
import kotlinx.coroutines.launch

/**
 * Host certification page of the stream screen (StreamState.Cert). Closing it goes back to the
 * start page.
 */
class HostCertRecordingFragment : Fragment(LayoutIds.fragment_host_cert_recording) {
    private val anchorViewModel: AnchorViewModel by activityViewModels()
    private val roomViewModel: LiveCommonViewModel by activityViewModels()
    val viewModel: RecordingViewModel by viewModels()

    /** What the recording dialogs ask for: (re)start from the start dialog, open beauty, or record without changes. */
    enum class RecordingAction { START, BEAUTY, NONE }

    /** Recording parameters: extData goes to the submit screen; maxDuration (seconds) is shown in the start dialog. */
    class RecordingViewModel : ViewModel() {
        var extData: String? = null
        var maxDuration: Int = 15
        var lastState: Pair<RecordingState, RecordingInfo>? = null
    }

    /** The dialog currently shown by this page (start or finish sheet). */
    var dialog: DialogInterface? = null
    var isFinished = false
        private set
    val isAttached get() = isAdded && view != null

    /** The submit screen: a successful submission ends the certification page. */
    val pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) anchorViewModel.streamState.value = AnchorViewModel.StreamState.Initial
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(ViewIds.btn_close)?.setOnClickListener {
            anchorViewModel.streamState.value = AnchorViewModel.StreamState.Initial
        }
        viewLifecycleOwner.lifecycleScope.launch {
            RtcPlaybackManager.recordingStateFlowReadOnly.collect(RecordingStateHandler(this@HostCertRecordingFragment))
        }
        // The host's certification asks for a video of its length, and its extData goes along with the application.
        roomViewModel.room.value?.certifiedVerify?.let { viewModel.maxDuration = it.videoSeconds; viewModel.extData = it.extData }
        performAction(RecordingAction.START)
    }

    fun performAction(action: RecordingAction) {
        dialog?.dismiss()
        dialog = null
        when (action) {
            RecordingAction.START -> StartRecordingDialog(this, context, StyleIds.ShadowBottomSheetDialogTheme).show()
            RecordingAction.BEAUTY -> BeautyConfigFragment.newInstance().show(childFragmentManager, "beauty")
            RecordingAction.NONE -> startRecording()
        }
    }

    /** Records without beauty: the effect configuration is loaded afresh. */
    fun resetBeauty() {
        app.anchor.VideoProcessor.loadConfig(requireContext())
    }

    private fun startRecording() {
        isFinished = false
        val engine = RtcPlaybackManager.getRtcVideo(requireContext()).engine
        engine.startFileRecording(StreamIndex.STREAM_INDEX_MAIN, RecordingConfig(requireContext().cacheDir.absolutePath),
            RecordingType.RECORD_VIDEO_AND_AUDIO)
        view?.postDelayed({
            isFinished = true
            engine.stopFileRecording(StreamIndex.STREAM_INDEX_MAIN)
        }, viewModel.maxDuration * 1000L)
    }

    fun updateRecordingState(value: Pair<RecordingState, RecordingInfo>) {
        viewModel.lastState = value
    }

    fun uploadRecording(info: RecordingInfo) {
        RecordingSheet(this, info.filePath, context).show()
    }

    fun showProcessing() {
        Toast.makeText(requireContext(), StringIds.fragment_host_cert_recording_recording, Toast.LENGTH_SHORT).show()
    }

    fun showRecordingError() {
        Toast.makeText(requireContext(), StringIds.network_error, Toast.LENGTH_SHORT).show()
        performAction(RecordingAction.START)
    }
}
