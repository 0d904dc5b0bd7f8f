/*
 * Receives the finishing cause, which FinishListener forwards even when it is null.
 */
package datastore;

public interface CompletionCallback {
    void onComplete(Throwable cause);
}
