// Stand-in for androidx.lifecycle's ViewModel: clear() is called when its store drops it.
package androidx.lifecycle;

public class ViewModel {
    public void clear() {
    }
}
