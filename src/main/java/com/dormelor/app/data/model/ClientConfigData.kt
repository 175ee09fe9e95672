package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

/** 客户端主配置，含各功能开关与子配置。 */
@JsonClass(generateAdapter = true)
data class ClientConfigData(
    val customerService: CustomerService? = null,
    val features: Features,
    val luckDraw: LuckDrawConfig,
    val thirdChannel: ThirdChannel,
    val gift: GiftConfig,
    val faceDetection: FaceDetectionConfig,
    val activity: ClientActivity? = null,
    val initProfile: InitProfile,
    val chest: ChestConfig,
    val ws: WebSocketConfig? = null,
)
