/*
 * Gathers many unrelated platform helpers in one class. A kind tag and three untyped slots
 * (primary, secondary, tertiary) are filled by whichever constructor is used. Most instance
 * methods cast those slots to the types they expect, so a method works only on an instance built
 * with matching contents. The helpers cover camera output-size ordering and zoom cropping, an
 * HTTPS GET with query and headers, a SharedPreferences store with prefixed encodings, and
 * builders for AES-SIV, AES-CMAC and HMAC keys. They also cover biometric availability checks,
 * Custom Tab or WebView URL launching, Firebase background messaging and ViewModel lookup.
 */
package app.platform;

import arraycollection.SmallArrayMap;
import containers.ValueTriple;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.Rational;
import android.util.Size;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import camera.CameraProperties;

import camerapipe.CameraPropertiesImpl;

import flow.TransformingCollector;

import support.AppContextHolder;
import support.AuthenticatorUtils;
import support.CryptoObjectUtils;
import support.ExecutorProvider;
import support.Logger;
import support.MessageMapper;
import support.Threads;

import processing.ContextTask;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.plugins.urllauncher.WebViewActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;

import messaging.RemoteMessageData;

import cameracore.ActivityOptionsHelper;
import cameracore.CameraInfoSource;
import cameracore.CaptureSessionConfig;
import quirk.DeviceQuirks;
import cameracore.ImageOutputSettings;
import cameracore.UseCaseSettings;

import datastore.SettingsProvider;
import datastore.StoreSerializer;

import biometric.BiometricApi29;
import biometric.BiometricApi30;
import biometric.KeyguardHelper;
import biometric.PackageFeatureHelper;

import so.gov.slrda.rda_mobile.R;

import common.GraphOptions;
import common.Strings;

import outputprefix.OutputPrefixes;

import prefstore.PreferenceValues;
import prefstore.ValueMapper;

import camerastate.RequestControl;

/**
 * Implements all ten listed callback and API interfaces, so one object can be handed to any of
 * them. Which interface calls actually work depends on the constructor that filled the slots.
 */
