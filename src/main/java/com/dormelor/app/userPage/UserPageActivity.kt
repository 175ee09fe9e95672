package com.dormelor.app.userPage

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.ApiRequestType
import app.auth.AuthRepository
import com.dormelor.app.data.model.ChatUser
import com.dormelor.app.data.model.PublicProfile
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.UserFollowReq
import com.dormelor.app.data.model.UserFollowReq2
import com.dormelor.app.data.model.UserIdReq
import com.dormelor.app.messager.ActivityChatRoom
import com.dormelor.app.messager.vm.ChatRoomViewModel
import com.dormelor.app.report.ReportActivity
import app.binding.ActivityUserPageBinding
import app.binding.UserPageMenuBinding
import app.ui.sheet.BaseBottomSheetDialog
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.common.safeApiCall
import app.res.StringIds
import com.dormelor.app.data.model.isSuccess
import toast.toastError

class UserPageActivity : ComponentActivity() {
  private lateinit var user: User
  private lateinit var binding: ActivityUserPageBinding

  private val vm: VM by viewModels()

  private var profile: PublicProfile? = null

  @Suppress("DEPRECATION")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The non-null assertion makes the page fail at start if the intent carries no USER_INFO
    // extra.
    user = intent.getParcelableExtra(IntentUtil.USER_INFO)!!

    binding = ActivityUserPageBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // 监听状态
    vm.profileData.observe(this) { d ->
      profile = d
    }

    // 点击事件绑定
    binding.btnBack.setOnClickListener { finish() }
    // Follow and the menu do nothing until the first profile response has arrived, because profile
    // stays null until then.
    binding.tvFollow.setOnClickListener { profile?.let { follow(it) } }
    binding.imgDots.setOnClickListener { profile?.let { showMenu(it) } }
    binding.btnMessage.setOnClickListener { enterChatRoom(user) }
    binding.imgAvatar.setOnClickListener { showBigAvatar() }

    fetchUserInfo()
  }

  private fun fetchUserInfo() {
    lifecycleScope.launch {
      val resp = safeApiCall { ApiClient.service.getProfileView(user.userId) }
      // On failure the last loaded profile stays in place and no error is shown.
      if (isSuccess(resp)) {
        vm.profileData.value = resp.data
      }
    }
  }

  private fun showBigAvatar() {
    lifecycleScope.launch {
      val resp = safeApiCall { ApiClient.service.profileAvatarBig(user.userId) }
      if (isSuccess(resp)) {
        resp.data?.let {
          val image = it.icon
          // A null or empty icon still opens the dialog, with default BigAvatarData, and ts is
          // passed only alongside a real icon.
          if (image.isNullOrEmpty()) {
            ShowAvatarDialog(
              this@UserPageActivity,
              user.avatar,
              ShowAvatarDialog.BigAvatarData()
            )
          } else {
            ShowAvatarDialog(
              this@UserPageActivity,
              user.avatar,
              ShowAvatarDialog.BigAvatarData(
                icon = image,
                ts = it.ts
              )
            )
          }.show()
        }
      }
    }
  }

  private fun enterChatRoom(chatUser: ChatUser) {
    lifecycleScope.launch {
      val resp = safeApiCall { ApiClient.service.liveRoomByChatUserId(chatUser.userId) }
      // Only a failure is handled here, by showing the server message.
      if (!isSuccess(resp)) {
        showError(resp) { toastError(it) }
      }
    }
  }

  private fun follow(profile: PublicProfile) {
    val action = {
      lifecycleScope.launch {
        // Only an explicit false follows; a null or true followed state sends an unfollow.
        val rsp = if (profile.followed == false) {
          safeApiCall {
            ApiClient.service.userFollow(
              UserFollowReq2(
                user.userId,
                yidunToken = AuthRepository.request(ApiRequestType.UserFollow).data
              )
            )
          }
        } else {
          safeApiCall {
            ApiClient.service.userUnFollow(UserFollowReq(user.userId))
          }
        }

        if (isSuccess(rsp)) {
          // Reloading the profile pushes the new followed state through profileData, so the local
          // profile is replaced rather than edited.
          fetchUserInfo()
        } else {
          showError(rsp) { toastError(it) }
        }
      }
    }
    action()
  }

  /**
   * Returns true only on success so the caller knows to reload the profile.
   */
  private suspend fun blockOrUnblocking(block: Boolean): Boolean {
    val resp = safeApiCall {
      if (block) {
        ApiClient.service.userBlacklistAdd(UserIdReq(user.userId))
      } else {
        ApiClient.service.userBlacklistRemove(UserIdReq(user.userId))
      }
    }
    if (isSuccess(resp)) {
      return true
    } else {
      showError(resp) { toastError(it) }
      return false
    }
  }

  private fun showError(resp: Resp<*>, onMessage: (String) -> Unit) {
    // When the response has no message, nothing is shown.
    resp.msg?.let(onMessage)
  }

  private fun showMenu(profile: PublicProfile) {
    MenuDialog(this, profile, com.dormelor.app.R.style.MessageDialog).show()
  }

  private class MenuDialog(
    private val activity: UserPageActivity, private val profile: PublicProfile, theme: Int
  ) : BaseBottomSheetDialog<UserPageMenuBinding>(activity, theme) {

    override fun createViewBinding(layoutInflater: LayoutInflater) = UserPageMenuBinding.inflate(layoutInflater).also {
      it.tvNickname.text = activity.user.bio
      it.tvId.text = activity.getString(StringIds.show_id_s, profile.avatarUrl)
      it.tvBlock.setText(
        if (profile.isPartial) StringIds.conversation_menu_unblock else StringIds.conversation_menu_block
      )
      it.flSendMessage.setOnClickListener { onChatClick() }
      it.flBlock.setOnClickListener {
        lifecycleScope.launch {
          // The action is the reverse of isPartial, matching the label chosen above; the profile
          // is reloaded only when the server accepts it.
          if (activity.blockOrUnblocking(!profile.isPartial)) {
            activity.fetchUserInfo()
          }
          // The menu closes whether or not the block request succeeded.
          dismiss()
        }
      }
      it.flReport.setOnClickListener { onReportClick() }
    }

    private fun onChatClick() {
      val chatInfo = ChatRoomViewModel.ChatRoomInfo(activity.user)
      ActivityChatRoom.startWithInfo(activity, chatInfo)
      dismiss()
    }

    private fun onReportClick() {
      ReportActivity.start(
        activity,
        4,
        activity.user.userId,
        activity.user
      )
      dismiss()
    }
  }
}
