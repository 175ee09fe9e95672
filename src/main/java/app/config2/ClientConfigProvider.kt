/*
 * Exposes one immutable ClientConfigData, built when the object is first accessed, whose nested
 * sections are all filled from fixed literals here and never change afterwards.
 */
package app.config2

import com.dormelor.app.data.model.ChestConfig
import com.dormelor.app.data.model.ClientActivity
import com.dormelor.app.data.model.ClientConfigData
import com.dormelor.app.data.model.CustomerService
import com.dormelor.app.data.model.FaceDetectionConfig
import com.dormelor.app.data.model.Features
import com.dormelor.app.data.model.GiftConfig
import com.dormelor.app.data.model.InitProfile
import com.dormelor.app.data.model.LiveConfig
import com.dormelor.app.data.model.LuckDrawConfig
import com.dormelor.app.data.model.ThirdChannel

/**
 * 兜底客户端配置：提供客服联系方式、功能开关、抽奖门槛、布局及宝箱挡位等字段的默认值。
 */
object ClientConfigProvider {

    /**
     * resolveChestTier ignores gear lists with fewer than two entries, so flyGears here holds
     * exactly two ascending thresholds; with them, chest values below 50_000 fall in tier 0,
     * values from 50_000 up to below 200_000 fall in tier 1, and larger values fall in tier 2.
     */
    val defaultConfig: ClientConfigData = ClientConfigData(
        customerService = CustomerService(
            channel = "WhatsApp",
            contact = "+55 21900000000",
        ),
        features = Features(false, false, true, true, true),
        luckDraw = LuckDrawConfig(effectThreshold = 500),
        thirdChannel = ThirdChannel(facebook = true),
        gift = GiftConfig(fastSendDuration = 20L),
        faceDetection = FaceDetectionConfig(false, 60000L, 30000L),
        activity = ClientActivity(null),
        initProfile = InitProfile(
            liveConfig = LiveConfig(
                giftAnimation = true,
                joinAnimation = true,
                track = true,
                multiplierAnimation = true,
            ),
            homePage = "foryou",
        ),
        chest = ChestConfig(
            valueRates = listOf(9f, 11f),
            flyGears = listOf(50_000L, 200_000L),
        ),
    )
}
