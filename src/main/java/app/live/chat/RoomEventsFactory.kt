/*
 * Builds room widget events that show an icon, an optional count and a progress line, updated by
 * poll data. create only wraps the widget in ConfigurableBindingRoomEvent; onAttach loads the
 * initial icon and wires the link tap, onPollWidgetUpdate refreshes the views and starts or
 * cancels a countdown, and onDestroy cancels it. The countdown coroutine shares its end time and
 * job reference with startCountDown and cancelCountDown.
 */
package app.live.chat

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.LiveUiShortTimeReachSmallBinding
import app.common.ClockOffsetEstimator
import app.common.formatElapsedHms
import app.common.runSafely
import app.live.redpocket.BaseBindingEvent
import coil.Coil
import coil.request.ImageRequest
import com.dormelor.app.core.SchemeProxy
import com.dormelor.app.data.model.LivePollWidgetData
import com.dormelor.app.data.model.LiveRoomWidget0Info
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object RoomEventsFactory {
    fun create(
        widget: LiveRoomWidget0Info,
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): ConfigurableBindingRoomEvent {
        return ConfigurableBindingRoomEvent(
            widget, layoutInflater, viewGroup
        )
    }

    class ConfigurableBindingRoomEvent(
        private val widget: LiveRoomWidget0Info,
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ) : BaseBindingEvent<LiveUiShortTimeReachSmallBinding>(layoutInflater, viewGroup) {

        override val eventId: String
            get() = widget.id

        override fun onPollWidgetUpdate(data: LivePollWidgetData) {
            super.onPollWidgetUpdate(data)
            // The image view's tag holds the last icon requested, so an icon equal to it is not
            // loaded again; onAttach seeds it with the widget's own icon.
            data.icon?.takeIf { it != binding.ivIcon.tag }?.let {
                binding.ivIcon.tag = it
                val iv = binding.ivIcon
                Coil.imageLoader(iv.context).enqueue(
                    ImageRequest.Builder(iv.context).data(it).target(iv).build()
                )
            }

            val count = data.count
            binding.tvCount.isVisible = count != null
            if (count != null) {
                binding.tvCount.text = count.toString()
            }

            val text = data.text
            val seconds = data.countDownTime
            val progress = data.pd
            binding.progress.isVisible = text != null || seconds != null || progress != null
            if (text != null) {
                binding.progress.text = text
            }
            if (progress != null) {
                // Fraction filled, e.g. cur 3 and max 4 give 0.75.
                val p = progress.cur.toFloat() / progress.max
                binding.progress.setProgress(p)
            }
            // Once it ticks, a countdown overwrites any text set above, since both write
            // binding.progress.text.
            if (seconds != null) {
                startCountDown(seconds)
            } else {
                cancelCountDown()
            }
        }

        private var countDownJob: kotlinx.coroutines.Job? = null
        /**
         * Holds the countdown's end instant on the estimated server clock, in milliseconds, rather
         * than a duration.
         */
        private var remainingMillis = 0L

        private fun cancelCountDown() {
            countDownJob?.cancel()
            countDownJob = null
        }

        override fun onDestroy() {
            cancelCountDown()
            super.onDestroy()
        }

        override fun createBinding(
            layoutInflater: LayoutInflater,
            container: ViewGroup?,
            autoAttach: Boolean
        ): LiveUiShortTimeReachSmallBinding {
            // autoAttach is ignored and the binding is never attached to the container here.
            return LiveUiShortTimeReachSmallBinding.inflate(layoutInflater, container, false)
        }

        override fun onAttach(owner: LifecycleOwner) {
            binding.ivIcon.tag = widget.icon
            val iv = binding.ivIcon
            Coil.imageLoader(iv.context).enqueue(
                ImageRequest.Builder(iv.context).data(widget.icon).target(iv).build()
            )
            binding.root.setOnClickListener { runSafely { openWidgetLink() } }
        }

        private fun openWidgetLink() {
            SchemeProxy.handleScheme(binding.root.context, Uri.parse(widget.url))
        }

        private fun startCountDown(seconds: Int) {
            // Each poll moves the end time, e.g. seconds 30 gives serverNow + 30,000, and a loop
            // that is already running picks up the new end on its next tick instead of a second
            // loop being started.
            remainingMillis = ClockOffsetEstimator.estimatedServerTime() + seconds * 1000L
            if (countDownJob != null) {
                return
            }
            // Without a view-tree lifecycle owner, as before the view is attached, no countdown
            // starts and countDownJob stays null.
            val lifecycleOwner = binding.root.findViewTreeLifecycleOwner() ?: return
            lifecycleOwner.lifecycleScope.launch {
                // The job reference is set from inside the coroutine and cleared in finally, so a
                // countdown that reaches zero or is cancelled lets the next update start a new
                // one.
                countDownJob = coroutineContext[Job]
                try {
                    // Ticks once per second against the estimated server clock until the end time passes.
                    while (true) {
                        val serverNow = ClockOffsetEstimator.estimatedServerTime()
                        val diff = remainingMillis - serverNow
                        val m = diff.coerceAtLeast(0L)
                        binding.progress.text = formatElapsedHms(m)
                        // At zero the text shows formatElapsedHms(0) once before the loop ends.
                        if (m <= 0) {
                            break
                        }
                        delay(1_000)
                    }
                } finally {
                    countDownJob = null
                }
            }
        }
    }
}
