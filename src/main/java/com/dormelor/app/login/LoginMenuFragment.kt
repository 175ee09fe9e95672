/*
 * Presents a full-screen login dialog that cannot be cancelled, plays a looping background video
 * behind it, and offers phone, X, Facebook and Google sign-in plus links to the agreement and
 * privacy pages. Phone, X and web-based Google login open separate activities through one result
 * launcher, whose result closes the dialog only when it reports a completed login. Facebook and
 * Google hand a provider token to the backend, then pass the returned LoginData to
 * ProfileManager.onLogin and log a registration event for new accounts. The dialog also closes
 * whenever the observed logged-in state turns true, and the player is paused, resumed and released
 * with the fragment's lifecycle.
 */
package com.dormelor.app.login

import analytics.AnalyticsTracker
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.dormelor.app.data.api.ApiClient
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.model.FacebookAuthReq
import com.dormelor.app.data.model.GoogleTokenReq
import com.dormelor.app.data.model.LoginData
import com.dormelor.app.web.LoginWebActivity
import com.dormelor.app.web.WebActivity
import app.common.AppEnv
import app.common.Logger2
import app.common.VideoPlayerFactory
import app.common.safeApiCall
import app.common.setClickableSpan
import app.binding.LoginMenuBinding
import kotlinx.coroutines.launch
import app.auth.ApiRequestType
import app.auth.AuthRepository
import app.res.ColorIds
import app.res.StringIds
import app.res.StyleIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.showError

class LoginMenuFragment : DialogFragment() {

    /**
     * Assigned in the dialog's onCreate; fadeOutMask and applyVideoScale read it from player
     * callbacks, which are set up only after that assignment.
     */
    private lateinit var binding: LoginMenuBinding

    /**
     * Nullable so the pause, resume and release calls become no-ops once onDestroyView has
     * released and cleared it.
     */
    private var player: ExoPlayer? = null

    /**
     * One launcher serves phone, X and web-based Google login; all of their results go to
     * onSignInResult.
     */
    private val launcher by lazy { createSignInLauncher() }
    /**
     * Starts true and is cleared by the first fadeOutMask call, so the mask fades once even if
     * STATE_READY is reported again while the video loops or rebuffers.
     */
    private var fadeOutPending: Boolean = true

