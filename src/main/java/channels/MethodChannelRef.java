package channels;

import engine.BackgroundEngine;

/** A named method channel between this side and the engine's Dart isolate. */
public final class MethodChannelRef {
    public final BackgroundEngine engine;
    public final String name;

    public MethodChannelRef(BackgroundEngine engine, String name) {
        this.engine = engine;
        this.name = name;
    }

    /** Calls method on the Dart side; result (may be null) gets its answer. */
    public void invokeMethod(String method, Object arguments, ChannelResult result) {
        engine.toDart(name, new ChannelCall(method, arguments), new bridge.ResultReply(result));
    }

    public void setMethodCallHandler(CallHandler handler) {
        engine.setPlatformHandler(name, handler);
    }
}
