/*
 * Maps error codes to and from protobuf wire numbers 0 through 3 for the protobuf lite runtime.
 * The verifier and the value map both delegate to forNumber, so it is the single place that
 * decides which numbers are known.
 */
package app.status;

import com.google.protobuf.Internal;

public enum ErrorCode implements Internal.EnumLite {
    ERROR_UNKNOWN(0),
    ERROR_UNSUPPORTED_INPUT(1),
    ERROR_UNSUPPORTED_OUTPUT(2),
    ERROR_INIT(3);

    /**
     * Checks each known number in turn; any other value, such as 4 or -1, returns null instead of
     * throwing.
     */
    public static ErrorCode forNumber(int i) {
        if (i == 0) {
            return ERROR_UNKNOWN;
        }
        if (i == 1) {
            return ERROR_UNSUPPORTED_INPUT;
        }
        if (i == 2) {
            return ERROR_UNSUPPORTED_OUTPUT;
        }
        if (i != 3) {
            return null;
        }
        return ERROR_INIT;
    }

    public static Internal.EnumVerifier getVerifier() {
        return ErrorCodeVerifier.verifier;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    public static final class ErrorCodeVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier verifier = new ErrorCodeVerifier();

        @Override
        public boolean isInRange(int i) {
            return ErrorCode.forNumber(i) != null;
        }
    }

    private ErrorCode(int i) {
        this.value = i;
    }

    public static final Internal.EnumLiteMap<ErrorCode> internalValueMap = new Internal.EnumLiteMap<ErrorCode>() {
        @Override
        public ErrorCode findValueByNumber(int i) {
            return ErrorCode.forNumber(i);
        }
    };
    /**
     * Set once by the constructor and returned unchanged by getNumber.
     */
    public final int value;
}