    private fun createSignInLauncher() = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onSignInResult(result)
    }

    private fun onSignInResult(result: ActivityResult) {
        // Both checks must pass: a different result code, a missing extra or isLogin false all
        // leave the dialog open so another method can be tried.
        if (result.resultCode == LoginWebActivity.RESULT_LOGIN) {
            val isLogin = result.data?.getBooleanExtra("isLogin", false) ?: false
            if (isLogin) {
                dismiss()
            }
        }
    }

    /**
     * Created on first use because requireContext needs the fragment attached; both Google flows
     * share this instance.
     */
    private val credentialManager by lazy {
        createCredentialManager()
    }

    private fun createCredentialManager(): CredentialManager {
        val context = requireContext()
        return CredentialManager.create(context)
    }

    /**
     * Passed both to registerCallback in bindViews and to logInWithReadPermissions, which ties the
     * login result to the callback registered there.
     */
    private val callbackManager by lazy { CallbackManager.Factory.create() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading the lazy property here registers the activity-result contract during onCreate;
        // AndroidX requires registration before the fragment reaches STARTED and throws otherwise.
        launcher

        // Observed with the fragment as lifecycle owner; only a true value dismisses, while false
        // or null leave the dialog up.
        ProfileManager.requireInstance().loggedInLive.observe(this) { loggedIn ->
            if (loggedIn == true) {
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Views are inflated inside the dialog's own onCreate rather than in onCreateView, so
        // binding exists only once the dialog has been created.
        return object : Dialog(requireContext(), StyleIds.LoginDialogTheme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                binding = LoginMenuBinding.inflate(layoutInflater)
                bindViews(binding)
                setContentView(binding.root)
            }
        }
    }

    private fun bindViews(binding: LoginMenuBinding) {
        // When the client config disables Facebook, only its button is hidden; the Facebook
        // callback below is still registered.
        val enableFb = ClientConfigManager.getClientConfigOrDefault().thirdChannel.facebook

        if (enableFb.not()) {
            binding.flFacebook.visibility = View.GONE
        }

        //创建播放器
        val exoPlayer = VideoPlayerFactory.createPlayer(requireContext())
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // By STATE_READY the video size is known, so the surface is shown, the mask fades
                // and the surface is resized in one step.
                if (playbackState == Player.STATE_READY) {
                    binding.surfaceView.visibility = View.VISIBLE
                    fadeOutMask()
                    applyVideoScale(exoPlayer.videoSize)
                }
            }
        })
        player = exoPlayer

        // The path is appended directly with no separator, so the configured ossUrl must end with
        // a slash for the URL to resolve.
        val mediaItem =
            MediaItem.fromUri(AppEnv.activeConfig.ossUrl + "app/static/loginpage/background.mp4")
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.setVideoSurfaceView(binding.surfaceView)
        // REPEAT_MODE_ALL loops the single item indefinitely; with playWhenReady set before
        // prepare, playback starts as soon as enough is buffered.
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()

        binding.ivPhone.setOnClickListener {
            val it = PhoneLoginActivity.createIntent(requireContext())
            launcher.launch(it)
        }

        binding.flFacebook.setOnClickListener {
            loginWithFacebook()
        }

        binding.flGoogle.setOnClickListener {
            google()
        }

        // Captured by the click listener: the first tap passes false as the last createIntent
        // argument and every later tap passes true.
        var clickCount = 0
        binding.ivX.setOnClickListener {
            var intent =
                LoginWebActivity.createIntent(
                    requireContext(),
                    LoginWebActivity.LoginProvider.TWITTER,
                    LoginWebActivity.LoginMode.LOGIN,
                    null,
                    clickCount > 0
                )
            launcher.launch(intent)
            clickCount++
        }

        // An unexpired token from an earlier Facebook session is logged out each time the views
        // are bound, so no earlier session remains when the button is tapped.
        var accessToken = AccessToken.getCurrentAccessToken()
        if (accessToken != null && !accessToken.isExpired) {
            LoginManager.getInstance().logOut()
        }
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // 登录成功，可以获取AccessToken
                    val activity = activity ?: return
                    // Taken before the coroutine so the failure toast and onLogin use the
                    // application context rather than the fragment.
                    val applicationContext = requireContext().applicationContext
                    lifecycleScope.launch {
                        // Prefers the authentication token and falls back to the access token when
                        // none came back.
                        val token = loginResult.authenticationToken?.token ?: loginResult.accessToken.token
                        val resp = safeApiCall {
                            ApiClient.service.facebookAuth(
                                FacebookAuthReq(
                                    token,
                                    AuthRepository.request(ApiRequestType.RegisterOrLogin).data,
                                )
                            )
                        }
                        // On failure the lambda given to showError toasts, logs and logs out of
                        // Facebook, and the coroutine stops before onLogin runs.
                        if (!resp.isSuccess()) {
                            resp.showError(resources) { err ->
                                Toast.makeText(applicationContext, err, Toast.LENGTH_SHORT)
                                    .show()
                                Logger2.error("LoginMenuFragment", "Facebook login failed: $err")
                                LoginManager.getInstance().logOut()
                            }
                            return@launch
                        }
                        val data = resp.data as LoginData
                        // signup true marks a newly created account; only then is a registration
                        // event logged with the provider name.
                        if (data.signup == true) {
                            AnalyticsTracker.getInstance(requireContext())
                                .logCompleteRegistration(LoginWebActivity.LoginProvider.FACEBOOK.value)
                        }
                        // Unlike the Google path, this success branch does not dismiss the dialog
                        // itself; closing depends on the loggedInLive observer registered in
                        // onCreate.
                        ProfileManager.requireInstance().onLogin(
                            applicationContext,
                            data,
                            LoginWebActivity.LoginProvider.FACEBOOK.value
                        )
                    }
                }

                // Cancelling Facebook login shows nothing and leaves the dialog open.
                override fun onCancel() {

                }

                override fun onError(exception: FacebookException) {
                    Toast.makeText(requireActivity(), exception.message, Toast.LENGTH_SHORT).show()
                }
            }
        )

        //协议
        val agreementText = getString(StringIds.login_agree_terms_1)
        val privacyPolicyText = getString(StringIds.login_agree_terms_3)

        // Both link texts are formatted into the terms template, and each span below is keyed by
        // the same string that was inserted.
        var s = getString(StringIds.login_agree_terms, agreementText, privacyPolicyText)
        // Both links use this same color.
        var color = resources.getColor(ColorIds.white_40)

        val clickable = SpannableStringBuilder(s)
        clickable.setClickableSpan(
            subString = getString(StringIds.login_agree_terms_1),
            color = color,
        ) {
            // context is null if the fragment detached before the tap, in which case the tap does
            // nothing.
            context?.let {
                WebActivity.start(it, WebUrls.getAgreementUrl(it))
            }
        }
        clickable.setClickableSpan(
            subString = getString(StringIds.login_agree_terms_3),
            color = color,
        ) {
            context?.let {
                WebActivity.start(it, WebUrls.getPrivacyPolicyUrl(it))
            }
        }

        // LinkMovementMethod lets the TextView pass taps to the clickable spans; the transparent
        // highlight hides the selection background on tap.
        binding.tvAgreement.highlightColor = Color.TRANSPARENT
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.text = clickable
    }

    private fun applyVideoScale(size: VideoSize) {
        val w = size.width
        val h = size.height
        // A zero dimension means the size is not yet known and would give an infinite scale, so
        // the surface keeps its current size.
        if (w == 0 || h == 0) return

        // Reads the root's laid-out size, so the result is meaningful only after layout; it is
        // called from the STATE_READY callback.
        val containerWidth = binding.root.width.toFloat()
        val containerHeight = binding.root.height.toFloat()

        // Taking the larger ratio fills the screen and crops the overflow: a 1080x2400 root and a
        // 1920x1080 video give max(0.5625, 2.222) = 2.222, so the surface becomes 4266x2400 and
        // extends past both sides.
        val scale = maxOf(
            containerWidth / w,
            containerHeight / h
        )

        val targetWidth = (w * scale).toInt()
        val targetHeight = (h * scale).toInt()

        binding.surfaceView.layoutParams.width = targetWidth
        binding.surfaceView.layoutParams.height = targetHeight
        // Reassigning the same params object makes the view request a new layout; changing width
        // and height alone would not.
        binding.surfaceView.layoutParams = binding.surfaceView.layoutParams
    }

    private fun fadeOutMask() {
        if (fadeOutPending.not()) return
        fadeOutPending = false
        // Waits 100 ms, fades over 1000 ms, then removes the mask from layout so it no longer
        // covers the video.
        binding.surfaceViewMask.animate()
            .alpha(0f)
            .setStartDelay(100)
            .setDuration(1000)
            .withEndAction {
                binding.surfaceViewMask.visibility = View.GONE
            }
            .start()
    }

    private fun loginWithFacebook() {
        val activity = requireActivity()
        var permissions = listOf(
            "public_profile",      // 获取基本信息
            "email"               // 获取邮箱（需用户同意）
        )

        // The outcome arrives through callbackManager at the FacebookCallback registered in
        // bindViews.
        LoginManager.getInstance().logInWithReadPermissions(
            activity,
            callbackManager,
            permissions
        )
    }

    private fun google() {
        val activity = requireActivity()

        // The current time in milliseconds is used as the nonce sent with the request.
        val nonce = System.currentTimeMillis().toString()
        // false lets the picker offer every Google account on the device, not only ones already
        // authorized for this app.
        val filterByAuthorizedAccounts = false

        val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(filterByAuthorizedAccounts)
            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .setNonce(nonce)
            .build()

        // Build the Credential Manager request
        val request: GetCredentialRequest = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        lifecycleScope.launch {
            try {
                val result = credentialManager.getCredential(
                    request = request,
                    context = activity,
                )
                handleSignInWithGoogleOption(result)
            } catch (e: GetCredentialException) {
                Logger2.warn("LoginMenuFragment", "GetCredentialException", e)
                // Fallback order: no saved credential goes to the Sign in with Google flow, user
                // cancellation does nothing, and any other failure opens web-based Google login
                // through the shared launcher.
                if (e is NoCredentialException) {
                    signInWithGoogle()
                } else if (e !is GetCredentialCancellationException) {
                    // Re-reads activity after the suspending call and stops if the fragment has
                    // detached meanwhile.
                    val currentActivity = this@LoginMenuFragment.activity ?: return@launch
                    launcher.launch(
                        LoginWebActivity.createIntent(
                            currentActivity,
                            LoginWebActivity.LoginProvider.GOOGLE,
                            LoginWebActivity.LoginMode.LOGIN
                        )
                    )
                }
            }
        }
    }

    /**
     * Called by google when no credential was found; it uses the Sign in with Google option and,
     * on any failure other than cancellation, goes straight to web-based Google login.
     */
    private fun signInWithGoogle() {
        val activity = activity ?: return
        val nonce = System.currentTimeMillis().toString()
        val googleIdOption: GetSignInWithGoogleOption = GetSignInWithGoogleOption
            .Builder("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .setNonce(nonce)
            .build()

        // Build the Credential Manager request
        val request: GetCredentialRequest = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        lifecycleScope.launch {
            try {
                val result = credentialManager.getCredential(
                    request = request,
                    context = activity,
                )
                handleSignInWithGoogleOption(result)
            } catch (e: GetCredentialException) {
                // The activity captured before launching is reused here for the fallback intent.
                Logger2.error("LoginMenuFragment", "GetCredentialException", e)
                if (e !is GetCredentialCancellationException) {
                    launcher.launch(
                        LoginWebActivity.createIntent(
                            activity,
                            LoginWebActivity.LoginProvider.GOOGLE,
                            LoginWebActivity.LoginMode.LOGIN
                        )
                    )

                }
            }
        }
    }

    private fun handleSignInWithGoogleOption(result: GetCredentialResponse) {
        // Handle the successfully returned credential.
        val credential = result.credential
        when (credential) {
            // GoogleIdToken credential
            is CustomCredential -> {
                // Only a Google ID token credential is accepted; other custom types and non-custom
                // credentials are just logged, leaving the dialog open with no message.
                if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                    try {
                        val googleIdTokenCredential = GoogleIdTokenCredential
                            .createFrom(credential.data)
                        // The parsed ID token is sent to the backend together with the
                        // RegisterOrLogin request data.
                        lifecycleScope.launch {
                            val resp = safeApiCall {
                                ApiClient.service.googleAuth(
                                    GoogleTokenReq(
                                        googleIdTokenCredential.idToken,
                                        AuthRepository.request(ApiRequestType.RegisterOrLogin).data,
                                    )
                                )
                            }
                            // On error only a toast is shown and the dialog stays, so the user can
                            // try again.
                            if (resp.isError()) {
                                resp.showError(requireContext().resources) { err ->
                                    Toast.makeText(requireContext(), err, Toast.LENGTH_SHORT).show()
                                }
                                return@launch
                            }
                            val data = resp.data as LoginData
                            val context = requireContext()
                            if (data.signup == true) {
                                AnalyticsTracker.getInstance(context)
                                    .logCompleteRegistration(LoginWebActivity.LoginProvider.GOOGLE.value)
                            }
                            ProfileManager.requireInstance().onLogin(
                                context,
                                data,
                                LoginWebActivity.LoginProvider.GOOGLE.value
                            )

                            // isAdded skips the dismissal if the fragment was removed while the
                            // request ran; the state-loss variant allows dismissing after state
                            // has been saved.
                            if (isAdded) {
                                dismissAllowingStateLoss()
                            }
                        }
                    } catch (e: GoogleIdTokenParsingException) {
                        // A malformed token is only logged; the user sees no message and the
                        // dialog stays open.
                        Logger2.error(
                            "LoginMenuFragment",
                            "Received an invalid google id token response",
                            e
                        )
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    Logger2.error("LoginMenuFragment", "Unexpected type of credential")
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                Logger2.error("LoginMenuFragment", "Unexpected type of credential")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing here frees the player along with the dialog's views; clearing the field turns
        // later onPause and onResume calls into no-ops.
        this.player?.release()
        this.player = null
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps the playback position, so onResume continues from the same point.
        this.player?.pause()
    }

    override fun onResume() {
        super.onResume()
        // playWhenReady is set again before play so playback restarts after the pause in onPause.
        this.player?.playWhenReady = true
        this.player?.play()
    }

    override fun onStart() {
        super.onStart()
        // Placed after super.onStart, by which point DialogFragment has shown the dialog, so its
        // window can be adjusted here.
        dialog?.apply {
            // setCancelable(false) also makes the dialog ignore the back key.
            setCancelable(false)  // 👈 关键：禁止点击外部关闭

            // Turning off decor fitting and setting FLAG_LAYOUT_NO_LIMITS lets the window draw
            // behind the status and navigation bars; setLayout then stretches it to match the
            // parent in both directions, so the video covers the whole screen.
            window?.let { window ->
                WindowCompat.setDecorFitsSystemWindows(window, false)
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }

    }

    companion object {
    }
}
