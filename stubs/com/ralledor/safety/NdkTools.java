// Stand-in for the JNI class whose native library is not in the project: it hands each text back as it is.
package com.ralledor.safety;

public class NdkTools {
    public static String hFunc(String text) {
        return text;
    }

    public static String decrypt(String text) {
        return text;
    }
}
