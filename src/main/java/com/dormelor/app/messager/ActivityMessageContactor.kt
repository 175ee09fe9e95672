/*
 * Lets the user pick a contact and then hands off to another screen. It starts with no extras and
 * runs three collectors on the view model's flows. Each collector launches a different screen
 * (chat room, user page or live room) and then finishes this activity, so the first flow to emit
 * decides where the user goes. The back button only finishes.
 */
package com.dormelor.app.messager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.binding.SearchMessageUserBinding2
import com.dormelor.app.live.room.SingleInstanceLiveActivity
import com.dormelor.app.messager.vm.MessagerViewModel
import com.dormelor.app.userPage.UserPageActivity
import kotlinx.coroutines.launch

/**
 * Lets the user pick a contact; opens the chat room, the user page or the live room
 * as the view model asks, then closes itself.
 */
class ActivityMessageContactor : BindingActivity<SearchMessageUserBinding2>() {
    private val viewModel: MessagerViewModel by viewModels()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ActivityMessageContactor::class.java))
        }

    }

    override fun inflateBinding(layoutInflater: LayoutInflater): SearchMessageUserBinding2 {
        return SearchMessageUserBinding2.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set up back button navigation
        binding.backButton.setOnClickListener { onBackClick(it) }

        // Finishing does not cancel the collectors at once. They stop only when lifecycleScope is
        // cancelled on destroy, so a further emission in between would launch a second screen.
        lifecycleScope.launch {
            viewModel.chatRoomInfo.collect { chatRoom ->
                ActivityChatRoom.startWithInfo(this@ActivityMessageContactor, chatRoom)
                finish()
            }
        }

        lifecycleScope.launch {
            viewModel.userInfoFlow.collect { user ->
                UserPageActivity.launch(this@ActivityMessageContactor, user)
                finish()
            }
        }

        lifecycleScope.launch {
            viewModel.user2LiveFlow.collect { user ->
                SingleInstanceLiveActivity.launchWithRefresh(this@ActivityMessageContactor, user.userId)
                finish()
            }
        }

    }


    private fun onBackClick(v: View) {
        // Navigate back to the previous screen
        finish()
    }
}
