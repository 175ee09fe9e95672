/*
 * Shows a bottom sheet where the streamer picks an audio link mode, a layout and two permission
 * switches. onViewCreated fills the controls from the room's current link setting, or from the
 * view model default. Each control then builds a modified copy of effectiveConfig and passes it to
 * updateConfig. That method applies the change at once when not streaming, or holds it in
 * currentConfig and marks pendingSave while streaming. onClickOk either just dismisses, or sends
 * the held config to the server and, on success, stores it as JSON in preferences.
 */
package com.dormelor.app.live.stream.audiolink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import app.live.pkmatch.AnchorViewModel
import app.live.pkmatch.AnchorViewModel.StreamState
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.data.model.RoomAudioLinkConfig
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.safeApiCall
import app.binding.AudioLinkConfigBinding
import kotlinx.coroutines.launch
import app.live.vm.LiveCommonViewModel
import com.dormelor.app.data.api.ApiClient
import app.prefs.PrefKey
import app.prefs.contextPrefs
import app.res.Drawables
import com.dormelor.app.data.model.isSuccess

internal class AudioLinkConfigBottomSheetFragment :
    BindingBottomSheetFragment2<AudioLinkConfigBinding>() {

    private val roomViewModel by activityViewModels<LiveCommonViewModel>()
    private val audioLinkViewModel by activityViewModels<AnchorViewModel>()

    private var currentConfig: RoomAudioLinkConfig? = null
    private var pendingSave = false

    /**
     * Falls back to the view model default only while currentConfig is null; onViewCreated sets
     * currentConfig, so after that the fallback is not used.
     */
    val effectiveConfig: RoomAudioLinkConfig
        get() = currentConfig ?: audioLinkViewModel.getDefaultConfig()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = AudioLinkConfigBinding.inflate(inflater, container, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val initialConfig = roomViewModel.roomStatus.value?.linkStatus?.connectSetting
            ?: audioLinkViewModel.getDefaultConfig()
        // applyConfig runs before any listener is attached, so setting the switches here does not
        // reach updateConfig or set pendingSave.
        applyConfig(initialConfig)
        currentConfig = initialConfig.copy()

        binding.flBtnMode0.setOnClickListener {
            setSelectedBackground(binding.flBtnMode0)
            setDefaultBackground(binding.flBtnMode1)
            binding.flBtnLayout0.visibility = View.GONE
            binding.flBtnLayout1.visibility = View.GONE
            binding.flBtnLayoutDef.visibility = View.VISIBLE
            binding.flPrivileges1.visibility = View.GONE
            // Mode 0 forces layout 2 but leaves mode1Layout as it was, so a later tap on mode 1
            // can restore the last mode-1 layout.
            updateConfig(effectiveConfig.copy(mode = 0, layout = 2))
        }

        binding.flBtnMode1.setOnClickListener {
            setSelectedBackground(binding.flBtnMode1)
            setDefaultBackground(binding.flBtnMode0)
            binding.flBtnLayout0.visibility = View.VISIBLE
            binding.flBtnLayout1.visibility = View.VISIBLE
            binding.flBtnLayoutDef.visibility = View.GONE
            binding.flPrivileges1.visibility = View.VISIBLE
            val cfg = effectiveConfig
            highlightLayout(cfg.mode1Layout)
            // Restores the remembered mode-1 layout, for example mode1Layout 1 gives layout 1 and
            // highlights flBtnLayout1.
            updateConfig(cfg.copy(mode = 1, layout = cfg.mode1Layout))
        }

        binding.flBtnLayout0.setOnClickListener {
            setSelectedBackground(binding.flBtnLayout0)
            setDefaultBackground(binding.flBtnLayout1)
            // Writing both layout and mode1Layout keeps the choice remembered across switches to
            // mode 0 and back.
            updateConfig(effectiveConfig.copy(mode = 1, layout = 0, mode1Layout = 0))
        }

        binding.flBtnLayout1.setOnClickListener {
            setSelectedBackground(binding.flBtnLayout1)
            setDefaultBackground(binding.flBtnLayout0)
            updateConfig(effectiveConfig.copy(mode = 1, layout = 1, mode1Layout = 1))
        }

        binding.switch0.setOnCheckedChangeListener { _, isChecked ->
            updateConfig(effectiveConfig.copy(allowAudience = isChecked))
        }

        binding.switch1.setOnCheckedChangeListener { _, isChecked ->
            updateConfig(effectiveConfig.copy(allowGuestVideo = isChecked))
        }

        binding.btnOk.setOnClickListener { onClickOk() }
    }

    // Sends changes made while streaming to the server, then stores them locally.
    @OptIn(ExperimentalStdlibApi::class)
    fun onClickOk() {
        // Returns without dismissing if the fragment has no context or no config yet.
        val ctx = context ?: return
        val config = currentConfig ?: return
        // With no pending save, any edits were already pushed to the view model by updateConfig,
        // so closing is enough.
        if (!pendingSave) {
            dismiss()
            return
        }
        viewLifecycleScope.launch {
            val response = safeApiCall { ApiClient.service.audioLinkStreamerSetting(config) }
            when {
                // On failure the sheet stays open and pendingSave stays true, so tapping OK again
                // resends the same config.
                !ResponseUtils.isSuccess(response) -> response.handleResponse { toastText(it) }
                else -> {
                    // The config is stored only after the server accepts it, serialized with the
                    // shared Moshi instance.
                    ctx.contextPrefs.set(
                        PrefKey.audioLinkConfigKey,
                        ClientHolder.getMoshi().adapter<RoomAudioLinkConfig>().toJson(config)
                    )
                    dismiss()
                }
            }
        }
    }

    fun applyConfig(config: RoomAudioLinkConfig) {
        if (config.mode == 0) {
            setSelectedBackground(binding.flBtnMode0)
            setDefaultBackground(binding.flBtnMode1)
            binding.flBtnLayout0.visibility = View.GONE
            binding.flBtnLayout1.visibility = View.GONE
            binding.flBtnLayoutDef.visibility = View.VISIBLE
            binding.flPrivileges1.visibility = View.GONE
        } else {
            setSelectedBackground(binding.flBtnMode1)
            setDefaultBackground(binding.flBtnMode0)
            binding.flBtnLayout0.visibility = View.VISIBLE
            binding.flBtnLayout1.visibility = View.VISIBLE
            binding.flBtnLayoutDef.visibility = View.GONE
            binding.flPrivileges1.visibility = View.VISIBLE
        }

        // In mode 0 the layout is 2, which highlightLayout treats like 0, so the hidden
        // flBtnLayout0 is marked selected.
        highlightLayout(config.layout)

        // When called after the listeners are attached, these calls can fire them and route the
        // same values through updateConfig.
        binding.switch0.setChecked(config.allowAudience)
        binding.switch1.setChecked(config.allowGuestVideo)
    }

    private fun highlightLayout(layout: Int) {
        when (layout) {
            // Layouts 0 and 2 select the first button; any other value, such as 1, selects the
            // second.
            0, 2 -> {
                setSelectedBackground(binding.flBtnLayout0)
                setDefaultBackground(binding.flBtnLayout1)
            }
            else -> {
                setSelectedBackground(binding.flBtnLayout1)
                setDefaultBackground(binding.flBtnLayout0)
            }
        }
    }

    fun setSelectedBackground(layout: FrameLayout) {
        layout.setBackgroundResource(Drawables.outline_audio_link_config_selected)
    }

    fun setDefaultBackground(layout: FrameLayout) {
        layout.setBackgroundResource(Drawables.round_gray_8)
    }

    // While streaming, changes are kept here until confirmed; otherwise they apply at once.
    fun updateConfig(config: RoomAudioLinkConfig) {
        // When not streaming, the change goes straight to the view model and is kept in
        // currentConfig without touching pendingSave, so each later edit builds on it.
        if (audioLinkViewModel.streamState.value != StreamState.Streaming) {
            audioLinkViewModel.audioLinkConfig.value = config
            currentConfig = config
            return
        }
        // Nothing in this class sets pendingSave back to false, so after one change while
        // streaming, OK sends the config even if the user has reverted it.
        pendingSave = true
        currentConfig = config
    }
}
