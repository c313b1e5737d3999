/*
 * Single-method interface that supplies a Set of keys.
 */
package serialization;

import java.util.Set;

public interface KeySetProvider {
    Set keys();
}
