// Stand-in for profileinstaller's DeviceProfileWriter (androidx.profileinstaller:profileinstaller): writes a profile and reports its results to the diagnostics callback.
package androidx.profileinstaller;

public class DeviceProfileWriter {
    public final ProfileInstaller.DiagnosticsCallback b;

    public DeviceProfileWriter(ProfileInstaller.DiagnosticsCallback diagnostics) {
        this.b = diagnostics;
    }
}
