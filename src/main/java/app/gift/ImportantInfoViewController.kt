package app.gift

import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.ZaldavanTabBinding
import app.common.selectProcessor
import app.res.StringIds
import com.dormelor.app.data.model.GameWinningNotify
import com.dormelor.app.data.model.JoinRoomNotify
import com.dormelor.app.data.model.RoomIntroductionNotify
import com.dormelor.app.data.model.RoomUserLvUpNotify
import com.dormelor.app.data.model.UserFansLevelUpNotify
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

/**
 * The one-line strip above the chat for important room events (introduction, level up, fan-club
 * level up, game winning, join): lines are queued and shown one after another, each for a while.
 */
class ImportantInfoViewController(private val binding: ZaldavanTabBinding) : DefaultLifecycleObserver {

    /** name, event text, extra */
    private val queue = Channel<Triple<CharSequence, CharSequence, CharSequence>>(16, BufferOverflow.DROP_OLDEST)
    private var job: Job? = null
    private val context get() = binding.root.context

    override fun onCreate(owner: LifecycleOwner) {
        binding.normal.root.visibility = View.GONE
        binding.zaldavan.root.visibility = View.GONE
    }

    override fun onStart(owner: LifecycleOwner) {
        val processor = owner.lifecycleScope.selectProcessor<Triple<CharSequence, CharSequence, CharSequence>> { line ->
            binding.normal.text1.text = line.first
            binding.normal.text2.text = line.second
            binding.normal.text3.text = line.third
            processChannelRootLambda(binding.normal)
        }
        job = owner.lifecycleScope.launch {
            // the processor signals when it is idle (as RankTopViewController waits for it): then it takes the next line
            while (true) queue.receive().let { line -> select<Unit> { processor.signalReceiver {} }; processor.send(line) }
        }.also { it.invokeOnCompletion { processor.close() } }
    }

    override fun onStop(owner: LifecycleOwner) {
        job?.cancel()
        job = null
    }

    /** Shows a line's root for [DURATION] ms. */
    suspend fun showChannelRoot(root: View) {
        root.visibility = View.VISIBLE
        root.alpha = 0f
        root.animate().alpha(1f).setDuration(200L).start()
        delay(DURATION)
        root.visibility = View.GONE
    }

    /** Shows a templated banner for its own duration (or [DURATION]). */
    suspend fun showZaldavanChannel(root: View, content: TextView, duration: Long?) {
        content.isSelected = true
        showChannelRoot(root, duration ?: DURATION)
    }

    private suspend fun showChannelRoot(root: View, duration: Long) {
        root.visibility = View.VISIBLE
        delay(duration)
        root.visibility = View.GONE
    }

    fun showIntroduction(notify: RoomIntroductionNotify) {
        queue.trySend(Triple(notify.user.nickname, notify.msg, ""))
    }

    fun showLevelUp(notify: RoomUserLvUpNotify) {
        queue.trySend(Triple(notify.user.nickname, context.getString(StringIds.live_important_info_level_up_1), "Lv.${notify.user.level}"))
    }

    fun showFansLevelUp(notify: UserFansLevelUpNotify) {
        if (!notify.show) return
        queue.trySend(Triple(notify.user.nickname, context.getString(StringIds.message_fan_club_user_level_up_1), ""))
    }

    fun showGameWinning(notify: GameWinningNotify) {
        queue.trySend(Triple(notify.user.nickname, "+${notify.amount}", ""))
    }

    fun showJoinRoom(notify: JoinRoomNotify) {
        queue.trySend(Triple(notify.user.nickname, context.getString(StringIds.live_important_info_join_room), ""))
    }

    /** Drops queued lines and hides the strip (room switch). */
    fun clear() {
        while (queue.tryReceive().isSuccess) Unit
        binding.normal.root.visibility = View.GONE
        binding.zaldavan.root.visibility = View.GONE
    }

    companion object {
        private const val DURATION = 3000L
    }
}
