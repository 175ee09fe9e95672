// Stand-in for the NetEase Yidun liveness SDK (com.netease.nis.alivedetected), not served by the registry.
package com.netease.nis.alivedetected;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Without the vendor's SDK and server no face can be verified: the detector never gets ready and
 * every detection ends as not passed, with an empty token.
 */
public class AliveDetector {
  private static final AliveDetector INSTANCE = new AliveDetector();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private DetectedListener listener;
  private long timeOut = 30000L;

  public static AliveDetector getInstance() { return INSTANCE; }

  public void init(Context context, NISCameraPreview preview, String businessId) {}

  public void setTimeOut(long ms) { timeOut = ms; }

  public void setSensitivity(int sensitivity) {}

  public void setDetectedListener(DetectedListener l) { listener = l; }

  public void startDetect() {
    final DetectedListener l = listener;
    if (l == null) return;
    handler.post(() -> {
      l.onReady(false);
      l.onError(-1, "liveness detection unavailable", "");
      l.onPassed(false, "");
    });
  }

  public void stopDetect() { handler.removeCallbacksAndMessages(null); }
}
