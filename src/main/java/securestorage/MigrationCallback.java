package securestorage;

public interface MigrationCallback {
    void onSuccess(Object result);

    void onError(Exception e);
}
