/*
 * Runs a Baishun mini-game full screen. It reads the game info passed by start, hides the system
 * bars, sets the orientation from the game's landscape flag and loads BsMiniGameFullscreenFragment
 * into the container. Through the shared MiniGameViewModel, destroyFlow closes the activity and
 * gameRechargeFlow opens the wallet, and both are collected only while the activity is resumed.
 * The activity must be launched through start so that the "info" extra exists before gameInfo is
 * first read.
 */
package com.dormelor.app.minigame.vendor.baishun


import com.dormelor.app.recharge.RechargeDialogHost
import com.google.firebase.analytics.ParametersBuilder
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BindingActivity
import app.binding.BsMiniGameBinding
import com.dormelor.app.data.model.BaishunConfig
import com.dormelor.app.data.model.BaishunGameEntry
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.myWallet.MyWalletActivity
import kotlinx.coroutines.launch
import app.minigame.viewmodel.MiniGameViewModel

class BsMiniGameActivity : BindingActivity<BsMiniGameBinding>() {
    private val viewModel by viewModels<MiniGameViewModel>()
    /**
     * This is lazy because the intent is read on first use, in addScreenParams or onCreate. If the
     * extra is missing, the non-null cast throws.
     */
    private val gameInfo by lazy { readGameInfo() }
    override fun inflateBinding(layoutInflater: LayoutInflater): BsMiniGameBinding =
        BsMiniGameBinding.inflate(layoutInflater)
    override fun ParametersBuilder.addScreenParams() {
        param("screen_name", "MiniGame")
        param("fullscreen", "true")
        param("gameId", gameInfo.id)
    }


    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RechargeDialogHost.attach(this)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.BLACK),
            navigationBarStyle = SystemBarStyle.dark(Color.BLACK)
        )
        WindowInsetsControllerCompat(window, binding.root).apply {
            hide(WindowInsetsCompat.Type.systemBars())
        }
        // Padding the root by the system-bar insets keeps the fragment clear of any bars that show
        // again. Returning the insets unchanged passes them on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }
        // User landscape lets the sensor pick either landscape direction within the user's
        // rotation setting, while portrait games stay fixed.
        requestedOrientation = if (gameInfo.landscape) {
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        lifecycleScope.launch {
            // Collection stops when the activity drops below RESUMED and restarts on resume, so
            // finish and the wallet launch only happen from the foreground.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.destroyFlow.collect { finish() }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.gameRechargeFlow.collect { MyWalletActivity.start(this@BsMiniGameActivity) }
            }
        }
        //UI
        val fragment = BsMiniGameFullscreenFragment.newInstance(gameInfo)
        supportFragmentManager.beginTransaction()
            .replace(binding.container.id, fragment)
            .commit()
    }

    companion object {
        /**
         * The info is stored as a Serializable under "info", the same key readGameInfo reads.
         */
        fun start(context: Context, info: GameInfoItem<BaishunGameEntry, BaishunConfig>) {
            val intent = Intent(context, BsMiniGameActivity::class.java)
            intent.putExtra("info", info)
            context.startActivity(intent)
        }

        /**
         * Type arguments are erased at runtime, so the cast checks only the raw GameInfoItem
         * class.
         */
        @Suppress("UNCHECKED_CAST")
        private fun BsMiniGameActivity.readGameInfo() =
            intent.getSerializableExtra("info") as GameInfoItem<BaishunGameEntry, BaishunConfig>
    }
}
