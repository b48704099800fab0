// Stand-in for a descriptor-building lambda of kotlinx.serialization that the shrinker placed in Firebase Sessions
// (firebase-sessions): kind 8 builds the elements of a polymorphic serializer's descriptor, "type" and "value".
package com.google.firebase.sessions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

public final class c implements Function1<ClassSerialDescriptorBuilder, Unit> {
    public final int kind;
    public final Object target;

    public c(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** The app builds it with kind 8 only: the polymorphic serializer (target) names its two elements. */
    @Override
    public Unit invoke(ClassSerialDescriptorBuilder builder) {
        builder.b.add("type");
        builder.b.add("value");
        return Unit.INSTANCE;
    }
}
