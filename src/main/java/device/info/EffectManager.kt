/*
 * Wraps the effects SDK's RenderManager. initialize copies the bundled resources, starts the
 * renderer with the model bundle and the licence, and only when that succeeds sets the ready flag
 * and calls the listener. renderTexture returns false without drawing before that and after
 * destroy. The VideoFrameSource setters turn resource names into absolute paths under the resource
 * directory and report whether the SDK accepted them.
 */
package device.info

import android.content.Context
import app.common.Logger2
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants
import com.effectsar.labcv.effectsdk.RenderManager
import effect.EffectResourceManager
import java.io.File

/**
 * The effects SDK's renderer with the app's resource layout: resources copied from the assets by
 * [EffectResourceManager] under ComposeMakeup/, FilterResource/ and StickerResource/ bundles.
 * [initialize] answers the SDK's code (0 = ready; the licence is checked there).
 */
class EffectManager(
    private val context: Context,
    private val deviceInfo: ContextDeviceInfo,
    private val license: String,
) : VideoFrameSource {

    /**
     * Called only from a successful initialize, on its thread; a listener set after initialize has
     * run is not called for it.
     */
    fun interface Listener {
        fun onReady()
    }

    private val renderer = RenderManager()
    private var listener: Listener? = null
    /**
     * Guards renderTexture; set only after init succeeds and cleared by destroy.
     */
    private var ready = false

    /**
     * Read from EffectResourceManager on every use, so all paths follow where it places the
     * resources.
     */
    private val resourceDir get() = EffectResourceManager.getResourceDir(context)

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun initialize(): Int {
        // Resources are copied first because init reads the model bundle from them.
        EffectResourceManager.initResources(context)
        val modelDir = File(resourceDir, "ModelResource.bundle").absolutePath
        val ret = renderer.init(context, modelDir, license, context.cacheDir.absolutePath, false, false)
        // On failure ready stays false and the listener is not called; the SDK's code goes back to
        // the caller.
        if (ret != EffectsSDKEffectConstants.BEF_RESULT_SUC) {
            Logger2.warn(TAG, "initialize: effects SDK refused, ret=$ret")
            return ret
        }
        ready = true
        listener?.onReady()
        return ret
    }

    fun destroy() {
        ready = false
        // ready is cleared first so renderTexture stops calling into the renderer before it is
        // released.
        renderer.release()
    }

    fun renderTexture(
        srcTexture: Int,
        dstTexture: Int,
        width: Int,
        height: Int,
        rotation: EffectsSDKEffectConstants.Rotation,
        timestampNs: Long,
    ): Boolean {
        if (!ready) return false
        return renderer.processTexture(srcTexture, dstTexture, width, height, rotation, timestampNs)
    }

    /**
     * A node N becomes <resourceDir>/ComposeMakeup.bundle/ComposeMakeup/N; both the node list and
     * single updates go through this.
     */
    private fun composerPath(node: String) = File(resourceDir, "ComposeMakeup.bundle/ComposeMakeup/$node").absolutePath

    override fun applyEffectNodes(nodes: Array<String>): Boolean =
        renderer.setComposerNodes(nodes.map { composerPath(it) }.toTypedArray()) == EffectsSDKEffectConstants.BEF_RESULT_SUC

    override fun setEffectValue(node: String, key: String, value: Float): Boolean =
        renderer.updateComposerNodes(composerPath(node), key, value) == EffectsSDKEffectConstants.BEF_RESULT_SUC

    /**
     * A null node is passed on as an empty path.
     */
    override fun setFilterNode(node: String?): Boolean =
        renderer.setFilter(node?.let { File(resourceDir, "FilterResource.bundle/Filter/$it").absolutePath } ?: "")

    override fun setFilterIntensity(intensity: Float): Boolean =
        renderer.updateIntensity(EffectsSDKEffectConstants.BEF_INTENSITY_TYPE_GLOBAL_FILTER_V2, intensity)

    override fun setStickerNode(node: String?): Boolean =
        renderer.setSticker(node?.let { File(resourceDir, "StickerResource.bundle/stickers/$it").absolutePath } ?: "")

    private companion object {
        const val TAG = "EffectManager"
    }
}
