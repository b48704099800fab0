// Stand-in for androidx.navigationevent's NavigationEventDispatcher (navigationevent): keeps its inputs.
package androidx.navigationevent;

import java.util.ArrayList;
import java.util.List;

public class NavigationEventDispatcher {
    public final List<DirectNavigationEventInput> inputs = new ArrayList<>();

    // Shrunk name of addInput.
    public void a(DirectNavigationEventInput input) {
        inputs.add(input);
    }
}
