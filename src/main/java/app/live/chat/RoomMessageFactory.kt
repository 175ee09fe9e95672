/*
 * Converts each kind of live-room notification into a Message2 for the chat view, tagging it with
 * a MessageType2, a fresh id and a priority and pinning policy. Most builders mark a message
 * important only when the notification's user id equals the signed-in user's id, read through
 * ProfileManager.requireInstance() at build time, so a profile must be available before they are
 * called. Chat and introduction payloads are wrapped in translatable forms; the other builders
 * pass the notification itself. Pin expiries are absolute wall-clock times fixed when the message
 * is built.
 */
package app.live.chat

import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.GiftComboFinishNotify
import com.dormelor.app.data.model.JoinRoomNotify
import com.dormelor.app.data.model.RoomChatNotify
import com.dormelor.app.data.model.RoomChatStickerNotify
import com.dormelor.app.data.model.RoomFollowNotify
import com.dormelor.app.data.model.RoomIntroductionNotify
import com.dormelor.app.data.model.RoomLikeNotify
import com.dormelor.app.data.model.RoomUserLvUpNotify
import com.dormelor.app.data.model.SendGiftNotify
import com.dormelor.app.data.model.SystemMessageNotify
import com.dormelor.app.data.model.UserFansLevelUpNotify
import com.dormelor.app.data.model.UserJoinFansclubNotify
import com.dormelor.app.data.model.UserPlayingGameNotify
import com.dormelor.app.live.common.model.TranslatableRoomChatNotify
import com.dormelor.app.live.common.model.TranslatableRoomIntroductionNotify
import app.live.chat.MessageViewController.Message2
import app.live.chat.MessageViewController.Message2.MessageType2
import java.util.concurrent.atomic.AtomicLong

object RoomMessageFactory {

    /**
     * Shared by every builder, so ids are unique across all message types in the process; starting
     * at Long.MIN_VALUE makes the first id Long.MIN_VALUE, the next Long.MIN_VALUE + 1, and so on.
     */
    private var idCounter = AtomicLong(Long.MIN_VALUE)

    /**
     * getAndIncrement returns the current value and advances the counter atomically, so concurrent
     * callers never receive the same id.
     */
    fun nextId() = idCounter.getAndIncrement()

    /**
     * Always important and pinned regardless of sender; the pin lapses 30 seconds after creation,
     * e.g. built at 1_000 ms gives an expiry of 31_000 ms.
     */
    fun luckDrawMessage(notify: SendGiftNotify) = notify.run {
        Message2(
            nextId(),
            MessageType2.LuckDraw,
            this,
            isImportant = true,
            pinMode = Message2.PinMode.Pined,
            automatePinExpiry = System.currentTimeMillis() + 30_000L,
        )
    }

    /**
     * Important only for the current user's own combos; pinned with UntilImportant, minCombo 1 and
     * an expiry 10 seconds after creation.
     */
    fun giftComboMessage(notify: GiftComboFinishNotify) = notify.run {
        Message2(
            nextId(),
            MessageType2.Gift,
            this,
            isImportant = user.userId == ProfileManager.requireInstance().getUserId(),
            pinMode = Message2.PinMode.UntilImportant,
            minCombo = 1,
            automatePinExpiry = System.currentTimeMillis() + 10_000L,
        )
    }

    /**
     * Same pin policy as gift combos, so a user's own join is marked important.
     */
    fun joinRoomMessage(notify: JoinRoomNotify) = notify.run {
        Message2(
            nextId(),
            MessageType2.JoinRoom,
            this,
            isImportant = user.userId == ProfileManager.requireInstance().getUserId(),
            pinMode = Message2.PinMode.UntilImportant,
            minCombo = 1,
            automatePinExpiry = System.currentTimeMillis() + 10_000L
        )
    }

    /**
     * No pin arguments are passed, so Message2's defaults decide pinning; the payload is the
     * translatable wrapper, not the raw notify.
     */
    fun chatMessage(notify: RoomChatNotify) = notify.run {
        Message2(
            nextId(),
            MessageType2.Chat,
            TranslatableRoomChatNotify.from(this),
            isImportant = user.userId == ProfileManager.requireInstance().getUserId()
        )
    }

    fun stickerMessage(notify: RoomChatStickerNotify) = notify.run {
        Message2(
            nextId(),
            MessageType2.Sticker,
            this,
            isImportant = user.userId == ProfileManager.requireInstance().getUserId()
        )
    }

    fun followMessage(notify: RoomFollowNotify) = notify.run {
        Message2(
            nextId(),
            MessageType2.Follow,
            this,
            isImportant = user.userId == ProfileManager.requireInstance().getUserId(),
            pinMode = Message2.PinMode.UntilImportant,
            minCombo = 1,
            automatePinExpiry = System.currentTimeMillis() + 10_000L
        )
    }

    /**
     * Always important, whoever the sender is.
     */
    fun introductionMessage(notify: RoomIntroductionNotify) = notify.run {
        Message2(
            nextId(),
            MessageType2.Introduction,
            TranslatableRoomIntroductionNotify.from(this),
            isImportant = true
        )
    }

    /**
     * Never important, even when the like comes from the current user, unlike the other pinned
     * types.
     */
    fun likeMessage(notify: RoomLikeNotify) = notify.run {
        Message2(
            nextId(),
            MessageType2.Like,
            this,
            isImportant = false,
            pinMode = Message2.PinMode.UntilImportant,
            minCombo = 1,
            automatePinExpiry = System.currentTimeMillis() + 10_000L
        )
    }

    fun levelUpMessage(notify: RoomUserLvUpNotify) = notify.run {
        Message2(
            nextId(),
            MessageType2.LevelUp,
            this,
            isImportant = user.userId == ProfileManager.requireInstance().getUserId(),
        )
    }

    /**
     * Always important.
     */
    fun systemMessage(notify: SystemMessageNotify) = notify.run {
        Message2(
            nextId(),
            MessageType2.System,
            this,
            isImportant = true,
        )
    }

    fun fanClubLevelUpMessage(notify: UserFansLevelUpNotify) = notify.run {
        Message2(
            nextId(),
            MessageType2.FanClubLevelUp,
            this,
            isImportant = user.userId == ProfileManager.requireInstance().getUserId(),
        )
    }

    fun fanClubJoinMessage(notify: UserJoinFansclubNotify) = notify.run {
        Message2(
            nextId(),
            MessageType2.FanClubJoin,
            this,
            isImportant = user.userId == ProfileManager.requireInstance().getUserId(),
        )
    }

    /**
     * Uses UntilNew pinning and passes no automatePinExpiry, so no timed expiry is set here.
     */
    fun gamePlayingMessage(notify: UserPlayingGameNotify) = notify.run {
        Message2(
            nextId(),
            MessageType2.GamePlaying,
            this,
            isImportant = user.userId == ProfileManager.requireInstance().getUserId(),
            pinMode = Message2.PinMode.UntilNew

        )
    }
}
