// Stand-in for Luban: names the compressed file of a source (a is rename).
package top.zibin.luban;

public interface OnRenameListener {
    String a(String filePath);
}
