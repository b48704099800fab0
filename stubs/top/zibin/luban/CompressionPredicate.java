// Stand-in for Luban: whether a source may be compressed (a is apply).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean a(String path);
}
