/*
 * Thrown by decode when a frame is too short or its length field is out of range.
 */
package app.data.stream

class PacketException : Exception()
