package app.dispatch2;

public interface DefaultsProvider {
    /**
     * Interface constant pointing at the shared SharedDefaults singleton.
     */
    SharedDefaults DEFAULTS = SharedDefaults.instance;
}
