/*
 * Builds a Moshi adapter for any type carrying the SerializeNulls qualifier. It strips that
 * qualifier, asks Moshi for the next adapter that matches the type and the remaining annotations,
 * and wraps that adapter with serializeNulls so null values are written out instead of being
 * skipped.
 */
package org.belrelix.wtplant.api.typeadapter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.belrelix.wtplant.api.qualifier.SerializeNulls;

public class SerializeNullsAdapterFactory implements JsonAdapter.Factory {

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations,
                                 Moshi moshi) {
        // This check runs on every lookup, so a SerializeNulls declaration without the
        // JsonQualifier meta-annotation fails on the first adapter request for any type.
        if (!SerializeNulls.class.isAnnotationPresent(JsonQualifier.class)) {
            // SerializeNulls must be a JsonQualifier.
            throw new IllegalArgumentException(
                    SerializeNulls.class + " is not a JsonQualifier."
            );
        }
        /* remove the SerializeNulls annotation before looking up the delegate */
        Set<? extends Annotation> delegateAnnotations = extractNeededAnnotations(annotations);
        // null means SerializeNulls was not among the annotations, so we return null.
        if (delegateAnnotations == null) {
            return null;
        }
        // let's go find the delegate.
        JsonAdapter<?> delegate = moshi.nextAdapter(this, type, delegateAnnotations);
        return delegate.serializeNulls();
    }

    /**
     * Returns null when SerializeNulls is absent or the set is empty. Otherwise it returns an
     * unmodifiable copy without it in the same iteration order, e.g. {SerializeNulls, Foo} becomes
     * {Foo}.
     */
    private Set<? extends Annotation> extractNeededAnnotations(
            Set<? extends Annotation> annotations) {
        Set<? extends Annotation> result = null;
        if (!annotations.isEmpty()) {
            for (Annotation annotation : annotations) {
                if (SerializeNulls.class.equals(annotation.annotationType())) {
                    result = new LinkedHashSet<>(annotations);
                    result.remove(annotation);
                    result = Collections.unmodifiableSet(result);
                    break;
                }
            }
        }
        return result;
    }

}
