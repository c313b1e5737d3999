/*
 * Supplies on demand an array of descriptors, one per name in the factory, each of kind ENTRY with
 * no child descriptors.
 */
package serialization;

import builders.DescriptorBuilders;

import descriptors.Descriptor;
import descriptors.Kinds;

import kotlin.jvm.functions.Function0;

// Builds one descriptor per entry, named "<serialName>.<entryName>".
public final class ClassNameArrayFactory implements Function0 {
    public final int elementsCount;
    public final String serialName;
    public final EnumEntriesFactory factory;

    public ClassNameArrayFactory(int elementsCount, String serialName, EnumEntriesFactory factory) {
        this.elementsCount = elementsCount;
        this.serialName = serialName;
        this.factory = factory;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int count = this.elementsCount;
        Descriptor[] entries = new Descriptor[count];
        for (int i = 0; i < count; i++) {
            // For serialName "Color" and names {"RED", "BLUE"} with a count of 2, this yields
            // "Color.RED" and "Color.BLUE"; names must hold at least elementsCount entries.
            entries[i] = DescriptorBuilders.build(serialName + "." + factory.names[i], Kinds.ENTRY, new Descriptor[0]);
        }
        return entries;
    }
}
