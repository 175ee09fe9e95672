/*
 * Adds no members; it only extends the protobuf MessageLiteOrBuilder interface.
 */
package app.status;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MetadataOrBuilder extends MessageLiteOrBuilder {
}
