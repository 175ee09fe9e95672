/*
 * Screen that inflates a fragment-container binding, draws edge to edge with the light status-bar
 * appearance turned off, and is opened through the companion start helper.
 */
package com.dormelor.app.level

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import app.base.BindingActivity
import app.binding.FragmentContainerBinding2
import app.common.setLightStatusBars

class MyLevelActivity : BindingActivity<FragmentContainerBinding2>() {

    override fun inflateBinding(layoutInflater: LayoutInflater): FragmentContainerBinding2 =
        FragmentContainerBinding2.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs ahead of super.onCreate so the window is already configured when the superclass
        // work runs.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        window.setLightStatusBars(false)
    }

    companion object {
        fun start(context: Context) {
            val target = MyLevelActivity::class.java
            val intent = Intent(context, target)
            context.startActivity(intent)
        }

    }
}
