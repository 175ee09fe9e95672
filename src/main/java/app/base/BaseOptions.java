package app.base;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf message held as field 1 of app.options.ExtensionOptions. Its callers set no fields of
 * their own, so it carries none.
 */
public final class BaseOptions extends GeneratedMessageLite<BaseOptions, BaseOptions.Builder> {
    private static final BaseOptions DEFAULT_INSTANCE;
    private static volatile Parser<BaseOptions> PARSER;

    static {
        DEFAULT_INSTANCE = new BaseOptions();
        GeneratedMessageLite.registerDefaultInstance(BaseOptions.class, DEFAULT_INSTANCE);
    }

    private BaseOptions() {
    }

    public static BaseOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder(BaseOptions prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BaseOptions, Builder> {
        Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BaseOptions();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BaseOptions> parser = PARSER;
                if (parser == null) {
                    synchronized (BaseOptions.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
}
