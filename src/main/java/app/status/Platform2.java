/*
 * Maps platform values to and from protobuf wire numbers 0 through 2, with forNumber as the shared
 * lookup behind the verifier and the value map.
 */
package app.status;

import com.google.protobuf.Internal;

public enum Platform2 implements Internal.EnumLite {
    PLATFORM_UNKNOWN(0),
    PLATFORM_ANDROID(1),
    PLATFORM_IOS(2);

    /**
     * Only 0, 1 and 2 resolve; for input 3 the final check fails and null is returned.
     */
    public static Platform2 forNumber(int i) {
        if (i == 0) {
            return PLATFORM_UNKNOWN;
        }
        if (i == 1) {
            return PLATFORM_ANDROID;
        }
        if (i != 2) {
            return null;
        }
        return PLATFORM_IOS;
    }

    public static Internal.EnumVerifier getVerifier() {
        return PlatformVerifier.verifier;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    public static final class PlatformVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier verifier = new PlatformVerifier();

        @Override
        public boolean isInRange(int i) {
            // Reports true exactly when forNumber finds a constant, so 2 passes and 3 does not.
            return Platform2.forNumber(i) != null;
        }
    }

    private Platform2(int i) {
        this.value = i;
    }

    public static final Internal.EnumLiteMap<Platform2> internalValueMap = new Internal.EnumLiteMap<Platform2>() {
        @Override
        public Platform2 findValueByNumber(int i) {
            return Platform2.forNumber(i);
        }
    };
    public final int value;
}
