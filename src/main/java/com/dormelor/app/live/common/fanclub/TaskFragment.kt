/*
 * Shows a fan-club anchor's task list in a RecyclerView. The list arrives through the fragment
 * arguments under the key "data", which Factory.create puts there, and is read into tasks on first
 * use. When the view is created, a diff adapter binds each task row by branching on its type code.
 * Ticket and sign tasks load the gift image and put the gift name in the title, send-gift and
 * watch-live tasks load a local drawable, and every row's button shows the task's users count.
 * Only tasks whose isKnownType is true are handed to the adapter.
 */
package com.dormelor.app.live.common.fanclub

import coil.request.ImageRequest
import coil.Coil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.FanClubAnchorInfo
import com.dormelor.app.data.model.FanClubInfo.Task.FanClubTaskKind
import app.binding.EmptyRecyclerBinding
import app.binding.FanClubAnchorTaskItemBinding
import app.common.DiffRecyclerViewAdapter
import app.res.Drawables
import app.res.StringIds

class TaskFragment : BindingFragment<EmptyRecyclerBinding>() {
    /**
     * Lazy, so the arguments bundle is read on the first access and the same list is returned
     * afterwards; reading it before arguments are set throws from requireArguments.
     */
    val tasks: ArrayList<FanClubAnchorInfo.Task> by lazy { data }

    /**
     * Reads the bundle again on every access; the !! throws if the "data" key is absent, for
     * example when the fragment is built without Factory.create.
     */
    private val data: ArrayList<FanClubAnchorInfo.Task>
        get() = requireArguments().getParcelableArrayList("data")!!

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        EmptyRecyclerBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter =
            object : DiffRecyclerViewAdapter<FanClubAnchorInfo.Task, FanClubAnchorTaskItemBinding>() {
                override fun bindItem(
                    binding: FanClubAnchorTaskItemBinding,
                    data: FanClubAnchorInfo.Task,
                    position: Int,
                ) {
                    val icon = binding.icon
                    val type = data.type
                    val gift = data.gift
                    // Image loader enqueues a request that targets the icon view
                    if (type == FanClubTaskKind.FAN_TICKET.code()) {
                        Coil.imageLoader(icon.context).enqueue(ImageRequest.Builder(icon.context).data(gift?.imageUrl).target(icon).build())
                    } else if (type == FanClubTaskKind.FAN_SIGN.code()) {
                        Coil.imageLoader(icon.context).enqueue(ImageRequest.Builder(icon.context).data(gift?.imageUrl).target(icon).build())
                    } else if (type == FanClubTaskKind.SEND_GIFT.code()) {
                        Coil.imageLoader(icon.context)
                            .enqueue(ImageRequest.Builder(icon.context).data(Drawables.icon_fan_club_task_gift).target(icon).build())
                    } else if (type == FanClubTaskKind.WATCH_LIVE.code()) {
                        Coil.imageLoader(icon.context)
                            .enqueue(ImageRequest.Builder(icon.context).data(Drawables.icon_fan_club_task_watch).target(icon).build())
                    }

                    val title = binding.title
                    // Ticket and sign titles pass gift?.name as the format argument, so a task
                    // without a gift formats a null name into the string.
                    if (type == FanClubTaskKind.FAN_TICKET.code()) {
                        title.text =
                            getString(StringIds.fan_club_anchor_task_title_1, gift?.name)
                    } else if (type == FanClubTaskKind.FAN_SIGN.code()) {
                        title.text =
                            getString(StringIds.fan_club_anchor_task_title_2, gift?.name)
                    } else if (type == FanClubTaskKind.SEND_GIFT.code()) {
                        title.text = getString(StringIds.fan_club_anchor_task_title_3)
                    } else if (type == FanClubTaskKind.WATCH_LIVE.code()) {
                        title.text = getString(StringIds.fan_club_anchor_task_title_4)
                    }

                    val content = binding.content
                    if (type == FanClubTaskKind.FAN_TICKET.code()) {
                        content.text = getString(StringIds.fan_club_anchor_task_content_1)
                    } else if (type == FanClubTaskKind.FAN_SIGN.code()) {
                        content.text = getString(StringIds.fan_club_anchor_task_content_2)
                    } else if (type == FanClubTaskKind.SEND_GIFT.code()) {
                        content.text = getString(StringIds.fan_club_anchor_task_content_3)
                    } else if (type == FanClubTaskKind.WATCH_LIVE.code()) {
                        content.text = getString(StringIds.fan_club_anchor_task_content_4)
                    }

                    val button = binding.btn
                    // The button label formats the task's users value into the completed-member
                    // string, whatever the task type.
                    button.text = getString(StringIds.fan_club_anchor_task_complete_member, data.users)
                }

                override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean) =
                    FanClubAnchorTaskItemBinding.inflate(inflater, parent, attachToRoot)
            }
        // A LinearLayoutManager lays the tasks out as a single vertical list.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Tasks whose isKnownType is false are dropped here and never reach bindItem.
        adapter.replaceItemsWithDiff(tasks.filter { it.isKnownType })
    }

    companion object Factory {
        /**
         * The list is wrapped in a new ArrayList because putParcelableArrayList takes an
         * ArrayList; the fragment reads it back under the same "data" key.
         */
        fun create(data: List<FanClubAnchorInfo.Task>): TaskFragment {
            return TaskFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("data", ArrayList(data))
                }
            }
        }
    }
}
