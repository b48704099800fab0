// Stand-in for kotlinx-serialization-core: collects the element names of a descriptor being built.
package kotlinx.serialization.descriptors;

import java.util.ArrayList;
import java.util.List;

public final class ClassSerialDescriptorBuilder {
    public final String serialName;
    /** The element names, in order. */
    public final List<String> b = new ArrayList<>();

    public ClassSerialDescriptorBuilder(String serialName) {
        this.serialName = serialName;
    }
}
