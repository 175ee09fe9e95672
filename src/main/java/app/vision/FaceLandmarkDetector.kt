package app.vision

import android.content.Context
import android.graphics.Bitmap
import android.media.FaceDetector
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.FaceDetectionReport
import com.dormelor.app.data.model.FaceDetectionReportDataV1
import java.util.concurrent.Executors
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Checks from time to time, while the anchor streams, that a face is in the camera picture and
 * reports the result to the server. Frames are pulled from the video pipeline only when a check
 * is due ([isReadyToDetect]); detection runs with Android's own face detector off the GL thread.
 */
class FaceLandmarkDetector private constructor() {

    /** A frame to check and the wall-clock time it was taken. */
    class DetectObject(val bitmap: Bitmap, val timeMs: Long)

    @Volatile
    private var detecting = false

    @Volatile
    private var lastDetectTime = 0L

    @Volatile
    private var busy = false

    private val worker = Executors.newSingleThreadExecutor { r -> Thread(r, "FaceDetect").apply { isDaemon = true } }

    /** True while detection runs, no check is in progress and the interval since the last one has passed. */
    val isReadyToDetect: Boolean
        get() = detecting && !busy && System.currentTimeMillis() >= lastDetectTime

    fun setLastDetectTime(time: Long) {
        lastDetectTime = time
    }

    fun startDetecting() {
        detecting = true
    }

    fun stopDetecting() {
        detecting = false
    }

    /** Takes a frame from [provider] when a check is due and checks it in the background. */
    fun detectFromProvider(provider: () -> DetectObject) {
        if (!isReadyToDetect) return
        busy = true
        val frame = provider()
        worker.execute {
            val hasFace = hasFace(frame.bitmap)
            lastDetectTime = frame.timeMs + intervalMs()
            report(hasFace, frame.timeMs)
            busy = false
        }
    }

    private fun hasFace(source: Bitmap): Boolean {
        // FaceDetector wants RGB_565 and an even width.
        val width = source.width and 1.inv()
        if (width <= 0 || source.height <= 0) return false
        val bitmap = Bitmap.createBitmap(source, 0, 0, width, source.height).copy(Bitmap.Config.RGB_565, false)
        val faces = arrayOfNulls<FaceDetector.Face>(1)
        return FaceDetector(bitmap.width, bitmap.height, 1).findFaces(bitmap, faces) > 0
    }

    private fun report(hasFace: Boolean, timeMs: Long) {
        val body = FaceDetectionReport(1, timeMs, FaceDetectionReportDataV1(hasFace, if (hasFace) 1f else 0f))
        MainScope().launch {
            safeApiCall { ApiClient.service.faceDetectionReport(body) }
        }
    }

    private fun intervalMs(): Long = com.dormelor.app.core.ClientConfigManager.getDetectionConfig().interval

    companion object {
        @Volatile
        private var instance: FaceLandmarkDetector? = null

        /** The one detector of the process. */
        fun obtain(context: Context): FaceLandmarkDetector =
            instance ?: synchronized(this) { instance ?: FaceLandmarkDetector().also { instance = it } }
    }
}
