/*
 * Opens non-fullscreen mini games as dialogs on a given FragmentManager and lists the dialog
 * classes used for them. openMiniGame takes the first item of a single-game info, passes it to
 * showDialog and logs a click event when a source is given. showDialog picks the vendor dialog by
 * matching both the entry type and the config type, and uses the class simple name as the fragment
 * tag. getDialogClassNames yields those same tag strings. Fullscreen items are refused here;
 * GameCenterHelper starts those as activities instead.
 */
package app.minigame

import analytics.AnalyticsTracker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.common.Logger2
import com.dormelor.app.core.AppApplication
import com.dormelor.app.data.model.BGamingGameConfig
import com.dormelor.app.data.model.BGamingGameEntry
import com.dormelor.app.data.model.BaishunConfig
import com.dormelor.app.data.model.BaishunGameEntry
import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.data.model.GameSingleGameInfo
import com.dormelor.app.data.model.HiveGameEntry
import com.dormelor.app.data.model.KakoGameConfig
import com.dormelor.app.data.model.KakoGameEntry
import com.dormelor.app.data.model.VegasGameConfig
import com.dormelor.app.data.model.VegasGameEntry
import com.dormelor.app.data.model.YomiGameConfig
import com.dormelor.app.data.model.YomiGameEntry
import com.dormelor.app.minigame.vendor.baishun.BsMiniGameDialog
import com.dormelor.app.minigame.vendor.bgaming.BGamingDialog
import com.dormelor.app.minigame.vendor.hive.HiveMiniGameFragment
import com.dormelor.app.minigame.vendor.kako.KakoMiniGameFragment
import com.dormelor.app.minigame.vendor.vegas.VegasMiniGameFragment
import com.dormelor.app.minigame.vendor.yomi.YomiMiniGameFragment

object MiniGameHelper {

    /**
     * Same six classes, in the same order, as getDialogClassNames; Jing has no dialog here. Both
     * lists and showDialog need a matching entry when a vendor is added.
     */
    fun getDialogClasses(): List<Class<out DialogFragment>> = buildList {
        add(BsMiniGameDialog::class.java)
        add(KakoMiniGameFragment::class.java)
        add(VegasMiniGameFragment::class.java)
        add(BGamingDialog::class.java)
        add(HiveMiniGameFragment::class.java)
        add(YomiMiniGameFragment::class.java)
    }

    /**
     * Each string equals the tag passed to show() in showDialog, so looking up a fragment by one
     * of these names finds a dialog opened there.
     */
    fun getDialogClassNames(): List<String> = buildList {
        add(BsMiniGameDialog::class.java.simpleName)
        add(KakoMiniGameFragment::class.java.simpleName)
        add(VegasMiniGameFragment::class.java.simpleName)
        add(BGamingDialog::class.java.simpleName)
        add(HiveMiniGameFragment::class.java.simpleName)
        add(YomiMiniGameFragment::class.java.simpleName)
    }

    /**
     * True when firstNonNullItem returns an item; openMiniGame uses it as its first gate.
     */
    fun GameSingleGameInfo.hasGameConfig(): Boolean = firstNonNullItem() != null

    fun openMiniGame(manager: FragmentManager, data: GameSingleGameInfo, from: String?) {
        if (!data.hasGameConfig()) {
            Logger2.warn("MiniGameHelper", "open: Not supported game: $data")
            return
        }
        val gameInfo = data.firstNonNullItem() ?: return
        showDialog(manager, gameInfo)
        // The click is logged only when from is non-null. It is logged after showDialog returns,
        // whether or not a dialog was actually shown.
        from?.let { AnalyticsTracker.getInstance(AppApplication.requireInstance()).logLiveGameClick(it, gameInfo.id) }
    }

    @Suppress("UNCHECKED_CAST")
    fun showDialog(manager: FragmentManager, data: GameInfoItem<*, *>) {
        // Returns with only a log line: no dialog, no toast and nothing returned to the caller.
        if (data.fullscreen) {
            // 全屏游戏不在此启动
            Logger2.warn("MiniGameHelper", "fullscreen mini game not start from here: $data")
            return
        }
        // Entry and config must both match. For example, a BaishunGameEntry paired with an Empty
        // config matches no branch and nothing is shown.
        if (data.entry is BaishunGameEntry && data.config is BaishunConfig) {
            val dialog = BsMiniGameDialog.newInstance(data as GameInfoItem<BaishunGameEntry, BaishunConfig>)
            dialog.show(manager, BsMiniGameDialog::class.java.simpleName)
        } else if (data.entry is KakoGameEntry && data.config is KakoGameConfig) {
            val dialog = KakoMiniGameFragment.newInstance(data as GameInfoItem<KakoGameEntry, KakoGameConfig>)
            dialog.show(manager, KakoMiniGameFragment::class.java.simpleName)
        } else if (data.entry is BGamingGameEntry && data.config is BGamingGameConfig) {
            val dialog = BGamingDialog.newInstance(data as GameInfoItem<BGamingGameEntry, BGamingGameConfig>)
            dialog.show(manager, BGamingDialog::class.java.simpleName)
        } else if (data.entry is VegasGameEntry && data.config is VegasGameConfig) {
            val dialog = VegasMiniGameFragment.newInstance(data as GameInfoItem<VegasGameEntry, VegasGameConfig>)
            dialog.show(manager, VegasMiniGameFragment::class.java.simpleName)
        }
        // Hive pairs with the Empty config, so a Hive item whose config is any other type shows
        // nothing.
        if (data.entry is HiveGameEntry && data.config is Empty) {
            val dialog = HiveMiniGameFragment.newInstance(data as GameInfoItem<HiveGameEntry, Empty>)
            dialog.show(manager, HiveMiniGameFragment::class.java.simpleName)
        }
        if (data.entry is YomiGameEntry && data.config is YomiGameConfig) {
            // Yomi follows the same tag rule, with the simple name of its fragment class.
            YomiMiniGameFragment.newInstance(data as GameInfoItem<YomiGameEntry, YomiGameConfig>).show(manager, YomiMiniGameFragment::class.java.simpleName)
        }
    }
}
