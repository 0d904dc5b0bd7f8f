package sqlite;

/** Where a database operation puts its outcome. */
public interface ResultSink {
    void success(Object result);

    void error(Object details, String message);
}
