/*
 * Screen that inflates MiniprogramBinding through BindingActivity and, on creation, asks its
 * miniprogramView to load content with fixed arguments.
 */
package com.dormelor.app.miniprogrom

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import app.base.BindingActivity
import app.binding.MiniprogramBinding

class MiniprogramActivity : BindingActivity<MiniprogramBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater): MiniprogramBinding {
        return MiniprogramBinding.inflate(layoutInflater)
    }

    /**
     * The lint suppression covers warnings about enabling JavaScript; nothing in this method
     * enables it directly.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.miniprogramView.loadMiniprogram(true,"checkin", "index.html", "test")
    }

    companion object
}
