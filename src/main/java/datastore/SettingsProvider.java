package datastore;

/** Session settings as last stored in the settings data store. */
public final class SettingsProvider {
    public final StoreFactory.Store store;

    public SettingsProvider(StoreFactory.Store store) {
        this.store = store;
    }

    public Object settings() throws Exception {
        return store.read();
    }
}
