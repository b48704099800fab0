// Stand-in for Flutter's PlatformViewsController (flutter embedding): keeps what its shrunk call e is given.
package io.flutter.plugin.platform;

import java.util.ArrayList;
import java.util.List;

public class PlatformViewsController {
    // The values e was called with, in order (its work is the engine's view internals).
    public final List<Boolean> eCalls = new ArrayList<>();

    public void e(boolean value) {
        eCalls.add(value);
    }
}
