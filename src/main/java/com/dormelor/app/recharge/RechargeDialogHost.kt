package com.dormelor.app.recharge

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.recharge.RechargeType
import app.recharge.ShowRechargeDialogData
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel

/**
 * Shows the recharge sheets asked for through RechargeFragmentViewModel.showRechargeDialog: the
 * mixed channel sheet for RECHARGE, the custom amount sheet for CUSTOM_RECHARGE. An activity that
 * lets its screens ask for a recharge (live room, anchor, games) calls attach in onCreate.
 */
object RechargeDialogHost {
    private const val TAG_MIXED = "RechargeMixedFragment"
    private const val TAG_CUSTOM = "RechargeCustomFragment"

    fun attach(activity: FragmentActivity, isDarkTheme: Boolean = false) {
        val viewModel = ViewModelProvider(activity)[RechargeFragmentViewModel::class.java]
        var last: ShowRechargeDialogData? = viewModel.rechargeDialogLive.value
        viewModel.rechargeDialogLive.observe(activity) { data ->
            // LiveData hands the last request to a new observer (e.g. after rotation); that one
            // was already shown and its sheet restores itself.
            if (data == null || data === last) return@observe
            last = data
            show(activity, data, isDarkTheme)
        }
    }

    private fun show(activity: FragmentActivity, data: ShowRechargeDialogData, isDarkTheme: Boolean) {
        val fm = activity.supportFragmentManager
        if (fm.isStateSaved) return
        when (data.type) {
            RechargeType.CUSTOM_RECHARGE -> {
                if (fm.findFragmentByTag(TAG_CUSTOM) != null) return
                RechargeCustomFragment.newInstance(data.from, data.identifier, data.rechargeMethodId ?: "", isDarkTheme)
                    .show(fm, TAG_CUSTOM)
            }
            else -> {
                if (fm.findFragmentByTag(TAG_MIXED) != null) return
                RechargeMixedFragment.newInstance(data.from, data.identifier, System.currentTimeMillis())
                    .show(fm, TAG_MIXED)
            }
        }
    }
}
