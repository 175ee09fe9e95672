package app.status;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ErrorStatus extends
        GeneratedMessageLite<ErrorStatus, ErrorStatus.ErrorStatusBuilder> implements
        MessageLiteOrBuilder {
    public static final int ERROR_CODE_FIELD_NUMBER = 1;
    private static final ErrorStatus DEFAULT_INSTANCE;
    private static volatile Parser<ErrorStatus> PARSER;

    static {
        DEFAULT_INSTANCE = new ErrorStatus();
        GeneratedMessageLite.registerDefaultInstance(ErrorStatus.class, DEFAULT_INSTANCE);
    }

    private int bitField0_;
    private int errorCode_;

    private ErrorStatus() {
    }

    private void clearErrorCode() {
        bitField0_ &= ~0x00000001;
        errorCode_ = 0;
    }

    public static ErrorStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ErrorStatusBuilder newBuilder() {
        return (ErrorStatusBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ErrorStatus parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ErrorStatus parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<ErrorStatus> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setErrorCode(ErrorCode value) {
        errorCode_ = value.getNumber();
        bitField0_ |= 0x00000001;
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    public final Object dynamicMethod(MethodToInvoke method,
                                      Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ErrorStatus();
            }
            case NEW_BUILDER: {
                return new ErrorStatusBuilder(null);
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "errorCode_",
                        ErrorCode.getVerifier(),
                };
                // Encoded field layout consumed by the protobuf runtime
                String info =
                        "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ErrorStatus> parser = PARSER;
                if (parser == null) {
                    synchronized (ErrorStatus.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ErrorStatus>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public ErrorCode getErrorCode() {
        ErrorCode result = ErrorCode.forNumber(errorCode_);
        return result == null ? ErrorCode.ERROR_UNKNOWN : result;
    }

    public boolean hasErrorCode() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    public static ErrorStatusBuilder newBuilder(ErrorStatus prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ErrorStatus parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ErrorStatus parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ErrorStatus parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ErrorStatus parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ErrorStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ErrorStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ErrorStatus parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ErrorStatus parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ErrorStatus parseFrom(CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ErrorStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class ErrorStatusBuilder extends
            GeneratedMessageLite.Builder<ErrorStatus, ErrorStatusBuilder> implements
            MessageLiteOrBuilder {
        public ErrorStatusBuilder(BuilderTag tag) {
            this();
        }

        public ErrorStatusBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }

}
