// Stand-in for Chromium base (Cronet): posting tasks to threads. Its hidden tasks only count their runs.
package org.chromium.base.task;

public class PostTask {
    public static int aCalls;
    public static int bCalls;

    public static void a() {
        aCalls++;
    }

    public static void b() {
        bCalls++;
    }
}
