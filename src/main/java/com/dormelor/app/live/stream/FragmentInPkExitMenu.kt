/*
 * Shows a two-choice bottom sheet for a session that is passed in through the fragment arguments.
 * Cancel simply closes the sheet. Terminate sends pkTerminate for the session on a main-thread
 * coroutine and closes the sheet once the call returns.
 */
package com.dormelor.app.live.stream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.SessionIdReq
import app.common.safeApiCall
import app.binding.InPkExitMenuBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class FragmentInPkExitMenu : BindingBottomSheetFragment2<InPkExitMenuBinding>() {
  /**
   * Read lazily on first use. It requires an instance built through create, otherwise !! throws.
   */
  private val sessionId: String by lazy {
    requireArguments().getString("sessionId")!!
  }

  override fun inflateBinding(
      layoutInflater: LayoutInflater,
      container: ViewGroup?,
      attachToParent: Boolean
  ) = InPkExitMenuBinding.inflate(layoutInflater, container, attachToParent)

  companion object {
    fun create(sessionId: String): FragmentInPkExitMenu {
      return FragmentInPkExitMenu().apply {
        arguments = Bundle().apply { putString("sessionId", sessionId) }
      }
    }

    fun onCancelClick(f: FragmentInPkExitMenu, view: View) {
      f.dismiss()
    }

    fun onTerminateClick(f: FragmentInPkExitMenu, view: View) {
      // The call's result is not inspected. Because the network round trip can outlast the
      // fragment, it dismisses only when the fragment is still added, and uses the state-loss
      // variant since the host's state may already be saved.
      MainScope().launch {
        safeApiCall { ApiClient.service.pkTerminate(SessionIdReq(f.sessionId)) }
        if (f.isAdded) f.dismissAllowingStateLoss()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.flCancel.setOnClickListener { onCancelClick(this, it) }
    binding.flExit.setOnClickListener { onTerminateClick(this, it) }
  }
}
