package runtime;

public final class TimestampSource {
}
