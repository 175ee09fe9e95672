/*
 * Mutable settings for a red packet: its type, coins, condition, count, countdown, gift packet id
 * and a notify value that defaults to 2. Hand-written equals, hashCode and toString cover all
 * seven fields.
 */
package gift

import app.live.RedPacketType

/**
 * Fields are var and all feed hashCode, so changing one after using the object as a hash set
 * member or map key makes it unfindable there.
 */
class RedPacketSetData(
    var configType: RedPacketType,
    var coins: Int = 0,
    var condition: Int = 0,
    var count: Int = 0,
    var countDown: Int = 0,
    var giftPacketId: Int = 0,
    var globalNotify: Int = 2
) {
    override fun hashCode(): Int {
        var result = configType.hashCode()
        // Example: configType hash h, coins 5, others 0 and globalNotify 2 give 31^6*h + 5*31^5 +
        // 2, wrapping on Int overflow.
        result = 31 * result + coins
        result = 31 * result + condition
        result = 31 * result + count
        result = 31 * result + countDown
        result = 31 * result + giftPacketId
        result = 31 * result + globalNotify
        return result
    }

    override fun toString(): String {
        return "RedPacketSetData(" +
                "configType=$configType, " +
                "coins=$coins, " +
                "condition=$condition, " +
                "count=$count, " +
                "countDown=$countDown, " +
                "giftPacketId=$giftPacketId, " +
                "globalNotify=$globalNotify)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedPacketSetData) return false
        if (configType != other.configType) return false
        if (coins != other.coins) return false
        if (condition != other.condition) return false
        if (count != other.count) return false
        if (countDown != other.countDown) return false
        if (giftPacketId != other.giftPacketId) return false
        if (globalNotify != other.globalNotify) return false
        return true
    }
}
