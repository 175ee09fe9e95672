/*
 * Maps event kinds to and from protobuf wire numbers 0 through 3; forNumber is the one lookup, and
 * the verifier and internal value map just call it.
 */
package app.status;

import com.google.protobuf.Internal;

public enum EventType implements Internal.EnumLite {
    EVENT_START(0),
    EVENT_INVOCATONS(1),
    EVENT_END(2),
    EVENT_ERROR(3);

    /**
     * Unknown numbers yield null: for example, 5 matches no constant, which isInRange then reports
     * as false.
     */
    public static EventType forNumber(int i) {
        if (i == 0) {
            return EVENT_START;
        }
        if (i == 1) {
            return EVENT_INVOCATONS;
        }
        if (i == 2) {
            return EVENT_END;
        }
        if (i != 3) {
            return null;
        }
        return EVENT_ERROR;
    }

    public static Internal.EnumVerifier getVerifier() {
        return EventTypeVerifier.verifier;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    public static final class EventTypeVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier verifier = new EventTypeVerifier();

        @Override
        public boolean isInRange(int i) {
            return EventType.forNumber(i) != null;
        }
    }

    private EventType(int i) {
        this.value = i;
    }

    /**
     * Lets protobuf resolve a raw number to a constant, returning null whenever forNumber does.
     */
    public static final Internal.EnumLiteMap<EventType> internalValueMap = new Internal.EnumLiteMap<EventType>() {
        @Override
        public EventType findValueByNumber(int i) {
            return EventType.forNumber(i);
        }
    };
    public final int value;
}
