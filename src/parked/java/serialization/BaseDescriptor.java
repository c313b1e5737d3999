/*
 * Empty abstract base class with no fields or methods of its own.
 */
package serialization;

public abstract class BaseDescriptor {
}
