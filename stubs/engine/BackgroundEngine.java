// Stand-in for the Flutter engine running the background Dart isolate: no Dart VM; it routes channel calls between platform handlers and "dart", the handler that stands for the isolate's code.
package engine;

import bridge.ResultReply;
import channels.CallHandler;
import channels.ChannelCall;
import channels.ChannelResult;

import java.util.HashMap;
import java.util.Map;

public final class BackgroundEngine {
    private final Map<String, CallHandler> platformHandlers = new HashMap<>();
    public CallHandler dart;
    public long entrypointHandle;

    public BackgroundEngine(loader.EngineLoader loader, String[] args) {
        checks.Checks.checkState("Engine loader is not initialized", loader.initialized);
    }

    public void executeDartCallback(long callbackHandle) {
        entrypointHandle = callbackHandle;
    }

    public synchronized void setPlatformHandler(String channel, CallHandler handler) {
        platformHandlers.put(channel, handler);
    }

    /** A call from the platform to the isolate; unanswered when the isolate has no handler. */
    public void toDart(String channel, ChannelCall call, ChannelResult result) {
        if (dart == null) {
            result.notImplemented();
        } else {
            dart.onMethodCall(call, result);
        }
    }

    /** A call from the isolate to the platform handler of the channel. */
    public void toPlatform(String channel, ChannelCall call, ChannelResult result) {
        CallHandler handler;
        synchronized (this) {
            handler = platformHandlers.get(channel);
        }
        ResultReply reply = new ResultReply(result);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(call, reply);
        }
    }
}
