/*
 * Mutable location holder in which Integer.MIN_VALUE means no location; toString formats the
 * location after the default object string.
 */
package app.dispatch2;

import app.camera.MessageFormatter;

public final class SourceLocation {
    public int location;

    public SourceLocation(int location) {
        this.location = location;
    }

    public final boolean hasLocation() {
        return location != Integer.MIN_VALUE;
    }

    @Override
    public final String toString() {
        return MessageFormatter.format(new StringBuilder().append(super.toString()).append("{ location = "), location, " }");
    }
}
