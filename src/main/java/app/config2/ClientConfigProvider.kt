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
     * Default values for every config field. chest.flyGears needs at least two ascending values,
     * or resolveChestTier returns null and no chest effect plays. With 50,000 and 200,000, a chest
     * value of 120,000 gives tier 1. Features and FaceDetectionConfig take positional arguments,
     * so their order must match the constructors.
     */
    val defaultConfig: ClientConfigData = ClientConfigData(
        customerService = CustomerService(
            contactType = "WhatsApp",
            contactValue = "+55 21900000000",
        ),
        features = Features(false, false, true, true, true),
        luckDraw = LuckDrawConfig(eligibilityMinCoins = 500),
        thirdChannel = ThirdChannel(enabled = true),
        gift = GiftConfig(sendCdSeconds = 20L),
        faceDetection = FaceDetectionConfig(false, 60000L, 30000L),
        clientActivity = ClientActivity(null),
        initProfile = InitProfile(
            layoutConfig = LiveConfig(
                pipHide = true,
                pagerSlide = true,
                coverIntoLive = true,
                topLeftAvatar = true,
            ),
            skinTab = "foryou",
        ),
        chest = ChestConfig(
            g1HostSizes = listOf(9f, 11f),
            flyGears = listOf(50_000L, 200_000L),
        ),
    )
}
