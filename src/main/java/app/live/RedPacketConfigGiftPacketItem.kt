/*
 * Holds one gift packet option: its gifts, id, value and a mutable checked flag.
 */
package app.live

import com.dormelor.app.data.model.RedPacketProfileGiftItem

data class RedPacketConfigGiftPacketItem(
    val gifts: List<RedPacketProfileGiftItem>,
    val id: Int,
    val value: Int,
    var checked: Boolean
)
