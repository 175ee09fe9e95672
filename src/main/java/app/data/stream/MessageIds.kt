/*
 * Defines the numeric message types as unsigned constants in a companion object: a few low ids in
 * the 30001 to 30003 block and many in the 9000x block, followed by named aliases that reuse some
 * of the 9000x values. The 90_000u split in isPushRange separates the blocks. Every 3000x value
 * falls below it, so isRequestRange is true for them, and every 9000x value sits at or above it,
 * so isPushRange is true.
 */
package app.data.stream

internal class MessageIds {
    companion object {
        /**
         * These three are below 90_000u, so isRequestRange returns true for each. sendPacket
         * accepts any UInt as the packet type, and values like these fit it.
         */
        val message30001 = 30001u
        val message30002 = 30002u
        val message30003 = 30003u

        /**
         * Each id from here down is at least 90_000u, so isPushRange holds for all of them. The
         * numbering skips some values, for example 90002, 90009 and 90010, and those have no
         * constant.
         */
        val message90001 = 90001u
        val message90003 = 90003u
        val message90004 = 90004u
        val message90005 = 90005u
        val message90006 = 90006u
        val message90007 = 90007u
        val message90008 = 90008u
        val message90011 = 90011u
        val message90012 = 90012u
        val message90013 = 90013u
        val message90014 = 90014u
        val message90015 = 90015u
        val message90017 = 90017u
        val message90018 = 90018u
        val message90019 = 90019u
        val message90020 = 90020u
        val message90021 = 90021u
        val message90022 = 90022u
        val message90023 = 90023u
        val message90024 = 90024u
        val message90026 = 90026u
        val message90027 = 90027u
        val message90029 = 90029u
        val message90030 = 90030u
        val message90031 = 90031u
        val message90032 = 90032u
        val message90033 = 90033u
        val message90034 = 90034u
        val message90035 = 90035u
        val message90036 = 90036u
        val message90037 = 90037u
        val message90038 = 90038u
        val message90039 = 90039u
        val message90040 = 90040u
        val message90041 = 90041u
        val message90042 = 90042u
        val message90043 = 90043u
        val message90044 = 90044u
        val message90045 = 90045u

        /**
         * Pushes that callers know by name only. Their numbers are this build's own assignment,
         * taken from the numbered push ids above that no caller uses; the backend stand-in must
         * send the same numbers.
         */
        val MSG_LIVE_CHAT_NOTIFY = message90001
        /**
         * Each alias holds the same UInt as the numbered constant it names, so comparing a packet
         * type against either name gives the same answer.
         */
        val MSG_LIVE_JOIN_ROOM_NOTIFY = message90003
        val MSG_LIVE_GIFT_COMBO_FINISH_NOTIFY = message90006
        val MSG_LIVE_CHAT_STICKER_NOTIFY = message90007
        val systemMessage = message90008
        val roomLike = message90011
        val roomFollow = message90012
        val rankTopUpdate = message90013
        val globalLuckDraw = message90019
        val userLuckDraw = message90020
        val anchorSticker = message90021
        val audioLinkInvite = message90027
        val audioLinkApply = message90029
        val audioLinkSummary = message90030
        val partyEmojiMessageId = message90031
        val flyTextZaldavan = message90032
        val roomIntroduction = message90034
        val userLevelUp = message90035
        val userPlayingGame = message90036
        val gameWinning = message90037
        val joinFansClub = message90038
        val fansLevelUp = message90039
        val fansActive = message90040
        val userUpdateNotify = message90041
        val inAppPush = message90042
        val userLogUpdate = message90043

    }
}
