/*
 * Shows a launch screen that decides whether and when to open MainActivity. On create it shrinks
 * the logo, then reads a stored flag: if it is set, it asks the server for the client status and
 * either clears the flag and continues, or shows a reason and the device id and stays on this
 * screen; otherwise it continues at once. Continuing means waiting for four loading jobs in
 * parallel and then opening MainActivity, while a 2.5 s timer opens it anyway. The mainLaunched
 * flag lets only the first of these two paths start MainActivity.
 */
package com.dormelor.app.login

import android.os.Bundle
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.dormelor.app.data.api.ApiClient
import app.auth.AuthRepository
import app.common.Logger2
import app.common.safeApiCall
import effect.EffectResourceManager
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import app.zaldavan.ZaldavanTemplateManager
import app.prefs.PrefKey
import app.prefs.activityPrefs
import app.res.EmulatorDetector
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds
import com.dormelor.app.core.AppApplication
import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.data.model.ClientStatus
import com.dormelor.app.main.MainActivity
import com.dormelor.app.widget.RoundImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginActivity : AppCompatActivity()
{
    companion object
    {
    }

    /**
     * Set before the IO work begins, so any later call returns at once, even while the first
     * preload is still running.
     */
    private var videoEffectInitialized = false
    /**
     * Both the timer and the coroutine in startLaunch end in launchMainActivity on the main
     * thread, so this plain flag is enough to start MainActivity and call finish only once.
     */
    private var mainLaunched = false

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(LayoutIds.activity_login)
        findViewById<RoundImageView>(ViewIds.iv)!!.animate()
            .scaleX(0.6f)                     // X方向缩小到 0.6
            .scaleY(0.6f)                     // Y方向缩小到 0.6
            .setDuration(120)                  // 动画时长 120 毫秒
            .start()
        // The default is false, so when the flag was never stored the status request is skipped
        // and launch starts directly.
        val recentUsed = this.activityPrefs.get(
            PrefKey.clientForbiddenKey, false
        )
        if (recentUsed)
        {
            checkClientForbiddenStatus()
        } else
        {
            AuthRepository.initialize(applicationContext)
            startLaunch()
        }
    }

    private fun checkClientForbiddenStatus()
    {
        // If the response is not a success, the when has no matching branch: nothing is shown and
        // no launch is scheduled.
        MainScope().launch {
            val response = safeApiCall { ApiClient.service.clientStatus() }

            when
            {
                response.isSuccess() -> {
                    val status = response.data<ClientStatus>()
                    if (!status.forbidden)
                    {
                        // The client is not forbidden, so the flag is cleared and the next start
                        // skips this request.
                        this@LoginActivity.activityPrefs.set(
                            PrefKey.clientForbiddenKey, false
                        )
                        AuthRepository.initialize(applicationContext)
                        startLaunch()
                    } else
                    {
                        // Reason code 1 picks its own message, and every other code falls back to
                        // the reason_0 text. No launch is started on this path.
                        findViewById<TextView>(ViewIds.tv_forbidden_reason)?.let {
                            it.setText(
                                when (status.forbidReason)
                                {
                                    1 -> StringIds.device_status_forbidden_reason_1
                                    else -> StringIds.device_status_forbidden_reason_0
                                }
                            )
                        }
                        findViewById<TextView>(ViewIds.tv_device_id)?.let {
                            it.setText(AppApplication.deviceId)

                        }
                    }
                }

            }
        }
    }

    private suspend fun initVideoEffectResource()
    {
        if (videoEffectInitialized) return
        videoEffectInitialized = true
        withContext(Dispatchers.IO) {
            // 视频滤镜预加载
            EffectResourceManager.initResources(baseContext)
        }
    }


    private fun launchMainActivity(clickAction: String?)
    {
        if (mainLaunched) return
        mainLaunched = true
        MainActivity.Launcher.start(this, clickAction)
        finish()
        Logger2.info("LoginActivity", "launchMainActivity")
        return
    }


    private fun startLaunch()
    {
        // Passed unchanged to MainActivity by whichever path launches first.
        val clickAction = intent?.extras?.getString("clickAction")
        // Fallback timer. After 2500 ms it launches even if the loading below is unfinished. It is
        // posted on the device-id view, so if that view is missing, no timer is scheduled.
        findViewById<TextView>(ViewIds.tv_device_id)?.postDelayed({
            launchMainActivity(clickAction)
        }, 2500)
        try
        {
            MainScope().launch {
                withContext(Dispatchers.IO)
                {
                    try
                    {
                        // Runs on IO and only logs each build and file check entry. The built list
                        // is discarded, and any exception is swallowed, so detection never blocks
                        // the launch.
                        if (EmulatorDetector.isEmulatorDetected)
                        {
                            Logger2.info("LoginActivity", "device is emulator")
                            buildList {
                                for ((k, v) in EmulatorDetector.buildChecks)
                                {
                                    Logger2.info("LoginActivity", "$k: $v")
                                    add(Unit)
                                }
                                for ((k, v) in EmulatorDetector.fileChecks)
                                {
                                    Logger2.info("LoginActivity", "$k: $v")
                                    add(Unit)
                                }
                            }

                        }

                    } catch (_: Exception)
                    {

                    }
                }

                try
                {
                    // The jobs inherit the main dispatcher, and only the video preload moves to
                    // IO. If any job throws, awaitAll rethrows, the empty catch below swallows it,
                    // and the launch still goes ahead.
                    withContext(NonCancellable) {
                        listOf(

                            async {
                                // Polls every 50 ms until the id arrives or this screen is destroyed.
                                // The 2.5 s timer covers the case where the device id never arrives.
                                while (AppApplication.deviceId.isEmpty() && !this@LoginActivity.isDestroyed)
                                {
                                    delay(50)
                                }

                            },
                            async {

                                ClientConfigManager.refreshClientConfig(this@LoginActivity.contentResolver)
                            },

                            async { ZaldavanTemplateManager.load() },
                            async {
                                initVideoEffectResource()
                            }
                        ).awaitAll()
                    }
                } catch (e: Exception)
                {
                }


                // If loading takes 4 s, the timer has already launched at 2.5 s, and this call
                // returns immediately because mainLaunched is set.
                launchMainActivity(clickAction)

            }
        } catch (_: Exception)
        {
            // Catches only failures in creating the coroutine, not exceptions thrown inside it.
            launchMainActivity(clickAction)
        }
    }


}
