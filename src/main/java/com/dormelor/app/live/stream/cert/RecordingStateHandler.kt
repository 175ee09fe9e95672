/*
 * Collects pairs of recording state and recording info from a flow and turns each into a fragment
 * update. Every pair is first handed to updateRecordingState; the rest only runs while the
 * fragment is attached. Success uploads the recording only once the fragment is finished;
 * processing and error show their matching UI.
 */
package com.dormelor.app.live.stream.cert

import android.util.Log
import com.ss.bytertc.engine.data.RecordingInfo
import com.ss.bytertc.engine.type.RecordingState
import kotlinx.coroutines.flow.FlowCollector

class RecordingStateHandler(
    private val fragment: HostCertRecordingFragment,
) : FlowCollector<Pair<RecordingState, RecordingInfo>> {
    override suspend fun emit(value: Pair<RecordingState, RecordingInfo>) {
        handleRecordingState(value)
    }

    private suspend fun handleRecordingState(value: Pair<RecordingState, RecordingInfo>) {
        value.toString()
        fragment.isAttached
        val path = value.second.filePath
        fragment.updateRecordingState(value)
        // updateRecordingState has already run, so a detached fragment still records the state but
        // gets no UI reaction.
        if (!fragment.isAttached) return
        when (value.first) {
            RecordingState.RECORDING_STATE_SUCCESS -> {
                // A success that arrives before the fragment is finished is logged and not
                // uploaded.
                if (fragment.isFinished) {
                    fragment.uploadRecording(value.second)
                } else {
                    Log.w("HostCertRecordingFragment", "Receive RECORDING_STATE_SUCCESS but not Finished")
                }
            }

            RecordingState.RECORDING_STATE_PROCESSING -> {
                fragment.showProcessing()
            }

            RecordingState.RECORDING_STATE_ERROE -> {
                fragment.showRecordingError()
            }
        }
    }
}
