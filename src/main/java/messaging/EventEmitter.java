/*
 * Receives events one at a time through its success method.
 */
package messaging;

public interface EventEmitter {
    void success(Object event);
}
