/*
 * Maps a gift notification's chest value to one of three tiers using the configured gear
 * thresholds, then plays a chest fly animation from one view's on-screen bounds to another view's
 * centre. The tier sets both how far the start area spreads and how many chests fly.
 * playChestEffect returns without animating whenever resolveChestTier yields null.
 */
package app.live.room

import android.graphics.Rect
import android.view.View

import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.data.model.SendGiftNotify
import com.dormelor.app.widget.ChestEffectView

import app.notify.dpToPx
import app.common.dpToPx

/**
 * 礼物宝箱效果帮助类
 * 支持根据宝箱金额等级触发不同的弹出动画
 */

/**
 * 根据宝箱金额解析对应的挡位下标（0=轻, 1=中, 2=重）。
 * 若无宝箱数据或挡位配置少于两项，返回 null。
 * 判定依据 app 内配置 ClientConfig.chest.flyGears：
 *  < flyGears[0] → 0（轻）；< flyGears[1] → 1（中）；其余 → 2（重）
 */
fun resolveChestTier(notify: SendGiftNotify): Int? {
    val v = notify.chestValue ?: return null
    // Gears are read from the current config on every call and compared in list order, so they
    // must ascend for tier 1 to be reachable.
    val gears = ClientConfigManager.getClientConfigOrDefault().chest.flyGears.takeIf { it.size >= 2 } ?: return null
    return when {
        // Lower bounds are inclusive for the next tier: with gears 50000 and 200000, a value of
        // 50000 gives tier 1 and a value of 200000 gives tier 2.
        v < gears[0] -> 0
        v < gears[1] -> 1
        else -> 2
    }
}

/**
 * 触发宝箱弹出动画
 * @param startView 动画起点视图
 * @param endView 动画终点视图
 * @param data 礼物通知实体
 */
fun ChestEffectView.playChestEffect(
    startView: View,
    endView: View,
    data: SendGiftNotify
) {
    val tier = resolveChestTier(data) ?: return

    // 获取起点：起点视图在屏幕上的位置
    val iconLocation = IntArray(2)
    // Screen coordinates are used for both views, so the start rect and the end point share one
    // coordinate space even when the views sit in different parents.
    startView.getLocationOnScreen(iconLocation)

    // 水平方向按挡位调整起点区域，垂直方向固定内缩12dp
    val context = startView.context
    val baseOffsetPx = -dpToPx(context, 12)  // 轻档：左右内缩12dp
    val offsetPx = when (tier) {
        2 -> dpToPx(context, 18)  // 重档：左右扩展18dp
        1 -> dpToPx(context, 0)  // 中档：无偏移，保持默认大小
        0 -> baseOffsetPx  // 轻档：左右内缩12dp
        else -> baseOffsetPx
    }

    // Subtracting the negative baseOffsetPx moves top and bottom 12dp inward. Tier 2 grows the
    // rect 18dp left and right, and tier 0 shrinks it 12dp on every side.
    val startRect = Rect(
        iconLocation[0] - offsetPx,
        iconLocation[1] - baseOffsetPx,
        iconLocation[0] + startView.width + offsetPx,
        iconLocation[1] + startView.height + baseOffsetPx
    )

    // 获取终点：终点视图中心位置
    val chatLocation = IntArray(2)
    endView.getLocationOnScreen(chatLocation)
    val endPoint = intArrayOf(
        chatLocation[0] + endView.width / 2,
        chatLocation[1] + endView.height / 2
    )
    
    // 根据挡位选择宝箱颗数并触发动画
    val requestId = data.roomId
    val duration = 40L
    val count = when (tier) {
        2 -> 20    // 重档：20颗
        1 -> 10    // 中档：10颗
        0 -> 5     // 轻档：5颗
        else -> 5
    }
    
    // Count and the fixed duration are passed to launchEffect, with the room id as its request id.
    launchEffect(requestId, startRect, endPoint, count = count, duration = duration)
}
