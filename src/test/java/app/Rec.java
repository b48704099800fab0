/*
 * The proxy implements the one given interface, and its handler appends to the caller's list.
 * Object methods are answered without logging, so equals, hashCode and toString never show up in
 * the log.
 */
package app;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

/** A listener of the interface that logs each call: the method's name, then its arguments. */
public final class Rec {
    public static <T> T of(Class<T> type, List<Object> log) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            // equals is identity, hashCode is 0, and toString or any other Object method returns
            // rec.
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? p == a[0]
                    : m.getName().equals("hashCode") ? 0 : "rec";
            log.add(m.getName());
            if (a != null) log.addAll(Arrays.asList(a));
            var r = m.getReturnType();
            // A primitive return type needs a non-null value or the proxy throws on unboxing. A
            // one-element array of that type supplies its default, such as 0 for int or false for
            // boolean.
            return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
        }));
    }
}
