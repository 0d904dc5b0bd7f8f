package so.gov.slrda.rda_mobile;

import android.app.Activity;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import app.platform.MultiHandler;
import app.util.ComponentFactory;
import embedding.BackOwner;
import l8.SecureStorageHelper;
import securestorage.StorageConfig;

/** The app's start: creates the parts it keeps for its life and sets going those that run. */
public class MainActivity extends Activity {
    public MultiHandler preferences;
    public SecureStorageHelper secureStorage;
    public MultiHandler urlLauncher;
    public MultiHandler biometrics;
    public SecureStorageHelper backCallbacks;
    public final ComponentFactory sqfliteWorker = new ComponentFactory(Process.THREAD_PRIORITY_BACKGROUND);
    public MultiHandler backgroundMessaging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        support.AppContextHolder.context = getApplicationContext();
        preferences = new MultiHandler(null, this, new codec.ListCodec(), 0);
        try {
            StorageConfig storageConfig = new StorageConfig("FlutterSecureStorage", false);
            secureStorage = new SecureStorageHelper(this, storageConfig.keyCipher(this), storageConfig);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        urlLauncher = new MultiHandler(getApplicationContext());
        urlLauncher.tertiary = this;
        biometrics = new MultiHandler(new authentication.BiometricContext(this));
        backCallbacks = new SecureStorageHelper(new BackOwner(this));
        sqfliteWorker.start();
        backgroundMessaging = MultiHandler.getInstance();
        Log.i("MainActivity", "started");
    }

    @Override
    protected void onDestroy() {
        sqfliteWorker.stop();
        super.onDestroy();
    }
}
