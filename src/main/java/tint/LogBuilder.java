/*
 * A mutable holder of a source string, a long timeMs value and a BatchEvent, with no behaviour of
 * its own.
 */
package tint;

import logging.BatchEvent;

public final class LogBuilder {
    public String source;
    public long timeMs;
    public BatchEvent event;
}
