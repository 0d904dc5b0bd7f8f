/*
 * Holds one snapshot's text, which is null when StoreImpl finds no file.
 */
package datastore;

public final class StoreState {
    public final String data;

    public StoreState(String data) {
        this.data = data;
    }
}
