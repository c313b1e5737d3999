package app.dispatch2;

public interface EqualityCheck {
    /**
     * In mode 1 ProviderImpl attaches ContextKey.INSTANCE as this check.
     */
    boolean areEqual(Object obj, Object obj2);
}
