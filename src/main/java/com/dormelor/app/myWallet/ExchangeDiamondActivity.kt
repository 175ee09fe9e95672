/*
 * Screen that shows the ExchangeDiamondBinding layout and handles its two buttons: back closes the
 * activity, and the record button opens ExchangeDiamondRecordActivity on top of it. Clicks are
 * bound once in onCreate, after super has run.
 */
package com.dormelor.app.myWallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.base.BindingActivity
import app.binding.ExchangeDiamondBinding

class ExchangeDiamondActivity : BindingActivity<ExchangeDiamondBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater): ExchangeDiamondBinding {
        return ExchangeDiamondBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindClicks()
    }

    override fun onStart() {
        super.onStart()
    }

    private fun bindClicks() {
        binding.btnBack.setOnClickListener(::onCloseClick)
        binding.btnExchangeRecord.setOnClickListener(::onRecordClick)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onRecordClick(view: View) {
        ExchangeDiamondRecordActivity.start(this)
    }

    companion object {

        /**
         * Builds an explicit intent with no extras, so the screen needs no input from its caller.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, ExchangeDiamondActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
