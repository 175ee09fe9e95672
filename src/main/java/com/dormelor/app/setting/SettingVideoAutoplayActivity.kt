/*
 * Shows the three video autoplay modes as a single-choice list and saves the chosen one to
 * FeatureFlags.videoAutoplayMode. onCreate builds one CheckableData per mode, checked when it
 * equals the stored value. Tapping a row only changes the checked flags held by the adapter. Save
 * reads those flags back, writes the mode if it changed and closes the screen, while back closes
 * without writing anything.
 */
package com.dormelor.app.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BindingActivity
import app.common.CheckableData
import app.common.DiffRecyclerViewAdapter
import app.binding.LangSelectItemBinding
import app.binding.SimpleSelectSettingBinding
import app.prefs.FeatureFlags
import app.res.Drawables
import app.res.StringIds

class SettingVideoAutoplayActivity : BindingActivity<SimpleSelectSettingBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingVideoAutoplayActivity::class.java))
        }
    }

    /**
     * Created lazily on first use in onCreate and given the activity so rows can resolve their
     * label strings.
     */
    private val adapter by lazy { createAdapter(this) }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSaveClick(view: View) {
        // Takes the first checked item; if none is checked, the choice falls back to WifiOnly.
        val selected = adapter.items.firstOrNull { it.checked }?.data
            ?: FeatureFlags.VideoAutoplayMode.WifiOnly
        // Writes only on a real change, so saving the current value leaves the flag untouched.
        if (selected != FeatureFlags.videoAutoplayMode) {
            FeatureFlags.videoAutoplayMode = selected
        }
        finish()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): SimpleSelectSettingBinding {
        return SimpleSelectSettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding.btnBack.setOnClickListener { onBackClick(it) }
        binding.tvTitle.text = getString(StringIds.setting_video_autoplay)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Each option is compared with the stored mode, so exactly the matching entry starts
        // checked.
        val current = FeatureFlags.videoAutoplayMode
        adapter.replaceItemsWithDiff(
            listOf(
                CheckableData(
                    FeatureFlags.VideoAutoplayMode.WifiOnly,
                    current == FeatureFlags.VideoAutoplayMode.WifiOnly,
                ),
                CheckableData(
                    FeatureFlags.VideoAutoplayMode.Always,
                    current == FeatureFlags.VideoAutoplayMode.Always,
                ),
                CheckableData(
                    FeatureFlags.VideoAutoplayMode.Never,
                    current == FeatureFlags.VideoAutoplayMode.Never,
                ),
            )
        )

        binding.btnSave.setOnClickListener { onSaveClick(it) }
    }

    /**
     * Keeps at most one item checked by flipping the CheckableData objects in place; onSaveClick
     * later reads these same objects through adapter.items.
     */
    private class AutoplayOptionAdapter(
        private val activity: SettingVideoAutoplayActivity,
    ) : DiffRecyclerViewAdapter<CheckableData<FeatureFlags.VideoAutoplayMode>, LangSelectItemBinding>() {

        /**
         * Shows the filled radio icon for the checked row and the empty one otherwise.
         */
        private fun updateCheckIcon(checked: Boolean, binding: LangSelectItemBinding) {
            if (checked) {
                binding.checkedIcon.setImageResource(Drawables.icon_radio_checked)
            } else {
                binding.checkedIcon.setImageResource(Drawables.icon_radio)
            }
        }

        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToRoot: Boolean
        ): LangSelectItemBinding {
            return LangSelectItemBinding.inflate(layoutInflater, parent, attachToRoot)
        }

        override fun bindItem(
            binding: LangSelectItemBinding,
            data: CheckableData<FeatureFlags.VideoAutoplayMode>,
            position: Int
        ) {
            // The when covers all three modes, so every row gets a label.
            binding.langText.text = when (data.data) {
                FeatureFlags.VideoAutoplayMode.WifiOnly -> activity.getString(StringIds.setting_video_autoplay_wifi_only)
                FeatureFlags.VideoAutoplayMode.Always -> activity.getString(StringIds.setting_video_autoplay_always)
                FeatureFlags.VideoAutoplayMode.Never -> activity.getString(StringIds.setting_video_autoplay_never)
            }
            updateCheckIcon(data.checked, binding)
            // The listener captures this row's data, so a tap selects the mode that was bound
            // here.
            binding.root.setOnClickListener { onItemClick(data, it) }
        }

        /**
         * Checks the tapped mode and unchecks all others, redrawing only rows whose flag changed.
         * For example, with Always checked, tapping Never updates index 1 and index 2 and leaves
         * index 0 alone.
         */
        fun onItemClick(data: CheckableData<FeatureFlags.VideoAutoplayMode>, view: View) {
            items.forEachIndexed { index, item ->
                val shouldChecked = item.data == data.data
                if (item.checked != shouldChecked) {
                    item.checked = shouldChecked
                    notifyItemChanged(index)
                }
            }
        }
    }

    private fun createAdapter(activity: SettingVideoAutoplayActivity): AutoplayOptionAdapter {
        return AutoplayOptionAdapter(activity)
    }
}
