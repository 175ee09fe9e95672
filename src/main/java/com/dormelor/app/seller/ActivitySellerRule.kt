/*
 * Shows a static rules page in the light theme whatever the system setting is. Its only action is
 * the back button, which closes the screen.
 */
package com.dormelor.app.seller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDelegate
import app.base.BindingActivity
import app.binding.SellerRuleBinding

class ActivitySellerRule: BindingActivity<SellerRuleBinding>() {
    init {
        // Set in init so the light mode applies from the start of the activity.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    private fun bindListeners() {
        binding.btnBack.setOnClickListener { finish() }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): SellerRuleBinding {
        return SellerRuleBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindListeners()
    }

    companion object {
        /**
         * Puts no extras, since the page needs no input.
         */
        fun start (context: Context) {
            val intent = Intent(context, ActivitySellerRule::class.java)
            context.startActivity(intent)
        }
    }
}
