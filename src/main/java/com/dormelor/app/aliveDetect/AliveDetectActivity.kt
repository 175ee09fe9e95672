/*
 * Runs a face liveness check through the AliveDetector SDK and returns the outcome to the calling
 * activity. onCreate configures the detector, wires its listener and starts detection once camera
 * permission is granted. Each state tip from the SDK goes through updateStateTip, which refreshes
 * the text, the animated icon, the spoken prompt and the step indicators. When the SDK reports a
 * pass, finishWithResult sends the SDK token to the server with the scene and returns the server's
 * ticket. Every exit path, whether back press, timeout, failure or success, ends in
 * finishWithResult with result code 1002.
 */
package com.dormelor.app.aliveDetect

import coil.request.ImageRequest
import coil.Coil
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.binding.LiveDetectBinding
import app.common.AppEnv
import app.common.Logger2
import app.common.safeApiCall
import app.common.scale
import app.core.PermissionType
import app.core.LangManager
import app.core.PermissionRationale
import com.dormelor.app.data.model.FaceCheckReq
import app.res.DrawableIds
import app.res.Drawables
import app.res.StringIds
import app.ui.sheet.DialogUtils
import com.netease.nis.alivedetected.ActionType
import com.netease.nis.alivedetected.AliveDetector
import com.netease.nis.alivedetected.DetectedListener
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data

class AliveDetectActivity : BindingActivity<LiveDetectBinding>() {

    companion object {
        /**
         * Builds the launch intent; the scene string is sent to the server in the face check
         * request after a pass.
         */
        fun createIntent(context: Context, scene: String): Intent {
            return Intent(context, AliveDetectActivity::class.java).apply {
                putExtra("scene", scene)
            }
        }
    }

    /**
     * Falls back to an empty string when the caller did not supply a scene.
     */
    private val scene by lazy {
        intent.getStringExtra("scene") ?: ""
    }

    /**
     * The Lazy is kept separately so onDestroy can check isInitialized and avoid creating a player
     * just to release it.
     */
    private val mediaPlayerLazy = lazy { MediaPlayer() }

    private val mediaPlayer by mediaPlayerLazy

    private val detector by lazy { AliveDetector.getInstance() }

    /**
     * Filled by onActionCommands; updateStateTip uses each action's position in it to decide which
     * step indicators to show.
     */
    private var actionSequence: Array<ActionType> = arrayOf()

    /**
     * The action whose audio prompt was requested most recently; it is used to skip repeat
     * requests and to drop a prompt that finishes preparing after the action changed.
     */
    private var audioAction: ActionType? = null

