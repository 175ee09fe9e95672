// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.RTCVideo (the engine; no camera, microphone or decoder behind it).
package com.ss.bytertc.engine;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import com.ss.bytertc.engine.data.AudioPropertiesConfig;
import com.ss.bytertc.engine.data.CameraId;
import com.ss.bytertc.engine.data.EngineConfig;
import com.ss.bytertc.engine.data.MirrorType;
import com.ss.bytertc.engine.data.RecordingConfig;
import com.ss.bytertc.engine.data.RecordingInfo;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoOrientation;
import com.ss.bytertc.engine.data.VideoRotationMode;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.type.AudioSceneType;
import com.ss.bytertc.engine.type.RecordingErrorCode;
import com.ss.bytertc.engine.type.RecordingState;
import com.ss.bytertc.engine.type.RecordingType;
import com.ss.bytertc.engine.video.IVideoProcessor;
import com.ss.bytertc.engine.video.VideoCaptureConfig;
import com.ss.bytertc.engine.video.VideoPreprocessorConfig;

public class RTCVideo {
    private final IRTCVideoEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private VideoCanvas localCanvas;
    private boolean capturing;
    private java.io.File recording;
    /** The camera and local mirror the app last chose, and the engine created last (one live at a time). */
    public CameraId camera = CameraId.CAMERA_ID_FRONT;
    public MirrorType mirror;
    public static RTCVideo latest;

    private RTCVideo(IRTCVideoEventHandler handler) { this.handler = handler; latest = this; }

    public static RTCVideo createRTCVideo(Context context, IRTCVideoEventHandler handler, EngineConfig config) {
        return new RTCVideo(handler);
    }

    public RTCRoom createRTCRoom(String roomId) { return new RTCRoom(roomId); }

    public int enableAudioPropertiesReport(AudioPropertiesConfig config) { return 0; }
    public int setAudioScene(AudioSceneType scene) { return 0; }
    public int setVideoOrientation(VideoOrientation orientation) { return 0; }
    public int setVideoRotationMode(VideoRotationMode mode) { return 0; }
    public int setLocalVideoMirrorType(MirrorType type) { mirror = type; return 0; }
    public int setVideoCaptureConfig(VideoCaptureConfig config) { return 0; }
    public int setVideoEncoderConfig(VideoEncoderConfig config) { return 0; }
    public int registerLocalVideoProcessor(IVideoProcessor processor, VideoPreprocessorConfig config) { return 0; }
    public int switchCamera(CameraId id) { camera = id; return 0; }
    public int startAudioCapture() { return 0; }
    public int stopAudioCapture() { return 0; }

    public int setLocalVideoCanvas(StreamIndex index, VideoCanvas canvas) {
        localCanvas = canvas;
        if (capturing && canvas != null) canvas.paintPlain(Color.DKGRAY);
        return 0;
    }

    /** The stand-in camera is a plain frame source: the local view shows one flat colour while capturing. */
    public int startVideoCapture() {
        capturing = true;
        if (localCanvas != null) localCanvas.paintPlain(Color.DKGRAY);
        return 0;
    }

    public int stopVideoCapture() {
        capturing = false;
        if (localCanvas != null) localCanvas.paintPlain(Color.BLACK);
        return 0;
    }

    /** Remote video is a plain surface: nothing is decoded. */
    public int setRemoteVideoCanvas(RemoteStreamKey key, VideoCanvas canvas) {
        if (canvas != null) canvas.paintPlain(Color.BLACK);
        return 0;
    }

    /** While the stand-in camera captures, a recording runs; without capture the app hears an error through its own handler. */
    public int startFileRecording(StreamIndex index, RecordingConfig config, RecordingType type) {
        String dir = config == null ? null : config.dirPath;
        recording = capturing && dir != null ? new java.io.File(dir, "record_" + System.currentTimeMillis() + ".mp4") : null;
        boolean on = recording != null;
        main.post(() -> handler.onRecordingStateUpdate(index, on ? RecordingState.RECORDING_STATE_PROCESSING : RecordingState.RECORDING_STATE_ERROE,
                on ? RecordingErrorCode.RECORDING_ERROR_CODE_OK : RecordingErrorCode.RECORDING_ERROR_CODE_NOT_SUPPORT, new RecordingInfo(dir)));
        return 0;
    }

    /** Ends a running recording: its file holds the flat frames of the stand-in camera (a few placeholder bytes). */
    public int stopFileRecording(StreamIndex index) {
        java.io.File file = recording;
        recording = null;
        if (file == null) return -1;
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) { out.write(new byte[1024]); } catch (java.io.IOException e) { return -1; }
        main.post(() -> handler.onRecordingStateUpdate(index, RecordingState.RECORDING_STATE_SUCCESS,
                RecordingErrorCode.RECORDING_ERROR_CODE_OK, new RecordingInfo(file.getAbsolutePath())));
        return 0;
    }
}
