package runtime;

public final class ClockSync {
}
