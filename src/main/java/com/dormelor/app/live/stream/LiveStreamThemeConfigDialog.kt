/*
 * Shows the audio-link themes as a horizontal, selectable list in a bottom sheet and applies the
 * tapped theme to the link configuration. The first selection comes from the room's connect
 * setting, or from the anchor view model's config when the room has none. A tap copies that config
 * with the new theme id. While streaming, the copy goes to the server and is saved to preferences
 * on success; otherwise it is written to the view model's mutable config. Each row's highlight is
 * computed from a local themeId that the adapter captures, so each change rebinds both the old row
 * and the new row.
 */
package com.dormelor.app.live.stream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.pkmatch.AnchorViewModel
import coil.load
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.core.AssetManager
import com.dormelor.app.data.model.AudioLinkThemeAsset
import com.dormelor.app.data.model.RoomAudioLinkConfig
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.DiffRecyclerViewAdapter
import app.common.safeApiCall
import app.binding.DialogLiveStreamThemeConfigBinding
import app.binding.LiveStreamThemeConfigBinding
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.prefs.PrefKey
import app.prefs.fragmentPrefs
import app.res.ColorIds
import app.res.DimenIds
import app.res.Drawables
import com.dormelor.app.data.model.isSuccess
import app.live.vm.LiveCommonViewModel
import app.decoration.SpaceItemDecoration

class LiveStreamThemeConfigDialog : BindingBottomSheetFragment2<LiveStreamThemeConfigBinding>() {
    /**
     * Both view models are activity-scoped, so config written here is visible to other screens
     * that share the same activity.
     */
    private val roomViewModel: LiveCommonViewModel by activityViewModels()
    private val configViewModel: AnchorViewModel by activityViewModels()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachContainer: Boolean
    ) =
        LiveStreamThemeConfigBinding.inflate(layoutInflater, container, attachContainer)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the asset manager returns no audio-link data, the list is empty and no rows are
        // shown.
        val themes = AssetManager.getAudioLinks()?.themes ?: emptyList()
        val status = roomViewModel.roomStatus.value?.linkStatus?.connectSetting
            ?: configViewModel.config
        // The adapter's bind and click code captures this mutable local, and it alone decides
        // which row is highlighted; rebinding does not re-read the view models.
        var themeId = status.themeId

        // With no item animator, notifyItemChanged rebinds the rows in place without the default
        // change animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(
            SpaceItemDecoration(
                requireContext().resources.getDimension(DimenIds.dp12).toInt()
            )
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = object :
            DiffRecyclerViewAdapter<AudioLinkThemeAsset, DialogLiveStreamThemeConfigBinding>(themes.toMutableList()) {
            override fun bindItem(
                binding: DialogLiveStreamThemeConfigBinding,
                data: AudioLinkThemeAsset,
                position: Int
            ) {
                binding.image.load(data.url)
                binding.text.text = data.name
                binding.text.setTextColor(
                    context!!.getColor(
                        if (themeId == data.id) ColorIds.colorAccent
                        else ColorIds.text_normal_50
                    )
                )
                binding.image.foreground =
                    if (themeId == data.id) AppCompatResources.getDrawable(
                        context!!,
                        Drawables.outline_round_accent_1dp_r8
                    )
                    else null

                binding.root.setOnClickListener {
                    // The old row's index is looked up before themeId changes; it is -1 when the
                    // previous id matches no listed theme, and then only the tapped row is
                    // rebound.
                    val lastIndex = items.indexOfFirst { it.id == themeId }
                    val lastId = themeId
                    themeId = data.id
                    // The config is read again at tap time instead of reusing the one from view
                    // creation, so fields changed since the sheet opened are kept.
                    val config = roomViewModel.roomStatus.value?.linkStatus?.connectSetting
                        ?: configViewModel.config
                    val newConfig =
                        config.copy(themeId = themeId)
                    if (configViewModel.streamState.value == AnchorViewModel.StreamState.Streaming) {
                        // While streaming, the change goes to the server and is stored locally once accepted
                        viewLifecycleScope.launch {
                            val resp = safeApiCall {
                                ApiClient.service.audioLinkStreamerSetting(
                                    newConfig
                                )
                            }
                            // Only an accepted request is saved locally; otherwise the highlight
                            // goes back to the previous theme.
                            if (resp.isSuccess()) {
                                // The stored JSON is the whole copied config, not just the theme
                                // id.
                                fragmentPrefs.set(
                                    PrefKey.audioLinkConfigKey,
                                    ClientHolder.getMoshi().adapter<RoomAudioLinkConfig>().toJson(newConfig)
                                )
                            } else if (themeId == data.id) {
                                // The rollback runs only if no later tap moved the selection. For
                                // example, if the user taps A and then B before A's request fails,
                                // B stays selected.
                                themeId = lastId
                                notifyItemChanged(position)
                                if (lastIndex != -1) notifyItemChanged(lastIndex)
                            }
                        }
                    } else {
                        // When not streaming, only the shared config changes; no request is sent
                        // and nothing is written to preferences.
                        configViewModel.mutableConfig.value = newConfig
                    }
                    // These rebinds run as soon as the tap happens, before any server reply, so
                    // the highlight moves right away.
                    notifyItemChanged(position)
                    if (lastIndex != -1) notifyItemChanged(lastIndex)
                }
            }

            override fun createBinding(
                layoutInflater: LayoutInflater,
                container: ViewGroup,
                attachContainer: Boolean
            ): DialogLiveStreamThemeConfigBinding {
                // Each theme row inflates its own item binding.
                return DialogLiveStreamThemeConfigBinding.inflate(layoutInflater, container, attachContainer)
            }
        }
    }
}
