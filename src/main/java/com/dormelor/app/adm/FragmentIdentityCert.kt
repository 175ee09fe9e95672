/*
 * Fetches and displays one user's identity certificate. `setUser` starts `fetchData` in the
 * fragment's `lifecycleScope`. `fetchData` calls `getCertificateView` with the type code placed in
 * one of two parameters. On success it fills in the description and, when a time is present, the
 * authorization date. On failure the response handler shows a toast.
 */
package com.dormelor.app.adm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.IdentityCertBinding
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.User
import app.common.formatDate
import app.common.safeApiCall
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.StringIds
import com.dormelor.app.data.model.ResponseUtils

class FragmentIdentityCert : BindingFragment<IdentityCertBinding>() {

    /**
     * Codes 0 to 3 are plain identity levels and are compared against Official's code to choose
     * the request form.
     */
    enum class IdentityCertType(val code: Int) {
        NONE(0),
        Seller(1),
        ADM(2),
        Official(3),
        // Host certificates: above Official, sent shifted right by four bits as "certificate".
        CertificateHost(1 shl 4),
        CertificateStarHost(2 shl 4),
        ;
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): IdentityCertBinding = IdentityCertBinding.inflate(layoutInflater, container, attachToParent)

    fun setUser(user: User, type: IdentityCertType) {
        fetchData(type, user)
    }

    private fun fetchData(type: IdentityCertType, user: User) {
        lifecycleScope.launch {
            // Types up to Official go in the second parameter, higher types shifted right by four bits in the third
            val resp =
                if (type.code <= IdentityCertType.Official.code) {
                    safeApiCall { ApiClient.service.getCertificateView(user.userId, type.code, 0) }
                } else {
                    // For example, CertificateStarHost sends 32 shr 4, which is 2, as the third
                    // argument, with 0 as the second.
                    safeApiCall { ApiClient.service.getCertificateView(user.userId, 0, type.code shr 4) }
                }
            if (ResponseUtils.isSuccess(resp)) {
                // The response arrives after suspension, by which time the view may be destroyed.
                // The binding must be checked before touching views.
                if (!hasBinding) {
                    return@launch
                }
                val certificate = ResponseUtils.data(resp)
                binding.tvIdentityDesc.text = certificate.desc
                binding.tvIdentityDesc.visibility = View.VISIBLE
                // The time is in seconds and is multiplied by 1000 for `formatDate`. Zero or less
                // leaves the time view untouched.
                if (certificate.time > 0) {
                    binding.tvIdentityTime.text = resources.getString(StringIds.adm_identity_auth_time, formatDate(certificate.time * 1000L, "yyyy.MM.dd"))
                    binding.tvIdentityTime.visibility = View.VISIBLE
                }
            } else {
                resp.handleResp { showToast(it) }
            }
        }
    }
}
