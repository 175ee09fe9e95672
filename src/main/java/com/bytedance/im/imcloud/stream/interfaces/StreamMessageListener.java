/*
 * Base class for stream message callbacks. Each public entry method posts a Runnable to a Handler
 * on the main Looper, and that Runnable calls the matching abstract on* method. Subclasses
 * therefore handle every event on the UI thread, whatever thread raised it. All events share one
 * Handler queue, so they reach the subclass in the order they were posted.
 */
package com.bytedance.im.imcloud.stream.interfaces;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.im.imcloud.model.Message;

public abstract class StreamMessageListener {

    /**
     * Created once per listener instance, so all five entry points share the same main-thread
     * queue.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The wrapper passes a null message when the local lookup by uuid fails, so onError
     * implementations must accept a null message.
     */
    public void error(Message message, int errorCode, String errorMsg, Exception exception) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onError(message, errorCode, errorMsg, exception);
            }
        });

    }

    public void receiveStreamMsg(Message message) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onReceiveStreamMsg(message);
            }
        });

    }

    public void streamAppend(Message message) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onStreamAppend(message);
            }
        });

    }

    /**
     * A cancel is delivered to onStreamInterrupt; there is no separate cancel callback.
     */
    public void streamCancel(Message message) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onStreamInterrupt(message);
            }
        });

    }

    /**
     * The wrapper posts streamAppend just before this on a final frame, so onStreamComplete runs
     * after the last text is shown.
     */
    public void streamComplete(Message message) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onStreamComplete(message);
            }
        });
    }

    public abstract void onReceiveStreamMsg(Message message);
    public abstract void onStreamAppend(Message message);
    public abstract void onStreamInterrupt(Message message);
    public abstract void onStreamComplete(Message message);
    public abstract void onError(Message message, int errorCode, String errorMsg, Exception exception);

}
