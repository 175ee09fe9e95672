/*
 * Runs each RTC texture frame through an effects pipeline and returns a new texture frame, falling
 * back to the input frame whenever processing yields null. processVideoFrame picks one of three
 * paths from flags set by loadConfig: inline on the caller's thread, on a single daemon executor
 * with a blocking wait, or dual-buffered, where each call returns the previous call's result.
 * processFrameInternal rebuilds its EglCore when the frame's EGL context changes, creates the
 * EffectManager once per context, and renders into one of two reusable output textures. All of
 * this state lives in shared object fields that release tears down.
 */
package app.anchor

import android.content.Context
import android.graphics.Bitmap
import android.opengl.EGLContext
import android.opengl.Matrix
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.common.Logger2
import app.prefs.FeatureFlags
import app.vision.FaceLandmarkDetector
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants
import com.dormelor.app.core.ClientConfigManager
import com.ss.bytertc.engine.data.VideoPixelFormat
import com.ss.bytertc.engine.video.VideoFrame
import com.ss.bytertc.engine.video.builder.GLTextureVideoFrameBuilder
import device.info.ContextDeviceInfo
import device.info.EffectManager
import effect2.RtcEffectHelper
import effects.EffectsEngine
import files.FileUtils
import java.io.FileOutputStream
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import license.LicenseHelper

object VideoProcessor {

    private var glCore: EglCore? = null
    /**
     * The EGL context glCore was built from; a frame with a different context forces a rebuild.
     */
    private var currentEglContext: EGLContext? = null
    var effectManager: EffectManager? = null
        private set
    /**
     * Set after the first EffectManager attempt whether or not it succeeded, so a failed init
     * isn't retried until release or a context change clears the flag.
     */
    private var initialized = false

    private class VideoProcessorListener : EffectManager.Listener {
        override fun onReady() {
        }
    }
    private var executor: ExecutorService? = null
    private var pendingFrame: Future<VideoFrame?>? = null
    private var forceTextureCopy = false
    private var synchronous = false
    private var dualBuffer = false
    /**
     * Output textures for slots 0 and 1, with -1 meaning none yet; the width and height arrays
     * hold the size each texture was created at.
     */
    private var textureIds = IntArray(2) { -1 }
    private var textureWidths = IntArray(2)
    private var textureHeights = IntArray(2)
    private var bufferIndex = 0
    private var pendingTextureId = -1
    /**
     * When true, the next processed frame saves its input and output textures as PNG files and
     * then clears the flag.
     */
    private var dumpNextFrame = false

    /**
     * Lazily created EffectsEngine used for texture conversion and bitmap capture.
     */
    private val effectsEngine by lazy { EffectsEngine() }

    /**
     * Load configuration flags.
     */
    fun loadConfig(context: Context) {
        // Read only here; until loadConfig runs, all three are false, which selects the executor
        // path with a blocking wait on one buffer.
        dualBuffer = FeatureFlags.isBeautyDualBufferEnabled()
        forceTextureCopy = FeatureFlags.isBeautyInputCopyEnabled()
        synchronous = FeatureFlags.isBeautyNoThreadEnabled()

        Logger2.info("RtcVideoProcessor", "setupConfig: no_thread=${synchronous}, dual_buffer=${dualBuffer}, force_input_texture_copy=${forceTextureCopy}")
    }

