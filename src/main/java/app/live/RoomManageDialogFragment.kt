/*
 * Shows a dialog that lets a moderator warn, stop or hide one user's live room. On creation it
 * selects the warn action, wires the buttons and starts loading the warning and ban options. On a
 * successful load it fills two lists, preselects the first option of each, and swaps the loading
 * icon for the content. Each list's adapter is given the LiveData that holds that list's
 * selection. Confirm checks which action button is selected. Stop opens LiveStopConfirmDialog with
 * the chosen ban seconds and closes this dialog; warn or hide sends a request and shows a toast
 * with the result.
 */
package app.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LiveRoomManageBinding
import app.common.safeApiCall
import app.res.StringIds
import com.dormelor.app.base.BindingDialogFragment
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.LiveBanOption
import com.dormelor.app.data.model.LiveWarnOption
import com.dormelor.app.data.model.LiveWarningHideReq
import com.dormelor.app.data.model.LiveWarningWarnReq
import com.dormelor.app.data.model.Resp
import kotlinx.coroutines.launch

class RoomManageDialogFragment : BindingDialogFragment<LiveRoomManageBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        LiveRoomManageBinding.inflate(inflater, container, attachToRoot)

    /** The anchor whose room is warned, stopped or hidden. */
    private val userId get() = requireArguments().getString("userId")!!

    override fun onBindingCreated(binding: LiveRoomManageBinding) {
        listOf(binding.btnSendWarn, binding.btnStopLive, binding.btnOther).forEach { b -> b.setOnClickListener { selectAction(binding, b) } }
        // Warn starts selected, so confirm takes the warn path until another action is tapped,
        // even before the options arrive.
        selectAction(binding, binding.btnSendWarn)
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnOk.setOnClickListener { confirm(binding) }
        fetchData(binding)
    }

    /** One action at a time: its mark and its options show. */
    private fun selectAction(binding: LiveRoomManageBinding, button: View) {
        // confirm reads these buttons' selected state, so after a call with one of the three
        // buttons exactly one of them is selected.
        listOf(Triple(binding.btnSendWarn, binding.iconSendWarn, binding.lySendWarnList), Triple(binding.btnStopLive, binding.iconStopLive, binding.lyStopLiveList),
            Triple(binding.btnOther, binding.iconOther, binding.lyOtherList)).forEach { (b, icon, list) ->
            b.isSelected = b == button
            icon.isVisible = b == button
            list.isVisible = b == button
        }
    }

    /** Warn sends the chosen reason, stop asks for confirmation of the chosen ban, other hides the room. */
    private fun confirm(binding: LiveRoomManageBinding) {
        // Stop is tested first. banSelected starts at 0, so if the options never loaded the stop
        // dialog receives 0.
        if (binding.btnStopLive.isSelected) {
            LiveStopConfirmDialog(requireContext(), userId, banSelected.value ?: 0).show()
            dismiss()
            return
        }
        // Read once so that the request and the toast message follow the same branch.
        val warn = binding.btnSendWarn.isSelected
        lifecycleScope.launch {
            // If no warning reason is chosen (options not loaded, or an empty list), the coroutine
            // returns and nothing is sent or shown.
            val res = if (warn) warningWarnRequest(LiveWarningWarnReq(warningSelected.value ?: return@launch, userId)) else warningHideRequest(LiveWarningHideReq(userId))
            if (ResponseUtils.isSuccess(res)) {
                Toast.makeText(context, if (warn) StringIds.live_warning_warn_success_msg else StringIds.live_warning_hide_success_msg, Toast.LENGTH_SHORT).show()
                dismiss()
            } else {
                ResponseUtils.showError(res, resources) { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    companion object {
        fun newInstance(userId: String) = RoomManageDialogFragment().apply { arguments = bundleOf("userId" to userId) }
    }

    /* Warning logic */
    private val warningSelected = MutableLiveData<String?>(null)
    /**
     * Holds the seconds of the chosen ban option, not its id, and starts at 0 rather than null.
     */
    private val banSelected = MutableLiveData<Int>(0)

    /**
     * Both adapters are created on first use in fetchData, each tied to its own list's selection
     * LiveData.
     */
    private val warnAdapter: WarnOptionAdapter by lazy {
        WarnOptionAdapter(warningSelected)
    }
    private val banAdapter: WarnOptionAdapter by lazy {
        WarnOptionAdapter(banSelected)
    }

    /**
     * Runs once per dialog. On failure only a toast appears and the content stays hidden behind
     * the loading icon.
     */
    private fun fetchData(binding: LiveRoomManageBinding) {
        lifecycleScope.launch {
            val res = safeApiCall {
                ApiClient.service.liveWarningOptions()
            }
            if (ResponseUtils.isSuccess(res)) {
                // A successful response is expected to carry data; a null here throws.
                val data = res.data!!
                val warnOptions: MutableList<LiveWarnOption> = mutableListOf()
                data.warnOptions.forEach {
                    warnOptions.add(it)
                }
                val banOptions: MutableList<LiveBanOption> = mutableListOf()
                data.banOptions.forEach {
                    banOptions.add(it)
                }

                binding.recyclerWarn.layoutManager = LinearLayoutManager(binding.recyclerWarn.context, RecyclerView.VERTICAL, false)
                binding.recyclerWarn.adapter = warnAdapter

                warnAdapter.setItems(warnOptions)
                // The first option becomes the default so confirm has a reason to send. With
                // options [a, b], a's id is preselected.
                if (warnOptions.isNotEmpty()) {
                    warningSelected.value = warnOptions.first().id
                }

                binding.recyclerStopLive.layoutManager = LinearLayoutManager(binding.recyclerStopLive.context, RecyclerView.VERTICAL, false)
                binding.recyclerStopLive.adapter = banAdapter

                banAdapter.setItems(banOptions)
                if (banOptions.isNotEmpty()) {
                    // Unlike the warning list, the ban default is taken from the option's seconds.
                    banSelected.value = banOptions.first().seconds
                }

                binding.iconLoading.visibility = View.GONE
                binding.lyContent.visibility = View.VISIBLE
            }else {
                ResponseUtils.showError(res, context!!.resources) {
                    Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Both requests return the Resp from safeApiCall, which confirm tests with
     * ResponseUtils.isSuccess.
     */
    suspend fun warningHideRequest(req: LiveWarningHideReq): Resp<Empty> {
        return safeApiCall {
            ApiClient.service.liveWarningHide(req)
        }
    }

    suspend fun warningWarnRequest(req: LiveWarningWarnReq): Resp<Empty> {
        return safeApiCall {
            ApiClient.service.liveWarningWarn(req)
        }
    }
}
