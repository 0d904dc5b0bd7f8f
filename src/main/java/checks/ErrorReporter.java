package checks;

/** Reports failures (logged, not thrown); an instance is the reporter handed to a MultiHandler buffer. */
public class ErrorReporter {
    public static void fail(String message) {
        errors.Failures.report(message);
    }
}
