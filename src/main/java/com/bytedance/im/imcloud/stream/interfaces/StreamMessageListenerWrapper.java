/*
 * Turns stream reader events into listener callbacks and keeps the stored message in step with
 * them. For each frame, onFrame parses the JSON into StreamData and loads the message by uuid from
 * IMMsgDao. It then either marks the message failed or interrupted, or appends the frame text to
 * the "text" field of the content. After an append it records the new offset and status in
 * localExt, saves the message and notifies the listener. Database writes run on the calling
 * thread; the callbacks run later on the main thread.
 */
package com.bytedance.im.imcloud.stream.interfaces;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.stream.StreamReader;
import com.bytedance.im.imcloud.stream.model.StreamData;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class StreamMessageListenerWrapper implements StreamReader.OnReadFrameListener {

    private static final String TAG = "StreamMessageListenerWrapper ";

    private StreamMessageListener streamMessageListener;

    /**
     * Shared by all wrappers; Gson instances are thread-safe for fromJson.
     */
    private static Gson gson = new Gson();

    public StreamMessageListenerWrapper(StreamMessageListener streamMessageListener) {
        this.streamMessageListener = streamMessageListener;
    }

    /**
     * If the stored message already has status 2, a late cancel is reported as completion rather
     * than interruption, so a finished stream is never shown as cut off.
     */
    @Override
    public void onCancel(String streamId, String uuid) {

        Message message = IMMsgDao.getMsg(uuid);

        if (message == null) {
            streamMessageListener.error(message, -1, "message not exist uuid: " + uuid, null);
            return;
        }

        // stream status 2: complete
        int streamStatus = message.getStreamStatus();
        if (streamStatus == 2) {
            streamMessageListener.streamComplete(message);
            IMLog.i(TAG + "onCancel() streamComplete!");
        } else {
            streamMessageListener.streamCancel(message);
            IMLog.i(TAG + "onCancel() streamCancel!");
        }
    }

    /**
     * Stores status 4 in localExt before notifying, so the message reads as failed after a reload.
     * If the message is missing, the error is still forwarded with a null message.
     */
    @Override
    public void onFailed(int errorCode, String errorMsg, Exception e, String uuid) {
        Message message = IMMsgDao.getMsg(uuid);
        if (message == null) {
            streamMessageListener.error(message, errorCode, errorMsg, e);
            return;
        }
        // The returned map is changed and then set back with setLocalExt before updateMessage
        // saves it.
        Map<String, String> localExt = message.getLocalExt();
        localExt.put("a:sdk_local_stream_status", String.valueOf(4));
        message.setLocalExt(localExt);
        IMMsgDao.updateMessage(message);
        streamMessageListener.error(message, errorCode, errorMsg, e);
    }

    /**
     * Expects dataJson to be a StreamData object and the stored content to be a JSON object with a
     * string "text". A parse failure in either goes to onFailed, which marks the message failed.
     */
    @Override
    public void onFrame(String streamId, String uuid, String dataJson) {

        try {
            IMLog.i(TAG + "onFrame() uuid: " + uuid + " streamId: " + streamId + " dataJson: " + dataJson);
            StreamData streamData = gson.fromJson(dataJson, StreamData.class);
            IMLog.i(TAG + "onFrame() streamData: " + streamData);

            Message message = IMMsgDao.getMsg(uuid);

            if (message == null) {
                streamMessageListener.error(message, -1, "message not exist uuid: " + uuid, null);
                return;
            }

            // Frames that arrive after local completion are dropped without a callback, so
            // repeated or late frames cannot append text twice.
            if (message.getStreamStatus() == 2) {
                IMLog.i(TAG + "onFrame() local message already complete return！");
                return;
            }

            int statusCode = streamData.getStatusCode();
            int streamStatus = streamData.getStreamStatus();
            int offset = streamData.getOffset();

            // stream status: 1 ongoing, 2 complete, 3 interrupted, 4 failed
            if (statusCode != 0 || streamStatus == 4) {
                // Any nonzero statusCode counts as failure even when streamStatus says ongoing,
                // and statusCode becomes the errorCode sent to the listener.
                IMLog.i(TAG + "onFrame() Stream failed! streamId:" + streamId);

                message.getLocalExt().put("a:sdk_local_stream_status", String.valueOf(4));
                IMMsgDao.updateMessage(message);

                streamMessageListener.error(message, statusCode, "statusCode: " + statusCode + " streamStatus: " + streamStatus, null);
                return;
            }

            // An interrupted frame stores status 3 and reports streamCancel; any text it carries
            // is not appended.
            if (streamStatus == 3) {
                IMLog.i(TAG + "onFrame() Stream interrupt! streamId:" + streamId);
                message.getLocalExt().put("a:sdk_local_stream_status", String.valueOf(streamStatus));
                IMMsgDao.updateMessage(message);
                streamMessageListener.streamCancel(message);
                return;
            }

            int localOffset = message.getStreamOffset();
            String append = streamData.getText();

            String originContent = message.getContent();
            JSONObject contentJson = new JSONObject(originContent);
            String originText = contentJson.getString("text");

            // Null or empty text counts as length 0. A frame whose offset equals the local offset
            // therefore still passes and can carry only a status change, such as completion with
            // no new text.
            int appendLength = 0;
            if (!TextUtils.isEmpty(append)) {
                appendLength = append.length();
            }
            // the frame is only applied when its text exactly fills the gap up to the server offset
            int needAppendLength = offset - localOffset;
            // Example: localOffset 10, frame offset 15, text "hello" gives 5 == 5, so the text is
            // appended and 15 is stored. The same offset with text "hi" gives 5 != 2, so the frame
            // is dropped.
            if (needAppendLength == appendLength) {
                IMLog.i(TAG + "onFrame() checkOffset valid!");
                contentJson.put("text", originText + (TextUtils.isEmpty(append) ? "" : append));
                message.setContent(contentJson.toString());
                Map<String, String> localExt = message.getLocalExt();
                localExt.put("a:sdk_local_stream_offset", String.valueOf(offset));
                localExt.put("a:sdk_local_stream_status", String.valueOf(streamStatus));
                IMMsgDao.updateMessage(message);

                // Statuses 3 and 4 were handled above. Any other value that passed the offset
                // check, such as 0, is saved first and then reported as an error with streamStatus
                // as the code.
                if (streamStatus == 1) {
                    streamMessageListener.streamAppend(message);
                    IMLog.i(TAG + "onFrame() read frame success!");
                } else if (streamStatus == 2) {
                    streamMessageListener.streamAppend(message);
                    streamMessageListener.streamComplete(message);
                    IMLog.i(TAG + "onFrame() read frame end!");
                } else {
                    IMLog.i(TAG + "onFrame() read frame error!");
                    streamMessageListener.error(message, streamStatus, "server error" + streamStatus, null);
                }

            } else {
                // A mismatched frame is only logged: the content, offset and status stay as they
                // were, and no callback fires.
                IMLog.i(TAG + "onFrame() checkOffset invalid! offset:" + offset + " localOffset:" + localOffset + " needLength " + needAppendLength + " appendLength:" + appendLength);
            }

        } catch (JSONException | JsonSyntaxException e) {
            // JSONException comes from the content or a missing "text" key, JsonSyntaxException
            // comes from dataJson, and both are turned into onFailed with code -1.
            IMLog.i(TAG + "onFrame() read frame exception" + Log.getStackTraceString(e));
            onFailed(-1, "StreamMessageListenerWrapper " + "onFrame JsonSyntaxException", e, uuid);
        }
    }
}
