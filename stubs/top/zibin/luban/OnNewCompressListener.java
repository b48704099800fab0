// Stand-in for Luban: told of each source's result (a is onSuccess with the file to use, b is onError).
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {
    void a(File file, String source);

    void b(String source);
}
