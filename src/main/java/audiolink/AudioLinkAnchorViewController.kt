package audiolink

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.anchor.RtcPlaybackManager
import app.binding.LinkPanelBinding
import app.common.Logger2
import app.core.PermissionFlags
import app.res.StringIds
import audiolink.ui.AudioLinkAdapter
import audiolink.ui.AudioLinkItem
import com.dormelor.app.data.model.AudioLinkUser
import com.dormelor.app.data.model.RoomStatusNotify
import com.dormelor.app.data.model.SendGiftNotify
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Does nothing until registered as a lifecycle observer; onCreate wires the click listeners and
 * starts the speaking-level collection.
 */
class AudioLinkAnchorViewController(
    private val binding: LinkPanelBinding,
    private val callbacks: AudioLinkCallbacks
) : DefaultLifecycleObserver {

    interface AudioLinkCallbacks {
        fun onInviteClick()
        fun onUserLinked(user: AudioLinkUser)
        fun onUserUnlinked(user: AudioLinkUser)
    }

    private val adapter = AudioLinkAdapter(
        onAdminAction = {},
        onUserLinked = { user -> callbacks.onUserLinked(user) },
        onUserUnlinked = { user -> callbacks.onUserUnlinked(user) }
    )

    private val context: Context get() = binding.root.context

    /**
     * Forwards each list of (String, Int) audio-level pairs to the adapter; being nested, it can
     * reach the private adapter.
     */
    class AudioLinkUsersCollector(private val controller: AudioLinkAnchorViewController) : FlowCollector<List<Pair<String, Int>>> {
        override suspend fun emit(value: List<Pair<String, Int>>) {
            controller.adapter.updateSpeakingIndicators(value)
        }
    }

    private fun initRecyclerView(owner: LifecycleOwner) {
        // The list is reversed, so the first user sits at the bottom.
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        // Speaking-indicator updates rebind rows in place without a change animation.
        binding.recyclerView.itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        binding.recyclerView.adapter = adapter
        
        // Collect speaking state
        owner.lifecycleScope.launch {
            // Runs in the owner's lifecycleScope, so collection stops when that owner is
            // destroyed.
            RtcPlaybackManager.audioLevelsFlowReadOnly.collect(AudioLinkUsersCollector(this@AudioLinkAnchorViewController))
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        (binding.root.layoutTransition)?.setAnimateParentHierarchy(false)

        binding.btnLinkBigText.setText(StringIds.audio_link_invite_btn_big)
        binding.btnLinkSmallText.setText(StringIds.audio_link_invite_btn_big)

        binding.btnLinkBig.setOnClickListener { callbacks.onInviteClick() }
        binding.btnLinkSmall.setOnClickListener { callbacks.onInviteClick() }

        initRecyclerView(owner)
    }

    fun showSendGift(sendGiftNotification: SendGiftNotify) {
        adapter.showGiftAnimation(sendGiftNotification)
    }

    fun hideLinkButtons() {
        // Nothing to do when the big button text is already hidden
        if (binding.btnLinkBigText.visibility == View.GONE) return
        binding.btnLinkBig.visibility = View.GONE
        binding.btnLinkSmall.visibility = View.GONE
        // Clearing the list keeps no linked users on screen while linking is off.
        adapter.clearItems()
    }

    /**
     * Update UI based on RoomStatusNotification Logic
     */
    fun updateRoomStatus(roomStatus: RoomStatusNotify) {
        val linkStatus = roomStatus.linkStatus

        // A null linkStatus, a null config or any mode other than 0 all hide the buttons and clear
        // the list.
        if (linkStatus == null || linkStatus.connectSetting?.mode != 0) {
            hideLinkButtons()
            return
        }

        // The big button needs zero users, invites enabled and bit 1 clear. The small one needs
        // 1–7 users and bit 1 clear, so 8 users hides both and they never show together.
        Logger2.d { "[AudioLinkAnchorViewController] updateRoomStatus: $roomStatus" }

        // 1. Big Button Logic
        binding.btnLinkBig.visibility = if (
            linkStatus.linked.isEmpty() &&
            linkStatus.inviteEnabled &&
            !PermissionFlags.hasBit1(roomStatus.status)
        ) View.VISIBLE else View.GONE

        // 2. Small Button Logic
        binding.btnLinkSmall.visibility = if (
            linkStatus.linked.isEmpty() ||
            linkStatus.linked.size >= 8 ||
            PermissionFlags.hasBit1(roomStatus.status)
        ) View.GONE else View.VISIBLE

        // 3. Update RecyclerView Data
        adapter.setItems(
            linkStatus.linked.map { 
                // setItems replaces the whole list with one item per linked user.
                AudioLinkItem(it) 
            }
        )
    }

    companion object
}
