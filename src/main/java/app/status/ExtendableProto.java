package app.status;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf message with no fields of its own that only carries extensions.
 */
public final class ExtendableProto extends
        GeneratedMessageLite.ExtendableMessage<
                ExtendableProto, ExtendableProto.ExtendableProtoBuilder> implements
        GeneratedMessageLite.ExtendableMessageOrBuilder<
                ExtendableProto, ExtendableProto.ExtendableProtoBuilder> {
  // 2 means "not yet computed", 0 / 1 hold the cached result
  private byte memoizedIsInitialized = 2;

  private ExtendableProto() {
  }

  public static final class ExtendableProtoBuilder extends
          GeneratedMessageLite.ExtendableBuilder<
                  ExtendableProto, ExtendableProtoBuilder> implements
          GeneratedMessageLite.ExtendableMessageOrBuilder<
                  ExtendableProto, ExtendableProtoBuilder> {
    public ExtendableProtoBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }

  public static ExtendableProtoBuilder newBuilder() {
    return (ExtendableProtoBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static ExtendableProtoBuilder newBuilder(ExtendableProto prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static ExtendableProto parseDelimitedFrom(InputStream stream) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
  }

  public static ExtendableProto parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, lite);
  }

  public static ExtendableProto parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
  }

  public static ExtendableProto parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, lite);
  }

  public static ExtendableProto parseFrom(ByteString string) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, string);
  }

  public static ExtendableProto parseFrom(ByteString string, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, string, lite);
  }

  public static ExtendableProto parseFrom(byte[] bs) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs);
  }

  public static ExtendableProto parseFrom(byte[] bs, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs, lite);
  }

  public static ExtendableProto parseFrom(InputStream stream) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
  }

  public static ExtendableProto parseFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, lite);
  }

  public static ExtendableProto parseFrom(CodedInputStream stream) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
  }

  public static ExtendableProto parseFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, lite);
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ExtendableProto();
      }
      case NEW_BUILDER: {
        return new ExtendableProtoBuilder();
      }
      case BUILD_MESSAGE_INFO: {
        String info =
            "\u0001\u0000";
        return newMessageInfo(DEFAULT_INSTANCE, info, null);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ExtendableProto> parser = PARSER;
        if (parser == null) {
          synchronized (ExtendableProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ExtendableProto>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return memoizedIsInitialized;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final ExtendableProto DEFAULT_INSTANCE;
  private static volatile com.google.protobuf.Parser<ExtendableProto> PARSER;
  public static ExtendableProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static com.google.protobuf.Parser<ExtendableProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  static {
    DEFAULT_INSTANCE = new ExtendableProto();
    GeneratedMessageLite.registerDefaultInstance(
      ExtendableProto.class, DEFAULT_INSTANCE);
  }

}
