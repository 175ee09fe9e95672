/*
 * Opens a full-screen profile page for a given user and keeps its embedded profile fragment fresh.
 * The companion start method is the entry point: it passes the user as a Moshi JSON string plus a
 * flag marking that the page was not opened from the main tab. The activity itself only sets up
 * the window and, on every onStart, asks the hosted FragmentMeTab to reload.
 */
package com.dormelor.app.metab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import com.dormelor.app.data.model.User
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.setLightStatusBars
import app.binding.MePageBinding
import app.base.BindingActivity

class MePageActivity : BindingActivity<MePageBinding>() {

    companion object {
        fun start(context: Context, user: User) {
            context.startActivity(Intent(context, MePageActivity::class.java).apply {
                // The User travels as JSON text rather than a Parcelable, so the reader must parse
                // it with the same Moshi User adapter.
                putExtra("extra_user", ClientHolder.getMoshi().adapter<User>().toJson(user))
                putExtra("isNotFromMainTab", true)
            })
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): MePageBinding {
        return MePageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Edge-to-edge is enabled before super.onCreate, and the status bar style is set only
        // after it, once the window has been set up.
        super.onCreate(savedInstanceState)
        window.setLightStatusBars(false)
    }

    override fun onStart() {
        super.onStart()
        // Both refreshes run on every onStart, so returning from another screen reloads the
        // profile header and the content.
        binding.containerView.getFragment<FragmentMeTab>().updateProfile()
        binding.containerView.getFragment<FragmentMeTab>().updateContent()
    }
}
