/*
 * Keeps one framebuffer, one output texture that is made again only when the frame size changes,
 * and two programs linked on first use, one for 2D textures and one for external OES camera
 * textures. processTexture attaches the output texture, draws a full-viewport quad that samples
 * the input, flipped as the Options ask, and returns the output id, so each call overwrites the
 * last result. readBitmap attaches the texture to a framebuffer of its own that is deleted before
 * it returns. Every call must run on the thread whose current GL context made these objects.
 */
package effects

import android.graphics.Bitmap
import android.opengl.GLES11Ext
import android.opengl.GLES20
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants.TextureFormat
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * GL helpers of the effect pipeline: copies a frame texture (optionally flipped) into a texture of
 * its own, and reads a texture back as a bitmap. Needs a current GL context (app.anchor.EglCore).
 */
class EffectsEngine {

    /**
     * Both flips are set together by flip, which returns the same object for chaining; the
     * defaults draw the frame unchanged.
     */
    class Options {
        var flipX = false
            private set
        var flipY = false
            private set

        fun flip(x: Boolean, y: Boolean): Options = apply { flipX = x; flipY = y }
    }

    /**
     * An id of 0 means the object has not been made yet.
     */
    private var program2D = 0
    private var programOes = 0
    private var framebuffer = 0
    private var outTexture = 0
    private var outWidth = 0
    private var outHeight = 0

    /** Draws [texture] into this engine's output texture and returns that texture's id. */
    fun processTexture(texture: Int, inFormat: TextureFormat, outFormat: TextureFormat, width: Int, height: Int, options: Options): Int {
        ensureOutput(width, height)
        val program = program(inFormat)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer)
        // The output texture is attached on every call because ensureOutput may just have replaced
        // it.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, outTexture, 0)
        GLES20.glViewport(0, 0, width, height)
        GLES20.glUseProgram(program)
        val target = if (inFormat == TextureFormat.Texture_Oes) GLES11Ext.GL_TEXTURE_EXTERNAL_OES else GLES20.GL_TEXTURE_2D
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(target, texture)
        // The input is bound to texture unit 0, and the sampler uniform "tex" is pointed at that
        // unit.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "tex"), 0)
        val x0 = if (options.flipX) 1f else 0f
        val y0 = if (options.flipY) 1f else 0f
        // Corners follow the order of the quad in draw. With flipX only, x0 = 1 and the
        // coordinates are (1,0),(0,0),(1,1),(0,1), so the left edge samples the input's right
        // edge, which mirrors the image.
        val coords = floatArrayOf(x0, y0, 1 - x0, y0, x0, 1 - y0, 1 - x0, 1 - y0)
        draw(program, coords)
        // Unbinds so that later GL code starts from the default texture and framebuffer.
        GLES20.glBindTexture(target, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        return outTexture
    }

    /** The pixels of [texture] as an ARGB bitmap (rows as GL stores them), or null on a GL error. */
    fun readBitmap(texture: Int, format: TextureFormat, width: Int, height: Int): Bitmap? {
        if (width <= 0 || height <= 0) return null
        val fb = IntArray(1)
        GLES20.glGenFramebuffers(1, fb, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb[0])
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0)
        // 4 bytes per RGBA pixel: a 1920x1080 frame needs 8,294,400 bytes.
        val buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder())
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glDeleteFramebuffers(1, fb, 0)
        // glGetError reports the oldest pending error, so an error left by earlier GL calls also
        // makes this return null.
        if (GLES20.glGetError() != GLES20.GL_NO_ERROR) return null
        buffer.rewind()
        // The RGBA bytes are copied unchanged into an ARGB_8888 bitmap, whose memory holds bytes
        // in that same order; glReadPixels starts at the bottom row, so the bitmap's first row is
        // the frame's bottom row.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { copyPixelsFromBuffer(buffer) }
    }

    private fun ensureOutput(width: Int, height: Int) {
        // The framebuffer is made once and kept for every size.
        if (framebuffer == 0) {
            val ids = IntArray(1)
            GLES20.glGenFramebuffers(1, ids, 0)
            framebuffer = ids[0]
        }
        // The same size keeps the texture, and the next draw overwrites it.
        if (outTexture != 0 && outWidth == width && outHeight == height) return
        if (outTexture != 0) GLES20.glDeleteTextures(1, intArrayOf(outTexture), 0)
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        outTexture = ids[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outTexture)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // Null data allocates storage for the size without uploading pixels.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        outWidth = width
        outHeight = height
    }

    private fun program(format: TextureFormat): Int {
        if (format == TextureFormat.Texture_Oes) {
            // The newline ends the extension line, which must stand on its own line before other
            // code for samplerExternalOES to compile.
            if (programOes == 0) programOes = link("#extension GL_OES_EGL_image_external : require\nprecision mediump float;varying vec2 uv;uniform samplerExternalOES tex;void main(){gl_FragColor=texture2D(tex,uv);}")
            return programOes
        }
        if (program2D == 0) program2D = link("precision mediump float;varying vec2 uv;uniform sampler2D tex;void main(){gl_FragColor=texture2D(tex,uv);}")
        return program2D
    }

    private fun link(fragment: String): Int {
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, "attribute vec2 pos;attribute vec2 coord;varying vec2 uv;void main(){gl_Position=vec4(pos,0.0,1.0);uv=coord;}"))
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, fragment))
        GLES20.glLinkProgram(program)
        return program
    }

    private fun shader(type: Int, source: String): Int =
        GLES20.glCreateShader(type).also { GLES20.glShaderSource(it, source); GLES20.glCompileShader(it) }

    private fun draw(program: Int, coords: FloatArray) {
        val pos = GLES20.glGetAttribLocation(program, "pos")
        val coord = GLES20.glGetAttribLocation(program, "coord")
        GLES20.glEnableVertexAttribArray(pos)
        // Corners of the whole viewport in triangle-strip order: bottom-left, bottom-right,
        // top-left, top-right.
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, floats(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)))
        GLES20.glEnableVertexAttribArray(coord)
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, floats(coords))
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(pos)
        GLES20.glDisableVertexAttribArray(coord)
    }

    /**
     * Vertex data must be a direct buffer in native byte order; the position is reset to 0 so
     * reading starts at the first value.
     */
    private fun floats(values: FloatArray) =
        ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply { put(values); position(0) }
}
