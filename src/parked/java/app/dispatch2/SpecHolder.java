/*
 * Two separate SpecValue constants built with the same argument.
 */
package app.dispatch2;

import app.specs.SpecValue;

public abstract class SpecHolder {
    public static final SpecValue first = new SpecValue(25);
    public static final SpecValue second = new SpecValue(25);
}
