/*
 * Draws three layers centred in the view: a filled inner circle, a full background ring, and the
 * progress arc laid over that ring. The arc and the optional percentage text are both derived from
 * progress / max. Each setter stores its value and calls invalidate, and the setters for progress
 * and max keep progress within 0..max.
 */
package com.dormelor.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Round progress: a filled circle (circleColor) inside a ring (progressBackgroundColor) over which
 * the progress arc (progressColor) runs clockwise from the top; progress is 0..max (100), and the
 * percentage is drawn in the centre unless setWithText(false).
 */
public class CircleProgressBar extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF oval = new RectF();
  /**
   * Always kept within 0..max by setProgress and setMax.
   */
  private float progress;
  private float max = 100f;
  private int circleColor = Color.TRANSPARENT;
  /**
   * Stroke width of the background ring; the constructor sets it to 2 dp.
   */
  private int circleWidth;
  private int progressColor = Color.WHITE;
  private int progressBackgroundColor = 0x33FFFFFF;
  /**
   * Stroke width of the progress arc; the constructor sets it to 2 dp.
   */
  private int progressWidth;
  private boolean withText = true;

  public CircleProgressBar(Context context) {
    this(context, null);
  }

  public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // 2 dp rounded to whole pixels, e.g. 6 px at density 3.
    int dp2 = Math.round(2 * context.getResources().getDisplayMetrics().density);
    circleWidth = dp2;
    progressWidth = dp2;
  }

  public float getProgress() { return progress; }
  public void setProgress(float progress) { this.progress = Math.max(0f, Math.min(max, progress)); invalidate(); }
  public void setProgress(int progress) { setProgress((float) progress); }
  public float getMax() { return max; }
  /**
   * A max of 0 or less falls back to 100, so the divisions in onDraw never use 0. Only the upper
   * bound needs re-clamping, since progress is already 0 or more.
   */
  public void setMax(float max) { this.max = max > 0 ? max : 100f; progress = Math.min(progress, this.max); invalidate(); }
  public int getCircleColor() { return circleColor; }
  public void setCircleColor(int color) { circleColor = color; invalidate(); }
  public int getCircleWidth() { return circleWidth; }
  public void setCircleWidth(int width) { circleWidth = width; invalidate(); }
  public int getProgressColor() { return progressColor; }
  public void setProgressColor(int color) { progressColor = color; invalidate(); }
  public int getProgressBackgroundColor() { return progressBackgroundColor; }
  public void setProgressBackgroundColor(int color) { progressBackgroundColor = color; invalidate(); }
  public int getProgressWidth() { return progressWidth; }
  public void setProgressWidth(int width) { progressWidth = width; invalidate(); }
  public void setWithText(boolean withText) { this.withText = withText; invalidate(); }

  @Override
  protected void onDraw(Canvas canvas) {
    // The ring and the arc share one centre line, so the thicker stroke sets the inset.
    float stroke = Math.max(circleWidth, progressWidth);
    // Half the stroke is inset so the stroke stays inside the view, e.g. in a 100 px view with a 4
    // px stroke, r = 48.
    float r = Math.min(getWidth(), getHeight()) / 2f - stroke / 2f;
    float cx = getWidth() / 2f, cy = getHeight() / 2f;
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(circleColor);
    // The fill stops at the ring's inner edge, a radius of 46 in the example above.
    canvas.drawCircle(cx, cy, r - stroke / 2f, paint);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(circleWidth);
    paint.setColor(progressBackgroundColor);
    canvas.drawCircle(cx, cy, r, paint);
    oval.set(cx - r, cy - r, cx + r, cy + r);
    paint.setStrokeWidth(progressWidth);
    paint.setColor(progressColor);
    // -90° starts at the top; e.g. 25 of 100 sweeps 90° clockwise.
    canvas.drawArc(oval, -90f, 360f * progress / max, false, paint);
    if (withText) {
      paint.setStyle(Paint.Style.FILL);
      paint.setTextAlign(Paint.Align.CENTER);
      // The text is 60% of the ring radius.
      paint.setTextSize(r * 0.6f);
      // Moving the baseline by half of ascent plus descent centres the text vertically on cy. The
      // text uses progressColor, which is still set on the paint; e.g. 33.3 of 100 shows "33%".
      canvas.drawText(Math.round(100 * progress / max) + "%", cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
    }
  }
}
