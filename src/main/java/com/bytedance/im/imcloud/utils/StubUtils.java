/*
 * Holds a single static method with an empty body; calling it has no effect.
 */
package com.bytedance.im.imcloud.utils;

public final class StubUtils {

    public static void doNothing() {
    }
}
