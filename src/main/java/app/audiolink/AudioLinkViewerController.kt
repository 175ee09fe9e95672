/*
 * Drives the audio link panel from room status pushes. onRoomStatusChanged drops repeats through
 * differ, sets the two join buttons' visibility, refills the adapter with linked users plus an
 * optional waiting item, then records the allowed state. Taps and adapter actions leave through
 * AudioLinkCallbacks. onCreate must run before status updates so the list has its adapter and
 * audio level collector. reset clears allowed, differ and the list, so the next status is handled
 * as new.
 */
package app.audiolink

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anchor.RtcPlaybackManager
import app.binding.LinkPanelBinding
import app.core.PermissionFlags
import app.gift.CheckedValue
import app.notify.NoChangeItemAnimator
import app.res.StringIds
import audiolink.ui.AudioLinkAdapter
import audiolink.ui.AudioLinkItem
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.AudioLinkUser
import com.dormelor.app.data.model.RoomStatusNotify
import com.dormelor.app.data.model.SendGiftNotify
import kotlinx.coroutines.launch

/**
 * 连麦视图控制器
 */
class AudioLinkViewerController(
  private val binding: LinkPanelBinding,
  private val callbacks: AudioLinkCallbacks
) : DefaultLifecycleObserver {

  // 本地缓存
  private var allowed: Boolean? = null

  // adapter回调适配方法
  private fun requestJoinFromAdapter() = callbacks.onJoinRequested()
  /**
   * Adapter actions go to the same callbacks as the buttons.
   */
  private fun notifyUserAccepted(user: AudioLinkUser) = callbacks.onUserAccepted(user)
  private fun notifyUserRemoved(user: AudioLinkUser) = callbacks.onUserRemoved(user)

  /**
   * Adapter
   */
  private val adapter =
    AudioLinkAdapter(::requestJoinFromAdapter, ::notifyUserAccepted, ::notifyUserRemoved)

  /**
   * Its checker counts an update as a change only when status or linkStatus differs, so a push
   * that repeats both is skipped by onRoomStatusChanged.
   */
  private val differ =
    CheckedValue<RoomStatusNotify?>(
      initValue = null,
      checker = { oldValue, newValue ->
        return@CheckedValue oldValue?.status != newValue?.status
          || oldValue?.linkStatus != newValue?.linkStatus
      }
    )

  private val context: Context get() = binding.root.context

  interface AudioLinkCallbacks {
    fun onJoinRequested()
    fun onUserAccepted(user: AudioLinkUser)
    fun onUserRemoved(user: AudioLinkUser)
  }

  private fun onLinkBigClick(view: View) {
    callbacks.onJoinRequested()
  }

  private fun onLinkSmallClick(view: View) {
    callbacks.onJoinRequested()
  }

  /**
   * 初始化列表
   */
  @Suppress("SameParameterValue")
  private fun initRecyclerView(owner: LifecycleOwner) {
    // Reverse layout puts position 0 at the bottom edge, where onAllowed scrolls to.
    binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
    binding.recyclerView.itemAnimator = NoChangeItemAnimator()
    binding.recyclerView.adapter = adapter

    // 监听播放音量
    owner.lifecycleScope.launch {
      // Runs in the owner's lifecycleScope, so collection stops when the owner is destroyed.
      RtcPlaybackManager.audioLevelsFlowReadOnly.collect {
        adapter.updateSpeakingIndicators(it)
      }
    }
  }

  // 连麦允许
  fun onAllowed() {
    // allowed is null after construction or reset, so the first call only records the state. The
    // toast and scroll follow only a false-to-true change: null, true, false, true toasts once.
    if (allowed != null && allowed != true) {
      allowed = true
      binding.recyclerView.smoothScrollToPosition(0)
      Toast.makeText(binding.root.context, StringIds.audio_link_toast_allow, Toast.LENGTH_SHORT)
        .show()
      return
    }
    allowed = true
  }

  // 连麦被禁止
  fun onNotAllowed() {
    // Mirrors onAllowed, with a toast only on a true-to-false change.
    if (allowed != null && allowed != false) {
      allowed = false
      Toast.makeText(binding.root.context, StringIds.audio_link_toast_not_allow, Toast.LENGTH_SHORT)
        .show()
      return
    }
    allowed = false
  }

  /**
   * Lifecycle
   */
  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
    val layoutTransition = binding.root.layoutTransition
    layoutTransition?.setAnimateParentHierarchy(false)

    // 按钮
    binding.btnLinkBigText.setText(StringIds.audio_link_join_btn_big)
    binding.btnLinkSmallText.setText(StringIds.audio_link_join_btn_big)
    binding.btnLinkBig.setOnClickListener(::onLinkBigClick)
    binding.btnLinkSmall.setOnClickListener(::onLinkSmallClick)

    // 列表
    initRecyclerView(owner)
  }

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
  }

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
  }

  // 显示礼物动画
  fun onSendGift(data: SendGiftNotify) {
    adapter.showGiftAnimation(data)
  }

  /**
   * The next room status then passes the differ, and the next allowed state shows no toast.
   */
  fun reset() {
    allowed = null
    differ.reset()
    collapseLinkButtons()
  }

  /**
   * Hides both buttons and, when the list has items, clears them and sets the list height back to
   * WRAP_CONTENT.
   */
  private fun collapseLinkButtons() {
    binding.btnLinkBig.visibility = View.GONE
    binding.btnLinkSmall.visibility = View.GONE
    // With an empty list this returns once the buttons are hidden, as there is nothing to clear.
    if (adapter.itemCount == 0) {
      return
    }
    adapter.clearItems()
    val params = binding.recyclerView.layoutParams
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    binding.recyclerView.layoutParams = params
  }

  fun onRoomStatusChanged(data: RoomStatusNotify) {
    val update = differ.update(data)
    if (!update) {
      return
    }
    // The big button needs no one linked and the small one 1 to 7 linked. Both also need the user
    // neither requesting nor linked, audience allowed and bit 1 of status clear, so at most one
    // shows. Example: 3 linked and no request shows the small button.
    val linkStatus = data.linkStatus
    // A missing link status or any mode but 0 hides the buttons and empties the list, and allowed
    // keeps its value.
    if (linkStatus == null || linkStatus.connectSetting?.mode != 0) {
      collapseLinkButtons()
      return
    }

    // 登录用户id
    val userId = ProfileManager.requireInstance().getUserId()

    // 用户是否申请连麦
    val requester = linkStatus.requesters.contains(userId)
    // 麦位列表中的当前用户
    val usersItem = linkStatus.linked.find { it.user.userId == userId }
    // 判断大按钮
    // 用户未申请，用户未连接，麦位无人，观众允许连麦
    binding.btnLinkBig.visibility =
      if (!requester && usersItem == null && linkStatus.linked.isEmpty() &&
        linkStatus.allowsAudience() && !PermissionFlags.hasBit1(data.status)
      ) {
        // 显示大按钮
        View.VISIBLE
      } else {
        // 隐藏大按钮
        View.GONE
      }

    // 判断小按钮
    // 用户未申请，用户未连接，麦位有人，麦位没满，观众允许连麦
    binding.btnLinkSmall.visibility =
      if (!requester && usersItem == null && linkStatus.linked.isNotEmpty() &&
        linkStatus.linked.size < 8 &&
        linkStatus.allowsAudience() && !PermissionFlags.hasBit1(data.status)
      ) {
        // 显示小按钮
        View.VISIBLE
      } else {
        // 隐藏小按钮
        View.GONE
      }

    // A requester gets a trailing waiting item only while fewer than 8 are linked. Example: 3
    // linked gives 4 items, and 8 linked gives just those 8.
    if (requester && linkStatus.linked.size < 8) {
      // 恢复数据
      val items = linkStatus.linked.map { AudioLinkItem(it) }
      // 等待数据
      val waitingItem = AudioLinkItem(null, isSelfRequester = true)
      adapter.setItems(items + listOf(waitingItem))
    } else {
      // 恢复数据
      adapter.setItems(linkStatus.linked.map { AudioLinkItem(it) })
    }
    // Runs after the list is set, so onAllowed's scroll targets the new items.
    if (linkStatus.allowsAudience() && !PermissionFlags.hasBit1(data.status)) {
      onAllowed()
    } else {
      onNotAllowed()
    }
  }

  companion object
}
