// Stand-in for kotlinx-serialization-core: a built descriptor (name, kind, elements, type parameters).
package kotlinx.serialization.descriptors;

import java.util.ArrayList;
import java.util.List;

public final class SerialDescriptorImpl implements SerialDescriptor {
    public final String serialName;
    public final SerialKind kind;
    public final int elementsCount;
    public final List<String> elementNames;
    /** The type parameters' descriptors. */
    public final SerialDescriptor[] j;

    public SerialDescriptorImpl(String serialName, SerialKind kind, int elementsCount,
            List<SerialDescriptor> typeParameters, ClassSerialDescriptorBuilder builder) {
        this.serialName = serialName;
        this.kind = kind;
        this.elementsCount = elementsCount;
        // This stub copies only the element names, whereas kotlinx-serialization also keeps each
        // element's descriptor, annotations and optionality.
        this.elementNames = new ArrayList<>(builder.b);
        this.j = typeParameters.toArray(new SerialDescriptor[0]);
    }

    @Override
    public String getSerialName() {
        return serialName;
    }
}
