package app.live

/**
 * RedPacketConfigValueItem
 * @param label 标签
 * @param value 值
 * @param type 红包类型
 * @param disabled 禁用状态Item
 * @param checked 被选中
 */
data class RedPacketConfigValueItem(
    val label: String,
    val value: Int,
    val type: RedPacketType,
    val disabled: Boolean = false,
    var checked: Boolean = false

) {

}
