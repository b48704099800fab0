// Stand-in for profileinstaller's ProfileInstaller (androidx.profileinstaller:profileinstaller): only the callback that hears how a profile write went.
package androidx.profileinstaller;

public final class ProfileInstaller {
    private ProfileInstaller() {
    }

    /** Told of each result code of a profile write, with its data. */
    public interface DiagnosticsCallback {
        void b(int code, Object data);
    }
}
