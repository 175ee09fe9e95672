// Stand-in for the IM SDK class com.bytedance.im.core.api.enums.BIMErrorCode (vendor SDK not on any registry): SDK error codes
package com.bytedance.im.core.api.enums;

public enum BIMErrorCode {
    BIM_OK(0, "ok"),
    UNKNOWN(-1, "unknown"),
    BIM_SDK_NOT_READY(1, "sdk not ready"),
    BIM_PARAMETER_ERROR(2, "parameter error"),
    BIM_DB_ERROR(3, "db error"),
    BIM_UPLOAD_FAILED(4, "upload failed"),
    BIM_UPLOAD_FILE_SIZE_OUT_LIMIT(5, "file too large"),
    BIM_LIVE_GROUP_ALREADY_JOIN(6, "already joined"),
    BIM_LIVE_GROUP_NOT_IN_GROUP(7, "not in group"),
    BIM_SERVER_ERROR(100, "server error"),
    BIM_SERVER_ERROR_SEND_CONVERSATION_NOT_EXIST(101, "conversation does not exist"),
    BIM_SERVER_ERROR_SEND_NOT_IN_CONVERSATION(102, "not in conversation"),
    BIM_SERVER_ERROR_SEND_USER_SILENT(103, "user silenced"),
    BIM_SERVER_ERROR_SEND_CONVERSATION_SILENT(104, "conversation silenced"),
    BIM_SERVER_ERROR_SEND_CONVERSATION_STATUS_ERROR(105, "conversation status error"),
    BIM_SERVER_ERROR_SEND_INTERCEPT_CALLBACK(106, "message refused"),
    BIM_SERVER_ERROR_CREATE_LIVE_MORE_THAN_LIMIT(107, "too many live groups"),
    BIM_SERVER_SET_OWNER_PARTICIPANT_IS_BLOCK(108, "new owner is blocked");

    private final int value;
    private final String desc;

    BIMErrorCode(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() { return value; }

    public String getDesc() { return desc; }

    /** Maps a server status code onto an error code; unknown codes become BIM_SERVER_ERROR. */
    public static BIMErrorCode getServerCommonErrorCode(int status) {
        // Searches every constant, not only server ones: status 0 gives BIM_OK and 2 gives
        // BIM_PARAMETER_ERROR, while 999 falls through to BIM_SERVER_ERROR.
        for (BIMErrorCode c : values()) {
            if (c.value == status) return c;
        }
        return BIM_SERVER_ERROR;
    }

    /**
     * Prints, for example, BIM_OK(0, ok).
     */
    @Override
    public String toString() { return name() + "(" + value + ", " + desc + ")"; }
}
