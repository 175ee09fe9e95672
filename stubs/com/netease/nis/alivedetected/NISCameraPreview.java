// Stand-in for the NetEase Yidun liveness SDK (com.netease.nis.alivedetected), not served by the registry.
package com.netease.nis.alivedetected;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** The SDK's camera preview surface; the stand-in shows nothing. */
public class NISCameraPreview extends SurfaceView {
  public NISCameraPreview(Context context) { super(context); }
  public NISCameraPreview(Context context, AttributeSet attrs) { super(context, attrs); }
  public NISCameraPreview(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
}
