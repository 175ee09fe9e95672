/*
 * Hosts the message list as a child fragment and connects the tab's buttons and shared view-model
 * flows to navigation. On view creation it adds the list unless one is already present, then
 * collects three flows: chat room info opens a chat room, user info opens a user page, and a user
 * value triggers a live-room lookup before opening that room. The clear button marks everything
 * read, and while a stored flag is unset, resuming shows a popup tip over that button that fades
 * in and closes after three seconds.
 */
package com.dormelor.app.messager

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.activityViewModels
import app.binding.MessagerTabBinding
import app.binding.MessagerTabTipsBinding
import app.common.safeApiCall
import app.prefs.PrefKey
import app.prefs.fragmentPrefs
import app.settings.openLiveRoom
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.api.ApiServiceHelper
import com.dormelor.app.messager.vm.MessagerViewModel
import com.dormelor.app.userPage.UserPageActivity
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.showError
import com.dormelor.app.data.model.data
import kotlinx.coroutines.launch
import refresh.ChildBackHandler
import theme.ChildNightModeListener
import theme.ThemeMode

class FragmentMessagerTab : BindingFragment<MessagerTabBinding>(),
    ChildBackHandler,
    ChildNightModeListener {
    /**
     * Scoped to the host activity, so values emitted by other fragments of that activity reach the
     * collectors below.
     */
    private val viewModel by activityViewModels<MessagerViewModel>()
    private val messagerList by lazy {
        FragmentMessagerList.newInstance(true)
    }

    /**
     * Runs the supplied action at once without any refresh of its own; isRefreshing likewise
     * always reports false.
     */
    override fun onRefresh(action: (() -> Unit)?) {
        action?.invoke()
    }

    override val uiNightMode: ThemeMode
        get() = ThemeMode.Undefined

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): MessagerTabBinding = MessagerTabBinding.inflate(layoutInflater, parent, attachToParent)


    override fun isRefreshing(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child manager may already have restored the list into the
        // container, and adding it again would stack a duplicate; commitNow attaches it before the
        // listeners below are set.
        if (childFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            childFragmentManager.beginTransaction().add(
                binding.fragmentContainer.id,
                messagerList
            ).commitNow()
        }
        binding.btnSearch.setOnClickListener {
            ActivityMessageContactor.start(view.context)
        }
        viewLifecycleScope.launch {
            viewModel.chatRoomInfo.collect {
                ActivityChatRoom.startWithInfo(requireActivity(),it)
            }
        }
        viewLifecycleScope.launch {
            viewModel.userInfoFlow.collect {
                UserPageActivity.launch(requireActivity(),it)
            }
        }
        viewLifecycleScope.launch {
            viewModel.user2LiveFlow.collect {
                val resp = safeApiCall {
                    ApiServiceHelper.liveRoomExtendedByUser(ApiClient.service,it)
                }
                // On failure the error is shown as a toast and only this value is skipped, so the
                // collector keeps handling later ones.
                if (resp.isError()) {
                    resp.showError {
                        showToast(it)
                    }
                    return@collect
                }
                val data = resp.data()
                requireActivity().openLiveRoom(data.mergeMe())
            }
        }

        binding.btnClear.setOnClickListener {
            viewModel.markAllAsRead()
        }
    }

    private fun dismissWindow(window: PopupWindow) {
        if (window.isShowing) {
            window.dismiss()
        }
    }

    private fun showTip() {
        val binding = MessagerTabTipsBinding.inflate(layoutInflater)
        // Kept invisible while first placed at the default drop-down spot, before its size is
        // known.
        binding.root.alpha = 0f
        // Minus two is WRAP_CONTENT for both width and height, and true makes the popup focusable.
        val window = PopupWindow(binding.root, -2, -2, true).apply {
            showAsDropDown(
                this@FragmentMessagerTab.binding.btnClear,
                0,
                0,
                Gravity.TOP or Gravity.START
            )
        }
        // Once the tip is measured, center it over the clear button and fade it in.
        binding.root.postDelayed({
            // The view can be destroyed during the 200 ms delay.
            if (!hasBinding) return@postDelayed
            // A 200 px wide tip over a 48×48 button gives x = -100 + 24 = -76, centering it, and y
            // = -12, lifting it a quarter of the button's height.
            window.update(
                this@FragmentMessagerTab.binding.btnClear,
                -(binding.root.measuredWidth / 2) + this@FragmentMessagerTab.binding.btnClear.width / 2,
                -(this@FragmentMessagerTab.binding.btnClear.height / 4),
                window.width,
                window.height
            )
            binding.root.animate().alpha(1f).setDuration(200).start()
        }, 200)
        // The tip may already be closed by then, which dismissWindow tolerates.
        postDelayedToRoot(3000) {
            dismissWindow(window)
        }
    }

    override fun onResume() {
        super.onResume()
        // The clear tip is shown only once.
        val prefs = fragmentPrefs
        // The flag is written before showing, so later resumes skip the tip even if showing it
        // fails.
        if (!prefs.get(PrefKey.messagerTabClearTipsShowKey, false)) {
            fragmentPrefs.set(PrefKey.messagerTabClearTipsShowKey, true)
            showTip()
        }
    }
}
