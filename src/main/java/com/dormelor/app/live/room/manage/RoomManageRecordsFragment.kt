/*
 * Shows the management operation records of one room in a bottom sheet. The room id comes from the
 * fragment arguments, and the records are fetched from the API once the view is created. They then
 * fill a vertical list with dividers. Each row shows the operator's avatar and nickname, a
 * sentence naming the target that is chosen by op type, and the formatted time. An empty result
 * reveals the empty view.
 */
package com.dormelor.app.live.room.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.RoomManageRecordItem
import app.binding.RoomManageRecordsBinding
import app.binding.RoomManageRecordsItemBinding
import app.res.Drawables
import app.res.StringIds
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.formatDateTime
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data
import kotlinx.coroutines.launch

class RoomManageRecordsFragment : BindingBottomSheetFragment2<RoomManageRecordsBinding>() {

    companion object {
        /**
         * Puts the id under the "roomId" key that roomId reads back; a fragment built without this
         * has no arguments, and requireArguments throws on first access.
         */
        fun newInstance(roomId: String): RoomManageRecordsFragment {
            val bundle = Bundle().apply { putString("roomId", roomId) }
            return RoomManageRecordsFragment().apply { arguments = bundle }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): RoomManageRecordsBinding {
        return RoomManageRecordsBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Lazy, so arguments are read on first use; a missing value becomes an empty string that is
     * sent to the request as is.
     */
    private val roomId: String by lazy { requireArguments().getString("roomId") ?: "" }
    private val adapter: RecordsAdapter by lazy { RecordsAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draws the Drawables.dp12 resource between rows; the !! throws if the drawable resolves
        // to null.
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(),RecyclerView.VERTICAL).apply{
            setDrawable(ResourcesCompat.getDrawable(resources,Drawables.dp12,requireContext().theme)!!)
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        viewLifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.roomManageOperations(roomId) }
            // On an error the message is shown as a toast, and both the list and the empty view
            // stay unchanged.
            if (resp.isError()) {
                resp.handleResponse { message -> toastText(message) }
                return@launch
            }
            val list = resp.data().items
            adapter.setItems(list)
            // The empty view is only made visible here and never hidden, as the list loads once
            // per view creation.
            if (list.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
            }
        }
    }

    class RecordsAdapter(private val fragment: RoomManageRecordsFragment) :
        MultipleBindingRecyclerViewAdapter<RoomManageRecordItem>() {
        /**
         * Every row gets the same holder whatever the viewType; inflating with attach set to false
         * leaves adding the view to RecyclerView.
         */
        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MultipleBindingRecyclerViewAdapter.BindingViewHolder<RoomManageRecordItem, *> {
            return RecordViewHolder(
                RoomManageRecordsItemBinding.inflate(
                    fragment.layoutInflater,
                    parent,
                    false
                ), fragment
            )
        }

        class RecordViewHolder(
            itemBinding: RoomManageRecordsItemBinding, private val fragment: RoomManageRecordsFragment
        ) : MultipleBindingRecyclerViewAdapter.BindingViewHolder<RoomManageRecordItem, RoomManageRecordsItemBinding>(
            itemBinding
        ) {
            /**
             * The time is turned into milliseconds by multiplying by the Long 1000L, so 90 becomes
             * 90000 and the product stays in Long arithmetic.
             */
            override fun bindData(item: RoomManageRecordItem) {
                binding.avatar.set(item.operator)
                binding.nicknameText.text =
                    item.operator.nickname
                // positive op types apply a block or mute, negative ones lift it
                binding.tagText.text =
                    when (item.opType) {
                        // For example, opType 2 fills the mute string with the target's nickname;
                        // any value other than 1, -1, 2 or -2 shows the unknown string, which
                        // takes no argument.
                        1 -> fragment.getString(
                            StringIds.room_manage_record_block,
                            item.target.nickname
                        )

                        -1 -> fragment.getString(
                            StringIds.room_manage_record_unblock,
                            item.target.nickname
                        )

                        2 -> fragment.getString(
                            StringIds.room_manage_record_mute,
                            item.target.nickname
                        )

                        -2 -> fragment.getString(
                            StringIds.room_manage_record_unmute,
                            item.target.nickname
                        )

                        else -> fragment.getString(StringIds.room_manage_record_unknown)
                    }
                // time is given in seconds
                binding.line3Text.text = context.formatDateTime(item.time * 1000L)

            }
        }
    }
}
