/*
 * Shows a bottom sheet for editing one user's three room permission flags (admin, manage, view)
 * and hands the resulting permission value back to the caller. show() packs the room id, user and
 * previous value into arguments, registers a result listener owned by the sheet, and shows it at
 * once. Each toggle updates its radio icon and enables Confirm only while at least one flag is
 * set. Cancel, save and remove each post a "newPrem" result; save and remove call the server first
 * and stay open with a toast on failure.
 */
package com.dormelor.app.live.room.manage

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.RoomManageAdminReq
import com.dormelor.app.data.model.User
import app.common.safeApiCall
import app.binding.FragmentRoomManageAdminConfigBinding
import kotlinx.coroutines.launch
import app.res.Drawables
import util.PermissionHelper
import com.dormelor.app.data.model.isSuccess

class RoomManageAdminConfigFragment : BindingBottomSheetFragment2<FragmentRoomManageAdminConfigBinding>() {

    private val roomId by lazy { requireArguments().getString("roomId") ?: "" }
    /**
     * The user argument is required; if it is missing, the first access throws.
     */
    private val user by lazy { requireArguments().getParcelable<User>("user")!! }
    private val oldPrem by lazy { requireArguments().getInt("oldPrem", 0) }

    /**
     * The flags start checked, so a user with no previous permission sees all three selected;
     * onViewCreated replaces them with oldPrem's bits when it holds any.
     */
    private var canAdmin = true
    private var canManage = true
    private var canView = true

    companion object {

        private const val ARG_RESULT_KEY = "RoomManageAdminConfigFragment_Result"

        /**
         * Clears the listener so the callback runs once per show; a bundle without "newPrem"
         * reports 0.
         */
        private fun dispatchResult(fragmentManager: FragmentManager, requestKey: String, result: Bundle, onNewPrem: (Int) -> Unit) {
            fragmentManager.clearFragmentResultListener(ARG_RESULT_KEY)
            onNewPrem(result.getInt("newPrem", 0))
        }

        fun show(fragmentManager: FragmentManager, roomId: String, user: User, oldPrem: Int, onNewPrem: (Int) -> Unit) {
            val fragment = RoomManageAdminConfigFragment().apply {
                arguments = Bundle().apply {
                    putString("roomId", roomId)
                    putParcelable("user", user)
                    putInt("oldPrem", oldPrem)
                }
            }
            // The sheet itself owns the listener, so the listener goes away when the sheet is
            // destroyed, and results are delivered only while the sheet is at least started.
            fragmentManager.setFragmentResultListener(ARG_RESULT_KEY, fragment) { requestKey, result ->
                dispatchResult(fragmentManager, requestKey, result, onNewPrem)
            }
            // showNow commits synchronously, so the sheet is attached when this returns.
            fragment.showNow(fragmentManager, "RoomManageAdminConfigFragment")
        }

    }

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentRoomManageAdminConfigBinding {
        return FragmentRoomManageAdminConfigBinding.inflate(layoutInflater, container, attachToRoot)
    }

