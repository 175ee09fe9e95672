/*
 * Gson model of one stream frame. Gson maps the keys status_code, stream_status, text and offset
 * onto the fields. The wrapper reads them to choose between failure, interruption and an append. A
 * key missing from the JSON leaves its int at 0 and text at null.
 */
package com.bytedance.im.imcloud.stream.model;

import com.google.gson.annotations.SerializedName;

public class StreamData {

    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("stream_status")
    private int streamStatus;

    @SerializedName("text")
    private String text;

    /**
     * Position the stream reaches after this frame. The wrapper subtracts the message's stored
     * offset and accepts the frame only when the difference equals the text length.
     */
    @SerializedName("offset")
    private int offset;

    public int getOffset() {
        return offset;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getStreamStatus() {
        return streamStatus;
    }

    public String getText() {
        return text;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStreamStatus(int streamStatus) {
        this.streamStatus = streamStatus;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "StreamData{" +
                "statusCode=" + statusCode +
                ", streamStatus=" + streamStatus +
                ", text='" + text + '\'' +
                ", offset=" + offset +
                '}';
    }
}
