package logging;

import tint.LogBuilder;

/** What a log builder holds when it is encoded. */
public final class LogPayload {
    public final String source;
    public final long timeMs;
    public final BatchEvent event;

    public LogPayload(LogBuilder builder) {
        source = builder.source;
        timeMs = builder.timeMs;
        event = builder.event;
    }
}
