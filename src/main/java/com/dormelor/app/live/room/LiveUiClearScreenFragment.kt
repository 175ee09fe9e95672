/*
 * Clear-screen overlay. The close button asks the shared chat view model to close, and tapping the
 * exit area turns clear-screen off. On resume both controls fade in after 200 ms and the hint is
 * shown, then hidden with a transition five seconds later. Pause makes both controls transparent
 * again, so the next resume fades them in anew.
 */
package com.dormelor.app.live.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.transition.TransitionManager
import gift.ChatViewModel
import com.dormelor.app.base.BindingFragment
import app.binding.LiveUiClearBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 清屏浮层，展示清屏按钮与自动恢复提示。
 */
class LiveUiClearScreenFragment : BindingFragment<LiveUiClearBinding>() {
    /** 与宿主 Activity 共享的视图模型。 */
    private val viewModel: ChatViewModel by activityViewModels()

    /** Resume 动画协程，防止重复执行。 */
    private var resumeJob: Job? = null

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): LiveUiClearBinding {
        return LiveUiClearBinding.inflate(inflater, parent, attach)
    }

    fun onClearClick(view: View) {
        viewModel.close()
    }

    fun onRestoreClick(view: View) {
        viewModel.setClearScreen(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener(this::onClearClick)
        binding.clearExitLayout.setOnClickListener(this::onRestoreClick)
    }

    override fun onResume() {
        super.onResume()
        // A resume that comes before the five-second wait ends restarts the whole sequence from
        // transparent controls.
        resumeJob?.cancel()
        resumeJob = viewLifecycleScope.launch {
            resumeAnimation()
        }
    }

    override fun onPause() {
        super.onPause()
        // Views are touched only while hasBinding holds, since pause can arrive when no binding is
        // present.
        if (!hasBinding) return
        binding.closeButton.alpha = 0f
        binding.clearExitLayout.alpha = 0f
    }

    private suspend fun resumeAnimation() {
        if (!hasBinding) return
        binding.closeButton.alpha = 0f
        binding.clearExitLayout.alpha = 0f

        binding.closeButton.animate().alpha(1f).setStartDelay(200).start()
        binding.clearExitLayout.animate().alpha(1f).setStartDelay(200).start()

        val clearExitText = binding.clearExitText
        clearExitText.visibility = View.VISIBLE

        delay(5000)
        // If the fragment paused during the wait, the hint is left as it is and the next resume
        // starts the sequence over.
        if (!isResumed) return

        // The delayed transition on the parent layout animates the change when the hint goes GONE.
        TransitionManager.beginDelayedTransition(binding.clearExitLayout)
        clearExitText.visibility = View.GONE
    }

    companion object
}
