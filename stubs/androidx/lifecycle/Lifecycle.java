// Stand-in for androidx.lifecycle's Lifecycle (an owner's lifecycle; nothing here reads its state).
package androidx.lifecycle;

public class Lifecycle {
}
