// Stand-in for Firebase Remote Config (firebase-config): registers the remote config component.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

import java.util.concurrent.ScheduledExecutorService;

public class RemoteConfigRegistrar {
    /** The component's factory: a RemoteConfigComponent from the container's context, executor and app. */
    public static RemoteConfigComponent a(Qualified<ScheduledExecutorService> executor, ComponentContainer container) {
        // Firebase's factory also passes installations, A/B testing and analytics; here only
        // three.
        return new RemoteConfigComponent(container.get(Context.class), container.get(executor),
                container.get(FirebaseApp.class));
    }
}
