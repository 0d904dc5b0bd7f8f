package lambdas;

import android.util.Log;
import inject.ValueProvider;

/** Kind 13: a data store's corruption handler; unreadable data is replaced with the supplier's value. */
public final class WrappedSupplier {
    public final ValueProvider supplier;
    public final int kind;

    public WrappedSupplier(ValueProvider supplier, int kind) {
        this.supplier = supplier;
        this.kind = kind;
    }

    public Object handleCorruption(Exception cause) {
        Log.w("DataStore", "Replacing unreadable data", cause);
        return supplier.get();
    }
}
