/*
 * A Serializer that also returns its child and type-parameter serializers; SerializerSupplier
 * treats a null from either as none.
 */
package serialization;

import serializers.Serializer;

public interface ChildSerializersProvider extends Serializer {
    Serializer[] childSerializers();

    Serializer[] typeParametersSerializers();
}
