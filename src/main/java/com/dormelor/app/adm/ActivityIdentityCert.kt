/*
 * Shows one user's identity certificate screen. `start` serializes the `User` to JSON with Moshi
 * and puts it in the launching Intent along with the type's code. `onStart` parses the JSON back
 * and maps the code to an `IdentityCertType`. It then picks a background and hands the user and
 * type to the embedded `FragmentIdentityCert`, which loads the certificate. If parsing fails, the
 * error is logged and the screen stays empty.
 */
package com.dormelor.app.adm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import app.base.BindingActivity
import app.binding.IdentityCertActivityBinding
import com.dormelor.app.data.model.User
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.Logger2
import kotlin.reflect.typeOf
import app.res.Drawables

class ActivityIdentityCert : BindingActivity<IdentityCertActivityBinding>() {
    companion object {
        fun start(activity: Activity, user: User, identityType: FragmentIdentityCert.IdentityCertType) {
            val intent = Intent(activity, ActivityIdentityCert::class.java)
            // The user travels as a JSON string, so it must be decoded with the same Moshi `User`
            // adapter in `onStart`.
            intent.putExtra("user", ClientHolder.getMoshi().adapter<User>(typeOf<User>()).toJson(user))
            intent.putExtra("identityType", identityType.code)
            activity.startActivity(intent)
        }

        private fun onCloseClick(cert: ActivityIdentityCert, view: View) {
            cert.finish()
        }
    }

    override fun inflateBinding(layoutInflater: android.view.LayoutInflater): IdentityCertActivityBinding = IdentityCertActivityBinding.inflate(layoutInflater)

    fun applyIdentityBackground(identityType: FragmentIdentityCert.IdentityCertType) {
        when (identityType) {
            FragmentIdentityCert.IdentityCertType.Seller -> binding.root.setBackgroundResource(Drawables.bg_identity_cert_seller)
            // NONE, Official, CertificateHost and CertificateStarHost all get the official
            // background through the else branch.
            FragmentIdentityCert.IdentityCertType.ADM -> binding.root.setBackgroundResource(Drawables.bg_identity_cert_adm)
            else -> binding.root.setBackgroundResource(Drawables.bg_identity_cert_official)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding.btnBack.setOnClickListener {
            onCloseClick(this, it)
        }
    }

    /**
     * This runs on every start, so returning to the screen parses the user again and triggers a
     * new certificate fetch.
     */
    override fun onStart() {
        super.onStart()
        // This throws if the activity was launched without the "user" extra, that is, not through
        // `start`.
        val json = intent.getStringExtra("user")!!
        val user =
            try {
                ClientHolder.getMoshi().adapter<User>(typeOf<User>()).fromJson(json)
            } catch (e: Exception) {
                Logger2.error("JSON", "fromJson Error", e)
                null
            }
        if (user != null) {
            // A missing extra reads as 0 and matches NONE. An unknown code such as 5 also falls
            // back to NONE.
            val identityType = FragmentIdentityCert.IdentityCertType.values().firstOrNull { it.code == intent.getIntExtra("identityType", 0) } ?: FragmentIdentityCert.IdentityCertType.NONE
            applyIdentityBackground(identityType)
            binding.fragmentContainerView.getFragment<FragmentIdentityCert>().setUser(user, identityType)
        }
    }
}
