/*
 * Declares an interface with no members of its own, inheriting only the protobuf-lite
 * MessageLiteOrBuilder contract.
 */
package app.status;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ExtraMessageOrBuilder extends MessageLiteOrBuilder {
}
