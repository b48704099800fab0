// Stand-in for androidx.navigationevent's DirectNavigationEventInput (navigationevent): an input handed to a dispatcher.
package androidx.navigationevent;

public class DirectNavigationEventInput {
}