    /**
     * Dispatches to sync or async path based on config.
     */
    fun processVideoFrame(context: Context, input: VideoFrame): VideoFrame {
        // Runs on the caller's thread; makeCurrent is skipped on this path, so the GL work uses
        // whatever context the caller has current.
        if (synchronous) {
            return processFrameInternal(context, input) ?: input
        }

        // A single-thread executor keeps all async GL work on the one thread where the EglCore was
        // made current.
        val task = getOrCreateExecutor().submit(Callable {
            processFrameInternal(context, input)
        })

        // Blocks for this frame's own result; an exception thrown while processing surfaces here
        // from get and isn't caught.
        if (!dualBuffer) {
            val result = task.get()
            return result ?: input
        }

        // Swaps in this task and waits on the previous one. Call 1 has no prior task, so it waits
        // on its own; call 2 returns call 1's finished frame while task 2 runs. Output therefore
        // lags input by one frame, and the alternating texture slots keep task 2 from writing into
        // the texture just returned.
        val prior = pendingFrame
        pendingFrame = task
        val target = prior ?: task
        return try {
            target.get() ?: input
        } catch (e: Exception) {
            Logger2.error("RtcVideoProcessor", "processVideoFrame await failed", e)
            input
        }
    }

    /**
     * Release all GL resources and shutdown the executor.
     */
    fun release() {
        val exec = executor
        // GL objects are released on the executor thread, where the context is current, with a
        // wait of at most 2 seconds; the executor is shut down either way, so the next frame
        // starts a new one.
        if (exec != null && !exec.isShutdown) {
            try {
                exec.submit(Runnable {
                    releaseGlResources()
                }).get(2, TimeUnit.SECONDS)
            } catch (e: TimeoutException) {
                Logger2.error("RtcVideoProcessor", "cleanup timed out")
            } catch (e: Exception) {
                Logger2.error("RtcVideoProcessor", "cleanup task failed", e)
            } finally {
                exec.shutdown()
                executor = null
            }
        } else {
            // No active executor; clean up inline
            releaseGlResources()
            disposeEffectManager()
            textureIds[0] = -1
            textureIds[1] = -1
            pendingTextureId = -1
            bufferIndex = 0
            glCore = null
        }
        initialized = false
        currentEglContext = null
        pendingFrame = null
    }

    /**
     * Destroy GL resources: effect manager, textures, and EGL context.
     */
    private fun releaseGlResources() {
        try {
            // The effect manager is destroyed before the textures and the EGL core; glCore is set
            // to null in finally even if a step throws.
            disposeEffectManager()
            glCore?.let { core ->
                core.deleteTexture(textureIds[0])
                core.deleteTexture(textureIds[1])
                core.deleteTexture(pendingTextureId)
                textureIds[0] = -1
                textureIds[1] = -1
                pendingTextureId = -1
                bufferIndex = 0
                core.release()
            }
        } catch (e: Exception) {
            Logger2.error("RtcVideoProcessor", "GL cleanup failed", e)
        } finally {
            glCore = null
        }
    }

