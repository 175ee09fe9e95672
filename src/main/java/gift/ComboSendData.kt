/*
 * Tracks one running gift combo: the room, gift and prop it belongs to, when it started and was
 * last sent, and its id; EMPTY stands for no combo.
 */
package gift

data class ComboSendData(
    var roomId: String = "",
    var giftId: Int = -1,
    var propId: String = "",
    var giftCnt: Int = 1,
    var startTimestamp: Long,
    var lastTimestamp: Long,
    var curComboId: String
) {
    companion object {
        /**
         * Its giftId of -1 fails the gift match for any nonnegative gift id.
         */
        val EMPTY = ComboSendData(
            startTimestamp = -1L,
            lastTimestamp = -1L,
            curComboId = ""
        )
    }

    fun isComboActive(roomId: String, giftId: Int, propId: String): Boolean {
        // A combo stays active for 4s after the last send.
        val timeout = 4000L
        // Example: last send at 10000 ms, now 13999 gives 3999 < 4000, so active; at 14000 it has
        // lapsed.
        return this.roomId == roomId
            && this.giftId == giftId
            && this.propId == propId
            && System.currentTimeMillis() - this.lastTimestamp < timeout
    }
}
