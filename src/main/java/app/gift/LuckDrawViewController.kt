/*
 * Turns room, global and game-winning notifications into LuckDrawResult values and queues them on
 * two bounded channels. The first setMode call starts one coroutine on the owner's lifecycleScope.
 * It feeds room results to three gift-slot processors and global results to two avatar-slot
 * processors. Each processor runs play, which fills its slot and holds it on screen through
 * showFor. When that coroutine ends, for example when the scope is cancelled at destroy, the
 * processors are closed and the state is reset, so a later setMode starts everything again.
 */
package app.gift

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.AvatarItemBinding
import app.binding.GiftWinItemBinding
import app.binding.LuckDrawBinding
import app.common.ChannelProcessor
import app.common.selectProcessor
import coil.load
import com.dormelor.app.data.model.GameWinningNotify
import com.dormelor.app.data.model.GlobalUserLuckDrawNotify
import com.dormelor.app.data.model.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lucky-draw wins over the room: wins in this room take the three gift slots (the middle one only
 * in Normal mode), global wins and game winnings take the two avatar slots (the first only in
 * Normal mode). Each slot shows one result at a time.
 */
class LuckDrawViewController(
    private val binding: LuckDrawBinding,
    private val owner: LifecycleOwner,
    private val onGiftClick: (Int) -> Unit = {}
) {
    // The mul field holds the highest prize multiplier and gain holds the summed gains; game
    // winnings carry giftId 0, no icon and mul 0.
    class LuckDrawResult(val user: User, val giftId: Int, val giftIcon: String?, val mul: Int, val gain: Long)

    enum class DrawMode { Normal, Small }

    // Every callback defaults to doing nothing, so an implementer overrides only the events it
    // needs.
    interface Listener {
        fun onUserClick(user: User) {}
        fun onUserSelected(user: User) {}
        fun onSlotCountChanged(count: Int) {}
        fun onGiftPanelRequested(userId: Int) {}
    }

    var drawMode = DrawMode.Normal
        private set
    var listener: Listener? = null
    /** The owner results are shown for; null before the first setMode and after it is destroyed. */
    var streamOrNull: LifecycleOwner? = null
        private set
    // Each channel holds 16 results and drops the oldest on overflow, so trySend never suspends; a
    // 17th waiting result pushes out the earliest one.
    private val roomResults = Channel<LuckDrawResult>(16, BufferOverflow.DROP_OLDEST)
    private val globalResults = Channel<LuckDrawResult>(16, BufferOverflow.DROP_OLDEST)
    private var job: Job? = null

    // The mode and slot count are updated on every call, but the owner is used only when no job is
    // running; while a job runs, a different owner passed here is ignored.
    fun setMode(owner: LifecycleOwner, mode: DrawMode) {
        drawMode = mode
        listener?.onSlotCountChanged(if (mode == DrawMode.Normal) 3 else 2)
        if (job == null) start(owner)
    }

    private fun start(owner: LifecycleOwner) {
        streamOrNull = owner
        val scope = owner.lifecycleScope
        val items = listOf(binding.luckDrawItemOne, binding.luckDrawItemTwo, binding.luckDrawItemThree)
        val games = listOf(binding.luckDrawGameTwo, binding.luckDrawGameThree)
        (items.map { it.root } + games.map { it.root }).forEach { it.visibility = View.GONE }
        val itemProcessors = items.map { slot -> scope.selectProcessor<LuckDrawResult> { play(slot, it) } }
        val gameProcessors = games.map { slot -> scope.selectProcessor<LuckDrawResult> { play(slot, it) } }
        job = scope.launch {
            launch {
                createAndProcessChanelCoroutineTwo(roomResults, this@LuckDrawViewController,
                    itemProcessors[0], itemProcessors[1], itemProcessors[2])
            }
            launch {
                createAndProcessChanelCoroutine(globalResults, this@LuckDrawViewController,
                    gameProcessors[0], gameProcessors[1])
            }
        }.also {
            // Clearing job here lets the next setMode call start again, and closing the processors
            // ends their work along with the owner's scope.
            it.invokeOnCompletion {
                (itemProcessors + gameProcessors).forEach(ChannelProcessor<LuckDrawResult>::close)
                streamOrNull = null
                job = null
            }
        }
    }

    // For prizes (mul 2, gain 100) and (mul 5, gain 40), the result is mul 5 and gain 140; empty
    // prizes give mul 0 and gain 0.
    private fun GlobalUserLuckDrawNotify.toResult(): LuckDrawResult {
        val best = prizes.maxByOrNull { it.mul }
        return LuckDrawResult(user, giftId, gift?.imageUrl, best?.mul ?: 0, prizes.sumOf { it.gain })
    }

    /** A win in this room. */
    fun show(notify: GlobalUserLuckDrawNotify) {
        roomResults.trySend(notify.toResult())
    }

    /** A win in any room (global broadcast). */
    fun showGlobal(notify: GlobalUserLuckDrawNotify) {
        globalResults.trySend(notify.toResult())
    }

    fun showWinning(notify: GameWinningNotify) {
        globalResults.trySend(LuckDrawResult(notify.user, 0, null, 0, notify.amount))
    }

    /** Drops pending results and hides the slots (room switch). */
    fun clear() {
        // Only queued results are drained; a result that a slot is already playing keeps its timer
        // and hides itself when it finishes.
        while (roomResults.tryReceive().isSuccess) Unit
        while (globalResults.tryReceive().isSuccess) Unit
        listOf(binding.luckDrawItemOne.root, binding.luckDrawItemTwo.root, binding.luckDrawItemThree.root,
            binding.luckDrawGameTwo.root, binding.luckDrawGameThree.root).forEach { it.visibility = View.GONE }
    }

    private suspend fun play(slot: GiftWinItemBinding, result: LuckDrawResult) {
        slot.nickname.text = result.user.nickname
        slot.avatar.load(result.user.avatar)
        slot.giftIcon.load(result.giftIcon)
        slot.tvWin.text = "x${result.mul}"
        slot.tvWins.text = result.gain.toString()
        slot.avatar.setOnClickListener { listener?.onUserClick(result.user); listener?.onUserSelected(result.user) }
        slot.giftIcon.setOnClickListener { onGiftClick(result.giftId) }
        showFor(slot.root)
    }

    private suspend fun play(slot: AvatarItemBinding, result: LuckDrawResult) {
        slot.nickname.text = result.user.nickname
        slot.avatar.setUser(result.user)
        slot.giftIcon.load(result.giftIcon)
        // Game winnings have mul 0, so the avatar slot leaves the multiplier blank instead of
        // showing x0.
        slot.tvWin.text = if (result.mul > 0) "x${result.mul}" else ""
        slot.tvWins.text = result.gain.toString()
        slot.avatar.setOnClickListener { listener?.onUserClick(result.user); listener?.onUserSelected(result.user) }
        showFor(slot.root)
    }

    // The 200 ms fade-in runs during the 3000 ms wait, then a 200 ms fade-out follows. Each result
    // therefore occupies its slot for about 3200 ms before the next one.
    private suspend fun showFor(root: View) {
        root.alpha = 0f
        root.visibility = View.VISIBLE
        root.animate().alpha(1f).setDuration(200L).start()
        delay(SHOW_MILLIS)
        root.animate().alpha(0f).setDuration(200L).start()
        delay(200L)
        root.visibility = View.GONE
    }

    companion object {
        private const val SHOW_MILLIS = 3000L
    }
}
