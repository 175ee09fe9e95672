/*
 * Probes whether an OpenGL ES 3 context can be created. checkGlesVersion gets and initializes the
 * default EGL display. It then picks an 8-bit RGBA config through chooseConfig and makes a 4x4
 * pbuffer. It reports true only if eglCreateContext succeeds with client version 3, after which it
 * destroys that context and the surface.
 */
package device.info;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import logs.LogUtil;

/**
 * 通过离屏 pbuffer 表面尝试创建 OpenGL ES 3 上下文，不需要显示窗口。
 */
public class EglHelper {
    public EglHelper() {
    }

    /**
     * sharedContext goes to eglCreateContext as the share context; passing EGL14.EGL_NO_CONTEXT
     * requests no sharing.
     */
    public static boolean checkGlesVersion(int minVersion, EGLContext sharedContext) {
        // Any minVersion below 1 returns false before EGL is touched.
        if (minVersion < 1)
            return false;

        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);

        if (display == EGL14.EGL_NO_DISPLAY) {
            return false;
        }

        int[] version = new int[2];
        // Writes major and minor EGL versions into version[0] and version[1]; they are not read
        // afterwards.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            LogUtil.log("fail to eglInitialize");
            return false;
        }

        // Attribute list for a 4x4 pbuffer, terminated by EGL_NONE as EGL requires.
        int attr[] = {EGL14.EGL_WIDTH, 4, EGL14.EGL_HEIGHT, 4, EGL14.EGL_NONE};

        EGLConfig config = chooseConfig(display);
        if (config == null) {
            return false;
        }

        EGLSurface offscreenSurface = EGL14.eglCreatePbufferSurface(display, config, attr, 0);
        if (offscreenSurface == null) {
            return false;
        }

        int[] contextAttr = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE};
        EGLContext context = EGL14.eglCreateContext(display, config, sharedContext, contextAttr, 0);
        // Checks both the EGL error state and the returned handle; on failure the pbuffer is
        // destroyed before returning false.
        if (EGL14.eglGetError() != EGL14.EGL_SUCCESS || context == EGL14.EGL_NO_CONTEXT) {
            EGL14.eglDestroySurface(display, offscreenSurface);
            return false;
        }

        // Only creation is being tested, so the context and surface are released at once, while
        // the display stays initialized.
        EGL14.eglDestroyContext(display, context);
        EGL14.eglDestroySurface(display, offscreenSurface);
        return true;
    }

    // 支持ES3
    public static EGLConfig chooseConfig(EGLDisplay display) {
        int attr[] = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, 68, EGL14.EGL_NONE, 0, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] num = new int[1];

        // eglChooseConfig can succeed with zero matches, leaving configs[0] null, which
        // checkGlesVersion treats as failure.
        return !EGL14.eglChooseConfig(display, attr, 0, configs, 0, 1, num, 0) ? null : configs[0];
    }
}
