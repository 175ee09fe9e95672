/*
 * Shows a three-row radio list for choosing the app's night mode and applies the choice on save.
 * onCreate reads AppCompat's current default mode, folds it into follow-system (-1), always-night
 * or never-night, and fills NightModeAdapter with one checked row. Tapping a row only moves the
 * check mark inside the adapter's item list. Nothing is applied until the save button, where
 * applyNightMode reads the checked row, sets the AppCompat default, stores it under nightModeKey
 * and closes the screen. The back button closes without applying anything.
 */
package com.dormelor.app.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BindingActivity
import app.binding.LangSelectItemBinding
import app.binding.SimpleSelectSettingBinding
import app.common.CheckableData
import app.common.DiffRecyclerViewAdapter
import app.prefs.PrefKey
import app.prefs.activityPrefs
import app.res.Drawables
import app.res.StringIds

class SettingNightModeActivity : BindingActivity<SimpleSelectSettingBinding>() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SettingNightModeActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        SimpleSelectSettingBinding.inflate(layoutInflater)

    /**
     * Kept as a Lazy so the adapter, which holds a reference to this activity, is first created
     * when onCreate attaches it.
     */
    private val adapterLazy = lazy {
        NightModeAdapter(this)
    }
    private val adapter by adapterLazy

    internal class NightModeAdapter(private val activity: SettingNightModeActivity) :
        DiffRecyclerViewAdapter<CheckableData<Int>, LangSelectItemBinding>() {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): LangSelectItemBinding {
            return LangSelectItemBinding.inflate(layoutInflater, parent, attachToParent)
        }

        override fun bindItem(
            binding: LangSelectItemBinding,
            data: CheckableData<Int>,
            position: Int
        ) {
            val models = activity
            // Maps the stored mode to a label. The -1 row, which matches AppCompat's
            // MODE_NIGHT_FOLLOW_SYSTEM value, falls through to the else branch.
            binding.langText.text = when (data.data) {
                AppCompatDelegate.MODE_NIGHT_NO -> models.getString(StringIds.setting_no_night_mode)
                AppCompatDelegate.MODE_NIGHT_YES -> models.getString(StringIds.setting_night_mode)
                else -> models.getString(StringIds.setting_follow_system)
            }
            bindCheckState(data.checked, binding)
            binding.root.setOnClickListener { this.onItemClick(data, it) }
        }

        private fun bindCheckState(
            checked: Boolean,
            binding: LangSelectItemBinding
        ) {
            if (checked) {
                binding.checkedIcon.setImageResource(Drawables.icon_radio_checked)
            } else {
                binding.checkedIcon.setImageResource(Drawables.icon_radio)
            }
        }

        private fun onItemClick(data: CheckableData<Int>, view: View) {
            // Rechecks every row so only the tapped mode stays checked, and notifies only rows
            // whose state flips. For example, with follow-system checked, tapping night mode
            // unchecks row 0 and checks row 1, while row 2 is left alone and not redrawn.
            items.forEachIndexed { index, checkableData ->
                if (checkableData.checked != (checkableData.data == data.data)) {
                    checkableData.checked = checkableData.data == data.data
                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding.btnBack.setOnClickListener { this.finishActivity(it) }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        val dn = AppCompatDelegate.getDefaultNightMode()
        // Any other default, such as MODE_NIGHT_AUTO_BATTERY or the unspecified value, is shown as
        // follow-system.
        val mode = when {
            dn == AppCompatDelegate.MODE_NIGHT_YES || dn == AppCompatDelegate.MODE_NIGHT_NO -> {
                dn
            }
            else -> {
                -1
            }
        }
        adapter.replaceItemsWithDiff(
            listOf(
                CheckableData(-1, mode == -1),
                CheckableData(AppCompatDelegate.MODE_NIGHT_YES, mode == AppCompatDelegate.MODE_NIGHT_YES),
                CheckableData(AppCompatDelegate.MODE_NIGHT_NO, mode == AppCompatDelegate.MODE_NIGHT_NO),
            )
        )
        binding.btnSave.setOnClickListener { this.applyNightMode(it) }
    }

    private fun finishActivity(view: View) {
        finish()
    }

    private fun applyNightMode(view: View) {
        // If no row is checked, always-night is used.
        val mode = adapter.items.firstOrNull { it.checked }?.data ?: AppCompatDelegate.MODE_NIGHT_YES
        // Skips the update and the pref write when the choice equals the current default, so
        // saving without a change just closes the screen.
        if (mode != AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.setDefaultNightMode(mode)
            activityPrefs.set(PrefKey.nightModeKey, mode)
        }
        finish()
    }
}
