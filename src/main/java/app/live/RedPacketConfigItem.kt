package app.live

/** What a red-packet option row sets: coin amount, packet count, countdown, grab condition, global notice. */
enum class ConfigItemType { Coin, Count, Countdown, Condition, GlobalNotify }

/** One selectable option of the red-packet config (label shown, value sent). */
data class RedPacketConfigItem(
    val label: String,
    val value: Int,
    val type: ConfigItemType,
    val isDisabled: Boolean = false,
    var isChecked: Boolean = false,
)
