// Stand-in for flutter_local_notifications' ForegroundServiceStartParameter: the start settings a foreground service's intent carries.
package com.dexterous.flutterlocalnotifications;

import java.io.Serializable;

/**
 * Empty here; the plug-in's class carries the notification data, start mode and foreground service
 * types.
 */
public final class ForegroundServiceStartParameter implements Serializable {
}
