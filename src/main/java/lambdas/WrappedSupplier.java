package lambdas;

import android.util.Log;
import inject.ValueProvider;

/** Kind 13: a data store's corruption handler; unreadable data is replaced with the supplier's value. */
public final class WrappedSupplier {
    private final ValueProvider supplier;

    public WrappedSupplier(ValueProvider supplier, int kind) {
        this.supplier = supplier;
    }

    public Object handleCorruption(Exception cause) {
        Log.w("DataStore", "Replacing unreadable data", cause);
        return supplier.get();
    }
}
