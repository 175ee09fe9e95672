/*
 * Sets up, in its constructor, an OpenGL ES 2 context on the default display that shares objects
 * with the given context, bound to a 1x1 pbuffer, since it only needs textures and no on-screen
 * drawing. GLES20 calls act on the thread's current context, so makeCurrent must come before
 * createTexture or deleteTexture on the same thread. release unbinds the context before destroying
 * the surface and then the context.
 */
package app.anchor

import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.GLES20

/**
 * An offscreen EGL context shared with the RTC engine's [sharedContext], so the engine's frame
 * textures can be read and new textures made for the processed frames.
 */
class EglCore(sharedContext: EGLContext) {
    private val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
    private val context: EGLContext
    private val surface: android.opengl.EGLSurface

    init {
        val version = IntArray(2)
        check(EGL14.eglInitialize(display, version, 0, version, 1)) { "eglInitialize failed" }
        val config = device.info.EglHelper.chooseConfig(display) ?: error("no EGL config")
        // Requests client version 2, matching the GLES20 calls below.
        context = EGL14.eglCreateContext(display, config, sharedContext, intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0)
        check(context != EGL14.EGL_NO_CONTEXT) { "eglCreateContext failed: ${EGL14.eglGetError()}" }
        surface = EGL14.eglCreatePbufferSurface(display, config, intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE), 0)
    }

    fun makeCurrent() {
        check(EGL14.eglMakeCurrent(display, surface, surface, context)) { "eglMakeCurrent failed: ${EGL14.eglGetError()}" }
    }

    /** An RGBA texture of [width] x [height]. */
    fun createTexture(width: Int, height: Int): Int {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        // Null data allocates the texture's storage without filling it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        return ids[0]
    }

    /** Ignores ids of -1 (slots never filled). */
    fun deleteTexture(id: Int) {
        // Ids of 0 are skipped as well, since only positive ids reach glDeleteTextures.
        if (id > 0) GLES20.glDeleteTextures(1, intArrayOf(id), 0)
    }

    fun release() {
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        EGL14.eglDestroySurface(display, surface)
        EGL14.eglDestroyContext(display, context)
    }
}