    // 点了空白处也要返回结果
    override fun onCancel(dialog: DialogInterface) {
        // Tapping outside or pressing back reports oldPrem unchanged, so the caller's callback
        // still runs; dismiss() from the buttons does not reach here.
        setFragmentResult(ARG_RESULT_KEY, Bundle().apply { putInt("newPrem", oldPrem) })
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = user.nickname
        // Remove is offered only to users who already hold some permission.
        binding.btnRemove.isVisible = PermissionHelper.hasAny(oldPrem)

        if (PermissionHelper.hasAny(oldPrem)) {
            canAdmin = PermissionHelper.canAdmin(oldPrem)
            canManage = PermissionHelper.canManage(oldPrem)
            canView = PermissionHelper.canView(oldPrem)
        }

        // Each radio shows its flag (ivRadioMute shows canAdmin, ivRadioBlock canManage,
        // ivRadioBanWords canView), so the three onXxxClick handlers must stay paired with these
        // views.
        binding.ivRadioMute.setImageResource(if (canAdmin) Drawables.icon_radio_checked else Drawables.ic_radio)
        binding.ivRadioBlock.setImageResource(if (canManage) Drawables.icon_radio_checked else Drawables.ic_radio)
        binding.ivRadioBanWords.setImageResource(if (canView) Drawables.icon_radio_checked else Drawables.ic_radio)
        // With all three flags off, Confirm is disabled, which keeps a zero value from being saved
        // here; removal goes through btnRemove.
        binding.btnConfirm.isEnabled = canAdmin || canManage || canView

        binding.flMute.setOnClickListener { onAdminClick(it) }
        binding.flBlock.setOnClickListener { onManageClick(it) }
        binding.flBanWords.setOnClickListener { onViewClick(it) }
        binding.btnRemove.setOnClickListener { onRemoveClick(it) }
        binding.btnConfirm.setOnClickListener { onSaveClick(it) }
    }

    private fun onAdminClick(view: View) {
        canAdmin = !canAdmin
        binding.ivRadioMute.setImageResource(if (canAdmin) Drawables.icon_radio_checked else Drawables.ic_radio)
        binding.btnConfirm.isEnabled = canAdmin || canManage || canView
    }

    private fun onManageClick(view: View) {
        canManage = !canManage
        binding.ivRadioBlock.setImageResource(if (canManage) Drawables.icon_radio_checked else Drawables.ic_radio)
        binding.btnConfirm.isEnabled = canAdmin || canManage || canView
    }

    private fun onViewClick(view: View) {
        canView = !canView
        binding.ivRadioBanWords.setImageResource(if (canView) Drawables.icon_radio_checked else Drawables.ic_radio)
        binding.btnConfirm.isEnabled = canAdmin || canManage || canView
    }

    private fun onRemoveClick(view: View) {
        viewLifecycleScope.launch {
            // Sends 0 as the permission for removal; on success the caller receives 0.
            val resp =  safeApiCall { ApiClient.service.roomManageAdminRemove(RoomManageAdminReq(roomId, user.userId, 0)) }
            if (!resp.isSuccess()) {
                resp.handleResponse { toastText(it) }
            } else {
                // The result is posted before dismiss() because the listener is tied to this
                // sheet's lifecycle and would be dropped once the sheet is destroyed.
                setFragmentResult(ARG_RESULT_KEY, Bundle().apply { putInt("newPrem", 0) })
                dismiss()
            }
        }
    }

    private fun onSaveClick(view: View) {
        // If the flags combine back to oldPrem, for example after toggling admin off and on again,
        // no request is sent and the same value is returned.
        val newPrem = PermissionHelper.combine(canAdmin, canManage, canView)
        if (newPrem == oldPrem) {  // 权限没有变，直接返回
            setFragmentResult(ARG_RESULT_KEY, Bundle().apply { putInt("newPrem", newPrem) })
            dismiss()
        } else {
            viewLifecycleScope.launch {
                // A user who already has permissions is updated; anyone else is added as a new
                // manager with newPrem.
                val resp = if (PermissionHelper.hasAny(oldPrem)) {
                    safeApiCall { ApiClient.service.roomManageAdminUpdate(RoomManageAdminReq(roomId, user.userId, newPrem)) }
                } else {
                    safeApiCall { ApiClient.service.roomManageManagerAdd(RoomManageAdminReq(roomId, user.userId, newPrem)) }
                }
                // On failure the sheet stays open with the current toggles, so the user can retry
                // or cancel.
                if (!resp.isSuccess()) {
                    resp.handleResponse { toastText(it) }
                } else {
                    setFragmentResult(ARG_RESULT_KEY, Bundle().apply { putInt("newPrem", newPrem) })
                    dismiss()
                }
            }
        }
    }

}
