/*
 * Drives a PK score bar and countdown panel from a status snapshot. bind() stores the status,
 * resets the start time and paints the panel once. A Runnable posted on the root view then
 * repaints every second, subtracting the seconds elapsed since bind from the snapshot's
 * countdowns. The attach listener restarts ticking when the view is attached and a status exists,
 * and the detach listener stops it. updateView picks one of three states: an ongoing or publishing
 * PK with a score bar, a linked timer, or a hidden panel.
 */
package app.pk.ui

import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.binding.ProgressPanelBinding
import app.common.formatElapsedHms
import app.common.formatElapsedMs
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.data.model.RoomPKStatusNotify

class PkCountdownHolder(val binding: ProgressPanelBinding) {
    private var status: RoomPKStatusNotify? = null
    private var startTime = 0L

    /**
     * This anchor fills the left side; the opponent is the first anchor whose id differs.
     */
    private var anchorUserId: String = ""

    init {
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (status != null)
                    startTicking()
            }

            override fun onViewDetachedFromWindow(v: View) {
                stopTicking()
            }
        })
    }

    private val ticker = object : Runnable {
        override fun run() {
            updateView()
            // The runnable reposts itself, so it keeps running until removeCallbacks is called.
            binding.root.postDelayed(this, 1000)
        }
    }

    private fun updateView() {
        val c = status ?: return
        val anchor = c.anchors.firstOrNull { it.user.userId == anchorUserId } ?: return
        val pkAnchor = c.anchors.firstOrNull { it.user.userId != anchorUserId } ?: return

        val now = System.currentTimeMillis()
        // For example, 2500 ms after bind this gives 2 seconds.
        val elapsedSec = ((now - startTime) / 1000).toInt()

        // For example, ongoingCountdown 300 with 10 seconds elapsed gives 290; the result never
        // drops below 0.
        val countdown = (c.ongoingCountdown - elapsedSec).coerceAtLeast(0)
        val publish = (c.publishCountdown - elapsedSec).coerceAtLeast(0)

        val isOnPk = (countdown > 0 || publish > 0)
        val isLinked = c.linkedAt > 0

        binding.root.visibility = View.VISIBLE
        binding.progressFrame.visibility = if (isOnPk) View.VISIBLE else View.GONE
        if (isOnPk) {
            binding.leftText.text = anchor.score.toString()
            binding.rightText.text = pkAnchor.score.toString()

            // Scores of 30 and 70 give 0.3, while 1 and 99 give 0.01, which is clamped to 0.1; two
            // zero scores fall back to 0.5.
            val p = if ((anchor.score + pkAnchor.score) == 0L) {
                0.5f
            } else {
                (anchor.score.toFloat() / (anchor.score + pkAnchor.score)).coerceIn(0.1f, 0.9f)
            }

            binding.progress.setProgress(p)

            // 进行中的 PK
            if (countdown > 0) {
                binding.countdownText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                binding.countdownText.text =
                    formatElapsedMs((countdown * 1000L).coerceAtLeast(0L))
            } else {
                binding.countdownText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.countdownText.text = binding.root.context.getString(
                    StringIds.pk_over_s, publish
                )
            }

        } else if (isLinked) {
            // linkedAt is multiplied by 1000, so it is treated as epoch seconds.
            val linkedSec = formatElapsedHms(
                (System.currentTimeMillis() - c.linkedAt * 1000L).coerceAtLeast(0L)
            )
            binding.countdownText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.countdownText.text = binding.root.context.getString(
                StringIds.pk_linked_s, linkedSec
            )
        } else {
            // This stops ticking, but reattaching the view restarts it because the status is still
            // set.
            binding.root.visibility = View.GONE
            stopTicking()
        }
    }

    /**
     * The drawable loads only the first time an ongoing countdown is shown.
     */
    private val icon by lazy {
        ResourcesCompat.getDrawable(binding.root.resources, Drawables.icon_pk_title, null)
    }

    fun bind(anchorUserId: String, status: RoomPKStatusNotify?) {
        this.status = status
        this.anchorUserId = anchorUserId

        // The countdowns in status are treated as relative to this moment, so each bind restarts
        // the elapsed count.
        this.startTime = System.currentTimeMillis()
        if (status == null) {
            // 全部隐藏
            binding.root.visibility = View.GONE
            stopTicking()
        } else {
            updateView()
            startTicking()
        }

    }

    private fun startTicking() {
        // Removing first keeps repeated calls from queuing two tickers.
        binding.root.removeCallbacks(ticker)
        binding.root.postDelayed(ticker, 1000)
    }

    private fun stopTicking() {
        binding.root.removeCallbacks(ticker)
    }
}
