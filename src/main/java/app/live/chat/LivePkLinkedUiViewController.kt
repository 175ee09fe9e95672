/*
 * Drives the PK-link countdown bar and the opposing anchor's avatar panel. onCreate wires clicks
 * and sets up the mute checkbox according to preview mode; onShow records the current anchor,
 * syncs that checkbox, fetches PK status and, on success, starts a one-second redraw loop.
 * statusData, currentAnchorId and hidden are shared by the click handlers and that loop, and
 * stopUiUpdate clears statusData and sets hidden so the loop ends.
 */
package app.live.chat

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.anchor.RtcPlaybackManager
import app.anchor.findFirstOtherAnchor
import com.dormelor.app.data.api.ApiClient
import app.base.DisposableLifecycleObserver
import app.binding.CountdownMuteBinding
import app.binding.PkAvatarViewBinding
import app.common.Logger2
import app.common.formatElapsedHms
import app.common.safeApiCall
import com.dormelor.app.data.model.isSuccess
import app.live.vm.LiveCommonViewModel
import app.res.StringIds
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.PKStatusData
import com.dormelor.app.data.model.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LivePkLinkedUiViewController(
    private val liveCommonViewModel: LiveCommonViewModel,
    val pkLinkedBar: CountdownMuteBinding,
    val pkLinkedInfo: PkAvatarViewBinding,
    private val lifecycleOwner: LifecycleOwner
) : DisposableLifecycleObserver() {
    /**
     * Latest PK status from the server; null until an onShow request succeeds and again after
     * stopUiUpdate, and the click handlers do nothing while it is null.
     */
    private var statusData: PKStatusData? = null

    private var onStatusSelected: ((PKStatusData) -> Unit)? = null

    fun setOnStatusClickListener(listener: ((PKStatusData) -> Unit)?) {
        onStatusSelected = listener
    }

    private var onUserSelected: ((User) -> Unit)? = null

    fun setOnUserClickListener(listener: ((User) -> Unit)?) {
        onUserSelected = listener
    }


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        pkLinkedInfo.pkLinkedInfoAvatarView.setOnClickListener(::onUserClick)
        pkLinkedInfo.pkResultView.setOnClickListener(::onStatusClick)

        // In preview the checkbox is an interactive control; otherwise it stays unclickable and
        // checked, and onShow and setAnchorChecked later change only its visibility.
        if (liveCommonViewModel.preview) {
            pkLinkedBar.muteCheckBox.visibility = View.VISIBLE
            pkLinkedBar.muteCheckBox.isClickable = true
            pkLinkedBar.muteCheckBox.setOnCheckedChangeListener(::onToggleChanged)
        } else {
            pkLinkedBar.muteCheckBox.visibility = View.INVISIBLE
            pkLinkedBar.muteCheckBox.isClickable = false
            pkLinkedBar.muteCheckBox.isChecked = true
        }
    }

    private fun onUserClick(view: View) {
        // Picks the first listed user that is not the anchor passed to onShow, e.g. users [A, B]
        // with currentAnchorId A yields B; with no such user the click is dropped.
        val user = statusData?.users?.firstOrNull { user ->
            user.userId != currentAnchorId
        } ?: return
        onUserSelected?.invoke(user)
    }

    private fun onStatusClick(view: View) {
        onStatusSelected?.invoke(statusData ?: return)
    }

    private fun onToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only reacts to touches: the programmatic isChecked writes in onShow and setAnchorChecked
        // also fire this listener but leave isPressed false.
        if (!buttonView.isPressed) return
        val an = liveCommonViewModel.roomStatus.value?.pkStatus?.anchors?.findFirstOtherAnchor()
            ?: return

        liveCommonViewModel.updateUserFollow(an.user.userId, isChecked)
    }

    private var currentAnchorId: String? = null
    private var hidden: Boolean = false

    fun onShow(anchorId: String) {
        hidden = false
        this.currentAnchorId = anchorId
        // Syncs the checkbox with the audio ban state of the first room anchor other than
        // anchorId; if the room has no such anchor the checkbox is left as it was.
        liveCommonViewModel.roomStatus.value?.pkStatus?.anchors?.firstOrNull { anchor ->
            anchor.user.userId != anchorId
        }?.let { anChor ->
            if (liveCommonViewModel.preview) {
                pkLinkedBar.muteCheckBox.isChecked = RtcPlaybackManager.isUserAudioBanned(anChor.user.userId)
            } else {
                pkLinkedBar.muteCheckBox.visibility = if (!RtcPlaybackManager.isUserAudioBanned(anChor.user.userId)) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {

            val resp = safeApiCall { ApiClient.service.pkStatus(anchorId) }
            if (resp.isSuccess()) {
                statusData = resp.data
                // Starts the redraw loop only after the data is stored, since the loop exits on
                // its first pass when statusData is null.
                startUiUpdate()
            } else {
                Logger2.warn("PkLinkedUi", "onShow: error: ${resp.msg}")
                pkLinkedBar.root.visibility = View.GONE
                pkLinkedInfo.root.visibility = View.GONE
            }
        }
    }

    fun setAnchorChecked(userId: String, unmuted: Boolean) {
        // Matches the given user only when it is not the current anchor, so updates about the
        // current anchor's own audio are ignored.
        liveCommonViewModel.roomStatus.value?.pkStatus?.anchors?.firstOrNull { anchor ->
            anchor.user.userId == userId && anchor.user.userId != currentAnchorId
        }?.let {
            if (liveCommonViewModel.preview) {
                pkLinkedBar.muteCheckBox.isChecked = unmuted
            } else {
                pkLinkedBar.muteCheckBox.visibility = if (unmuted) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
        }
    }

    private var uiJob: Job? = null
    fun startUiUpdate() {
        uiJob = lifecycleOwner.lifecycleScope.launch {
            while (true) {
                val status = statusData
                if (status != null) {
                    // linkedAt is in seconds, so it is scaled to milliseconds; e.g. 90,000 ms
                    // after linkedAt*1000 the text shows formatElapsedHms(90000), and a device
                    // clock behind the link time is clamped to zero.
                    val elapsedMillis = System.currentTimeMillis() - status.linkedAt * 1000L
                    val elapsed = formatElapsedHms(elapsedMillis.coerceAtLeast(0L))
                    pkLinkedBar.tvCountdown.text = pkLinkedBar.tvCountdown.context
                        .getString(StringIds.pk_linked_s, elapsed)

                    val anchor = status.users?.firstOrNull { it.userId != currentAnchorId }
                    pkLinkedInfo.avatarView.setUser(anchor)
                    pkLinkedInfo.textNickname.text = anchor?.nickname
                }
                if (statusData == null) {
                    break
                }
                if (hidden) {
                    break
                }
                delay(1_000)
            }
        }
    }

    fun stopUiUpdate() {
        statusData = null
        hidden = true
        uiJob?.cancel()
    }
}
