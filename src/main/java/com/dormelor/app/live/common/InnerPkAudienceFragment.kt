/*
 * Loads the PK contribution ranking for one anchor and session and shows it in the shared audience
 * list. Once the view exists, it launches a coroutine that calls pkContribution through
 * safeApiCall with the "anchorId" and "sessionId" arguments. It passes the data to showData only
 * when the response is a success; any other response leaves the list as it was.
 */
package com.dormelor.app.live.common

import android.os.Bundle
import android.view.View
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils
import kotlinx.coroutines.launch

class InnerPkAudienceFragment : IAudienceChildFragment() {

	/**
	 * Both ids are read lazily from the arguments, so a missing one throws at the first request.
	 */
	private val anchorId by lazy { readAnchorId(this) }
	private val sessionId by lazy { readSessionId(this) }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Launched after super so the list and adapter are in place before any data arrives.
		viewLifecycleScope.launch {
			val resp = safeApiCall { ApiClient.service.pkContribution(anchorIdOf(this@InnerPkAudienceFragment), sessionIdOf(this@InnerPkAudienceFragment)) }
			@Suppress("UNCHECKED_CAST")
			if(ResponseUtils.isSuccess(resp)){
				val data = ResponseUtils.data(resp)
				showData(data)
			}
		}
	}

	companion object {

		private fun anchorIdOf(fragment: InnerPkAudienceFragment): String {
			return fragment.anchorId
		}

		private fun sessionIdOf(fragment: InnerPkAudienceFragment): String {
			return fragment.sessionId
		}

		private fun readAnchorId(fragment: InnerPkAudienceFragment): String {
			return fragment.requireArguments().getString("anchorId")!!
		}

		private fun readSessionId(fragment: InnerPkAudienceFragment): String {
			return fragment.requireArguments().getString("sessionId")!!
		}

	}

}