public final class MultiHandler implements tasks.CompletionListener, inject.ValueProvider, futures.FutureResolver,
        channels.CallHandler, zoom.ZoomControl, prefstore.PreferencesApi, flow.DataFlow, urllaunch.UrlLauncherApi,
        inputcontent.ContentInfoSource, sessioncheck.ConfigurationChecker {

    /**
     * Shared object created on the first getInstance call and returned on every later call. It
     * holds the engine loader, a tagged options object and an executor.
     */
    public static MultiHandler instance;
    /**
     * Set once by each constructor. Only get() reads it: value 1 selects the datastore path and
     * every other value the session service path.
     */
    public final int kind;
    /**
     * The contents and types of these slots are fixed per constructor; see each constructor for
     * its layout.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Builds the size collector used by collectSupportedSizes. Primary keeps the camera info,
     * secondary the full field-of-view aspect ratio, and tertiary the legacy resolution defaults
     * built from both. The results of the lens-facing and sensor-rotation calls are discarded.
     */
    public MultiHandler(CameraInfoSource cameraInfo, Size surfaceSize) {
        this.kind = 12;
        this.primary = cameraInfo;
        cameraInfo.getLensFacing();
        cameraInfo.getSensorRotation();

        Rational aspectRatio;
        // A given surface size decides the ratio directly; android.util.Rational reduces it, so
        // 1920x1080 becomes 16/9.
        if (surfaceSize != null) {
            aspectRatio = new Rational(surfaceSize.getWidth(), surfaceSize.getHeight());
        } else {
            // Without a surface size, the ratio comes from the JPEG output size that
            // Collections.max picks under AreaComparator(false). An empty list leaves the ratio
            // null, which collectSupportedSizes later reads as landscape priority.
            List outputSizes = cameraInfo.getSupportedResolutions(ImageFormat.JPEG);
            if (outputSizes.isEmpty()) {
                aspectRatio = null;
            } else {
                Size largestSize = (Size) Collections.max(outputSizes, new sizing.AreaComparator(false));
                aspectRatio = new Rational(largestSize.getWidth(), largestSize.getHeight());
            }
        }

        this.secondary = aspectRatio;
        this.tertiary = new legacyres.ResolutionDefaults(cameraInfo, aspectRatio);
    }

    /**
     * Appends params to url as a query string. Each value is URL-encoded as UTF-8 and a null value
     * gives an empty value, while keys are written unchanged. Pair order follows HashMap
     * iteration, which is unspecified. For url "/search" and {q: "a b"} the result is
     * "/search?q=a+b"; an empty map returns url unchanged.
     */
    public static String buildQueryUrl(String url, HashMap params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator it = params.entrySet().iterator();
        // The first pair is written without a separator, so "&" only goes between pairs.
        if (it.hasNext()) {
            Map.Entry e = (Map.Entry) it.next();

            sb.append((String) e.getKey());
            sb.append("=");
            sb.append(e.getValue() != null ? URLEncoder.encode((String) e.getValue(), "UTF-8") : "");
        }

        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            sb.append("&");
            sb.append((String) pair.getKey());
            sb.append("=");
            sb.append(pair.getValue() != null ? URLEncoder.encode((String) pair.getValue(), "UTF-8") : "");
        }

        String query = sb.toString();
        if (query.isEmpty()) {
            return url;
        }

        // An existing query is extended: "/p?x=1" gets "&q=a+b", while "/p?x=1&" gets the query
        // appended without another "&".
        if (url.contains("?")) {
            return url + (!url.endsWith("&") ? "&" + query : query);
        } else {
            return url + "?" + query;
        }
    }

    /**
     * Copies each entry as a String extra. Every key and value is cast to String, so a non-String
     * entry throws ClassCastException; a null value is stored as a null String.
     */
    public static Bundle toBundle(Map map) {
        Bundle bundle = new Bundle();
        for (Iterator it = map.keySet().iterator(); it.hasNext(); ) {
            String k = (String) it.next();
            bundle.putString(k, (String) map.get(k));
        }

        return bundle;
    }

    /**
     * Lists the aspect ratios the sizes fall into, always starting with 4:3 and 16:9 in that
     * order. A size's exact reduced ratio is appended only when it is not already listed and
     * AspectRatios.matches accepts no listed ratio for that size. For sizes 1000x1000 then
     * 500x500, the first adds 1/1 if nothing listed matches it, and the second then finds 1/1
     * present.
     */
    public static ArrayList distinctAspectRatios(ArrayList sizes) {
        ArrayList targetList = new ArrayList<>();
        targetList.add(sizing.AspectRatios.LANDSCAPE_4_3);
        targetList.add(sizing.AspectRatios.LANDSCAPE_16_9);

        nextSize:
        for (Iterator it = sizes.iterator(); it.hasNext(); ) {
            Size size = (Size) it.next();
            Rational sizeRatio = new Rational(size.getWidth(), size.getHeight());
            // Rational equality compares reduced ratios, so 640x480 and 1280x960 both give 4/3.
            if (!targetList.contains(sizeRatio)) {
                for (int index = 0; index < targetList.size(); index++) {
                    if (sizing.AspectRatios.matches((Rational) targetList.get(index), size)) {
                        // The labeled continue leaves the inner scan and skips the add, so a size
                        // matched by a listed ratio never contributes its own exact ratio.
                        continue nextSize;
                    }
                }
                targetList.add(sizeRatio);
            }
        }

        return targetList;
    }

    /**
     * Maps a UI ratio code and orientation to a target ratio. Codes -1 and 0 select 4:3 (3:4 in
     * portrait) and 1 selects 16:9 (9:16 in portrait). Any other code is logged and yields null,
     * which the legacy path of collectSupportedSizes treats as having no target ratio.
     */
    public static Rational getTargetAspectRatio(int uiRatio, boolean isLandscape) {
        if (uiRatio != -1 && uiRatio != 0) {
            if (uiRatio != 1) {
                Logger.error("SupportedOutputSizesCollector", "Undefined target aspect ratio: " + uiRatio);
                return null;
            }
            if (isLandscape) {
                return sizing.AspectRatios.LANDSCAPE_16_9;
            }
            return sizing.AspectRatios.PORTRAIT_9_16;
        }
        if (isLandscape) {
            return sizing.AspectRatios.LANDSCAPE_4_3;
        }
        return sizing.AspectRatios.PORTRAIT_3_4;
    }

    /**
     * Creates one list per ratio from distinctAspectRatios, then adds each size to the list of
     * every ratio it matches, so a size can appear under several ratios. Within a list, sizes keep
     * the input order, so area-sorted input gives area-sorted groups.
     */
    public static HashMap groupSizesByAspectRatio(ArrayList sizes) {
        HashMap aspectRatioMap = new HashMap<>();
        ArrayList aspectRatios = distinctAspectRatios(sizes);
        Iterator iterator = aspectRatios.iterator();

        while (iterator.hasNext()) {
            Rational rational = (Rational) iterator.next();
            aspectRatioMap.put(rational, new ArrayList<>());
        }

        iterator = sizes.iterator();

        while (iterator.hasNext()) {
            Size size = (Size) iterator.next();
            for (Rational ratio : (Set<Rational>) aspectRatioMap.keySet()) {
                if (sizing.AspectRatios.matches(ratio, size)) {
                    ((List) aspectRatioMap.get(ratio)).add(size);
                }
            }
        }

        return aspectRatioMap;
    }

    /**
     * Lazily creates the shared kind-26 instance. Primary gets an engine loader marked neither
     * initialized nor started, holding a new FlutterJNI and a cached thread pool. Secondary gets a
     * tagged options object, and tertiary the same pool.
     */
    public static MultiHandler getInstance() {
        if (instance == null) {
            tagged.TaggedObject options = new tagged.TaggedObject(6);
            threads.NamedThreadFactory threadFactory = new threads.NamedThreadFactory();
            threadFactory.nextThreadNumber = 0;
            ExecutorService executor = Executors.newCachedThreadPool(threadFactory);
            FlutterJNI jni = new FlutterJNI();
            loader.EngineLoader config = new loader.EngineLoader();
            config.initialized = false;
            config.started = false;
            config.flutterJni = jni;
            config.executorService = executor;
            MultiHandler handler = new MultiHandler(26);
            handler.primary = config;
            handler.secondary = options;
            handler.tertiary = executor;
            instance = handler;
        }
        return instance;
    }

    /**
     * With sizeList in descending area order, walks from the end collecting each size smaller than
     * availableSize in either dimension, stopping at the first that covers it. It removes those,
     * reverses what is left and optionally appends the removed ones. Example: [4000x3000,
     * 1920x1080, 640x480] with 1280x720 collects 640x480 and stops at 1920x1080. It yields
     * [1920x1080, 4000x3000, 640x480] when appending: ascending from the smallest covering size,
     * then the too-small ones.
     */
    public static void trimSmallerSizes(List sizeList, Size availableSize, boolean appendRemovedToEnd) {
        ArrayList removeSizeList = new ArrayList<>();

        for (int index = sizeList.size() - 1; index >= 0; --index) {
            Size size = (Size) sizeList.get(index);
            if (size.getWidth() >= availableSize.getWidth() && size.getHeight() >= availableSize.getHeight()) {
                break;
            }

            // Inserting at the front keeps the removed sizes in their original list order.
            removeSizeList.add(0, size);
        }

        // removeAll also drops any equal size earlier in the list, not just the trailing ones
        // collected here.
        sizeList.removeAll(removeSizeList);
        // The reversal runs even when nothing was removed, so the whole list always comes back
        // reversed.
        Collections.reverse(sizeList);
        if (appendRemovedToEnd) {
            sizeList.addAll(removeSizeList);
        }
    }

    /**
     * Front-to-back counterpart of trimSmallerSizes. It collects leading sizes larger than
     * availableSize in either dimension until the first that fits, removes them and optionally
     * appends them, without reversing. Example: [4000x3000, 1920x1080, 640x480] with 1280x720
     * collects the first two and yields [640x480, 1920x1080, 4000x3000] when appending.
     */
    public static void trimLargerSizes(List sizeList, Size availableSize, boolean appendRemovedToEnd) {
        ArrayList removeSizeList = new ArrayList<>();

        for (int index = 0; index < sizeList.size(); ++index) {
            Size size = (Size) sizeList.get(index);
            if (size.getWidth() <= availableSize.getWidth() && size.getHeight() <= availableSize.getHeight()) {
                break;
            }

            // Front insertion reverses the collected sizes, so for descending input the appended
            // oversized sizes come back smallest first.
            removeSizeList.add(0, size);
        }

        sizeList.removeAll(removeSizeList);
        if (appendRemovedToEnd) {
            sizeList.addAll(removeSizeList);
        }
    }

    /**
     * Returns the keys that PreferenceValues.isAllowed accepts, in getAll's iteration order, which
     * the LinkedHashMap preserves. A null options list passes a null allow-list through. The
     * allow-list set is rebuilt for every entry.
     */
    @Override
    public List getFilteredKeys(List options, prefstore.PreferencesOptions sharedPreferencesPigeonOptions) {
        Map<String, ?> all = getSharedPreferences(sharedPreferencesPigeonOptions).getAll();
        LinkedHashMap filteredPrefs = new LinkedHashMap<>();

        for (Map.Entry e : all.entrySet()) {
            Object key = e.getKey();
            if (PreferenceValues.isAllowed((String) key, e.getValue(),
                    options != null ? collectionsx.CollectionConversions.toSet(options) : null)) {
                filteredPrefs.put(e.getKey(), e.getValue());
            }
        }

        return collectionsx.CollectionConversions.toList(filteredPrefs.keySet());
    }

    @Override
    public void setString(String key, String value, prefstore.PreferencesOptions sharedPreferencesPigeonOptions) {
        // apply() updates the in-memory map at once and writes to disk asynchronously, so a disk
        // write failure is not reported to the caller.
        SharedPreferences sharedPreferences = getSharedPreferences(sharedPreferencesPigeonOptions);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value).apply();
    }

    /**
     * Stores doubles as strings: the fixed prefix followed by Double's text, so 1.5 is saved as
     * the prefix plus "1.5". getDouble and getAllMapped pass such strings to
     * PreferenceValues.decode.
     */
    @Override
    public void setDouble(String key, double value, prefstore.PreferencesOptions sharedPreferencesPigeonOptions) {
        SharedPreferences sharedPreferences = getSharedPreferences(sharedPreferencesPigeonOptions);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu" + value).apply();
    }

    /**
     * Builds an AES-SIV key from primary (parameters), secondary (key material) and tertiary
     * (optional Integer ID). Each failed check calls ErrorReporter.fail and returns null.
     * Parameters and material must both be set, the material length must equal the parameters' key
     * size, and an ID must be present exactly when the parameters require one. The variant then
     * picks the output prefix: empty for NO_PREFIX, the legacy ID prefix for CRUNCHY, and the
     * other ID prefix for TINK.
     */
    public aessiv.SivKey buildAesSivKey() {
        if (this.primary == null || this.secondary == null) {
            checks.ErrorReporter.fail("Cannot build without parameters and/or key material");
            return null;
        } else {
            // Example: parameters with keySizeBytes 64 accept only 64 bytes of material; 32 bytes
            // fail here, before the ID checks run.
            if (((aessiv.SivParameters) this.primary).keySizeBytes
                    != ((bytes.ByteSequence) ((secret.SecretKeyMaterial) this.secondary).bytes).data.length) {
                checks.ErrorReporter.fail("Key size mismatch");
                return null;
            } else if (((aessiv.SivParameters) this.primary).hasIdRequirement() && this.tertiary == null) {
                checks.ErrorReporter.fail("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            } else if (!((aessiv.SivParameters) this.primary).hasIdRequirement() && this.tertiary != null) {
                checks.ErrorReporter.fail("Cannot create key with ID requirement with parameters without ID requirement");
                return null;
            } else {
                bytes.ByteSequence outputPrefix;
                aessiv.SivVariant variant = ((aessiv.SivParameters) this.primary).variant;
                if (variant == aessiv.SivVariant.NO_PREFIX) {
                    outputPrefix = OutputPrefixes.EMPTY;
                } else if (variant == aessiv.SivVariant.CRUNCHY) {
                    outputPrefix = OutputPrefixes.legacyPrefix((Integer) this.tertiary);
                } else {
                    // Any variant other than the three known ones is reported through
                    // Failures.failWith and yields null instead of a key.
                    if (variant != aessiv.SivVariant.TINK) {
                        errors.Failures.failWith(((aessiv.SivParameters) this.primary).variant,
                                "Unknown AesSivParameters.Variant: ");
                        return null;
                    }

                    outputPrefix = OutputPrefixes.tinkPrefix((Integer) this.tertiary);
                }

                return new aessiv.SivKey((aessiv.SivParameters) this.primary, (secret.SecretKeyMaterial) this.secondary,
                        outputPrefix, (Integer) this.tertiary);
            }
        }
    }

    /**
     * Same slot layout and checks as buildAesSivKey, but for AES-CMAC. LEGACY and CRUNCHY both
     * take the legacy prefix built from the ID, TINK takes the other ID prefix, and NO_PREFIX
     * takes none.
     */
    public mac.CmacKey buildAesCmacKey() {
        if (this.primary == null || this.secondary == null) {
            checks.ErrorReporter.fail("Cannot build without parameters and/or key material");
            return null;
        } else {
            if (((mac.CmacParameters) this.primary).keySizeBytes
                    != ((bytes.ByteSequence) ((secret.SecretKeyMaterial) this.secondary).bytes).data.length) {
                checks.ErrorReporter.fail("Key size mismatch");
                return null;
            } else if (((mac.CmacParameters) this.primary).hasIdRequirement() && this.tertiary == null) {
                checks.ErrorReporter.fail("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            } else if (!((mac.CmacParameters) this.primary).hasIdRequirement() && this.tertiary != null) {
                checks.ErrorReporter.fail("Cannot create key with ID requirement with parameters without ID requirement");
                return null;
            } else {
                bytes.ByteSequence outputPrefix;
                mac.CmacVariant variant = ((mac.CmacParameters) this.primary).variant;
                if (variant == mac.CmacVariant.NO_PREFIX) {
                    outputPrefix = OutputPrefixes.EMPTY;
                } else if (variant == mac.CmacVariant.LEGACY || variant == mac.CmacVariant.CRUNCHY) {
                    outputPrefix = OutputPrefixes.legacyPrefix((Integer) this.tertiary);
                } else {
                    if (variant != mac.CmacVariant.TINK) {
                        errors.Failures.failWith(((mac.CmacParameters) this.primary).variant,
                                "Unknown AesCmacParametersParameters.Variant: ");
                        return null;
                    }

                    outputPrefix = OutputPrefixes.tinkPrefix((Integer) this.tertiary);
                }

                return new mac.CmacKey((mac.CmacParameters) this.primary, (secret.SecretKeyMaterial) this.secondary,
                        outputPrefix, (Integer) this.tertiary);
            }
        }
    }

    /**
     * Needs setKeySize to fill primary, setTagSize to fill secondary, and a CmacVariant in
     * tertiary. The checks run in that order, so a missing key size is reported even when the
     * other values are also missing.
     */
    public mac.CmacParameters buildAesCmacParameters() {
        if (this.primary == null) {
            checks.ErrorReporter.fail("key size not set");
            return null;
        } else if (this.secondary == null) {
            checks.ErrorReporter.fail("tag size not set");
            return null;
        } else if (this.tertiary == null) {
            checks.ErrorReporter.fail("variant not set");
            return null;
        } else {
            return new mac.CmacParameters((Integer) this.primary, (Integer) this.secondary, (mac.CmacVariant) this.tertiary);
        }
    }

    /**
     * HMAC counterpart of buildAesCmacKey with identical checks; LEGACY and CRUNCHY share the
     * legacy prefix.
     */
    public mac.HmacKey buildHmacKey() {
        if (this.primary == null || this.secondary == null) {
            checks.ErrorReporter.fail("Cannot build without parameters and/or key material");
            return null;
        } else {
            if (((mac.HmacParameters) this.primary).keySizeBytes
                    != ((bytes.ByteSequence) ((secret.SecretKeyMaterial) this.secondary).bytes).data.length) {
                checks.ErrorReporter.fail("Key size mismatch");
                return null;
            } else if (((mac.HmacParameters) this.primary).hasIdRequirement() && this.tertiary == null) {
                checks.ErrorReporter.fail("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            } else if (!((mac.HmacParameters) this.primary).hasIdRequirement() && this.tertiary != null) {
                checks.ErrorReporter.fail("Cannot create key with ID requirement with parameters without ID requirement");
                return null;
            } else {
                bytes.ByteSequence outputPrefix;
                mac.HmacVariant variant = ((mac.HmacParameters) this.primary).variant;
                if (variant == mac.HmacVariant.NO_PREFIX) {
                    outputPrefix = OutputPrefixes.EMPTY;
                } else if (variant == mac.HmacVariant.LEGACY || variant == mac.HmacVariant.CRUNCHY) {
                    outputPrefix = OutputPrefixes.legacyPrefix((Integer) this.tertiary);
                } else {
                    if (variant != mac.HmacVariant.TINK) {
                        errors.Failures.failWith(((mac.HmacParameters) this.primary).variant,
                                "Unknown HmacParameters.Variant: ");
                        return null;
                    }

                    outputPrefix = OutputPrefixes.tinkPrefix((Integer) this.tertiary);
                }

                return new mac.HmacKey((mac.HmacParameters) this.primary, (secret.SecretKeyMaterial) this.secondary,
                        outputPrefix, (Integer) this.tertiary);
            }
        }
    }

    /**
     * Returns an integer status for whether the given authenticators can be used, using the
     * BiometricContext constructor's slot layout. On SDK 30 and up it defers to BiometricApi30.
     * Below that, it returns -2 for an unsupported combination and 12 for zero authenticators or a
     * missing keyguard. When device credentials are allowed, only keyguard security counts. SDK 29
     * queries the platform manager, SDK 28 checks the fingerprint feature, and older releases use
     * canAuthenticateWithFingerprint.
     */
    public int canAuthenticate(int authenticators) {
        authentication.BiometricContext biometricContext = (authentication.BiometricContext) this.primary;
        int sdkInt = Build.VERSION.SDK_INT;
        // Starts at 1. On the SDK 29 path it is cleared to 0 unless the device model is in the
        // resource list; on the SDK 28 path it stays 1.
        int strongBiometricsFlag = 1;
        if (sdkInt >= 30) {
            BiometricManager manager = (BiometricManager) this.secondary;
            if (manager == null) {
                Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                // A null manager here means BiometricApi29.create gave null in the constructor;
                // status 1 is returned without asking the platform.
                return 1;
            }
            return BiometricApi30.canAuthenticate(manager, authenticators);
        }
        // Below SDK 30 the combination check runs first, so -2 takes precedence over the
        // zero-authenticator and keyguard results.
        if (!AuthenticatorUtils.isSupportedCombination(authenticators)) {
            return -2;
        }
        if (authenticators != 0) {
            Context context = biometricContext.context;
            if (KeyguardHelper.getKeyguardManager(context) != null) {
                // When device credentials are allowed, biometrics are ignored: a secure lock
                // screen gives 0 and an insecure one gives 11.
                boolean credentialAllowed = AuthenticatorUtils.isDeviceCredentialAllowed(authenticators);
                int combinedResult = 0;
                if (credentialAllowed) {
                    KeyguardManager keyguardManager = KeyguardHelper.getKeyguardManager(context);
                    if (keyguardManager != null && KeyguardHelper.isDeviceSecure(keyguardManager)) {
                        return 0;
                    }
                    return 11;
                }
                if (sdkInt == 29) {
                    // When all eight low bits are set, the plain BiometricManager query is used
                    // without a crypto probe.
                    if ((authenticators & 0xff) == 255) {
                        BiometricManager manager = (BiometricManager) this.secondary;
                        if (manager == null) {
                            Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                            return 1;
                        }
                        return BiometricApi29.canAuthenticate(manager);
                    }
                    // Otherwise canAuthenticate(CryptoObject) is looked up by reflection and
                    // called with a throwaway crypto object, and an Integer result is returned as
                    // is. A missing method, a null crypto object, a non-Integer result or an
                    // invocation error all fall through to the plain query.
                    Method method = BiometricApi29.getCanAuthenticateWithCryptoMethod();
                    if (method != null) {
                        BiometricPrompt.CryptoObject cryptoObject = CryptoObjectUtils
                                .wrapForBiometricPrompt(CryptoObjectUtils.createFakeCryptoObject());
                        if (cryptoObject != null) {
                            try {
                                Object result = method.invoke(this.secondary, cryptoObject);
                                if (result instanceof Integer) {
                                    return (Integer) result;
                                }
                                Log.w("BiometricManager", "Invalid return type for canAuthenticate(CryptoObject).");
                            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                                Log.w("BiometricManager", "Failed to invoke canAuthenticate(CryptoObject).", e);
                            }
                        }
                    }
                    BiometricManager manager = (BiometricManager) this.secondary;
                    int status;
                    if (manager == null) {
                        Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                        status = 1;
                    } else {
                        status = BiometricApi29.canAuthenticate(manager);
                    }
                    // The model name is compared exactly against the resource string array. A
                    // match breaks out of the block before the flag is cleared, so the plain
                    // status is returned unchanged.
                    String model = Build.MODEL;
                    // Models listed in the resources are assumed to have strong biometrics.
                    modelCheck: {
                        if (Build.VERSION.SDK_INT < 30 && model != null) {
                            String[] strongModels = context.getResources()
                                    .getStringArray(R.array.assume_strong_biometrics_models);
                            for (String strongModel : strongModels) {
                                if (model.equals(strongModel)) {
                                    break modelCheck;
                                }
                            }
                        }
                        strongBiometricsFlag = 0;
                    }
                    // Only an unlisted model with a 0 status is re-checked. With no secure
                    // keyguard, the fingerprint result replaces the status. With a secure
                    // keyguard, the status stays 0 only if the fingerprint check also gives 0, and
                    // becomes -1 otherwise.
                    if (strongBiometricsFlag == 0 && status == 0) {
                        KeyguardManager keyguardManager = KeyguardHelper.getKeyguardManager(biometricContext.context);
                        if (keyguardManager == null || !KeyguardHelper.isDeviceSecure(keyguardManager)) {
                            combinedResult = canAuthenticateWithFingerprint();
                        } else if (canAuthenticateWithFingerprint() != 0) {
                            combinedResult = -1;
                        }
                        status = combinedResult;
                    }
                    return status;
                }
                if (sdkInt != 28) {
                    return canAuthenticateWithFingerprint();
                }
                // strongBiometricsFlag is still 1 on this path, so the condition reduces to a
                // non-null context and package manager reporting the fingerprint feature; without
                // it the method ends at 12.
                if ((context == null || context.getPackageManager() == null
                        || !PackageFeatureHelper.hasFingerprint(context.getPackageManager()) ? 0 : strongBiometricsFlag) != 0) {
                    KeyguardManager keyguardManager = KeyguardHelper.getKeyguardManager(biometricContext.context);
                    if (keyguardManager == null || !KeyguardHelper.isDeviceSecure(keyguardManager)) {
                        return canAuthenticateWithFingerprint();
                    }
                    if (canAuthenticateWithFingerprint() == 0) {
                        return 0;
                    }
                    return -1;
                }
            }
        }
        // Reached when authenticators is 0, when no keyguard manager exists, or when SDK 28 lacks
        // the fingerprint feature.
        return 12;
    }

    /**
     * Returns 1 when no fingerprint helper exists (the BiometricContext constructor creates one
     * only up to SDK 29) and 12 otherwise.
     */
    public int canAuthenticateWithFingerprint() {
        tagged.TaggedObject fingerprintManager = (tagged.TaggedObject) this.tertiary;
        if (fingerprintManager == null) {
            Log.e("BiometricManager", "Failure in canAuthenticate(). FingerprintManager was null.");
            return 1;
        }
        return 12;
    }

    /**
     * Connects one output of a surface processor. The entry key supplies crop, rotation, mirroring
     * and format, and the value is the output edge. It must run on the main thread with an open,
     * not yet linked edge. The linked flag is set before the asynchronous surface lookup, so a
     * second call fails the state check even while the first is pending. When the surface future
     * resolves, OutputLinkFunction links it on the main-thread executor, and a kind-19 callback
     * receives the outcome.
     */
    public void linkOutputEdge(surfaces.SurfaceLink inputEdge, Map.Entry entry) {
        final surfaces.SurfaceLink outputEdge = (surfaces.SurfaceLink) entry.getValue();
        Logger.debug("SurfaceProcessorNode", "     -> outputEdge = " + outputEdge);

        Size infoSize = inputEdge.streamSpec.resolution;
        Rect cropRect = ((outputs.OutputSpec) entry.getKey()).cropRect;
        // The camera handle from secondary is passed on only when the input edge carries a camera
        // transform; otherwise the output transform gets null.
        cameracore.CameraHandle cameraHandle = inputEdge.hasCameraTransform ? (cameracore.CameraHandle) this.secondary : null;

        int rot = ((outputs.OutputSpec) entry.getKey()).rotationDegrees;
        boolean isMirrored = ((outputs.OutputSpec) entry.getKey()).mirroring;
        processing.OutputTransform sharedOutputInfo = new processing.OutputTransform(infoSize, cropRect, cameraHandle, rot,
                isMirrored);
        int consumerId = ((outputs.OutputSpec) entry.getKey()).format;

        Threads.checkMainThread();
        outputEdge.checkNotClosed();

        checks.Checks.checkState("Consumer can only be linked once.", !outputEdge.consumerLinked);

        outputEdge.consumerLinked = true;
        surfaces.OutputSurfaceNode listenableOutputImageNode = outputEdge.outputSurface;

        futureutil.ChainedFuture linkFuture = futureutil.FutureChains.transformAsync(
                listenableOutputImageNode.getSurfaceFuture(),
                new surfaces.OutputLinkFunction(outputEdge, listenableOutputImageNode, consumerId, sharedOutputInfo, null),
                ExecutorProvider.mainThreadExecutor());

        callbacks.KindedCallback buffer = new callbacks.KindedCallback(this, outputEdge, 19, false);

        linkFuture.addListener(ExecutorProvider.mainThreadExecutor(),
                new futureutil.CallbackRunnable(linkFuture, buffer, 0));
    }

    /**
     * A null file name selects "<package>_preferences", the same file that PreferenceManager's
     * default preferences use.
     */
    public SharedPreferences getSharedPreferences(prefstore.PreferencesOptions sharedPreferencesPigeonOptions) {
        String prefsName = sharedPreferencesPigeonOptions.fileName;
        // Secondary must hold a Context. Files open in MODE_PRIVATE, so every preferences method
        // here given the same options reads and writes the same private file.
        Context context = (Context) this.secondary;
        if (prefsName != null) {
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(context.getPackageName()).append("_preferences");
            return context.getSharedPreferences(sb.toString(), Context.MODE_PRIVATE);
        }
    }

    @Override
    public Object collectFlow(flow.DataCollector collector, coroutinectx.ResumeHandle continuation) {
        Object result = ((flow.DataFlow) this.primary).collectFlow(
                new TransformingCollector(collector, (suspendfn.SuspendTransform) this.secondary, (ValueMapper) this.tertiary),
                continuation);
        return result == coroutines.SuspendMarker.COROUTINE_SUSPENDED ? result : units.UnitValue.INSTANCE;
    }

    /**
     * Pops the deque's tail while holding the lock object created by the ErrorReporter
     * constructor; an empty deque makes removeLast throw NoSuchElementException.
     */
    public Object removeLastItem() {
        synchronized (this.secondary) {
            return ((ArrayDeque) this.primary).removeLast();
        }
    }

    /**
     * Performs an HTTPS GET of the URL built from secondary and the primary params, sending the
     * header map filled by putHeader. Returns the status code and body as a triple. The
     * background-thread check runs before any network work. The body is read as UTF-8 in 8192-char
     * chunks. The finally block closes the stream and disconnects even when a step throws, and
     * IOExceptions propagate to the caller.
     */
    public ValueTriple fetchResponse() throws IOException {
        HttpsURLConnection connection = null;
        InputStream is = null;
        try {
            crashthreads.ThreadChecks.checkBackgroundThread();

            String url = buildQueryUrl((String) this.secondary, (HashMap) this.primary);
            String logString = "GET Request URL: " + url;
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", logString, null);
            }

            // The cast requires an https URL; any other scheme yields a different connection type
            // and fails with ClassCastException.
            connection = (HttpsURLConnection) (new URL(url)).openConnection();
            // Both timeouts are ten seconds, given in milliseconds as HttpURLConnection expects.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");

            for (Map.Entry e : (Set<Map.Entry>) ((HashMap) this.tertiary).entrySet()) {
                connection.addRequestProperty((String) e.getKey(), (String) e.getValue());
            }

            connection.connect();

            // getInputStream throws for status codes of 400 and above, so an error response
            // surfaces as an IOException rather than a triple.
            int responseCode = connection.getResponseCode();

            is = connection.getInputStream();

            String responseBody = null;
            if (is != null) {
                Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder sb = new StringBuilder();
                int numChars;
                while ((numChars = reader.read(buffer)) != -1) {
                    sb.append(buffer, 0, numChars);
                }

                responseBody = sb.toString();
            }

            return new ValueTriple(responseCode, responseBody, 9);
        } finally {
            if (is != null) {
                is.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Sends one message to Dart over the background channel in secondary, and does nothing unless
     * tertiary is set. The intent's "notification" bytes are unparcelled into a RemoteMessageData
     * and converted to a map. The map is sent with the user callback handle stored in preferences,
     * which is 0 when none was saved. A non-null latch is wrapped in a LatchResult and passed as
     * the call's result handler.
     */
    public void handleBackgroundMessage(Intent intent, CountDownLatch latch) {
        if (this.tertiary == null) {
            Log.i("FLTFireBGExecutor",
                    "A background message could not be handled in Dart as no onBackgroundMessage handler has been registered.");
            return;
        }
        backgroundexec.LatchResult result = latch != null ? new backgroundexec.LatchResult(latch, 0) : null;
        byte[] messageBytes = intent.getByteArrayExtra("notification");
        if (messageBytes != null) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(messageBytes, 0, messageBytes.length);
                // unmarshall leaves the read position at the end, so it must be reset to 0 before
                // the parcel can be read.
                parcel.setDataPosition(0);
                HashMap messageMap = MessageMapper.toMap(RemoteMessageData.CREATOR.createFromParcel(parcel));
                channels.MethodChannelRef channel = (channels.MethodChannelRef) this.secondary;
                AbstractMap arguments = new SmallArrayMap(0);
                arguments.put("userCallbackHandle",
                        AppContextHolder.context.getSharedPreferences("io.flutter.firebase.messaging.callback", Context.MODE_PRIVATE)
                                .getLong("user_callback_handle", 0L));
                arguments.put("message", messageMap);
                channel.invokeMethod("MessagingBackground#onMessage", arguments, result);
            } finally {
                // The parcel is recycled even when unparcelling or the channel call throws.
                parcel.recycle();
            }
            return;
        }
        Log.e("FLTFireBGExecutor", "RemoteMessage byte array not found in Intent.");
    }

    /**
     * Orders candidate output sizes for a use case, and a custom ordered list in the config wins
     * outright as a copy. Otherwise the supported sizes are sorted with AreaComparator(true); they
     * come from a format-specific override list if present, else the camera's list. Without a
     * resolution selector, the legacy defaults in tertiary set area bounds and ratio grouping.
     * With one, sizes are grouped by ratio, capped by max resolution and trimmed per the
     * selector's strategy. Both paths deduplicate.
     */
    public ArrayList collectSupportedSizes(UseCaseSettings config) {
        CameraInfoSource cameraInfo = (CameraInfoSource) this.primary;
        ImageOutputSettings configFinal = (ImageOutputSettings) config;
        List customOrderedList = (List) configFinal.retrieveOption(ImageOutputSettings.OPTION_CUSTOM_ORDERED_RESOLUTIONS, null);
        ArrayList customOrderedResolutions = customOrderedList != null ? new ArrayList<>(customOrderedList) : null;

        if (customOrderedResolutions != null) {
            return customOrderedResolutions;
        }

        resolutionsel.ResolutionChooser resolutionSelector = (resolutionsel.ResolutionChooser) configFinal
                .retrieveOption(ImageOutputSettings.OPTION_RESOLUTION_SELECTOR, null);
        List extraSupportedResolutions = (List) configFinal.retrieveOption(ImageOutputSettings.OPTION_SUPPORTED_RESOLUTIONS, null);
        int format = config.getInputFormat();

        Size[] highResolutionOutputSizes = null;
        if (extraSupportedResolutions != null) {
            for (Iterator it = extraSupportedResolutions.iterator(); it.hasNext(); ) {
                Pair formatResolutionsPair = (Pair) it.next();
                // Only the first pair whose format equals the input format is used, and its sizes
                // replace the camera's list entirely.
                if ((Integer) formatResolutionsPair.first == format) {
                    highResolutionOutputSizes = (Size[]) formatResolutionsPair.second;
                    break;
                }
            }
        }

        List outputSupportedResolutions = highResolutionOutputSizes != null
                ? Arrays.asList(highResolutionOutputSizes)
                : null;
        List supportedResolutions = outputSupportedResolutions == null
                ? cameraInfo.getSupportedResolutions(format)
                : outputSupportedResolutions;

        ArrayList sortedSupportedResolutions = new ArrayList<>(supportedResolutions);
        Collections.sort(sortedSupportedResolutions, new sizing.AreaComparator(true));
        if (sortedSupportedResolutions.isEmpty()) {
            Logger.warn("SupportedOutputSizesCollector",
                    "The retrieved supported resolutions from camera info internal is empty. Format is "
                            + format + ".");
        }

        if (resolutionSelector == null) {
            legacyres.ResolutionDefaults resolutionDefaults = (legacyres.ResolutionDefaults) this.tertiary;
            if (sortedSupportedResolutions.isEmpty()) {
                // An empty list is returned here; without this, candidateSizes.get(0) below would
                // throw IndexOutOfBoundsException.
                return sortedSupportedResolutions;
            }
            ArrayList candidateSizes = new ArrayList<>(sortedSupportedResolutions);
            Collections.sort(candidateSizes, new sizing.AreaComparator(true));
            ArrayList resultedResolutions = new ArrayList<>();
            Size maxSize = (Size) configFinal.retrieveOption(ImageOutputSettings.OPTION_MAX_RESOLUTION, null);
            Size largestSize = (Size) candidateSizes.get(0);
            // maxSize is capped by the first candidate's area. With a first candidate of 4000x3000
            // (12,000,000), a configured 1920x1080 (2,073,600) stays, while 8000x6000 (48,000,000)
            // is replaced by 4000x3000. With no configured max, the first candidate is used.
            if (maxSize != null) {
                if (sizeutil.SizeUtils.area(largestSize) < maxSize.getWidth() * maxSize.getHeight()) {
                    maxSize = largestSize;
                }
            } else {
                maxSize = largestSize;
            }

            Size defaultSize = resolutionDefaults.getTargetSize(configFinal);

            // The lower bound is DEFAULT_MIN_SIZE. It becomes zero when the max itself is below
            // that area, so some size can still pass, or the legacy target size when that is
            // smaller.
            Size minSize = sizeutil.SizeUtils.DEFAULT_MIN_SIZE;
            int minArea = sizeutil.SizeUtils.area(minSize);
            if (sizeutil.SizeUtils.area(maxSize) < minArea) {
                minSize = sizeutil.SizeUtils.ZERO_SIZE;
            } else if (defaultSize != null && defaultSize.getWidth() * defaultSize.getHeight() < minArea) {
                minSize = defaultSize;
            }

            for (Iterator it = candidateSizes.iterator(); it.hasNext(); ) {
                Size size = (Size) it.next();
                if (sizeutil.SizeUtils.area(size) <= maxSize.getWidth() * maxSize.getHeight()
                        && size.getWidth() * size.getHeight() >= sizeutil.SizeUtils.area(minSize)
                        && !resultedResolutions.contains(size)) {
                    resultedResolutions.add(size);
                }
            }

            // When the bounds leave nothing, IllegalArgumentException reports both bounds and the
            // full candidate list instead of returning an empty list.
            if (resultedResolutions.isEmpty()) {
                throw new IllegalArgumentException(
                        "All supported output sizes are filtered out according to current resolution selection settings. \nminSize = "
                                + minSize + "\nmaxSize = " + maxSize + "\ninitial size list: "
                                + candidateSizes);
            }

            cameracore.ConfigOption targetRatioOption = ImageOutputSettings.OPTION_TARGET_ASPECT_RATIO;
            Rational targetAspectRatio;
            // An explicit ratio option is converted for the sensor's orientation. Otherwise the
            // ratio comes from the legacy target size, and with neither there is no target ratio.
            if (configFinal.containsOption(targetRatioOption)) {
                targetAspectRatio = getTargetAspectRatio((Integer) configFinal.requireOption(targetRatioOption),
                        resolutionDefaults.isSensorLandscape);
            } else {
                Size defaultResolution = resolutionDefaults.getTargetSize(configFinal);
                if (defaultResolution != null) {
                    // Prefer a known ratio matching the default resolution, else its exact ratio.
                    targetAspectRatio = null;
                    for (Object ratio : distinctAspectRatios(resultedResolutions)) {
                        if (sizing.AspectRatios.matches((Rational) ratio, defaultResolution)) {
                            targetAspectRatio = (Rational) ratio;
                            break;
                        }
                    }
                    if (targetAspectRatio == null) {
                        targetAspectRatio = new Rational(defaultResolution.getWidth(), defaultResolution.getHeight());
                    }
                } else {
                    targetAspectRatio = null;
                }
            }

            // The default-resolution option is consulted only when the legacy defaults gave no
            // target size.
            if (defaultSize == null) {
                defaultSize = (Size) configFinal.retrieveOption(ImageOutputSettings.OPTION_DEFAULT_RESOLUTION, null);
            }
            ArrayList resultedResolutionsFinal = new ArrayList<>();
            // With no target ratio, the filtered order is kept, and a default size reorders it
            // through trimSmallerSizes; either way the copied list is returned.
            if (targetAspectRatio == null) {
                resultedResolutionsFinal.addAll(resultedResolutions);
                if (defaultSize != null) {
                    trimSmallerSizes(resultedResolutionsFinal, defaultSize, true);
                    return resultedResolutionsFinal;
                }
            } else {
                // With a target ratio, each group is trimmed around the default size. Groups are
                // then ordered by RatioDistanceComparator against the target and the full
                // field-of-view ratio, and concatenated, keeping only the first copy of a size
                // listed under several ratios.
                HashMap ratioToResolutionsMap = groupSizesByAspectRatio(resultedResolutions);
                if (defaultSize != null) {
                    for (Rational ratio : (Set<Rational>) ratioToResolutionsMap.keySet()) {
                        trimSmallerSizes((List) ratioToResolutionsMap.get(ratio), defaultSize, true);
                    }
                }

                ArrayList sortedRatioKeys = new ArrayList<>(ratioToResolutionsMap.keySet());
                Collections.sort(sortedRatioKeys,
                        new sizing.RatioDistanceComparator(targetAspectRatio, resolutionDefaults.fullFovRatio));

                for (Object ratio : sortedRatioKeys) {
                    for (Size size : (List<Size>) ratioToResolutionsMap.get((Rational) ratio)) {
                        if (!resultedResolutionsFinal.contains(size)) {
                            resultedResolutionsFinal.add(size);
                        }
                    }
                }
            }

            return resultedResolutionsFinal;
        }

        // In this path the rotation and input-format calls discard their results. Only the max
        // resolution, the selector and the full field-of-view ratio shape the outcome.
        Size maxSize = (Size) configFinal.retrieveOption(ImageOutputSettings.OPTION_MAX_RESOLUTION, null);
        configFinal.getTargetRotation(0);
        if (!(Boolean) config.retrieveOption(UseCaseSettings.OPTION_HIGH_RESOLUTION_DISABLED, Boolean.FALSE)) {
            config.getInputFormat();
        }

        Logger.debug("SupportedOutputSizesCollector",
                "useCaseConfig = " + config + ", candidateSizes = " + sortedSupportedResolutions);

        resolutionsel.ResolutionChooser resolutionSelectorFinal = (resolutionsel.ResolutionChooser) configFinal
                .requireOption(ImageOutputSettings.OPTION_RESOLUTION_SELECTOR);

        Rational fullFovRatio = (Rational) this.secondary;
        HashMap aspectRatioMap = groupSizesByAspectRatio(sortedSupportedResolutions);
        // A null or landscape ratio (numerator at least the denominator) gives landscape priority.
        boolean landscapePriority = fullFovRatio == null || fullFovRatio.getNumerator() >= fullFovRatio.getDenominator();

        // Code 0 always selects the 4:3 family, so only its orientation varies here.
        Rational targetAspectRatio = getTargetAspectRatio(0, landscapePriority);

        ArrayList sortedRatioList = new ArrayList<>(aspectRatioMap.keySet());
        Collections.sort(sortedRatioList, new sizing.RatioDistanceComparator(targetAspectRatio, fullFovRatio));

        // The LinkedHashMap keeps the sorted ratio order, so the final flattening visits the
        // closest ratios first.
        LinkedHashMap sortedAspectRatioMap = new LinkedHashMap<>();
        for (Object ratio : sortedRatioList) {
            sortedAspectRatioMap.put((Rational) ratio, (List) aspectRatioMap.get((Rational) ratio));
        }

        // The cap filters each group in place; these are the same list objects held by
        // aspectRatioMap.
        if (maxSize != null) {
            int maxArea = maxSize.getWidth() * maxSize.getHeight();
            for (Rational ratio : (Set<Rational>) sortedAspectRatioMap.keySet()) {
                List sizes = (List) sortedAspectRatioMap.get(ratio);
                ArrayList filteredSizes = new ArrayList<>();
                for (Size size : (List<Size>) sizes) {
                    if (sizeutil.SizeUtils.area(size) <= maxArea) {
                        filteredSizes.add(size);
                    }
                }
                sizes.clear();
                sizes.addAll(filteredSizes);
            }
        }

        resolutionsel.ResolutionRule resolutionStrategy = resolutionSelectorFinal.resolutionStrategy;
        if (resolutionStrategy != null) {
            for (Rational ratio : (Set<Rational>) sortedAspectRatioMap.keySet()) {
                List sizes = (List) sortedAspectRatioMap.get(ratio);
                // Empty groups and the HIGHEST_AVAILABLE rule leave a group untouched; other rules
                // apply fallbackRule against boundSize.
                if (sizes.isEmpty()) {
                    continue;
                }
                int fallbackRule = resolutionStrategy.fallbackRule;
                if (resolutionStrategy.equals(resolutionsel.ResolutionRule.HIGHEST_AVAILABLE)) {
                    continue;
                }
                Size boundSize = resolutionStrategy.boundSize;
                // Rule 0 keeps only boundSize, or empties the group when it is absent. Rules 1 and
                // 2 put the smallest sizes covering boundSize first, with or without the smaller
                // ones appended. Rules 3 and 4 put sizes fitting within boundSize first, with or
                // without the larger ones appended. Other values change nothing.
                switch (fallbackRule) {
                    case 0:
                        boolean containsBoundSize = sizes.contains(boundSize);
                        sizes.clear();
                        if (containsBoundSize) {
                            sizes.add(boundSize);
                        }
                        break;
                    case 1:
                        trimSmallerSizes(sizes, boundSize, true);
                        break;
                    case 2:
                        trimSmallerSizes(sizes, boundSize, false);
                        break;
                    case 3:
                        trimLargerSizes(sizes, boundSize, true);
                        break;
                    case 4:
                        trimLargerSizes(sizes, boundSize, false);
                        break;
                    default:
                        break;
                }
            }
        }

        ArrayList resultedResolutions = new ArrayList<>();
        for (Object sizes : sortedAspectRatioMap.values()) {
            for (Size size : (List<Size>) sizes) {
                if (!resultedResolutions.contains(size)) {
                    resultedResolutions.add(size);
                }
            }
        }

        return resultedResolutions;
    }

    /**
     * Returns the ViewModel stored under key when it is an instance of modelClass. First it
     * reattaches the saved-state handle when the factory is a SavedStateViewModelFactory with a
     * lifecycle. Otherwise it creates a model through the factory, with creation extras from
     * tertiary plus the key, then stores and returns it.
     */
    public ViewModel getViewModel(String key, reflection.ClassRef modelClass) {
        Class javaClass = modelClass.javaClass;
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) this.secondary;
        ViewModelStore store = (ViewModelStore) this.primary;
        LinkedHashMap viewModels = store.map;
        ViewModel viewModel = (ViewModel) viewModels.get(key);
        if (modelClass.isInstance(viewModel)) {
            if (factory instanceof SavedStateViewModelFactory) {
                SavedStateViewModelFactory savedStateFactory = (SavedStateViewModelFactory) factory;
                androidx.lifecycle.Lifecycle lifecycle = savedStateFactory.lifecycle;
                if (lifecycle != null) {
                    bridge.StateRegistry registry = savedStateFactory.savedStateRegistry;
                    androidx.lifecycle.LegacySavedStateHandleController.attachHandleIfNeeded(viewModel, registry, lifecycle);
                }
            }
            return viewModel;
        }
        vmextras.MutableExtras creationExtras = new vmextras.MutableExtras((creation.ExtrasSource) this.tertiary);
        creationExtras.map.put(viewmodelkeys.ViewModelKeys.KEY, key);
        ViewModel created;
        try {
            // Tries the most specific create overload first. AbstractMethodError means the
            // factory's class lacks that overload, so the next simpler form is tried, down to
            // create(Class).
            created = factory.create(modelClass, creationExtras);
        } catch (AbstractMethodError e) {
            try {
                created = factory.create(javaClass, creationExtras);
            } catch (AbstractMethodError e1) {
                created = factory.create(javaClass);
            }
        }
        // A model of a different class under the same key is replaced, and the displaced instance
        // receives clear() before being dropped.
        ViewModel previous = (ViewModel) viewModels.put(key, created);
        if (previous != null) {
            previous.clear();
        }
        return created;
    }

    /**
     * Adds or replaces a request header in the map that fetchResponse sends; tertiary holds that
     * map only on instances built by the URL-and-params constructor.
     */
    public void putHeader(String headerName, String headerValue) {
        ((HashMap) this.tertiary).put(headerName, headerValue);
    }

    /**
     * Opens url in a Custom Tab when allowed and every header is one a tab can carry. Otherwise,
     * or when no activity handles the tab intent, it opens WebViewActivity with the JavaScript and
     * DOM storage flags and the headers. Returns true once an activity starts and false only when
     * the WebView activity is not found. Tertiary must hold the current Activity.
     */
    public boolean launchUrl(String url, boolean allowCustomTab, urllaunch.WebViewOptions options,
            urllaunch.BrowserOptions sharedTabOptions) {
        Map headers = options.headers;
        // Without an Activity nothing can be started, so the call fails with NoActivityException
        // before any intent is built.
        if (this.tertiary == null) {
            throw new urllaunch.NoActivityException();
        }

        Bundle headerBundle = toBundle(headers);

        if (allowCustomTab) {
            boolean hasUnsupportedHeader = false;
            for (Iterator it = headers.keySet().iterator(); it.hasNext(); ) {
                String header = (String) it.next();
                String lowerCaseHeader = header.toLowerCase(Locale.US);
                // Header names are lowered with Locale.US, so case differences and locale-specific
                // lowering rules cannot change the match.
                switch (lowerCaseHeader) {
                    case "accept":
                    case "content-language":
                    case "content-type":
                    case "accept-language":
                        break;
                    default:
                        hasUnsupportedHeader = true;
                        break;
                }

                // The switch's break only leaves the switch, so this check is what ends the scan
                // at the first unsupported header.
                if (hasUnsupportedHeader) {
                    break;
                }
            }

            if (!hasUnsupportedHeader) {
                Uri uri = Uri.parse(url);
                Context context = (Activity) this.tertiary;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", sharedTabOptions.showTitle ? 1 : 0);

                Bundle animationBundle = null;
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                }

                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.putExtras(new Bundle());
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

                // The first locale of the adjusted default list supplies Accept-Language when the
                // intent's header bundle lacks one; an empty locale list skips this.
                LocaleList locales = LocaleList.getAdjustedDefault();
                String languageTag = null;
                if (locales.size() > 0) {
                    languageTag = locales.get(0).toLanguageTag();
                }
                if (!TextUtils.isEmpty(languageTag)) {
                    Bundle bundle;
                    if (intent.hasExtra("com.android.browser.headers")) {
                        bundle = intent.getBundleExtra("com.android.browser.headers");
                    } else {
                        bundle = new Bundle();
                    }
                    if (!bundle.containsKey("Accept-Language")) {
                        bundle.putString("Accept-Language", languageTag);
                        intent.putExtra("com.android.browser.headers", bundle);
                    }
                }

                int sdkInt = Build.VERSION.SDK_INT;
                ActivityOptions activityOptions = null;
                // From SDK 34 the options allow a background activity start. From SDK 36 they also
                // set background interaction, enabled unless the intent asks to disable it. Below
                // SDK 34 the activity starts with a null options bundle.
                if (sdkInt >= 34) {
                    activityOptions = ActivityOptions.makeBasic();
                    ActivityOptionsHelper.allowBackgroundActivityStart(activityOptions);
                }

                if (sdkInt >= 36) {
                    if (activityOptions == null) {
                        activityOptions = ActivityOptions.makeBasic();
                    }
                    activityopts.BackgroundInteraction.setAllowed(activityOptions,
                            !intent.getBooleanExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION",
                                    false));
                }

                if (activityOptions != null) {
                    animationBundle = activityOptions.toBundle();
                }

                // Puts the caller's headers under the browser-headers key just before the tab is
                // launched.
                intent.putExtra("com.android.browser.headers", headerBundle);

                try {
                    intent.setData(uri);
                    // ActivityNotFoundException is swallowed so the WebView fallback below still
                    // runs.
                    context.startActivity(intent, animationBundle);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // Fall back to the in-app WebView below.
                }
            }
        }

        // The fallback gets the same header bundle, so headers that ruled out a Custom Tab still
        // reach the WebView.
        Intent webViewIntent = (new Intent((Activity) this.tertiary, WebViewActivity.class))
                .putExtra("url", url)
                .putExtra("enableJavaScript", options.enableJavaScript)
                .putExtra("enableDomStorage", options.enableDomStorage)
                .putExtra("com.android.browser.headers", headerBundle);

        try {
            ((Activity) this.tertiary).startActivity(webViewIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Accepts only 16 or 32 bytes; other sizes throw with the size shown in bits, so 24 bytes is
     * reported as 192.
     */
    public void setKeySize(int keySizeBytes) throws InvalidAlgorithmParameterException {
        if (keySizeBytes != 16 && keySizeBytes != 32) {
            throw new InvalidAlgorithmParameterException(
                    String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                            8 * keySizeBytes));
        } else {
            this.primary = keySizeBytes;
        }
    }

    @Override
    public void setBoolean(String key, boolean value, prefstore.PreferencesOptions sharedPreferencesPigeonOptions) {
        SharedPreferences sharedPreferences = getSharedPreferences(sharedPreferencesPigeonOptions);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value).apply();
    }

    /**
     * Accepts 10 to 16 bytes inclusive; 9 or 17 throws.
     */
    public void setTagSize(int tagSizeBytes) throws GeneralSecurityException {
        if (tagSizeBytes < 10 || 16 < tagSizeBytes) {
            throw new GeneralSecurityException(Strings.prefixed(tagSizeBytes, "Invalid tag size for AesCmacParameters: "));
        }

        this.secondary = tagSizeBytes;
    }

    /**
     * Decodes a value written by setDouble with the list codec; an absent key gives null rather
     * than a default.
     */
    @Override
    public Double getDouble(String key, prefstore.PreferencesOptions sharedPreferencesPigeonOptions) {
        SharedPreferences sharedPreferences = getSharedPreferences(sharedPreferencesPigeonOptions);
        if (sharedPreferences.contains(key)) {
            return (Double) PreferenceValues.decode(sharedPreferences.getString(key, ""), (codec.ListCodec) this.tertiary);
        } else {
            return null;
        }
    }

    /**
     * Sets a centered crop region on the sensor array in tertiary and applies it to the capture
     * request. Stores the region in secondary so that getCropRegion reports it afterwards.
     */
    @Override
    public jobs.PendingResult applyZoom(float zoomRatio, RequestControl captureConfig) {
        Rect sensorRect = (Rect) this.tertiary;

        // Zero, or a value within two ulps of zero, would make the division below infinite, so it
        // is replaced by 1.
        if (Math.abs(zoomRatio) < 2.0 * Math.ulp(Math.abs(zoomRatio))) {
            if (Logger.isWarnLoggable()) {
                Log.w("CXCP", "ZoomCompat: Invalid zoom ratio of 0.0f passed in, defaulting to 1.0f");
            }
            zoomRatio = 1.0f;
        }

        // Example: a 4000x3000 array at ratio 2.0 gives a 2000x1500 window offset by 1000 and 750,
        // so Rect(1000, 750, 3000, 2250).
        float scaledWidth = sensorRect.width() / zoomRatio;
        float scaledHeight = sensorRect.height() / zoomRatio;
        float diffX = (sensorRect.width() - scaledWidth) / 2.0f;
        float diffY = (sensorRect.height() - scaledHeight) / 2.0f;
        // Offsets are measured from (0, 0), not from the array's left and top, and the float
        // values are truncated to int.
        this.secondary = new Rect((int) diffX, (int) diffY, (int) (diffX + scaledWidth), (int) (diffY + scaledHeight));

        Map cropRegionMap = Collections.singletonMap(CaptureRequest.SCALER_CROP_REGION, (Rect) this.secondary);
        return RequestControl.setParameters(captureConfig, cropRegionMap);
    }

    /**
     * Reads the camera's maximum digital zoom, falling back to 1 when the characteristic is absent
     * or zero.
     */
    @Override
    public float getMaxZoom() {
        CameraProperties metadata = ((camerastate.CameraContext) this.primary).metadata;
        Object value = ((CameraPropertiesImpl) metadata).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        Float result = (Float) (value != null ? value : 1.0f);
        float maxValue = result;

        if (Math.abs(maxValue) < 2.0 * Math.ulp(Math.abs(maxValue))) {
            if (Logger.isWarnLoggable()) {
                Log.w("CXCP", "Invalid max zoom ratio of " + result + " detected, defaulting to 1.0f");
            }
            return 1.0f;
        } else {
            return result;
        }
    }

    /**
     * Refuses a second start when tertiary is set. Otherwise it takes the engine loader from the
     * shared getInstance object and posts an IsolateStarter to the main looper, so the start runs
     * on the main thread.
     */
    public void startBackgroundIsolate(long callbackHandle, dartcallback.StartCallback callback) {
        if (this.tertiary != null) {
            Log.e("FLTFireBGExecutor", "Background isolate already started.");
            return;
        }
        loader.EngineLoader engineLoader = (loader.EngineLoader) getInstance().primary;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new backgroundexec.IsolateStarter(this, engineLoader, handler, callback, callbackHandle, 0));
    }

    @Override
    public void setLong(String key, long value, prefstore.PreferencesOptions sharedPreferencesPigeonOptions) {
        SharedPreferences sharedPreferences = getSharedPreferences(sharedPreferencesPigeonOptions);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value).apply();
    }

    /**
     * Reports whether the default handler for http VIEW intents also offers a Custom Tabs service.
     * The extra package list is empty here, so that handler is the only candidate; with no
     * handler, the result is false.
     */
    public boolean isCustomTabsSupported() {
        List packageNames = Collections.EMPTY_LIST;

        PackageManager pm = ((Context) this.primary).getPackageManager();
        List packageNamesFinal = packageNames == null ? new ArrayList<>() : packageNames;

        Intent activityIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://"));
        ResolveInfo defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0);

        if (defaultViewHandlerInfo != null) {
            String defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName;

            ArrayList orderedCopy = new ArrayList<>(packageNamesFinal.size() + 1);
            orderedCopy.add(defaultViewHandlerPackageName);

            if (packageNames != null) {
                orderedCopy.addAll(packageNames);
            }

            packageNamesFinal = orderedCopy;
        }

        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
        String packageName = null;

        for (Iterator it = packageNamesFinal.iterator(); it.hasNext(); ) {
            String candidatePackage = (String) it.next();
            serviceIntent.setPackage(candidatePackage);

            if (pm.resolveService(serviceIntent, 0) != null) {
                packageName = candidatePackage;
                break;
            }
        }

        // From SDK 30, other apps' services can stay hidden unless the manifest declares queries,
        // which the warning points out.
        if (packageName == null && Build.VERSION.SDK_INT >= 30) {
            Log.w("CustomTabsClient",
                    "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName.");
        }

        return packageName != null;
    }

    @Override
    public ClipDescription getClipDescription() {
        return (ClipDescription) this.secondary;
    }

    /**
     * Works like getFilteredKeys but returns decoded values in a HashMap, so the order is lost;
     * entries with null values are skipped.
     */
    @Override
    public Map getAllMapped(List options, prefstore.PreferencesOptions sharedPreferencesPigeonOptions) {
        Map<String, ?> all = getSharedPreferences(sharedPreferencesPigeonOptions).getAll();
        HashMap filteredPrefs = new HashMap<>();

        for (Map.Entry e : all.entrySet()) {
            if (PreferenceValues.isAllowed((String) e.getKey(), e.getValue(),
                    options != null ? collectionsx.CollectionConversions.toSet(options) : null)) {
                Object value = e.getValue();
                if (value != null) {
                    Object key = e.getKey();
                    Object deserializedValue = PreferenceValues.decode(value, (codec.ListCodec) this.tertiary);

                    filteredPrefs.put(key, deserializedValue);
                }
            }
        }

        return filteredPrefs;
    }

    /**
     * Kind 1 builds a datastore from the context reference, IO context provider and serializer
     * provider in the three slots. Every other kind builds a SessionService from the providers in
     * primary, secondary and tertiary. Each provider's get() runs on every call.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 1: {
                Context context = (Context) ((bridge.ContextRef) this.primary).context;
                coroutinectx.ExecutionContext iOContext = (coroutinectx.ExecutionContext) ((inject.ValueProvider) this.secondary).get();
                StoreSerializer encoder = (StoreSerializer) ((inject.ValueProvider) this.tertiary).get();

                return datastore.StoreFactory.create(encoder,
                        new lambdas.WrappedSupplier(new collectionsx.ProviderLambda(encoder, 10), 13),
                        jobs.JobUtils.scopeOf(iOContext), new ContextTask(context, 2));
            }
            default: {
                coroutinectx.ExecutionContext iOContext = (coroutinectx.ExecutionContext) ((inject.ValueProvider) this.primary).get();
                SettingsProvider settingsProvider = (SettingsProvider) ((inject.ValueProvider) this.secondary).get();
                settings.SessionSettings sessionSettings = (settings.SessionSettings) ((inject.ValueProvider) this.tertiary).get();

                return new sessions.SessionService(iOContext, settingsProvider, sessionSettings);
            }
        }
    }

    /**
     * Classifies the stored string by prefix. The "!" variant is checked first because it also
     * starts with the plain prefix; it is reported as JSON_ENCODED together with the raw value.
     * The plain prefix is reported as PLATFORM_ENCODED without a value, and anything else as
     * UNEXPECTED_STRING. An absent key gives null.
     */
    @Override
    public prefstore.StringListResult getEncodedValue(String key, prefstore.PreferencesOptions sharedPreferencesPigeonOptions) {
        SharedPreferences sharedPreferences = getSharedPreferences(sharedPreferencesPigeonOptions);
        if (sharedPreferences.contains(key)) {
            String value = sharedPreferences.getString(key, "");

            if (text.StringMatching.startsWith(value, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu!", false)) {
                return new prefstore.StringListResult(value, prefstore.StringListEncoding.JSON_ENCODED);
            } else if (text.StringMatching.startsWith(value, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu", false)) {
                return new prefstore.StringListResult(null, prefstore.StringListEncoding.PLATFORM_ENCODED);
            } else {
                return new prefstore.StringListResult(null, prefstore.StringListEncoding.UNEXPECTED_STRING);
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the region last set by applyZoom; before any zoom, it returns the sensor active
     * array stored by the camera-context constructor.
     */
    @Override
    public Rect getCropRegion() {
        Rect cropRegion = (Rect) this.secondary;
        return cropRegion == null ? (Rect) this.tertiary : cropRegion;
    }

    @Override
    public Object getPlaceholder() {
        return null;
    }

    @Override
    public Uri getDataUri() {
        return (Uri) this.primary;
    }

    @Override
    public float getMinZoom() {
        return 1.0f;
    }

    /**
     * Registers a cancellation listener on the completer's cancellation future through a direct
     * executor and hands the completer to the scheduled future. Returns a debug label built from
     * the callable's toString.
     */
    @Override
    public Object schedule(futures.FutureCompleter completer) {
        lambdas.CancelRunnable listenerNotifier = new lambdas.CancelRunnable(this, 16);

        scheduling.DirectExecutor executor = ExecutorProvider.directExecutor();
        futures.ResolvableFuture cancellationFuture = completer.cancellationFuture;
        if (cancellationFuture != null) {
            cancellationFuture.addListener(executor, listenerNotifier);
        }

        scheduling.ScheduledHandlerFuture scheduledFuture = (scheduling.ScheduledHandlerFuture) this.tertiary;
        scheduledFuture.completerRef.set(completer);
        return "HandlerScheduledFuture-" + ((Callable) this.secondary).toString();
    }

    /**
     * Stores lists as the plain prefix followed by the codec's encoding; getStringList reads back
     * only values in this form.
     */
    @Override
    public void setStringList(String key, List value, prefstore.PreferencesOptions sharedPreferencesPigeonOptions)
            throws IOException {
        String encoded = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu" + ((codec.ListCodec) this.tertiary).encode(value);
        SharedPreferences sharedPreferences = getSharedPreferences(sharedPreferencesPigeonOptions);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, encoded).apply();
    }

    /**
     * An int stored under the key makes getLong throw ClassCastException, so the value is read as
     * an int and widened; other stored types still throw.
     */
    @Override
    public Long getLong(String key, prefstore.PreferencesOptions sharedPreferencesPigeonOptions) {
        SharedPreferences sharedPreferences = getSharedPreferences(sharedPreferencesPigeonOptions);
        if (sharedPreferences.contains(key)) {
            long aLong;
            try {
                aLong = sharedPreferences.getLong(key, 0L);
            } catch (ClassCastException e) {
                aLong = sharedPreferences.getInt(key, 0);
            }

            return aLong;
        } else {
            return null;
        }
    }

    /**
     * Removes this app's pending entry while holding the map's lock, then cancels the timeout
     * without interrupting it if it is already running.
     */
    @Override
    public void onComplete(tasks.PendingTask task) {
        TaskRegistry registry = (TaskRegistry) this.primary;
        String firebaseAppName = (String) this.secondary;
        Future timeoutScheduledFuture = (ScheduledFuture) this.tertiary;
        maps.SimpleMap tasks = registry.pendingTasks;
        synchronized (tasks) {
            tasks.remove(firebaseAppName);
        }
        timeoutScheduledFuture.cancel(false);
    }

    /**
     * Handles the Dart side's initialization call. It marks the service started and replays every
     * queued intent through the background executor without a latch. It then clears the queue
     * while still holding its lock and replies true; any other method gets notImplemented.
     */
    @Override
    public void onMethodCall(channels.ChannelCall methodCall, channels.ChannelResult result) {
        if (methodCall.method.equals("MessagingBackground#initialized")) {
            ((AtomicBoolean) this.primary).set(true);
            Log.i("FLTFireMsgService", "FlutterFirebaseMessagingBackgroundService started!");

            List queuedIntents = FlutterFirebaseMessagingBackgroundService.messagingQueue;
            synchronized (queuedIntents) {
                for (Intent queuedIntent : (List<Intent>) queuedIntents) {
                    FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.handleBackgroundMessage(queuedIntent, null);
                }
                FlutterFirebaseMessagingBackgroundService.messagingQueue.clear();
            }

            Boolean success = Boolean.TRUE;
            ((bridge.ResultReply) result).success(success);
        } else {
            ((bridge.ResultReply) result).notImplemented();
        }
    }

    /**
     * Does nothing.
     */
    @Override
    public void release() {
    }

    /**
     * Accepts only values with the plain list prefix and not the "!" variant. It decodes them with
     * the codec and keeps only String elements, so ["a", 1] becomes ["a"]. Absent keys, other
     * encodings and a null decode all give null.
     */
    @Override
    public ArrayList getStringList(String key, prefstore.PreferencesOptions sharedPreferencesPigeonOptions) {
        SharedPreferences sharedPreferences = getSharedPreferences(sharedPreferencesPigeonOptions);
        if (sharedPreferences.contains(key)) {
            String shareString = sharedPreferences.getString(key, "");
            if (text.StringMatching.startsWith(shareString, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu", false)
                    && !text.StringMatching.startsWith(shareString, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu!", false)) {
                List list = (List) PreferenceValues.decode(sharedPreferences.getString(key, ""),
                        (codec.ListCodec) this.tertiary);

                if (list != null) {
                    ArrayList listCheckedForTypes = new ArrayList<>();

                    for (Object obj : list) {
                        if (obj instanceof String) {
                            listCheckedForTypes.add((String) obj);
                        }
                    }

                    return listCheckedForTypes;
                }
            }
        }

        return null;
    }

    /**
     * Builds a use-case graph for this camera's ID from the given session config, default options
     * and the device quirks. Then it blocks the calling thread until SuspendBlock yields whether
     * the configuration is supported.
     */
    @Override
    public boolean isConfigurationSupported(CaptureSessionConfig sessionConfig) {
        camerastate.GraphDefaults graphDefaults = new camerastate.GraphDefaults();
        camerastate.SurfaceRegistry surfaceRegistry = new camerastate.SurfaceRegistry();
        CameraProperties metadata = (CameraProperties) this.primary;
        String cameraId = ((CameraPropertiesImpl) metadata).cameraId;
        identity.CameraIdentifier identifier = new identity.CameraIdentifier(cameraId, 1);
        compat.CameraCompat cameraCompat = (compat.CameraCompat) this.tertiary;
        GraphOptions graphOptions = new GraphOptions();
        DeviceQuirks quirks = cameraCompat.getQuirks();
        workarounds.QuirkWorkarounds quirkWorkarounds = new workarounds.QuirkWorkarounds(quirks);
        camerastate.UseCaseGraph graph = new camerastate.UseCaseGraphBuilder(graphDefaults, surfaceRegistry, identifier,
                cameraCompat, graphOptions, quirkWorkarounds, metadata, null, null)
                .build(0, sessionConfig, true, null, null, collectionsx.EmptyCollection.INSTANCE,
                        collectionsx.EmptyCollection.INSTANCE);
        camerapipe.SuspendBlock block = new camerapipe.SuspendBlock(this, graph, null, 19);
        return (Boolean) jobs.JobUtils.runBlocking(coroutinectx.EmptyExecutionContext.INSTANCE, block);
    }

    @Override
    public Uri getFallbackUri() {
        return (Uri) this.tertiary;
    }

    /**
     * An absent key gives null; a stored non-String value makes getString throw
     * ClassCastException.
     */
    @Override
    public String getString(String key, prefstore.PreferencesOptions sharedPreferencesPigeonOptions) {
        SharedPreferences sharedPreferences = getSharedPreferences(sharedPreferencesPigeonOptions);
        if (sharedPreferences.contains(key)) {
            return sharedPreferences.getString(key, "");
        } else {
            return null;
        }
    }

    /**
     * The default true is never used because presence is checked first; an absent key yields null.
     */
    @Override
    public Boolean getBoolean(String key, prefstore.PreferencesOptions sharedPreferencesPigeonOptions) {
        SharedPreferences sharedPreferences = getSharedPreferences(sharedPreferencesPigeonOptions);
        return sharedPreferences.contains(key) ? sharedPreferences.getBoolean(key, true) : null;
    }

    /**
     * Performs the same write as setString.
     */
    @Override
    public void saveString(String key, String value, prefstore.PreferencesOptions sharedPreferencesPigeonOptions) {
        SharedPreferences sharedPreferences = getSharedPreferences(sharedPreferencesPigeonOptions);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value).apply();
    }

    /**
     * Removes the crop region parameter at DEFAULT priority and returns the pending result.
     */
    @Override
    public jobs.PendingResult getCropRegionFuture(RequestControl captureConfig) {
        return captureConfig.removeParameters(collectionsx.SetBuilders.setOf(CaptureRequest.SCALER_CROP_REGION),
                camerastate.ParameterPriority.DEFAULT);
    }

    /**
     * Collects the matching keys first, then removes them with one editor applied once. A null key
     * list passes a null allow-list to isAllowed.
     */
    @Override
    public void removeKeys(List keys, prefstore.PreferencesOptions sharedPreferencesPigeonOptions) {
        SharedPreferences prefs = getSharedPreferences(sharedPreferencesPigeonOptions);
        SharedPreferences.Editor sharedPreferencesEditor = prefs.edit();
        Map<String, ?> all = prefs.getAll();
        ArrayList keysToRemove = new ArrayList<>();

        for (Iterator it = all.keySet().iterator(); it.hasNext(); ) {
            String key = (String) it.next();
            if (PreferenceValues.isAllowed(key, all.get(key),
                    keys != null ? collectionsx.CollectionConversions.toSet(keys) : null)) {
                keysToRemove.add(key);
            }
        }

        for (Iterator it = keysToRemove.iterator(); it.hasNext(); ) {
            String key = (String) it.next();
            sharedPreferencesEditor.remove(key);
        }

        sharedPreferencesEditor.apply();
    }

    /**
     * General constructor that stores the three slots and the kind exactly as given.
     */
    public MultiHandler(Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Kind 3 layout used by getViewModel: store, factory and creation extras source.
     */
    public MultiHandler(ViewModelStore store, ViewModelProvider.Factory factory, creation.ExtrasSource extras) {
        this.kind = 3;
        this.primary = store;
        this.secondary = factory;
        this.tertiary = extras;
    }

    /**
     * Kind 9: primary is the started flag that onMethodCall sets; the other slots stay null.
     */
    public MultiHandler() {
        this.kind = 9;
        this.primary = new AtomicBoolean(false);
    }

    /**
     * Kind 4 layout for fetchResponse. The header map starts empty and is filled by putHeader.
     */
    public MultiHandler(String url, HashMap params) {
        this.kind = 4;
        this.secondary = url;
        this.primary = params;
        this.tertiary = new HashMap<>();
    }

    /**
     * Kind 19: a lock object, a deque with an initial capacity of three, and the reporter.
     */
    public MultiHandler(checks.ErrorReporter reporter) {
        this.kind = 19;
        this.secondary = new Object();
        this.primary = new ArrayDeque<>(3);
        this.tertiary = reporter;
    }

    /**
     * Kind 21: the context and a ContextInitializer built from it; tertiary stays null.
     */
    public MultiHandler(Context context) {
        this.kind = 21;
        lazyinit.ContextInitializer initializer = new lazyinit.ContextInitializer(context, 9);
        this.primary = context;
        this.secondary = initializer;
    }

    /**
     * Kind 20: the listener, a CopyOnWriteArrayList and an empty HashMap.
     */
    public MultiHandler(Runnable listener) {
        this.kind = 20;
        this.secondary = new CopyOnWriteArrayList<>();
        this.tertiary = new HashMap<>();
        this.primary = listener;
    }

    /**
     * Sets only the kind; the slots stay null until the caller fills them, as getInstance does.
     */
    public MultiHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 11: keeps the camera context and its active array size for applyZoom, getCropRegion and
     * getMaxZoom; secondary stays null until applyZoom.
     */
    public MultiHandler(camerastate.CameraContext cameraContext) {
        this.kind = 11;
        this.primary = cameraContext;
        CameraProperties metadata = cameraContext.metadata;
        this.tertiary = ((CameraPropertiesImpl) metadata).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
    }

    /**
     * Kind 23 layout used by linkOutputEdge: the camera handle in secondary and the processor node
     * in primary.
     */
    public MultiHandler(cameracore.CameraHandle surfaceRequest, surfaces.ProcessorNode sharedSurfaceProcessorNode) {
        this.kind = 23;
        this.secondary = surfaceRequest;
        this.primary = sharedSurfaceProcessorNode;
    }

    /**
     * Kind 5 layout used by schedule: handler, callable and the scheduled future.
     */
    public MultiHandler(scheduling.ScheduledHandlerFuture scheduledFuture, Handler handler, Callable callable) {
        this.kind = 5;
        this.tertiary = scheduledFuture;
        this.primary = handler;
        this.secondary = callable;
    }

    /**
     * Kind 2: secondary gets a manager only from SDK 29 and tertiary a fingerprint helper only up
     * to SDK 29, so SDK 29 has both.
     */
    public MultiHandler(authentication.BiometricContext permissionManager) {
        this.kind = 2;
        this.primary = permissionManager;
        int sdkInt = Build.VERSION.SDK_INT;
        this.secondary = sdkInt >= 29 ? BiometricApi29.create(permissionManager.context) : null;
        this.tertiary = sdkInt <= 29 ? new tagged.TaggedObject(26) : null;
    }

    /**
     * Kind 10: the plugin, a single-thread executor and a main-looper handler.
     */
    public MultiHandler(io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin plugin) {
        this.kind = 10;
        this.tertiary = plugin;
        this.primary = Executors.newSingleThreadExecutor();
        this.secondary = new Handler(Looper.getMainLooper());
    }

    /**
     * Kind 25: the URL, the request owner and a string.
     */
    public MultiHandler(URL url, endpoints.RequestOwner owner, String s2) {
        this.kind = 25;
        this.primary = url;
        this.tertiary = owner;
        this.secondary = s2;
    }
}
