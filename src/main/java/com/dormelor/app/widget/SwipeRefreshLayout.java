package com.dormelor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Pull-to-refresh container without its own indicator: a downward drag that starts while the
 * first child cannot scroll up is reported to the listener (onPull with the distance and the
 * threshold); on release onRelease is called, then onRefresh if the threshold was passed (the
 * layout becomes refreshing until setRefreshing(false)), else onCancel. The listener draws
 * whatever feedback it wants.
 */
public class SwipeRefreshLayout extends FrameLayout {
  public interface SwipeRefreshListener {
    default void onPull(@NonNull SwipeRefreshLayout layout, float distance, float threshold) {}
    default void onRelease(@NonNull SwipeRefreshLayout layout) {}
    default void onRefresh(@NonNull SwipeRefreshLayout layout) {}
    default void onCancel(@NonNull SwipeRefreshLayout layout) {}
  }

  private final int touchSlop;
  private final float threshold;
  private SwipeRefreshListener listener;
  private boolean refreshing;
  private boolean dragging;
  private float downY;
  private float distance;

  public SwipeRefreshLayout(@NonNull Context context) {
    this(context, null);
  }

  public SwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    threshold = 64 * context.getResources().getDisplayMetrics().density;
  }

  public void setOnRefreshListener(@Nullable SwipeRefreshListener listener) {
    this.listener = listener;
  }

  /** Plain refresh callback, for callers that only react to the refresh itself. */
  public void setOnRefreshListener(@NonNull Runnable onRefresh) {
    this.listener = new SwipeRefreshListener() {
      @Override
      public void onRefresh(@NonNull SwipeRefreshLayout layout) {
        onRefresh.run();
      }
    };
  }

  public boolean isRefreshing() {
    return refreshing;
  }

  public void setRefreshing(boolean refreshing) {
    this.refreshing = refreshing;
  }

  private boolean canChildScrollUp() {
    View child = getChildCount() > 0 ? getChildAt(0) : null;
    return child != null && child.canScrollVertically(-1);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downY = ev.getY();
      dragging = false;
    }
    if (!isEnabled() || refreshing || canChildScrollUp()) {
      downY = ev.getY();
      return false;
    }
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = ev.getY();
        dragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        if (ev.getY() - downY > touchSlop) {
          dragging = true;
        }
        break;
      default:
        break;
    }
    return dragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (!isEnabled() || refreshing) {
      return false;
    }
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = ev.getY();
        return true;
      case MotionEvent.ACTION_MOVE:
        // Damped: the content follows half the finger's travel.
        distance = Math.max(0f, (ev.getY() - downY) / 2f);
        dragging = true;
        if (listener != null) {
          listener.onPull(this, distance, threshold);
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging && listener != null) {
          listener.onRelease(this);
          if (distance >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
            refreshing = true;
            listener.onRefresh(this);
          } else {
            listener.onCancel(this);
          }
        }
        dragging = false;
        distance = 0f;
        return true;
      default:
        return false;
    }
  }
}