    /**
     * The launcher is only touched in onCreate when permission is missing, so registration still
     * happens before the activity starts. Detection starts only if every requested permission was
     * granted; otherwise the rationale is shown and detection stays stopped.
     */
    private val permissionLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms ->
            val result = perms.values.all { it }
            if (!result) {
                PermissionRationale.showPermissionRationale(
                    this,
                    PermissionType.ALIVE_DETECT
                )
                return@registerForActivityResult
            }
            detector.startDetect()
        }
    }
    /**
     * Starts as ACTION_STRAIGHT_AHEAD, so a first tip of that same action returns early in
     * updateStateTip and leaves the layout's initial tip and icon unchanged.
     */
    private var currentAction: ActionType = ActionType.ACTION_STRAIGHT_AHEAD

    override fun inflateBinding(
        layoutInflater: LayoutInflater
    ): LiveDetectBinding {
        return LiveDetectBinding.inflate(layoutInflater)
    }

    /**
     * Always stops the detector first. On a failure the SDK token is passed through unchanged. On
     * a pass the result holds the server's ticket instead of the SDK token.
     */
    private fun finishWithResult(isPassed: Boolean, token: String) {
        detector.stopDetect()
        if (isPassed) {
            lifecycleScope.launch {
                val dialog = DialogUtils.createLoadingDialog(this@AliveDetectActivity)
                try {
                    dialog.show()
                    // safeApiCall wraps the request; if the server reports an error, a toast is
                    // shown and a failed result with an empty token is returned.
                    val result = safeApiCall {
                        ApiClient.service.faceCheck(FaceCheckReq(scene, token))
                    }
                    if (result.isError()) {
                        result.handleResponse { showToast(it) }
                        setResult(1002, Intent().apply {
                            putExtra("isPassed", false)
                            putExtra("token", "")
                        })
                        finish()
                        return@launch
                    }
                    val faceCheckData = result.data()

                    setResult(1002, Intent().apply {
                        putExtra("isPassed", isPassed)
                        putExtra("token", faceCheckData.ticket)
                    })
                    finish()
                } finally {
                    dialog.dismiss()
                }
            }
        } else {
            setResult(1002, Intent().apply {
                putExtra("isPassed", isPassed)
                putExtra("token", token)
            })
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back button and the system back gesture both report a failed check with an empty
        // token rather than finishing silently.
        binding.btnBack.setOnClickListener {
            finishWithResult(false, "")
        }
        onBackPressedDispatcher.addCallback {
            finishWithResult(false, "")
        }

        // The SDK renders the camera preview into surfaceView and is initialised with the secret
        // from the active environment config.
        detector.init(this, binding.surfaceView, AppEnv.activeConfig.secret)
        detector.setTimeOut(45000)
        detector.setSensitivity(0)
        detector.setDetectedListener(object : DetectedListener {
            override fun onReady(isReady: Boolean) {
                Logger2.info("AliveDetectActivity>>>>>>", "onReady: $isReady")
            }

            override fun onStateTipChanged(type: ActionType, tip: String?, stackSize: Int) {
                Logger2.info("AliveDetectActivity>>>>>>", "onStateTipChanged: $type")
                updateStateTip(type, stackSize)
            }

            override fun onCheck() {
                Logger2.info("AliveDetectActivity>>>>>>", "onCheck")
            }

            override fun onError(errorCode: Int, errMsg: String, params: String) {
                Logger2.warn("AliveDetectActivity>>>>>>", "onError: $errorCode, $errMsg")
            }

            override fun onOverTime() {
                Logger2.info("AliveDetectActivity>>>>>>", "onOverTime")
                // A timeout is reported to the user and then treated as a failed check.
                showToastRes(StringIds.alive_dectet_timeout)
                finishWithResult(false, "")
            }

            override fun onActionCommands(commands: Array<ActionType>) {
                Logger2.info(
                    "AliveDetectActivity>>>>>>",
                    "onActionCommands: ${commands.contentToString()}"
                )
                // Stores the action order the SDK will ask for, which the step indicators depend
                // on.
                this@AliveDetectActivity.actionSequence = commands
            }

            override fun onBackgroundColor(i: Int) {
                super.onBackgroundColor(i)
            }

            override fun onPassed(isPassed: Boolean, token: String) {
                Logger2.info("AliveDetectActivity>>>>>>", "onPassed: $isPassed")
                // Both passed and failed outcomes go through finishWithResult; only a pass
                // triggers the server call.
                finishWithResult(isPassed, token)
            }

        })

        // Detection starts at once if the camera is already allowed; otherwise it waits for the
        // permission launcher's callback.
        if (hasCameraPermission()) {
            detector.startDetect()
        } else {
            permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        }
    }

    override fun onDestroy() {
        // The detector is stopped before the player is released and before the superclass teardown
        // runs.
        detector.stopDetect()
        if (mediaPlayerLazy.isInitialized()) {
            mediaPlayer.release()
        }
        super.onDestroy()
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * For ACTION_ERROR, step is the SDK's stack size, and it selects the error message.
     * currentAction is left unchanged, so the same action tip is not redrawn after the error
     * clears. ACTION_PASSED changes nothing here, because completion is handled in onPassed.
     */
    private fun updateStateTip(newAction: ActionType, step: Int) {
        if (newAction == ActionType.ACTION_ERROR) {
            //show error text
            showErrorText(step)
            return
        } else {
            clearErrorText()
        }

        if (newAction != ActionType.ACTION_PASSED) {
            // The SDK can repeat the same tip, so the UI and audio are refreshed only when the
            // action changes.
            if (currentAction == newAction) {
                return
            }
            currentAction = newAction
            binding.tvTip.text = getText(getActionTextRes(newAction))

            val imageLoader = Coil.imageLoader(binding.gifAction.context)
            val request = ImageRequest.Builder(binding.gifAction.context)
                .data(getActionIconRes(newAction))
                .target(binding.gifAction)
            request.crossfade(true)
            imageLoader.enqueue(request.build())

            playAudioPrompt(newAction)

            // Step indicators follow the position of the action in the command sequence
            when (actionSequence.indexOf(newAction)) {
                2 -> {
                    binding.tvStep1.text = ""
                    binding.tvStep1.scale = 0.5f

                    binding.tvStep2.text = "2"
                    binding.tvStep2.visibility = View.VISIBLE
                    binding.tvStep2.highlightView()
                }
                3 -> {
                    binding.tvStep1.text = ""
                    binding.tvStep2.text = ""

                    binding.tvStep1.scale = 0.5f
                    binding.tvStep2.scale = 0.5f

                    binding.tvStep2.visibility = View.VISIBLE
                    binding.tvStep2.highlightView()

                    binding.tvStep3.text = "3"
                    binding.tvStep3.visibility = View.VISIBLE
                    binding.tvStep3.highlightView()
                }
                4 -> {
                    binding.tvStep1.text = ""
                    binding.tvStep2.text = ""
                    binding.tvStep1.scale = 0.5f
                    binding.tvStep2.scale = 0.5f
                    binding.tvStep3.scale = 0.5f

                    binding.tvStep2.visibility = View.VISIBLE
                    binding.tvStep2.highlightView()

                    binding.tvStep3.text = ""
                    binding.tvStep3.visibility = View.VISIBLE
                    binding.tvStep3.highlightView()

                    binding.tvStep4.text = "4"
                    binding.tvStep4.visibility = View.VISIBLE
                    binding.tvStep4.highlightView()
                }
            }
        }
    }

    private fun playAudioPrompt(type: ActionType) {
        // Guards against replaying the same prompt when tips repeat.
        if (audioAction == type) {
            return
        }
        audioAction = type
        try {
            val actionName = when (type) {
                ActionType.ACTION_OPEN_MOUTH -> {
                    "open_mouth.mp3"
                }
                ActionType.ACTION_TURN_HEAD_TO_LEFT -> {
                    "turn_left.mp3"
                }
                ActionType.ACTION_TURN_HEAD_TO_RIGHT -> {
                    "turn_right.mp3"
                }
                ActionType.ACTION_BLINK_EYES -> {
                    "blink_eyes.mp3"
                }
                else -> ""
            }
            // Any prompt still playing is stopped even when the new action has no audio file, so
            // an old instruction never overlaps the new one.
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
            if (actionName.isNotEmpty()) {
                // Play audio
                val uri =
                    "${AppEnv.activeConfig.ossUrl}app/static/alivedetect/audio/${LangManager.getCurrentAppLangIsoCode()}/${actionName}"
                mediaPlayer.reset()
                mediaPlayer.setDataSource(uri)
                // Preparing is asynchronous, so by the time it finishes the action may have
                // changed; the prompt starts only if it is still the latest one requested.
                mediaPlayer.setOnPreparedListener {
                    if (audioAction == type) {
                        it.start()
                    }
                }
                mediaPlayer.prepareAsync()
            }
        } catch (e: Exception) {
            // Audio prompts are optional; failures are ignored
        }
    }

    private fun clearErrorText() {
        binding.tvError.text = ""
    }

    /**
     * Works on a nullable receiver, so a missing view is skipped instead of throwing.
     */
    private fun TextView?.highlightView() {
        this?.setBackgroundResource(Drawables.circle_tv_focus)
    }

    private fun showErrorText(errorType: Int) {
        // Error codes 0 to 7 each have a message; any other code clears the error text by setting
        // an empty string.
        val errTip = when (errorType) {
            0 -> getString(StringIds.alive_detect_error_0)
            1 -> getString(StringIds.alive_detect_error_1)
            2 -> getString(StringIds.alive_detect_error_2)
            3 -> getString(StringIds.alive_detect_error_3)
            4 -> getString(StringIds.alive_detect_error_4)
            5 -> getString(StringIds.alive_detect_error_5)
            6 -> getString(StringIds.alive_detect_error_6)
            7 -> getString(StringIds.alive_detect_error_7)
            else -> ""
        }
        binding.tvError.text = errTip
    }

    /**
     * Actions without their own animation fall back to the straight-ahead picture.
     */
    private fun getActionIconRes(type: ActionType): Int {
        return when (type) {
            ActionType.ACTION_STRAIGHT_AHEAD -> {
                DrawableIds.pic_front_2x
            }
            ActionType.ACTION_OPEN_MOUTH -> {
                DrawableIds.open_mouth
            }
            ActionType.ACTION_TURN_HEAD_TO_LEFT -> {
                DrawableIds.turn_left
            }
            ActionType.ACTION_TURN_HEAD_TO_RIGHT -> {
                DrawableIds.turn_right
            }
            ActionType.ACTION_BLINK_EYES -> {
                DrawableIds.open_eyes
            }
            else -> {
                DrawableIds.pic_front_2x
            }
        }
    }

    /**
     * Actions without their own instruction map to no_text_string.
     */
    private fun getActionTextRes(type: ActionType): Int {
        return when (type) {
            ActionType.ACTION_STRAIGHT_AHEAD -> {
                StringIds.straight_ahead
            }
            ActionType.ACTION_OPEN_MOUTH -> {
                StringIds.open_mouth
            }
            ActionType.ACTION_TURN_HEAD_TO_LEFT -> {
                StringIds.turn_head_to_left
            }
            ActionType.ACTION_TURN_HEAD_TO_RIGHT -> {
                StringIds.turn_head_to_right
            }
            ActionType.ACTION_BLINK_EYES -> {
                StringIds.blink_eyes
            }
            else -> {
                StringIds.no_text_string
            }
        }
    }
}
