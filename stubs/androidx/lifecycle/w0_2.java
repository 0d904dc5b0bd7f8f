// Stand-in for androidx.lifecycle's ViewModel: a() clears it when its store drops it.
package androidx.lifecycle;

public class w0_2 {
    public void a() {
    }
}
