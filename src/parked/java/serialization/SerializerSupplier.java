/*
 * Selects by index one of three pieces of a GeneratedSerialDescriptor: its child serializers, its
 * type-parameter descriptors or the built descriptor itself. Each case reads the descriptor's
 * provider or lazyDescriptors when invoke runs, not at construction, so the result reflects their
 * state at that moment.
 */
package serialization;

import java.util.ArrayList;

import descriptors.Descriptor;

import kotlin.jvm.functions.Function0;

import serializers.Serializer;

public final class SerializerSupplier implements Function0 {
    public final int index;
    public final GeneratedSerialDescriptor descriptor;

    public SerializerSupplier(GeneratedSerialDescriptor generatedSerialDescriptor, int i) {
        this.index = i;
        this.descriptor = generatedSerialDescriptor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        GeneratedSerialDescriptor generatedSerialDescriptor = this.descriptor;
        switch (this.index) {
            case 0: {
                ChildSerializersProvider childSerializersProvider = generatedSerialDescriptor.provider;
                Serializer[] serializerArr = null;
                if (childSerializersProvider != null) {
                    serializerArr = childSerializersProvider.childSerializers();
                }
                // A missing provider and a null array both give the shared EMPTY_SERIALIZERS, so
                // callers never receive null here.
                return serializerArr == null ? GeneratedSerializerHelper.EMPTY_SERIALIZERS : serializerArr;
            }
            case 1: {
                ChildSerializersProvider childSerializersProvider = generatedSerialDescriptor.provider;
                Serializer[] typeParametersSerializers = childSerializersProvider != null ? childSerializersProvider.typeParametersSerializers() : null;
                ArrayList result = null;
                if (typeParametersSerializers != null) {
                    ArrayList descriptorList = new ArrayList(typeParametersSerializers.length);
                    int length = typeParametersSerializers.length;
                    int i = 0;
                    // Maps each type-parameter serializer to its descriptor in order; two
                    // serializers give a two-element list.
                    while (i < length) {
                        Object obj = typeParametersSerializers[i];
                        i++;
                        descriptorList.add(((Serializer) obj).getDescriptor());
                    }
                    result = descriptorList;
                }
                // Null is passed on when there is no provider or no type-parameter array, and the
                // helper decides how to treat it.
                return GeneratedSerializerHelper.typeParameterDescriptors(result);
            }
            default:
                // Any index other than 0 or 1 lands here; it reads the value of lazyDescriptors
                // before building.
                return GeneratedSerializerHelper.createDescriptor(generatedSerialDescriptor, (Descriptor[]) generatedSerialDescriptor.lazyDescriptors.getValue());
        }
    }
}
