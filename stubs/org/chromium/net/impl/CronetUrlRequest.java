// Stand-in for Cronet (net.impl): a URL request. Its hidden task only counts its runs on the request.
package org.chromium.net.impl;

public class CronetUrlRequest {
    public int bCalls;

    public static void b(CronetUrlRequest request) {
        request.bCalls++;
    }
}
