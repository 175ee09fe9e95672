/*
 * Shows a bottom sheet listing the entries returned by pkBlockToday, loaded once when the view is
 * created, with an empty state when that list is empty. Each row shows the user's avatar, nickname
 * and an automatic removal time, plus a remove button. Removal calls pkBlockTodayRemove and drops
 * the row from the adapter only after the server reports success. Failed requests in both paths
 * show their message as a toast.
 */
package com.dormelor.app.live.stream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormelor.app.base.BindingBottomSheetFragment2
import app.binding.PkSettingsBlockBinding
import app.binding.PkSettingsBlockTodayBinding
import app.common.DiffRecyclerViewAdapter
import app.common.formatDate
import app.common.safeApiCall
import com.dormelor.app.data.model.hasData
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.PKBlockItem
import com.dormelor.app.data.model.UserIdReq
import app.res.StringIds
import com.dormelor.app.widget.Avatar
import kotlinx.coroutines.launch

class PkSettingsBlockTodayFragment : BindingBottomSheetFragment2<PkSettingsBlockTodayBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): PkSettingsBlockTodayBinding = PkSettingsBlockTodayBinding.inflate(inflater, container, attachToParent)

    /**
     * The adapter holds the fragment so rows can read its string resources and launch removal
     * requests in its view lifecycle scope.
     */
    private val adapter = BlockAdapter(this@PkSettingsBlockTodayFragment)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener {
            dismiss()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        viewLifecycleScope.launch {
            val res = safeApiCall { ApiClient.service.pkBlockToday() }
            // On a failed or data-less response the toast is shown and the list and empty state
            // keep whatever they showed before.
            if (!res.hasData()) {
                res.handleResponse { msg -> toastText(msg) }
                return@launch
            }

            val items = res.data!!.list
            adapter.replaceItemsWithDiff(items)
            // The empty state is toggled only here, after a successful load.
            binding.emptyState.root.isVisible = items.isEmpty()
        }
    }

    private class BlockAdapter(private val fragment: PkSettingsBlockTodayFragment) : DiffRecyclerViewAdapter<PKBlockItem, PkSettingsBlockBinding>() {
        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) = PkSettingsBlockBinding.inflate(inflater, parent, attachToParent)

        override fun bindItem(binding: PkSettingsBlockBinding, item: PKBlockItem, position: Int) {
            binding.avatar.setUser(item.user, Avatar.AvatarStyle.LITE)
            binding.tvTitle.text = item.user.nickname
            // exp is in seconds
            binding.tvSubtitle.text = fragment.getString(StringIds.s_auto_remove, formatDate(item.exp * 1000, "MM-dd HH:mm:ss"))
            binding.btnRemove.setOnClickListener {
                requestRemoval(item)
            }
        }

        private fun requestRemoval(item: PKBlockItem) {
            fragment.viewLifecycleScope.launch {
                val res = safeApiCall {
                    ApiClient.service.pkBlockTodayRemove(UserIdReq(item.user.userId))
                }
                // Only success is checked, not data, since removal needs no response body.
                if (!res.isSuccess()) {
                    with(fragment) { res.handleResponse { msg -> toastText(msg) } }
                    return@launch
                }

                // The row leaves the list only after the server confirms, so a failed call keeps
                // it visible.
                removeItemFromList(item)
            }
        }

        private fun removeItemFromList(item: PKBlockItem) {
            val position = items.indexOf(item)
            // If the item is no longer in the list, indexOf returns -1 and nothing changes.
            if (position != -1) {
                items.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }

    companion object {
        fun createInstance() = PkSettingsBlockTodayFragment()
    }
}