    /**
     * Initialize EffectManager (idempotent).
     */
    private fun initEffectManager(context: Context) {
        // With beauty off, no manager is created and frames pass through unchanged; since
        // initialized is set afterwards, the toast shows once per init cycle.
        if (!FeatureFlags.isBeautyEnabled()) {
            Logger2.warn("RtcVideoProcessor", "Beauty disabled in Advanced Setting")
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, "Beauty disabled in Advanced Setting", Toast.LENGTH_SHORT).show()
            }
            return
        }

        if (effectManager == null) {
            val initResult: Int
            try {
                val manager = EffectManager(
                    context.applicationContext,
                    ContextDeviceInfo(context),
                    LicenseHelper.getLicense(context, "com.example.app")
                )
                manager.setListener(VideoProcessorListener())
                // Stored before initialize runs; a thrown exception or a non-zero code sets it
                // back to null, so only a manager whose initialize returned 0 is kept.
                effectManager = manager
                initResult = manager.initialize()
                if (initResult == 0) { RtcEffectHelper.resetZeroOptions() }
            } catch (e: Exception) { Logger2.error("RtcVideoProcessor", "EffectManager create failed", e); effectManager = null; return }
            if (initResult != 0) {
                Logger2.error("RtcVideoProcessor", "EffectManager init failed: ret=$initResult")
                effectManager = null
            }
        }
    }

    /**
     * Destroy the EffectManager instance.
     */
    private fun disposeEffectManager() {
        effectManager?.destroy()
        effectManager = null
    }

    /**
     * Get or create the single-threaded executor for frame processing.
     */
    private fun getOrCreateExecutor(): ExecutorService {
        val existing = executor
        if (existing != null && !existing.isShutdown) {
            return existing
        }
        return Executors.newSingleThreadExecutor { r -> createThread(r) }.also { executor = it }
    }

    /**
     * Core frame processing logic: EGL context management, beauty effects, face detection.
     */
    private fun processFrameInternal(context: Context, frame: VideoFrame): VideoFrame? {
        // A frame without an EGL context yields null, so the caller returns the input frame.
        val vfContext = frame.eglContext ?: return null
        if (glCore == null || currentEglContext != vfContext) {
            // Recreate if context switches or init previously failed
            if (glCore != null) {
                // Frees the old context's textures and manager, and clears initialized so that
                // ensureInitialized builds a new manager under the new context.
                glCore?.let { core ->
                    core.deleteTexture(textureIds[0])
                    core.deleteTexture(textureIds[1])
                    core.deleteTexture(pendingTextureId)
                    textureIds[0] = -1
                    textureIds[1] = -1
                    pendingTextureId = -1
                    bufferIndex = 0
                    disposeEffectManager()
                    initialized = false
                    core.release()
                }
                glCore = null
            }

            try {
                val core = EglCore(vfContext)
                glCore = core
                if (!synchronous) {
                    core.makeCurrent()
                }
                currentEglContext = vfContext
            } catch (e: Exception) {
                Logger2.error("RtcVideoProcessor", "Failed to create/makeCurrent EglCore", e)
                glCore?.release()
                glCore = null
                currentEglContext = null
                return null
            }
        }

        // Initialize effects lazily while the GL context is current
        ensureInitialized(context)
        val effect = effectManager ?: return null

        RtcEffectHelper.flushEffects()

        // Example: with bufferIndex 0, this frame takes slot 0 and the next frame takes slot 1;
        // without dual buffering every frame uses slot 0.
        val bufferSlot = if (dualBuffer) {
            val slot = bufferIndex
            bufferIndex = 1 - bufferIndex
            slot
        } else {
            0
        }
        // For example, a slot made at 1280x720 is deleted and recreated when a 720x1280 frame
        // arrives; on a slot's first use its id is still -1.
        if (textureIds[bufferSlot] == -1 || textureWidths[bufferSlot] != frame.width || textureHeights[bufferSlot] != frame.height) {
            // Each slot is recreated whenever the frame size differs from its texture's size.
            glCore!!.deleteTexture(textureIds[bufferSlot])
            textureIds[bufferSlot] = glCore!!.createTexture(frame.width, frame.height)
            textureWidths[bufferSlot] = frame.width
            textureHeights[bufferSlot] = frame.height
        }
        val targetId = textureIds[bufferSlot]

        // Face detection and beauty run only on API 24 or later, with detection enabled in the
        // client config and the detector ready.
        val shouldBeautify = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ClientConfigManager.getDetectionConfig().enabled &&
                FaceLandmarkDetector.obtain(context).isReadyToDetect
        // forceTextureCopy sends the input through processTexture even without beauty, so the
        // adjusted-matrix branch below applies as well.
        val shouldProcessTexture = shouldBeautify || forceTextureCopy
        val targetTextureId: Int
        if (shouldProcessTexture) {
            targetTextureId = effectsEngine.processTexture(
                frame.textureID,
                EffectsSDKEffectConstants.TextureFormat.Texure2D,
                EffectsSDKEffectConstants.TextureFormat.Texure2D,
                frame.width,
                frame.height,
                EffectsEngine.Options().flip(false, true)
            )
        } else {
            targetTextureId = frame.textureID
        }
        if (shouldBeautify) {
            FaceLandmarkDetector.obtain(context).detectFromProvider {
                createBitmapFrame(targetTextureId, frame)
            }

            // Beauty renders with rotation 0 and the other path with 180; timestamps go from
            // microseconds to nanoseconds, so 33,000 us becomes 33,000,000.
            effect.renderTexture(
                targetTextureId,
                targetId, frame.width,
                frame.height,
                EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_0,
                frame.timeStampUs * 1000L
            )
        } else {
            effect.renderTexture(
                targetTextureId,
                targetId,
                frame.width,
                frame.height,
                EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_180,
                frame.timeStampUs * 1000L
            )
        }

        if (dumpNextFrame) {
            dumpNextFrame = false

            val originBmp = effectsEngine.readBitmap(
                targetTextureId,
                EffectsSDKEffectConstants.TextureFormat.Texure2D,
                frame.width,
                frame.height
            )
            val beautyBmp = effectsEngine.readBitmap(
                targetId,
                EffectsSDKEffectConstants.TextureFormat.Texure2D,
                frame.width,
                frame.height
            )
            saveBitmap(originBmp!!, context, frame.timeStampUs.toString() + "_i_" + frame.rotation.value() + ".png")
            saveBitmap(beautyBmp!!, context, frame.timeStampUs.toString() + "_o_" + frame.rotation.value() + ".png")
        }

        // Build the output VideoFrame with processed texture, adjust matrix only if we copied
        return GLTextureVideoFrameBuilder(VideoPixelFormat.TEXTURE_2D).apply {
            setTimeStampUs(frame.timeStampUs)
            setWidth(frame.width)
            setHeight(frame.height)
            setRotation(frame.rotation)
            setColorSpace(frame.colorSpace)
            setExternalDataInfo(frame.externalDataInfo)
            setSupplementaryInfo(frame.supplementaryInfo)
            // The returned frame points at this slot's texture, which this object keeps owning and
            // overwrites when a later frame uses the same slot.
            setTextureID(targetId)

            if (shouldProcessTexture) {
                val originalMatrix = frame.textureMatrix
                val mirroredMatrix = FloatArray(16)
                System.arraycopy(originalMatrix, 0, mirroredMatrix, 0, originalMatrix.size)

                // Scaling y by -1 and then translating y by -1 maps v to 1 - v, so v = 0 samples
                // at 1, which offsets the flip option passed to processTexture.
                Matrix.scaleM(mirroredMatrix, 0, 1f, -1f, 1f)
                Matrix.translateM(mirroredMatrix, 0, 0f, -1f, 0f)

                setTextureMatrix(mirroredMatrix)
            } else {
                setTextureMatrix(frame.textureMatrix)
            }

            setEGLContext(frame.eglContext)
        }.build()
    }

    /**
     * Convert the RTC texture frame into a bitmap for face detection.
     */
    private fun createBitmapFrame(textureId: Int, frame: VideoFrame): FaceLandmarkDetector.DetectObject {
        val frameBitmap = effectsEngine.readBitmap(
            textureId,
            EffectsSDKEffectConstants.TextureFormat.Texure2D,
            frame.width,
            frame.height
        )

        return FaceLandmarkDetector.DetectObject(frameBitmap!!, System.currentTimeMillis())
    }



    /**
     * Lazy-initialize EffectManager once.
     */
    private fun ensureInitialized(context: Context) {
        if (!initialized) {
            initEffectManager(context)
            initialized = true
        }
    }

    /**
     * Create a named daemon thread for RTC GL processing.
     */
    private fun createThread(target: Runnable): Thread {
        return Thread(target, "RtcGlThread").apply { isDaemon = true }
    }

    /**
     * Save a bitmap as a file in the app's files directory.
     */
    private fun saveBitmap(bitmap: Bitmap, context: Context, fileName: String) {
        // Returns silently when there is no files directory or resolveFile gives null; write
        // errors are only logged.
        val dir = context.filesDir ?: return
        val file = FileUtils.resolveFile(dir, fileName)
        if (file == null) {
            return
        }
        try {
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            Logger2.error("RtcVideoProcessor", "Failed to save bitmap to $file", e)
        }
    }
}
