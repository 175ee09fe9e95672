// Stand-in for the IM SDK class com.bytedance.im.imcloud.utils.Lists (vendor SDK not on any registry): collection helpers
package com.bytedance.im.imcloud.utils;

import java.util.Collection;
import java.util.Map;

public class Lists {
    public static boolean isEmpty(Collection<?> c) { return c == null || c.isEmpty(); }
    public static boolean isEmpty(Map<?, ?> m) { return m == null || m.isEmpty(); }
}
