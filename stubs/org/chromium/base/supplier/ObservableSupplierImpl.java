// Stand-in for Chromium base (Cronet): a supplier whose observers hear of its value.
package org.chromium.base.supplier;

import org.chromium.base.Callback;

public class ObservableSupplierImpl<T> {
    /** The posted notice to one observer: hands it the value. */
    public static <T> void a(ObservableSupplierImpl<T> supplier, T value, Callback<T> observer) {
        observer.onResult(value);
    }
}
