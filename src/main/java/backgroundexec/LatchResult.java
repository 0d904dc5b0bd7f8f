package backgroundexec;

import channels.ChannelResult;

import java.util.concurrent.CountDownLatch;

/** Kind 0: releases the latch once the Dart side has answered, whatever the answer. */
public final class LatchResult implements ChannelResult {
    private final CountDownLatch latch;

    public LatchResult(CountDownLatch latch, int kind) {
        this.latch = latch;
    }

    @Override
    public void success(Object result) {
        latch.countDown();
    }

    @Override
    public void error(String code, String message, Object details) {
        latch.countDown();
    }

    @Override
    public void notImplemented() {
        latch.countDown();
    }
}
