// Stand-in for Cronet (net.impl): the sink an upload's data is read into. Its hidden task only counts its runs.
package org.chromium.net.impl;

public class JavaUploadDataSinkBase {
    public int gCalls;

    public static void g(JavaUploadDataSinkBase sink) {
        sink.gCalls++;
    }
}
