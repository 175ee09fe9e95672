/*
 * Shows a full-screen dialog that pages through anchor red packets in a ViewPager2, with one
 * fragment per packet. The list arrives as Moshi JSON in the arguments and is parsed lazily once.
 * It is then copied into a mutable list that the pager adapter reads and that close events from
 * the shared activity view model shrink. At binding time the dialog hands the full list to the
 * view model as pending. When its view is destroyed, it asks the view model to promote those
 * packets.
 */
package com.dormelor.app.live.common.anchorredpacket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.AnchorRedPacketDialogBinding
import com.dormelor.app.data.model.AnchorRedPacket
import com.dormelor.app.data.model.ListData
import com.dormelor.app.live.base.LiveRoomBindingDialogFragment
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.ClockOffsetEstimator
import app.common.Logger
import app.common.getRecyclerView
import app.common.runSafely
import kotlinx.coroutines.launch
import app.live.redpacket.AnchorRedPacketViewModel
import app.live.redpacket.ScalePageTransformer
import app.res.StyleIds

class AnchorRedPacketDialog :
    LiveRoomBindingDialogFragment<AnchorRedPacketDialogBinding>(StyleIds.FullScreenDialogTheme2_Pop) {

    private val redPacketViewModel by activityViewModels<AnchorRedPacketViewModel>()

    private val data by lazy {
        parseData()
    }

    private val packets by lazy {
        createPackets()
    }

    private val adapter: RedPacketPagerAdapter by lazy {
        createAdapter()
    }

    /**
     * Both a missing argument and a failed or null parse end in an IllegalArgumentException; a
     * parse exception is logged and turned into null so the elvis throw handles both cases.
     */
    private fun parseData(): ListData<AnchorRedPacket> {
        val json =
            requireArguments().getString(KEY_DATA) ?: throw IllegalArgumentException("data is null")
        return try {
            ClientHolder.getMoshi().adapter<ListData<AnchorRedPacket>>().fromJson(json)
        } catch (e: Exception) {
            Logger.error("JSON", "fromJson Error", e)
            null
        } ?: throw IllegalArgumentException("data fromJson failed")
    }

    /**
     * A separate mutable copy, so removals never change data.list, which was given to the view
     * model.
     */
    private fun createPackets(): MutableList<AnchorRedPacket> {
        return data.list.toMutableList()
    }

    private fun createAdapter(): RedPacketPagerAdapter {
        return RedPacketPagerAdapter(this@AnchorRedPacketDialog)
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): AnchorRedPacketDialogBinding {
        return AnchorRedPacketDialogBinding.inflate(layoutInflater, container, attachToParent)
    }

    override fun onBindingCreated(binding: AnchorRedPacketDialogBinding) {
        super.onBindingCreated(binding)
        Logger.info(TAG, "onViewCreated")
        // The full list is given to the view model before close events start being collected.
        redPacketViewModel.setPendingRedPackets(data.list)
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.root.setOnClickListener {
            dismiss()
        }
        runSafely {
            viewLifecycleScope.launch {
                // Collection runs only while the view is at least STARTED and restarts when it
                // returns to that state.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    redPacketViewModel.closeEventsFlow.collect {
                        // An id that is not in the list, such as a repeated close event, returns
                        // false and changes nothing.
                        val removed = adapter.removeItemById(it)
                        if (removed) {
                            if (packets.isEmpty()) {
                                dismiss()
                            } else {
                                // Posting lets the removal finish before the page transformer is
                                // applied again to the remaining pages.
                                binding.viewPager.post {
                                    binding.viewPager.requestTransform()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun dismiss() {
        Logger.info(TAG, "onClose")
        super.dismiss()
    }

    override fun onBackPressed() {
        dismiss()
    }

    /**
     * This runs on every view teardown, including after dismiss.
     */
    override fun onDestroyView() {
        redPacketViewModel.promotePendingRedPackets()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        binding.run {
            val animator = DefaultItemAnimator().apply {
                // A zero add duration makes newly inserted pages appear without animation.
                addDuration = 0L
            }
            val transformer =
                ScalePageTransformer(animator, 3)
            viewPager.offscreenPageLimit = 2
            viewPager.setPageTransformer(transformer)
            viewPager.getRecyclerView()?.let {
                it.itemAnimator = animator
            }
            viewPager.setAdapter(adapter)
        }
    }

    inner class RedPacketPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return packets.size
        }

        /**
         * Ids come from the packet id's hash, and containsItem must use the same formula.
         * FragmentStateAdapter relies on this to tell which page fragments survive a removal.
         */
        override fun getItemId(position: Int): Long {
            return packets[position].id.hashCode().toLong()
        }

        override fun containsItem(itemId: Long): Boolean {
            return packets.isNotEmpty() && packets.any { dto ->
                dto.id
                    .hashCode().toLong() == itemId
            }
        }

        override fun createFragment(position: Int): AnchorRedPacketFragment {
            return AnchorRedPacketFragment.newInstance(packets[position])
        }

        /**
         * Removes the first matching packet and notifies the adapter at its index. For example,
         * removing index 1 of 3 leaves 2 packets, and the third moves to index 1.
         */
        fun removeItemById(itemId: String): Boolean {
            val index = packets.indexOfFirst { dto ->
                dto.id == itemId
            }
            if (index != -1) {
                packets.removeAt(index)
                notifyItemRemoved(index)
                return true
            }
            return false
        }
    }

    /**
     * Counts packets whose countdown has begun, with countdown scaled by 1000 to match
     * grabStartAt. For example, with grabStartAt 100000 and countdown 30, a packet counts once the
     * estimated server time passes 70000.
     */
    fun countAvailablePackets(): Int {
        var count = 0
        for (packet in packets) {
            if (ClockOffsetEstimator.estimatedServerTime() > packet.grabStartAt - packet.countdown * 1000L) {
                count++
            }
        }
        return count
    }

    companion object {
        private const val TAG = "AnchorRedPocketDialog"
        private const val KEY_DATA = "data"

        /**
         * Serializes with the same adapter type that parseData reads back under KEY_DATA.
         */
        fun newInstance(data: ListData<AnchorRedPacket>): AnchorRedPacketDialog {
            val fragment = AnchorRedPacketDialog()
            val args = Bundle()
            val json = ClientHolder.getMoshi().adapter<ListData<AnchorRedPacket>>().toJson(data)
            args.putString(KEY_DATA, json)
            fragment.arguments = args
            return fragment
        }
    }
}
