/*
 * Draws a rounded track across the whole view, then a gradient bar over it whose width is the view
 * width times shown / max, clamped to 0..1. setProgress animates shown from its current value to
 * the target over 300 ms, redrawing on each frame. reset cancels any running animation and sets
 * shown to 0 at once. The colours, max and starting progress come from the styled attributes in
 * the constructor.
 */
package com.dormelor.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.res.StyleableIds;

/**
 * Horizontal rounded bar filled from progress_color to progress_color_2 up to progress/max;
 * setProgress animates from the shown value, reset() jumps back to 0.
 */
public class AnimateProgressBar extends View {
  private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF rect = new RectF();
  private int color;
  private int color2;
  private Long max = 100L;
  /**
   * Progress value currently drawn; during an animation it holds the in-between value, not the
   * target.
   */
  private float shown;
  private ValueAnimator animator;

  public AnimateProgressBar(Context context) {
    this(context, null);
  }

  public AnimateProgressBar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.AnimateProgressBar);
    color = a.getColor(StyleableIds.AnimateProgressBar_progress_color, 0xFFFFC107);
    color2 = a.getColor(StyleableIds.AnimateProgressBar_progress_color_2, color);
    max = (long) a.getInt(StyleableIds.AnimateProgressBar_progress_max, 100);
    shown = a.getInt(StyleableIds.AnimateProgressBar_progress_progress, 0);
    a.recycle();
    track.setColor(0x33FFFFFF);
  }

  public Long getMax() { return max; }

  public void setMax(Long max) { this.max = max; invalidate(); }

  public void setProgress(float progress) {
    // Cancelling first means a new call starts from wherever the bar is now, e.g. from 37 when a
    // move from 20 to 60 is interrupted.
    if (animator != null) animator.cancel();
    animator = ValueAnimator.ofFloat(shown, progress);
    animator.setDuration(300);
    animator.addUpdateListener(a -> { shown = (float) a.getAnimatedValue(); invalidate(); });
    animator.start();
  }

  public void setProgress(long progress) { setProgress((float) progress); }

  public void reset() {
    // Cancel before zeroing so the update listener cannot write shown again afterwards.
    if (animator != null) animator.cancel();
    shown = 0f;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float h = getHeight(), r = h / 2f;
    rect.set(0, 0, getWidth(), h);
    canvas.drawRoundRect(rect, r, r, track);
    // A null or non-positive max is treated as 1, which avoids dividing by zero.
    long m = max == null || max <= 0 ? 1 : max;
    // E.g. width 200, max 100, shown 40 gives w = 80; values above max fill the whole width.
    float w = getWidth() * Math.max(0f, Math.min(1f, shown / m));
    if (w <= 0) return;
    // The gradient spans only the filled width, so both end colours always show whatever the
    // progress.
    bar.setShader(new LinearGradient(0, 0, w, 0, color, color2, Shader.TileMode.CLAMP));
    rect.set(0, 0, w, h);
    canvas.drawRoundRect(rect, r, r, bar);
  }
}
