/*
 * Shows a bottom sheet where the current user turns a live-stream introduction on or off and edits
 * its text. On view creation it wires the switch and save button, fills in the avatar and nickname
 * from the profile, loads a localized illustration, then fetches the stored introduction to set
 * the starting state. The containers fl and fl2 swap visibility with the switch: fl shows while
 * the intro is off, fl2 while it is on.
 */
package com.dormelor.app.live.stream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import coil.imageLoader
import coil.request.ImageRequest
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.LiveIntroData
import app.common.AppEnv
import app.common.safeApiCall
import app.binding.LiveSetIntroBinding
import kotlinx.coroutines.launch
import app.core.LangManager
import com.dormelor.app.data.api.ApiClient
import app.res.DrawableIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess

class LiveIntroSettingFragment : BindingBottomSheetFragment2<LiveSetIntroBinding>() {

    companion object {
        fun newInstance(): LiveIntroSettingFragment {
            return LiveIntroSettingFragment()
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): LiveSetIntroBinding {
        return LiveSetIntroBinding.inflate(layoutInflater, container, attachToParent)
    }

    /**
     * Runs after onViewCreated has attached the switch listener, so if setting isChecked changes
     * the switch, that listener runs too.
     */
    suspend fun init() {
        val rsp = safeApiCall { ApiClient.service.liveIntroduction() }
        // On failure nothing is touched, so the layout's default switch state and visibility
        // remain.
        if (rsp.isSuccess()) {
            val data = rsp.data()
            binding.fl.visibility = if (data.enable) View.GONE else View.VISIBLE
            binding.fl2.visibility = if (data.enable) View.VISIBLE else View.GONE
            binding.swIntro.isChecked = data.enable
            // The text field is only filled when enabled, so a disabled intro leaves it empty.
            if (data.enable) {
                binding.etIntro.setText(data.text)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swIntro.setOnCheckedChangeListener { _, isChecked ->
            TransitionManager.beginDelayedTransition(binding.root, TransitionSet().apply {
                ordering = TransitionSet.ORDERING_TOGETHER
                addTransition(Fade(Fade.OUT))
                addTransition(Fade(Fade.IN))
                duration = 200L
            })

            binding.fl.visibility = if (isChecked) View.GONE else View.VISIBLE
            binding.fl2.visibility = if (isChecked) View.VISIBLE else View.GONE

            // Switching off saves at once with empty text and no response check; switching on
            // sends nothing until Save is pressed.
            if (!isChecked) { // close
                viewLifecycleScope.launch {
                    safeApiCall {
                        ApiClient.service.liveIntroductionSet(LiveIntroData(enable = isChecked, text = ""))
                    }
                }
            }
        }

        binding.btnSave.setOnClickListener {
            val text = binding.etIntro.text.toString()
            // Only a fully empty field is rejected here; whitespace-only text passes.
            if (text.isEmpty()) {
                toastText("Please input introduction text")
                return@setOnClickListener
            }
            viewLifecycleScope.launch {
                val rsp = safeApiCall {
                    ApiClient.service.liveIntroductionSet(LiveIntroData(enable = true, text = text))
                }
                // The sheet closes only on success; otherwise the response message is toasted and
                // the sheet stays open for another try.
                if (rsp.isSuccess()) {
                    dismiss()
                } else {
                    rsp.handleResponse { msg -> toastText(msg) }
                }
            }
        }

        binding.avatar.setUser(ProfileManager.requireInstance().getProfile(), avatarStyle = com.dormelor.app.widget.Avatar.AvatarStyle.LITE)
        binding.tvNickname.text = ProfileManager.requireInstance().getProfile()?.nickname


        // With language code "en" the path ends in "liveroomintro/en/img_live_set_intro.jpg" under
        // ossUrl; the bundled placeholder shows until it loads.
        val intro = AppEnv.activeConfig.ossUrl + "app/static/liveroomintro/" + LangManager.getCurrentAppLangIsoCode() + "/img_live_set_intro.jpg"
        val loader = binding.ivImg.context.imageLoader
        val request = ImageRequest.Builder(binding.ivImg.context)
            .data(intro).target(binding.ivImg)
            .placeholder(DrawableIds.img_live_set_intro).build()
        loader.enqueue(request)

        // Tied to the view lifecycle, so the fetch is cancelled if the view is destroyed first.
        viewLifecycleScope.launch {
            init()
        }
    }
}
