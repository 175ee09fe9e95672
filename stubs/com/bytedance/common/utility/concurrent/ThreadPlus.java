// Stand-in for the vendor network library class com.bytedance.common.utility.concurrent.ThreadPlus (TTNet, not on any registry): background executor
package com.bytedance.common.utility.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPlus {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void submitRunnable(Runnable runnable) { executor.execute(runnable); }
}
