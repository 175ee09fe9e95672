package app.options;

import app.base.BaseOptions;
import app.status.ExtendableProto;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExtensionOptions extends
        GeneratedMessageLite<ExtensionOptions, ExtensionOptions.Builder> implements
        MessageLiteOrBuilder {
    public static final int BASE_OPTIONS_FIELD_NUMBER = 1;
    public static final int EXT_FIELD_NUMBER = 508981768;
    private static final ExtensionOptions DEFAULT_INSTANCE;
    public static final GeneratedMessageLite.GeneratedExtension<ExtendableProto, ExtensionOptions> ext;
    private static volatile Parser<ExtensionOptions> PARSER;
    private BaseOptions baseOptions_;
    private int bitField0_;

    static {
        ExtensionOptions defaultInstance = new ExtensionOptions();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ExtensionOptions.class, defaultInstance);
        ExtendableProto containingDefault = ExtendableProto.getDefaultInstance();
        ext = GeneratedMessageLite.newSingularGeneratedExtension(containingDefault, getDefaultInstance(),
                getDefaultInstance(),
                null,
                EXT_FIELD_NUMBER,
                WireFormat.FieldType.MESSAGE,
                ExtensionOptions.class);
    }

    private ExtensionOptions() {
    }

    private void clearBaseOptions() {
        this.baseOptions_ = null;
        this.bitField0_ &= -2;
    }

    public static ExtensionOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeBaseOptions(BaseOptions value) {
        value.getClass();
        BaseOptions value2 = this.baseOptions_;
        if (value2 == null || value2 == BaseOptions.getDefaultInstance()) {
            this.baseOptions_ = value;
        } else {
            this.baseOptions_ = BaseOptions.newBuilder(this.baseOptions_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ExtensionOptions parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ExtensionOptions parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<ExtensionOptions> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBaseOptions(BaseOptions value) {
        value.getClass();
        this.baseOptions_ = value;
        this.bitField0_ |= 1;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ExtensionOptions();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = new Object[2];
                objArr[0] = "bitField0_";
                objArr[1] = "baseOptions_";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000",
                        objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ExtensionOptions> parser = PARSER;
                if (parser == null) {
                    synchronized (ExtensionOptions.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public BaseOptions getBaseOptions() {
        BaseOptions value = this.baseOptions_;
        return value == null ? BaseOptions.getDefaultInstance() : value;
    }

    public boolean hasBaseOptions() {
        return (this.bitField0_ & 1) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ExtensionOptions, Builder> implements
            MessageLiteOrBuilder {
        public Builder() {
            super(ExtensionOptions.DEFAULT_INSTANCE);
        }

        public Builder(Object accessor) {
            this();
        }
    }

    public static Builder newBuilder(ExtensionOptions prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ExtensionOptions parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ExtensionOptions parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ExtensionOptions parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ExtensionOptions parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ExtensionOptions parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ExtensionOptions parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ExtensionOptions parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ExtensionOptions parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ExtensionOptions parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ExtensionOptions parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
