/*
 * Routes a tapped game item to the screen that plays it. startMiniGame drops items without an
 * entry, sends Jing entries straight to their own activity and hands every other item to
 * enterMiniGame. There, fullscreen items start a vendor activity directly. Other items first
 * request a special room from the API and then open the single-instance live page with the game
 * item attached. The shared enterJob ignores new requests while an earlier room request is still
 * running.
 */
package app.minigame

import android.content.Context
import android.widget.Toast
import com.dormelor.app.data.api.ApiClient
import app.common.isTrue
import app.common.runSafely
import app.common.safeApiCall
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import app.res.StringIds
import com.dormelor.app.data.model.BGamingGameConfig
import com.dormelor.app.data.model.BGamingGameEntry
import com.dormelor.app.data.model.BaishunConfig
import com.dormelor.app.data.model.BaishunGameEntry
import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.data.model.HiveGameEntry
import com.dormelor.app.data.model.JingGameEntry
import com.dormelor.app.data.model.KakoGameConfig
import com.dormelor.app.data.model.KakoGameEntry
import com.dormelor.app.data.model.VegasGameConfig
import com.dormelor.app.data.model.VegasGameEntry
import com.dormelor.app.data.model.YomiGameConfig
import com.dormelor.app.data.model.YomiGameEntry
import com.dormelor.app.live.room.SingleInstanceLiveActivity
import com.dormelor.app.minigame.vendor.baishun.BsMiniGameActivity
import com.dormelor.app.minigame.vendor.bgaming.BGamingActivity
import com.dormelor.app.minigame.vendor.hive.HiveMiniGameActivity
import com.dormelor.app.minigame.vendor.jing.JingMiniGameActivity
import com.dormelor.app.minigame.vendor.kako.KakoMiniGameActivity
import com.dormelor.app.minigame.vendor.vegas.VegasMiniGameActivity
import com.dormelor.app.minigame.vendor.yomi.YomiMiniGameActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object GameCenterHelper {

    /**
     * Last room request launched by enterMiniGame. It is shared by every caller because it lives
     * on an object, and the check at the top of enterMiniGame reads it to drop repeated taps.
     */
    private var enterJob: Job? = null

    // 启动入口
    fun startMiniGame(context: Context, scope: CoroutineScope, data: GameInfoItem<*, *>) {
        if (data.entry == null) {
            return
        }

        // Jing items skip both the fullscreen branch and the room request, and open their activity
        // even when fullscreen is false.
        if (data.entry is JingGameEntry) {
            @Suppress("UNCHECKED_CAST")
            JingMiniGameActivity.start(context, data as GameInfoItem<JingGameEntry, Empty>)
        } else {
            enterMiniGame(context, scope, data)
        }
    }

    // 进入游戏专属房间(单例直播页)
    @Suppress("UNCHECKED_CAST")
    fun enterMiniGame(context: Context, scope: CoroutineScope, item: GameInfoItem<*, *>) {
        // A tap that arrives while a request is active is dropped, not queued. A null or finished
        // job lets a new request start.
        if (enterJob?.isActive == true) {
            return
        }
        if (item.fullscreen) {
            // 全屏游戏不调用接口，直接启动
            try {
                // Only the entry type is checked before each cast. An entry type with no branch
                // here shows the landscape-not-supported toast instead of opening anything.
                when (item.entry) {
                    is BaishunGameEntry -> BsMiniGameActivity.start(context, item as GameInfoItem<BaishunGameEntry, BaishunConfig>)
                    is KakoGameEntry -> KakoMiniGameActivity.start(context, item as GameInfoItem<KakoGameEntry, KakoGameConfig>)
                    is BGamingGameEntry -> BGamingActivity.start(context, item as GameInfoItem<BGamingGameEntry, BGamingGameConfig>)
                    is VegasGameEntry -> VegasMiniGameActivity.start(context, item as GameInfoItem<VegasGameEntry, VegasGameConfig>)
                    is HiveGameEntry -> HiveMiniGameActivity.start(context, item as GameInfoItem<HiveGameEntry, Empty>)
                    is YomiGameEntry -> YomiMiniGameActivity.start(context, item as GameInfoItem<YomiGameEntry, YomiGameConfig>)
                    else -> Toast.makeText(context, StringIds.mini_game_not_support_landscape, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // Any exception thrown while starting a vendor activity is logged and reported
                // with the same toast as an unsupported entry.
                e.printStackTrace()
                Toast.makeText(context, StringIds.mini_game_not_support_landscape, Toast.LENGTH_SHORT).show()
            }
            return
        }

        // Boolean passed as the third argument of liveSpecialRoom. It takes the config's test flag
        // for Baishun and Vegas entries and stays false for every other entry type.
        var gameId = false
        runSafely {
            when {
                item.entry is BaishunGameEntry -> // 百顺
                    gameId = (item.config as BaishunConfig).test.isTrue()

                item.entry is VegasGameEntry -> // 维加斯
                    gameId = (item.config as VegasGameConfig).test.isTrue()
            }
        }

        // The job is stored before it finishes, which is what lets the active check above block a
        // second tap. It runs on the caller's scope, so cancelling that scope also cancels the
        // request.
        enterJob = scope.launch {
            val resp = safeApiCall { ApiClient.service.liveSpecialRoom("game", null, gameId) }
            // On an error response the job just ends without telling the user, and a later tap can
            // try again.
            if (resp.isError()) {
                return@launch
            }
            val data = resp.data()
            // The room returned by the API becomes the feed item of the live page, and the
            // original game item rides along as withMiniGame.
            SingleInstanceLiveActivity.launch(context = context, feedItem = data, withMiniGame = item)
        }
    }
}
