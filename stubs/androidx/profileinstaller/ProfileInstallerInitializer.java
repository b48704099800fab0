// Stand-in for profileinstaller's ProfileInstallerInitializer (androidx.profileinstaller:profileinstaller): the start-up initializer, named only as the owner of the frame callback.
package androidx.profileinstaller;

public class ProfileInstallerInitializer {
}
