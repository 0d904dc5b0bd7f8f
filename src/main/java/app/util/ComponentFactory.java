/*
 * Packs several roles into one class: kind picks the role, and size, target and owner are
 * reinterpreted for each role. As a ValueProvider, get resolves camera objects from three tables:
 * controller-level for kind 0, graph-level for kind 1, and camera-adapter-level for any other
 * kind. In each table size is the entry index, and dependencies are fetched through the component
 * objects in target and owner. Graph entry 8 wires a controller component out of kind-0 instances
 * of this class before resolving its controller. The remaining methods inflate color resources,
 * tint image views, build paths from flat arrays, serialize log payloads, and drive a handler
 * thread that must be started before tasks are posted.
 */
package app.util;

import adapter.CallbackRegistry;
import adapter.CameraAdapter;
import adapter.CameraControlAdapter;
import adapter.CameraInfoAdapter;
import adapter.CameraQuirkInfo;
import adapter.CameraState;
import adapter.CameraStateObserver;
import adapter.ControlGroup;
import adapter.InternalCallbacks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.widget.ImageView;

import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;

import api.CameraDevices;
import api.CameraMetadata;
import api.CameraSystem;
import api.ControllerPolicy;
import api.DoNotDisturbException;
import api.GraphConfig;
import api.GraphId;
import api.GraphListener;
import api.PipeHandle;

import async.ChildJob;
import async.ExecutorDispatcher;
import async.NamedContext;
import async.ParentJob;
import async.Scope;
import async.Scopes;

import attrs.Styleable;

import bindings.Binding;

import camera.AutoControl;
import camera.CameraEvents;
import camera.CameraProperties;
import camera.CapturePipeline;
import camera.DeviceProfile;
import camera.FlashControl;
import camera.FocusMeteringControl;
import camera.LowLightControl;
import camera.RequestListeners;
import camera.SettingsControl;
import camera.StateListener;
import camera.TorchControl;
import camera.UsageTracker;
import camera.UseCaseCoordinator;
import camera.UseCaseThreads;
import camera.ZoomControl;

import capture.CaptureLimits;

import collections.Lists;

import compat.ExposureCompat;
import compat.OutputSizes;
import compat.RequestSettings;
import compat.ZoomCompat;

import component.AppComponent;
import component.CameraComponent;

import content.ColorStateLists;
import content.TypedArrays;

import contexts.ContextChain;

import controller.Api28SessionFactory;
import controller.Camera2Controller;
import controller.Camera2Devices;
import controller.Camera2Metadata;
import controller.CameraErrors;
import controller.ControllerRegistry;
import controller.DeviceOpener;
import controller.ExtensionSessionFactory;
import controller.ExtensionSupport;
import controller.HighSpeedSessionFactory;
import controller.OutputTracker;
import controller.SessionFactory;
import controller.StandardSessionFactory;
import controller.StatusMonitor;
import controller.SurfaceTracker;

import descriptors.Descriptor;
import descriptors.DescriptorKinds;

import encoders.EncodeException;
import encoders.Encoder;
import encoders.TypedEncoder;

import errors.Failures;

import executor.BackgroundExecutor;

import format.FieldValue;

import frames.FrameCounter;
import frames.FrameDispatcher;
import frames.MetadataLoader;
import frames.RepeatingRequests;
import frames.RequestQueue;
import frames.ResourcePool;
import frames.SingleRequests;

import graph.GraphCoordinator;
import graph.GraphImpl;
import graph.GraphSession;
import graph.GraphStateTracker;
import graph.StreamGraph;
import graph.StreamIds;
import graph.SurfaceListener;

import graphics.GradientStops;

import helpers.Capacity;
import checks.Checks;
import helpers.Contexts;
import helpers.Drawables;
import helpers.Logging;

import ids.IdSource;

import inject.ValueProvider;
import inject.Memoized;
import inject.SetCollector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import jsonencoding.JsonConfig;
import jsonencoding.JsonWriterContext;

import keys.GraphKey;

import intrinsics.Equality;

import lazy.LazyProvider;

import logging.BatchEvent;
import logging.EncoderRegistry;
import logging.EventEncoder;
import logging.FallbackEncoder;
import logging.LogPayload;
import logging.ProtoEncoder;
import logging.ProtoEncoderBuilder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import paths.PathMarkers;

import quirk.CameraQuirks;
import quirk.DeviceQuirks;

import res.GradientStyleables;

import runtime.ClockSync;
import runtime.Threads;
import runtime.TimestampSource;

import shared.ComponentHolder;
import shared.ExposureControl;

import state.GraphState;

import support.CameraConfig;
import support.ContextScope;

import tasks.Task;
import tasks.TaskHandler;

import tint.DrawableFixes;
import tint.LogBuilder;
import tint.TintApplier;
import tint.TintDetails;

import usecase.CaptureOptions;
import usecase.ExecutorConfig;
import usecase.QuirkSet;
import usecase.UseCaseManager;
import usecase.UseCaseSurfaces;

import view.ViewAttributes;

import widget.StyledAttributes;

import workaround.Behavior;
import workaround.SizeFilter;
import workaround.Workarounds;

/**
 * Multi-purpose holder whose behaviour is selected by {@link #kind}: dependency providers,
 * complex color inflation, image tinting, JSON path building, log encoding and a handler thread.
 */
public final class ComponentFactory implements ValueProvider, EventEncoder, TaskHandler {

    /**
     * Fixed at construction and read by get and toString to pick a role. In get, 0 and 1 select
     * the controller and graph tables and every other value falls to the camera-adapter table. In
     * toString, 7 makes the object render as a path.
     */
    public final int kind;
    /**
     * Reused by each role: the entry index inside get, the number of stored pairs for put, the
     * index of the deepest level for buildPath, the default color of an inflated selector, or the
     * thread priority handed to HandlerThread.
     */
    public int size;
    /**
     * Primary object of the role: a root or app component, an ImageView, a Shader, a LogBuilder, a
     * HandlerThread, or the flat Object[] that put and buildPath index into.
     */
    public Object target;
    /**
     * Secondary object of the role: the controller, graph or camera component, the TintDetails, a
     * ColorStateList, the int[] of per-level path indices, the ControllerComponent reused as a log
     * event, or the Handler bound to the thread.
     */
    public Object owner;

    /**
     * For kind 7 nothing is allocated, so target and owner stay null, and buildPath casts both to
     * arrays. Every other kind starts with an eight-slot array, which holds four name/value pairs
     * before put has to grow it, and a pair count of zero.
     */
    public ComponentFactory(int kind, byte marker) {
        this.kind = kind;
        switch (kind) {
            case 7:
                return;
            default:
                // Name/value pairs are stored flat, two slots per entry.
                this.target = new Object[8];
                this.size = 0;
                return;
        }
    }

    /**
     * Reads the root element of an XML color resource and returns a kind-6 holder. A selector
     * becomes a holder with the list's default color in size, the list in owner and no shader. A
     * gradient becomes a holder with its Shader in target, zero in size and no list, which is the
     * difference hasStatefulTint checks. Any other root tag, a document without a start tag, an
     * item lacking color or offset, or a radial gradient without a positive radius throws
     * XmlPullParserException.
     */
    public static ComponentFactory inflateColor(Resources resources, int xmlResId, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlPullParser parser = resources.getXml(xmlResId);
        // The AttributeSet is a view over the parser, so it always describes whatever tag the
        // parser currently sits on. The item loop relies on this when it obtains a typed array at
        // each item start tag.
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int next;
        // Skips everything up to the first start tag or the end of the document. A resource with
        // no element at all then fails below instead of looping.
        do {
            next = parser.next();
        } while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT);
        if (next != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        String tagName = parser.getName();
        // Selector roots are handed whole to ColorStateLists.inflate. Only gradient roots continue
        // into the shader code below.
        if (!tagName.equals("gradient")) {
            if (!tagName.equals("selector")) {
                throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag "
                        + tagName);
            }
            ColorStateList colorStateList = ColorStateLists.inflate(resources, parser, attrs, theme);
            return new ComponentFactory(colorStateList.getDefaultColor(), 6, null, colorStateList);
        }
        String name = parser.getName();
        if (!name.equals("gradient")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid gradient color tag " + name);
        }
        // Obtained once for the gradient tag and indexed by the positions of
        // GradientStyleables.GRADIENT. The index paired with each attribute below must match that
        // array's layout.
        TypedArray gradientArray = TypedArrays.obtain(resources, theme, attrs, GradientStyleables.GRADIENT);
        // Each attribute is read from the typed array only when the tag itself carries it in the
        // Android namespace. An attribute absent from the tag yields zero here, whatever the typed
        // array would have returned for it.
        float startX = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null ? gradientArray.getFloat(8, 0.0f) : 0.0f;
        float startY = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null ? gradientArray.getFloat(9, 0.0f) : 0.0f;
        float endX = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null ? gradientArray.getFloat(10, 0.0f) : 0.0f;
        float endY = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null ? gradientArray.getFloat(11, 0.0f) : 0.0f;
        float centerX = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null ? gradientArray.getFloat(3, 0.0f) : 0.0f;
        float centerY = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null ? gradientArray.getFloat(4, 0.0f) : 0.0f;
        int type = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null ? gradientArray.getInt(2, 0) : 0;
        int startColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null ? gradientArray.getColor(0, 0) : 0;
        // Presence is kept as its own flag because a center color of zero is a legal color value
        // and cannot signal absence. The flag later chooses between two and three stops.
        boolean hasCenterColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null;
        int centerColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null ? gradientArray.getColor(7, 0) : 0;
        int endColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null ? gradientArray.getColor(1, 0) : 0;
        int tileMode = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null ? gradientArray.getInt(6, 0) : 0;
        float gradientRadius = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null ? gradientArray.getFloat(5, 0.0f) : 0.0f;
        // Released before the item loop, which obtains and recycles a separate typed array for
        // every item it accepts.
        gradientArray.recycle();
        // Items are accepted only one level below the gradient tag. Example: with the gradient at
        // depth 1, innerDepth is 2, so an item at depth 2 is read, an element nested deeper is
        // passed over, and the gradient's own end tag at depth 1 stops the loop.
        int innerDepth = parser.getDepth() + 1;
        ArrayList offsets = new ArrayList<>(20);
        ArrayList colors = new ArrayList<>(20);
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.END_DOCUMENT) {
                break;
            }
            int depth = parser.getDepth();
            // Only an end tag shallower than the items ends the scan. The end tags of the items
            // themselves sit at innerDepth and are stepped over.
            if (depth < innerDepth && event == XmlPullParser.END_TAG) {
                break;
            }
            if (event == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                TypedArray itemArray = TypedArrays.obtain(resources, theme, attrs, GradientStyleables.GRADIENT_ITEM);
                boolean hasColor = itemArray.hasValue(0);
                boolean hasOffset = itemArray.hasValue(1);
                // Both attributes are required on every item; a single item missing either one
                // aborts the whole inflation.
                if (!hasColor || !hasOffset) {
                    throw new XmlPullParserException(parser.getPositionDescription()
                            + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }
                int itemColor = itemArray.getColor(0, 0);
                float itemOffset = itemArray.getFloat(1, 0.0f);
                itemArray.recycle();
                // Colors and offsets are appended in lockstep, so position i in both lists
                // describes the same stop, in document order.
                colors.add(itemColor);
                offsets.add(itemOffset);
            }
        }
        // Explicit items take priority; the start, center and end colors are used only when the
        // gradient has no item children. Example: with no items and a centerColor attribute
        // present, the stops are start, center and end; without centerColor they are start and
        // end.
        GradientStops stops = colors.size() > 0 ? new GradientStops(colors, offsets) : null;
        if (stops == null) {
            if (hasCenterColor) {
                stops = new GradientStops(startColor, centerColor, endColor);
            } else {
                stops = new GradientStops(startColor, endColor);
            }
        }
        Shader shader;
        // Any type other than radial or sweep is linear. Tile mode 1 is REPEAT, 2 is MIRROR, and
        // anything else is CLAMP. The sweep gradient takes no tile mode.
        if (type != GradientDrawable.RADIAL_GRADIENT) {
            // Example: type radial with tileMode 2 builds a RadialGradient that mirrors. Type
            // sweep ignores tileMode and the radius. Any other type value, including zero from an
            // absent attribute, builds a LinearGradient from the start and end points.
            shader = type != GradientDrawable.SWEEP_GRADIENT
                    ? new LinearGradient(startX, startY, endX, endY, stops.colors, stops.offsets,
                    tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT)
                    : new SweepGradient(centerX, centerY, stops.colors, stops.offsets);
        } else {
            // The radius check applies only to the radial type. An absent radius reads as zero, so
            // it fails here just like an explicit zero or a negative value.
            if (gradientRadius <= 0.0f) {
                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
            }
            shader = new RadialGradient(centerX, centerY, gradientRadius, stops.colors, stops.offsets,
                    tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
        }
        // Gradient result: size zero, kind 6, the shader as target, and no color list in owner.
        return new ComponentFactory(0, 6, shader, null);
    }

    /**
     * Re-applies the held tint to the view's current drawable, using the view's present drawable
     * state so a state-dependent tint resolves for that state. DrawableFixes.fix runs on any
     * non-null drawable even when no TintDetails is held. Without a drawable, or with owner still
     * null, nothing further happens.
     */
    public void applyTint() {
        ImageView imageView = (ImageView) this.target;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableFixes.fix(drawable);
        }
        if (drawable == null || this.owner == null) {
            return;
        }
        TintApplier.apply(drawable, (TintDetails) this.owner, imageView.getDrawableState());
    }

    /**
     * Walks the path stack from level 0 through level size inclusive, with target holding one
     * element per level and owner the matching int per level. Example: a class descriptor at index
     * 2 whose element 2 is named items, followed by a list descriptor at index 0, gives
     * $.items[0].
     */
    public String buildPath() {
        StringBuilder builder = new StringBuilder("$");
        // size is the index of the deepest level, so size + 1 levels are visited. Both arrays must
        // have at least that many slots.
        int depth = this.size + 1;
        for (int index = 0; index < depth; index++) {
            Object element = ((Object[]) this.target)[index];
            if (element instanceof Descriptor) {
                Descriptor descriptor = (Descriptor) element;
                // List descriptors contribute a bracketed position and any other descriptor a
                // dotted element name. The matching int decides whether anything is written for
                // that level at all.
                boolean isList = Equality.areEqual(descriptor.kind(), DescriptorKinds.LIST);
                int[] indices = (int[]) this.owner;
                if (isList) {
                    // -1 marks a list level with no current position, and that level then adds
                    // nothing. Any other value, including other negatives, is printed as is.
                    if (indices[index] != -1) {
                        builder.append("[");
                        builder.append(((int[]) this.owner)[index]);
                        builder.append("]");
                    }
                } else {
                    int elementIndex = indices[index];
                    // A negative index means no element is selected at this level, so no name is
                    // appended.
                    if (elementIndex >= 0) {
                        builder.append(".");
                        builder.append(descriptor.elementName(elementIndex));
                    }
                }
            } else if (element != PathMarkers.UNSET) {
                // A level that holds a plain key rather than a descriptor is quoted in brackets,
                // for example a key id becomes ['id']. The UNSET marker is skipped entirely.
                builder.append("['");
                builder.append(element);
                builder.append("']");
            }
        }
        return builder.toString();
    }

    /**
     * True only for a selector holder from inflateColor whose list reacts to state. A gradient
     * holder has a shader in target and no list, so it gives false. Any non-null owner is cast to
     * ColorStateList, so the method only makes sense on kind-6 holders.
     */
    public boolean hasStatefulTint() {
        ColorStateList colorStateList;
        return this.target == null && (colorStateList = (ColorStateList) this.owner) != null && colorStateList.isStateful();
    }

    /**
     * Resolves one object per call by switching on kind and then on size. Each entry builds only
     * its own object and obtains dependencies through the providers and fields of the components
     * in target and owner. An index missing from any table throws AssertionError carrying that
     * index.
     */
    @Override
    public Object get() {
        Object result = null;
        switch (this.kind) {
            case 0: {
                RootComponent root = (RootComponent) this.target;
                ControllerComponent component = (ControllerComponent) this.owner;
                ControllerModule module = (ControllerModule) component.config;
                int which = this.size;
                switch (which) {
                    case 0: {
                        // Builds the controller. The scope, opener and session factory come from
                        // the component's providers, which graph entry 8 installs before it asks
                        // for the controller.
                        Scope scope = (Scope) ((ValueProvider) component.scopeProvider).get();
                        Threads threads = (Threads) root.threads.get();
                        ControllerPolicy policy = (ControllerPolicy) root.controllerPolicy.get();
                        GraphConfig graphConfig = (GraphConfig) module.graphConfig;
                        Checks.notNull(graphConfig);
                        GraphCoordinator coordinator = (GraphCoordinator) module.coordinator;
                        GraphStateTracker stateTracker = (GraphStateTracker) module.stateTracker;
                        DeviceOpener opener = (DeviceOpener) ((ValueProvider) component.openerProvider).get();
                        SessionFactory sessionFactory = (SessionFactory) ((ValueProvider) component.sessionFactoryProvider).get();
                        // The OutputTracker is created here from component.root instead of through
                        // a provider. In the wiring made by graph entry 8, component.root and the
                        // root in target are the same object.
                        RootComponent componentRoot = (RootComponent) component.root;
                        Threads trackerThreads = (Threads) componentRoot.threads.get();
                        GraphConfig trackerConfig = (GraphConfig) module.graphConfig;
                        Checks.notNull(trackerConfig);
                        GraphSession trackerGraph = (GraphSession) module.graph;
                        CameraErrors trackerErrors = (CameraErrors) componentRoot.cameraErrors.get();
                        ControllerPolicy trackerPolicy = (ControllerPolicy) componentRoot.controllerPolicy.get();
                        OutputTracker outputTracker = new OutputTracker(trackerThreads, trackerConfig, trackerGraph, trackerErrors, trackerPolicy);
                        StatusMonitor statusMonitor = (StatusMonitor) root.statusMonitor.get();
                        CameraSystem cameraSystem = (CameraSystem) root.cameraSystem.get();
                        CameraErrors cameraErrors = (CameraErrors) root.cameraErrors.get();
                        TimestampSource timestampSource = (TimestampSource) root.timestampSource.get();
                        GraphId graphId = (GraphId) module.graphId;
                        Camera2Devices devices = (Camera2Devices) module.devices;
                        GraphSession graph = (GraphSession) module.graph;
                        ControllerRegistry registry = (ControllerRegistry) root.controllerRegistry.get();
                        result = new Camera2Controller(scope, threads, policy, graphConfig, coordinator, stateTracker, opener, sessionFactory, outputTracker, statusMonitor, cameraSystem, cameraErrors, timestampSource, graphId, devices, graph, registry);
                        break;
                    }
                    case 1: {
                        Threads threads = (Threads) root.threads.get();
                        ParentJob parentJob = (ParentJob) root.parentJob.get();
                        // The controller scope combines a ChildJob of the root's parent job, the
                        // root dispatcher and a fixed NamedContext into one context before
                        // Scopes.create wraps it.
                        result = Scopes.create(Contexts.combine(new ChildJob(parentJob), Contexts.combine(threads.dispatcher, new NamedContext("CXCP-Camera2Controller"))));
                        break;
                    }
                    case 2: {
                        ValueProvider managerProvider = root.managerProvider;
                        Threads threads = (Threads) root.threads.get();
                        GraphConfig graphConfig = (GraphConfig) module.graphConfig;
                        Checks.notNull(graphConfig);
                        ParentJob parentJob = (ParentJob) root.parentJob.get();
                        String cameraId = graphConfig.cameraId;
                        // The opener is bound to the camera id from the graph config, together
                        // with the root's manager provider, threads and parent job.
                        result = new DeviceOpener(managerProvider, threads, cameraId, parentJob);
                        break;
                    }
                    case 3: {
                        ComponentFactory highSpeedFactory = (ComponentFactory) component.highSpeedSessionFactory;
                        ComponentFactory standardFactory = (ComponentFactory) component.standardSessionFactory;
                        ComponentFactory api28Factory = (ComponentFactory) component.api28SessionFactory;
                        ComponentFactory extensionFactory = (ComponentFactory) component.extensionSessionFactory;
                        GraphConfig graphConfig = (GraphConfig) module.graphConfig;
                        Checks.notNull(graphConfig);
                        // Session factory choice: mode 2 needs API 31 or higher. On API 28 or
                        // higher, every other mode, mode 1 included, uses the API 28 factory.
                        // Below 28, mode 1 picks the high-speed factory and any other mode the
                        // standard factory. Example: mode 1 on API 26 yields the high-speed
                        // factory, but on API 30 it yields the API 28 factory.
                        int sessionMode = graphConfig.sessionMode;
                        if (sessionMode == 2) {
                            if (Build.VERSION.SDK_INT >= 31) {
                                result = (SessionFactory) extensionFactory.get();
                                break;
                            }
                            // No factory is produced in this branch, so after the report the
                            // result stays null.
                            Failures.report("Cannot use Extension sessions below Android S");
                            break;
                        }
                        if (Build.VERSION.SDK_INT >= 28) {
                            result = (SessionFactory) api28Factory.get();
                            break;
                        }
                        if (sessionMode == 1) {
                            result = (SessionFactory) highSpeedFactory.get();
                            break;
                        }
                        result = (SessionFactory) standardFactory.get();
                        break;
                    }
                    case 4: {
                        Threads threads = (Threads) root.threads.get();
                        GraphSession graph = (GraphSession) module.graph;
                        GraphConfig graphConfig = (GraphConfig) module.graphConfig;
                        Checks.notNull(graphConfig);
                        // Same factory type as entry 6, but built with 0 as its last argument
                        // instead of 1.
                        result = new StandardSessionFactory(threads, graph, graphConfig, 0);
                        break;
                    }
                    case 5: {
                        GraphSession graph = (GraphSession) module.graph;
                        Threads threads = (Threads) root.threads.get();
                        result = new HighSpeedSessionFactory(graph, threads);
                        break;
                    }
                    case 6: {
                        Threads threads = (Threads) root.threads.get();
                        GraphSession graph = (GraphSession) module.graph;
                        GraphConfig graphConfig = (GraphConfig) module.graphConfig;
                        Checks.notNull(graphConfig);
                        result = new StandardSessionFactory(threads, graph, graphConfig, 1);
                        break;
                    }
                    case 7: {
                        Threads threads = (Threads) root.threads.get();
                        GraphConfig graphConfig = (GraphConfig) module.graphConfig;
                        Checks.notNull(graphConfig);
                        GraphSession graph = (GraphSession) module.graph;
                        // Entry 7 is the factory chosen for every non-extension mode on API 28 or
                        // higher.
                        result = new Api28SessionFactory(threads, graphConfig, graph);
                        break;
                    }
                    case 8: {
                        Threads threads = (Threads) root.threads.get();
                        GraphConfig graphConfig = (GraphConfig) module.graphConfig;
                        Checks.notNull(graphConfig);
                        GraphSession graph = (GraphSession) module.graph;
                        // Unlike the other session factories, the extension factory also needs the
                        // root's extension support and controller policy.
                        ExtensionSupport extensionSupport = (ExtensionSupport) root.extensionSupport.get();
                        ControllerPolicy policy = (ControllerPolicy) root.controllerPolicy.get();
                        result = new ExtensionSessionFactory(threads, graphConfig, graph, extensionSupport, policy);
                        break;
                    }
                    default:
                        throw new AssertionError(which);
                }
                return result;
            }
            case 1: {
                int which = this.size;
                switch (which) {
                    case 0: {
                        GraphComponent graphComponent = (GraphComponent) this.owner;
                        // Assembles the graph facade from the graph component's providers. The
                        // coordinator provider is asked twice, and the two values fill both the
                        // coordinator and the stream coordinator parameters.
                        GraphConfig graphConfig = (GraphConfig) graphComponent.key.config;
                        Checks.notNull(graphConfig);
                        CameraMetadata metadata = (CameraMetadata) graphComponent.metadata.get();
                        GraphCoordinator coordinator = (GraphCoordinator) graphComponent.coordinator.get();
                        GraphCoordinator streamCoordinator = (GraphCoordinator) graphComponent.coordinator.get();
                        GraphSession graph = (GraphSession) graphComponent.graph.get();
                        GraphStateTracker stateTracker = (GraphStateTracker) graphComponent.stateTracker.get();
                        Camera2Controller controller = (Camera2Controller) graphComponent.controller.get();
                        FrameDispatcher frameDispatcher = (FrameDispatcher) graphComponent.frameDispatcher.get();
                        FrameCounter frameCounter = (FrameCounter) graphComponent.frameCounter.get();
                        // The surface tracker comes from the root component in target, not from
                        // the graph component.
                        SurfaceTracker surfaceTracker = (SurfaceTracker) ((RootComponent) this.target).surfaceTracker.get();
                        GraphId graphId = (GraphId) graphComponent.key.id;
                        RepeatingRequests repeatingRequests = (RepeatingRequests) graphComponent.repeatingRequests.get();
                        SingleRequests singleRequests = (SingleRequests) graphComponent.singleRequests.get();
                        RequestQueue requestQueue = (RequestQueue) graphComponent.requestQueue.get();
                        Scope scope = (Scope) graphComponent.scope.get();
                        StreamGraph streamGraph = (StreamGraph) graphComponent.streamGraph.get();
                        result = new GraphImpl(graphConfig, metadata, coordinator, streamCoordinator, graph, stateTracker, controller, frameDispatcher, frameCounter, surfaceTracker, graphId, repeatingRequests, singleRequests, requestQueue, scope, streamGraph);
                        break;
                    }
                    case 1: {
                        GraphComponent graphComponent = (GraphComponent) this.owner;
                        GraphConfig graphConfig = (GraphConfig) graphComponent.key.config;
                        Checks.notNull(graphConfig);
                        CameraDevices devices = (CameraDevices) graphComponent.devices.get();
                        String cameraId = graphConfig.cameraId;
                        Camera2Devices camera2Devices = (Camera2Devices) devices;
                        // The metadata is loaded for the configured camera id through the devices'
                        // metadata source. The cast means the devices provider must yield a
                        // Camera2Devices.
                        result = camera2Devices.metadataSource.load(cameraId);
                        break;
                    }
                    case 2: {
                        RootComponent root = (RootComponent) this.target;
                        ResourcePool resourcePool = (ResourcePool) root.resourcePool.get();
                        Checks.notNull((GraphConfig) ((GraphComponent) this.owner).key.config);
                        // The device manager is resolved before the shared pool is handed out, so
                        // its provider has run by the time any caller receives the pool.
                        root.deviceManager.get();
                        result = resourcePool.shared;
                        Checks.notNull(result);
                        break;
                    }
                    case 3: {
                        RootComponent root = (RootComponent) this.target;
                        GraphComponent graphComponent = (GraphComponent) this.owner;
                        Threads threads = (Threads) root.threads.get();
                        GraphKey key = graphComponent.key;
                        GraphId graphId = (GraphId) key.id;
                        GraphConfig graphConfig = (GraphConfig) key.config;
                        Checks.notNull(graphConfig);
                        SurfaceListener surfaceListener = (SurfaceListener) graphComponent.surfaceListener.get();
                        List listeners = (List) graphComponent.listeners.get();
                        CameraErrors cameraErrors = (CameraErrors) root.cameraErrors.get();
                        // The coordinator receives the listener list built by entry 5, through
                        // graphComponent.listeners, along with the surface listener and the root's
                        // error reporter.
                        result = new GraphCoordinator(threads, graphId, graphConfig, surfaceListener, listeners, cameraErrors);
                        break;
                    }
                    case 4:
                        result = new SurfaceListener();
                        break;
                    case 5: {
                        GraphComponent graphComponent = (GraphComponent) this.owner;
                        GraphConfig graphConfig = (GraphConfig) graphComponent.key.config;
                        Checks.notNull(graphConfig);
                        SurfaceListener surfaceListener = (SurfaceListener) graphComponent.surfaceListener.get();
                        FrameDispatcher frameDispatcher = (FrameDispatcher) graphComponent.frameDispatcher.get();
                        // Listener order is fixed: the surface listener first, then the frame
                        // dispatcher, then every default listener from the graph config in its own
                        // order.
                        ArrayList listeners = Lists.newList(new GraphListener[0]);
                        result = listeners;
                        listeners.add(surfaceListener);
                        listeners.add(frameDispatcher);
                        listeners.addAll(graphConfig.defaultListeners);
                        break;
                    }
                    case 6: {
                        GraphComponent graphComponent = (GraphComponent) this.owner;
                        GraphSession graph = (GraphSession) graphComponent.graph.get();
                        FrameCounter frameCounter = (FrameCounter) graphComponent.frameCounter.get();
                        CameraMetadata metadata = (CameraMetadata) graphComponent.metadata.get();
                        ClockSync clockSync = (ClockSync) graphComponent.clockSync.get();
                        CameraCharacteristics.Key<Integer> key = CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE;
                        Integer timestampSource = (Integer) ((Camera2Metadata) metadata).get(key);
                        if (timestampSource != null) {
                            timestampSource.intValue();
                        }
                        result = new FrameDispatcher(graph, frameCounter);
                        break;
                    }
                    case 7: {
                        GraphComponent graphComponent = (GraphComponent) this.owner;
                        CameraMetadata metadata = (CameraMetadata) graphComponent.metadata.get();
                        GraphConfig graphConfig = (GraphConfig) graphComponent.key.config;
                        Checks.notNull(graphConfig);
                        RootComponent root = (RootComponent) this.target;
                        root.threads.get();
                        IdSource idSource = new IdSource(11);
                        // The controller is passed as its LazyProvider rather than resolved here.
                        // Building the controller, in entry 8, itself asks graphComponent.graph
                        // for a value.
                        LazyProvider controller = graphComponent.controller;
                        result = new GraphSession(metadata, graphConfig, idSource, controller);
                        break;
                    }
                    case 8: {
                        RootComponent root = (RootComponent) this.target;
                        GraphComponent graphComponent = (GraphComponent) this.owner;
                        GraphKey key = graphComponent.key;
                        GraphId graphId = (GraphId) key.id;
                        GraphConfig graphConfig = (GraphConfig) key.config;
                        Checks.notNull(graphConfig);
                        CameraDevices devices = (CameraDevices) graphComponent.devices.get();
                        root.deviceManager.get();
                        GraphCoordinator coordinator = (GraphCoordinator) graphComponent.coordinator.get();
                        GraphSession graph = (GraphSession) graphComponent.graph.get();
                        GraphStateTracker stateTracker = (GraphStateTracker) graphComponent.stateTracker.get();
                        Camera2Devices camera2Devices = (Camera2Devices) devices;
                        ComponentHolder holder = camera2Devices.componentHolder;
                        // The module carries the graph's id, config, coordinator, session, state
                        // tracker and devices into the new controller component.
                        ControllerModule module = new ControllerModule();
                        module.graphId = graphId;
                        module.graphConfig = graphConfig;
                        module.coordinator = coordinator;
                        module.graph = graph;
                        module.stateTracker = stateTracker;
                        module.devices = camera2Devices;
                        RootComponent controllerRoot = (RootComponent) holder.root;
                        ControllerComponent component = new ControllerComponent();
                        component.root = controllerRoot;
                        component.config = module;
                        // Providers are installed before controllerProvider.get() below, because
                        // controller entry 0 reads scopeProvider, openerProvider and
                        // sessionFactoryProvider, and entry 3 reads the four factory fields. Each
                        // is a kind-0 instance of this class whose first argument is its entry
                        // index in the controller table. Only the scope, opener, session-factory
                        // selector and controller are passed through Memoized.wrap; the factories
                        // are stored bare and reached through the selector.
                        component.scopeProvider = Memoized.wrap(new ComponentFactory(1, 0, controllerRoot, component));
                        component.openerProvider = Memoized.wrap(new ComponentFactory(2, 0, controllerRoot, component));
                        component.legacySessionFactory = new ComponentFactory(4, 0, controllerRoot, component);
                        component.highSpeedSessionFactory = new ComponentFactory(5, 0, controllerRoot, component);
                        component.standardSessionFactory = new ComponentFactory(6, 0, controllerRoot, component);
                        component.api28SessionFactory = new ComponentFactory(7, 0, controllerRoot, component);
                        component.extensionSessionFactory = new ComponentFactory(8, 0, controllerRoot, component);
                        component.sessionFactoryProvider = Memoized.wrap(new ComponentFactory(3, 0, controllerRoot, component));
                        component.controllerProvider = Memoized.wrap(new ComponentFactory(0, 0, controllerRoot, component));
                        result = (Camera2Controller) ((ValueProvider) component.controllerProvider).get();
                        // The new controller joins the devices' controller list while the devices'
                        // lock is held.
                        synchronized (camera2Devices.lock) {
                            camera2Devices.controllers.add(result);
                        }
                        Checks.notNull(result);
                        break;
                    }
                    case 9: {
                        GraphComponent graphComponent = (GraphComponent) this.owner;
                        GraphSession graph = (GraphSession) graphComponent.graph.get();
                        LazyProvider controller = graphComponent.controller;
                        CameraSystem cameraSystem = (CameraSystem) ((RootComponent) this.target).cameraSystem.get();
                        GraphState graphState = graph.state;
                        // Like the session, the state tracker receives the controller as a
                        // LazyProvider, along with the graph's current state.
                        result = new GraphStateTracker(graph, controller, cameraSystem, graphState);
                        break;
                    }
                    case 10:
                        result = new FrameCounter();
                        break;
                    case 11: {
                        // Measures clock read latency; the measurements are not used further.
                        long bestMonotonicWindow = Long.MAX_VALUE;
                        long bestWallWindow = Long.MAX_VALUE;
                        for (int attempt = 0; attempt < 3; attempt++) {
                            long before = SystemClock.elapsedRealtimeNanos();
                            System.currentTimeMillis();
                            long window = SystemClock.elapsedRealtimeNanos() - before;
                            if (window < bestWallWindow) {
                                bestWallWindow = window;
                            }
                        }
                        for (int attempt = 0; attempt < 3; attempt++) {
                            long before = System.nanoTime();
                            SystemClock.elapsedRealtimeNanos();
                            long after = System.nanoTime();
                            long window = after - before;
                            if (window < bestMonotonicWindow) {
                                bestMonotonicWindow = window;
                            }
                        }
                        result = new ClockSync();
                        break;
                    }
                    case 12: {
                        GraphComponent graphComponent = (GraphComponent) this.owner;
                        RequestQueue requestQueue = (RequestQueue) graphComponent.requestQueue.get();
                        GraphCoordinator coordinator = (GraphCoordinator) graphComponent.coordinator.get();
                        Scope scope = (Scope) graphComponent.scope.get();
                        // Built from the same three providers as entry 15, so the repeating and
                        // single request handlers both get whatever queue, coordinator and scope
                        // those providers return.
                        result = new RepeatingRequests(requestQueue, coordinator, scope);
                        break;
                    }
                    case 13:
                        result = new RequestQueue();
                        break;
                    case 14: {
                        RootComponent root = (RootComponent) this.target;
                        Threads threads = (Threads) root.threads.get();
                        ParentJob parentJob = (ParentJob) root.parentJob.get();
                        // Same construction as the controller scope in controller entry 1,
                        // differing only in the NamedContext.
                        result = Scopes.create(Contexts.combine(new ChildJob(parentJob), Contexts.combine(threads.dispatcher, new NamedContext("CXCP-Graph"))));
                        break;
                    }
                    case 15: {
                        GraphComponent graphComponent = (GraphComponent) this.owner;
                        RequestQueue requestQueue = (RequestQueue) graphComponent.requestQueue.get();
                        GraphCoordinator coordinator = (GraphCoordinator) graphComponent.coordinator.get();
                        Scope scope = (Scope) graphComponent.scope.get();
                        result = new SingleRequests(requestQueue, coordinator, scope);
                        break;
                    }
                    case 16: {
                        GraphComponent graphComponent = (GraphComponent) this.owner;
                        GraphCoordinator coordinator = (GraphCoordinator) graphComponent.coordinator.get();
                        CameraMetadata metadata = (CameraMetadata) graphComponent.metadata.get();
                        StreamIds streamIds = (StreamIds) graphComponent.streamIds.get();
                        SurfaceListener surfaceListener = (SurfaceListener) graphComponent.surfaceListener.get();
                        // The stream graph takes the coordinator, metadata, stream ids and surface
                        // listener from the graph component.
                        result = new StreamGraph(coordinator, metadata, streamIds, surfaceListener);
                        break;
                    }
                    case 17:
                        result = new StreamIds();
                        break;
                    default:
                        throw new AssertionError(which);
                }
                return result;
            }
            default: {
                // Any kind other than 0 and 1 lands here, with the app component in target and the
                // camera component in owner.
                AppComponent app = (AppComponent) this.target;
                CameraComponent camera = (CameraComponent) this.owner;
                int which = this.size;
                switch (which) {
                    case 0: {
                        // The adapter gets the camera config directly and everything else through
                        // the camera component's providers.
                        CameraConfig config = camera.config;
                        UseCaseCoordinator useCaseCoordinator = (UseCaseCoordinator) camera.useCaseCoordinator.get();
                        UseCaseManager useCaseManager = (UseCaseManager) camera.useCaseManager.get();
                        UseCaseSurfaces useCaseSurfaces = (UseCaseSurfaces) camera.useCaseSurfaces.get();
                        UseCaseThreads threads = (UseCaseThreads) camera.threads.get();
                        CallbackRegistry callbackRegistry = (CallbackRegistry) camera.callbackRegistry.get();
                        result = new CameraAdapter(config, useCaseCoordinator, useCaseManager, useCaseSurfaces, threads, callbackRegistry);
                        break;
                    }
                    case 1: {
                        // On the app side, the ControllerModule fields hold other types.
                        // coordinator holds the PipeHandle, stateTracker the InternalCallbacks,
                        // devices the BackgroundExecutor, graphId the Context, graphConfig an
                        // ExecutorConfig and graph a Binding. The casts in this table depend on
                        // that layout.
                        ControllerModule module = app.module;
                        ControllerModule appModule = app.module;
                        PipeHandle pipe = (PipeHandle) module.coordinator;
                        Checks.notNull(pipe);
                        InternalCallbacks internalCallbacks = (InternalCallbacks) appModule.stateTracker;
                        Checks.notNull(internalCallbacks);
                        Binding binding = new Binding(app, camera, 15);
                        CameraState cameraState = (CameraState) camera.cameraState.get();
                        StateListener stateListener = (StateListener) camera.stateListener.get();
                        // Nine controls are collected from the camera component, the state
                        // listener among them, to form the coordinator's control set.
                        SetCollector collector = new SetCollector(0);
                        collector.add(camera.zoomControl.get());
                        collector.add(camera.flashControl.get());
                        collector.add(camera.focusMeteringControl.get());
                        collector.add(camera.autoControl.get());
                        collector.add(camera.lowLightControl.get());
                        collector.add(camera.torchControl.get());
                        collector.add(camera.stateListener.get());
                        collector.add(camera.usageTracker.get());
                        collector.add(camera.settingsControl.get());
                        ArrayList items = (ArrayList) collector.items;
                        // The shape of the set depends on the count. None gives the empty set, one
                        // a singleton, and more an unmodifiable HashSet, which also collapses a
                        // control that appears twice. Example: nine distinct controls give a
                        // nine-element set.
                        Set controls = items.isEmpty() ? Collections.EMPTY_SET
                                : items.size() == 1 ? Collections.singleton(items.get(0))
                                : Collections.unmodifiableSet(new HashSet<>(items));
                        ExposureControl exposureControl = (ExposureControl) camera.exposureControl.get();
                        CallbackRegistry callbackRegistry = (CallbackRegistry) camera.callbackRegistry.get();
                        // The control adapter, threads and use-case manager are passed as
                        // providers rather than values, so the coordinator resolves them later.
                        LazyProvider lazyDelegate = camera.controlAdapter;
                        ValueProvider threadsProvider = camera.threads;
                        ValueProvider useCaseManagerProvider = camera.useCaseManager;
                        CaptureOptions captureOptions = (CaptureOptions) camera.captureOptions.get();
                        CameraProperties properties = (CameraProperties) camera.properties.get();
                        BackgroundExecutor backgroundExecutor = (BackgroundExecutor) appModule.devices;
                        CapturePipeline capturePipeline = (CapturePipeline) camera.capturePipeline.get();
                        Context context = (Context) appModule.graphId;
                        // A device profile is created from the app Context for each coordinator
                        // built.
                        DeviceProfile deviceProfile = DeviceProfile.FACTORY.create(context);
                        result = new UseCaseCoordinator(pipe, internalCallbacks, binding, cameraState, stateListener, controls, exposureControl, callbackRegistry, lazyDelegate, threadsProvider, useCaseManagerProvider, captureOptions, properties, backgroundExecutor, capturePipeline, context, deviceProfile);
                        break;
                    }
                    case 2: {
                        CameraProperties properties = (CameraProperties) camera.properties.get();
                        result = new CameraStateObserver(properties);
                        break;
                    }
                    case 3: {
                        CameraConfig config = camera.config;
                        CameraMetadata metadata = (CameraMetadata) camera.metadata.get();
                        result = new CameraProperties(config, metadata);
                        break;
                    }
                    case 4: {
                        PipeHandle pipe = (PipeHandle) app.module.coordinator;
                        Checks.notNull(pipe);
                        CameraConfig config = camera.config;
                        try {
                            // Metadata is looked up for the configured camera id among the cameras
                            // of the pipe handle.
                            result = MetadataLoader.load(pipe.cameras(), config.cameraId);
                            break;
                        } catch (DoNotDisturbException e) {
                            if (Logging.isErrorLoggable()) {
                                Log.e("CXCP", "Failed to inject camera metadata: Do Not Disturb mode is on.");
                            }
                            break;
                        }
                    }
                    case 5: {
                        CameraMetadata metadata = (CameraMetadata) camera.metadata.get();
                        AutoControl autoControl = (AutoControl) camera.autoControl.get();
                        UseCaseThreads threads = (UseCaseThreads) camera.threads.get();
                        RequestListeners requestListeners = (RequestListeners) camera.requestListeners.get();
                        result = new StateListener(metadata, autoControl, threads, requestListeners);
                        break;
                    }
                    case 6: {
                        CameraProperties properties = (CameraProperties) camera.properties.get();
                        CameraQuirks cameraQuirks = (CameraQuirks) camera.quirks.get();
                        // Auto flash is disabled when either the device-wide crash quirk is
                        // present or this camera lists the capture-failure quirk. Otherwise it is
                        // allowed.
                        boolean failsWithAutoFlash = cameraQuirks.quirks().contains(ImageCaptureFailWithAutoFlashQuirk.class);
                        Behavior flashBehavior = DeviceQuirks.ALL.get(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null
                                || failsWithAutoFlash ? Behavior.DISABLE_AUTO_FLASH : Behavior.ALLOW_AUTO_FLASH;
                        UseCaseThreads threads = (UseCaseThreads) camera.threads.get();
                        result = new AutoControl(properties, flashBehavior, threads);
                        break;
                    }
                    case 7: {
                        CameraMetadata metadata = (CameraMetadata) camera.metadata.get();
                        OutputSizes outputSizes = (OutputSizes) camera.outputSizes.get();
                        result = new CameraQuirks(metadata, outputSizes);
                        break;
                    }
                    case 8: {
                        StreamConfigurationMap map = (StreamConfigurationMap) camera.streamConfigMap.get();
                        SizeFilter sizeFilter = (SizeFilter) camera.sizeFilter.get();
                        result = new OutputSizes(map, sizeFilter);
                        break;
                    }
                    case 9: {
                        CameraMetadata metadata = (CameraMetadata) camera.metadata.get();
                        // With no metadata, the stream configuration map is null, and OutputSizes
                        // is built from that null map.
                        if (metadata != null) {
                            CameraCharacteristics.Key<StreamConfigurationMap> key = CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP;
                            result = (StreamConfigurationMap) ((Camera2Metadata) metadata).get(key);
                        }
                        break;
                    }
                    case 10: {
                        CameraMetadata metadata = (CameraMetadata) camera.metadata.get();
                        camera.streamConfigMap.get();
                        result = new SizeFilter(metadata);
                        break;
                    }
                    case 11: {
                        CameraConfig config = camera.config;
                        Executor executor = ((ExecutorConfig) app.module.graphConfig).executor;
                        ExecutorDispatcher dispatcher = new ExecutorDispatcher(executor);
                        // The use-case scope runs on a dispatcher that wraps the configured
                        // executor. It uses a ChildJob with no parent, unlike the graph and
                        // controller scopes, which are children of the root's parent job. Example:
                        // camera id 0 gives the scope name CXCP-UseCase-0.
                        ContextChain context = Contexts.combine(new ChildJob(null), dispatcher);
                        String name = "CXCP-UseCase-" + config.cameraId;
                        ContextScope scope = Scopes.create(context.plus(new NamedContext(name)));
                        result = new UseCaseThreads(scope, executor, dispatcher);
                        break;
                    }
                    case 12:
                        result = new RequestListeners();
                        break;
                    case 13: {
                        ZoomCompat zoomCompat = (ZoomCompat) camera.zoomCompat.get();
                        result = new ZoomControl(zoomCompat);
                        break;
                    }
                    case 14: {
                        CameraProperties properties = (CameraProperties) camera.properties.get();
                        UseCaseThreads threads = (UseCaseThreads) camera.threads.get();
                        RequestListeners requestListeners = (RequestListeners) camera.requestListeners.get();
                        result = new ZoomCompat(properties, threads, requestListeners);
                        break;
                    }
                    case 15: {
                        CameraProperties properties = (CameraProperties) camera.properties.get();
                        AutoControl autoControl = (AutoControl) camera.autoControl.get();
                        UseCaseThreads threads = (UseCaseThreads) camera.threads.get();
                        TorchControl torchControl = (TorchControl) camera.torchControl.get();
                        CameraQuirks cameraQuirks = (CameraQuirks) camera.quirks.get();
                        // The torch-for-3A behavior is chosen only from this camera's quirk set,
                        // not from the device-wide quirks.
                        Behavior torchBehavior = cameraQuirks.quirks().contains(TorchFlashRequiredFor3aUpdateQuirk.class) ? Behavior.TORCH_FOR_3A : Behavior.NO_TORCH_FOR_3A;
                        result = new FlashControl(properties, autoControl, threads, torchControl, torchBehavior);
                        break;
                    }
                    case 16: {
                        CameraProperties properties = (CameraProperties) camera.properties.get();
                        AutoControl autoControl = (AutoControl) camera.autoControl.get();
                        UseCaseThreads threads = (UseCaseThreads) camera.threads.get();
                        result = new TorchControl(properties, autoControl, threads);
                        break;
                    }
                    case 17: {
                        CameraProperties properties = (CameraProperties) camera.properties.get();
                        CameraQuirks cameraQuirks = (CameraQuirks) camera.quirks.get();
                        // The AF region is flipped only when the camera's quirk set contains the
                        // horizontal-flip quirk.
                        Behavior regionBehavior = cameraQuirks.quirks().contains(AfRegionFlipHorizontallyQuirk.class) ? Behavior.FLIP_AF_REGION : Behavior.KEEP_AF_REGION;
                        AutoControl autoControl = (AutoControl) camera.autoControl.get();
                        UseCaseThreads threads = (UseCaseThreads) camera.threads.get();
                        // Request settings come from a method of the camera component rather than
                        // a provider; entry 20 does the same.
                        RequestSettings requestSettings = camera.requestSettings();
                        result = new FocusMeteringControl(properties, regionBehavior, autoControl, threads, requestSettings);
                        break;
                    }
                    case 18: {
                        FlashControl flashControl = (FlashControl) camera.flashControl.get();
                        UseCaseThreads threads = (UseCaseThreads) camera.threads.get();
                        result = new LowLightControl(flashControl, threads);
                        break;
                    }
                    case 19:
                        result = new UsageTracker();
                        break;
                    case 20: {
                        RequestSettings requestSettings = camera.requestSettings();
                        result = new SettingsControl(requestSettings);
                        break;
                    }
                    case 21: {
                        ExposureCompat exposureCompat = (ExposureCompat) camera.exposureCompat.get();
                        UseCaseThreads threads = (UseCaseThreads) camera.threads.get();
                        RequestListeners requestListeners = (RequestListeners) camera.requestListeners.get();
                        result = new ExposureControl(exposureCompat, threads, requestListeners);
                        break;
                    }
                    case 22:
                        result = new ExposureCompat();
                        break;
                    case 23:
                        result = new CallbackRegistry();
                        break;
                    case 24: {
                        CameraProperties properties = (CameraProperties) camera.properties.get();
                        CameraConfig config = camera.config;
                        CallbackRegistry callbackRegistry = (CallbackRegistry) camera.callbackRegistry.get();
                        ControlGroup controlGroup = (ControlGroup) camera.controlGroup.get();
                        CameraEvents cameraEvents = (CameraEvents) camera.cameraEvents.get();
                        FocusMeteringControl focusMeteringControl = (FocusMeteringControl) camera.focusMeteringControl.get();
                        CameraQuirks cameraQuirks = (CameraQuirks) camera.quirks.get();
                        CaptureOptions captureOptions = (CaptureOptions) camera.captureOptions.get();
                        OutputSizes outputSizes = (OutputSizes) camera.outputSizes.get();
                        CaptureLimits captureLimits = (CaptureLimits) camera.captureLimits.get();
                        Binding binding = camera.binding;
                        // The info adapter gathers properties, controls, quirks, capture options,
                        // output sizes, limits and the camera binding in one object.
                        result = new CameraInfoAdapter(properties, config, callbackRegistry, controlGroup, cameraEvents, focusMeteringControl, cameraQuirks, captureOptions, outputSizes, captureLimits, binding);
                        break;
                    }
                    case 25: {
                        SettingsControl settingsControl = (SettingsControl) camera.settingsControl.get();
                        ZoomControl zoomControl = (ZoomControl) camera.zoomControl.get();
                        TorchControl torchControl = (TorchControl) camera.torchControl.get();
                        StateListener stateListener = (StateListener) camera.stateListener.get();
                        result = new ControlGroup(settingsControl, zoomControl, torchControl, stateListener);
                        break;
                    }
                    case 26:
                        result = new CameraEvents();
                        break;
                    case 27: {
                        // Reads the id through the cameraIdValue provider, which entry 28 answers
                        // from the camera config.
                        String cameraId = (String) camera.cameraIdValue.get();
                        CameraQuirks cameraQuirks = (CameraQuirks) camera.quirks.get();
                        QuirkSet quirkSet = cameraQuirks.quirks();
                        result = new CameraQuirkInfo(cameraId, quirkSet);
                        break;
                    }
                    case 28: {
                        CameraConfig config = camera.config;
                        // The camera id is handed out exactly as it appears in the config.
                        result = config.cameraId;
                        Checks.notNull(result);
                        break;
                    }
                    case 29: {
                        // app.prepare() runs before each CaptureLimits instance is created.
                        app.prepare();
                        result = new CaptureLimits();
                        break;
                    }
                    case 30: {
                        CameraEvents cameraEvents = (CameraEvents) camera.cameraEvents.get();
                        RequestListeners requestListeners = (RequestListeners) camera.requestListeners.get();
                        CameraConfig config = camera.config;
                        CameraQuirks cameraQuirks = (CameraQuirks) camera.quirks.get();
                        CameraState cameraState = (CameraState) camera.cameraState.get();
                        Workarounds workarounds = camera.workarounds();
                        CameraMetadata metadata = (CameraMetadata) camera.metadata.get();
                        ControllerModule module = app.module;
                        BackgroundExecutor backgroundExecutor = (BackgroundExecutor) module.devices;
                        // The capture pipeline takes its executor and binding from the app module,
                        // whose devices and graph fields carry those types on this side.
                        Binding binding = (Binding) module.graph;
                        Checks.notNull(binding);
                        result = new CapturePipeline(cameraEvents, requestListeners, config, cameraQuirks, cameraState, workarounds, metadata, backgroundExecutor, binding);
                        break;
                    }
                    case 31: {
                        CameraProperties properties = (CameraProperties) camera.properties.get();
                        ZoomControl zoomControl = (ZoomControl) camera.zoomControl.get();
                        FlashControl flashControl = (FlashControl) camera.flashControl.get();
                        FocusMeteringControl focusMeteringControl = (FocusMeteringControl) camera.focusMeteringControl.get();
                        LowLightControl lowLightControl = (LowLightControl) camera.lowLightControl.get();
                        TorchControl torchControl = (TorchControl) camera.torchControl.get();
                        StateListener stateListener = (StateListener) camera.stateListener.get();
                        SettingsControl settingsControl = (SettingsControl) camera.settingsControl.get();
                        CameraState cameraState = (CameraState) camera.cameraState.get();
                        ExposureControl exposureControl = (ExposureControl) camera.exposureControl.get();
                        UseCaseCoordinator useCaseCoordinator = (UseCaseCoordinator) camera.useCaseCoordinator.get();
                        UseCaseThreads threads = (UseCaseThreads) camera.threads.get();
                        UsageTracker usageTracker = (UsageTracker) camera.usageTracker.get();
                        // The control adapter bundles every control, the state, the coordinator,
                        // the threads and the usage tracker; it is the widest consumer in this
                        // table.
                        result = new CameraControlAdapter(properties, zoomControl, flashControl, focusMeteringControl, lowLightControl, torchControl, stateListener, settingsControl, cameraState, exposureControl, useCaseCoordinator, threads, usageTracker);
                        break;
                    }
                    default:
                        throw new AssertionError(which);
                }
                return result;
            }
        }
    }

    /**
     * Applies XML ImageView attributes. It obtains the styled attributes, saves them for the view,
     * loads a drawable from entry 1 only when the view has none yet, fixes the drawable, then sets
     * the tint list from entry 2 and the tint mode from entry 3 when present. The styled
     * attributes are recycled in finally, even if loading throws.
     */
    public void applyImageAttributes(AttributeSet attrs, int defStyleAttr) {
        ImageView imageView = (ImageView) this.target;
        Context context = imageView.getContext();
        int[] styleable = Styleable.IMAGE_VIEW;
        StyledAttributes styledAttributes = StyledAttributes.obtain(context, attrs, styleable, defStyleAttr);
        TypedArray typedArray = (TypedArray) styledAttributes.array;
        ViewAttributes.saveAttributeData(imageView, imageView.getContext(), styleable, attrs, (TypedArray) styledAttributes.array, defStyleAttr);
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                // -1 stands for no resource id, and then the view keeps having no drawable.
                int resourceId = typedArray.getResourceId(1, -1);
                if (resourceId != -1) {
                    drawable = Drawables.get(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            // The fix runs on either the view's existing drawable or the one just loaded from
            // resources.
            if (drawable != null) {
                DrawableFixes.fix(drawable);
            }
            if (typedArray.hasValue(2)) {
                imageView.setImageTintList(styledAttributes.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                // The tint mode value defaults to -1 when absent, and null is passed as the
                // fallback to parseTintMode.
                imageView.setImageTintMode(DrawableFixes.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            styledAttributes.recycle();
        }
    }

    /**
     * Appends a name/value pair into the flat array, name at slot 2i and value at slot 2i + 1 for
     * pair i. Example: the initial eight slots hold four pairs; the fifth put needs ten slots, so
     * the array is copied to the size Capacity.expand(8, 10) returns before writing slots 8 and 9.
     */
    public void put(String name, FieldValue value) {
        int count = this.size + 1;
        Object[] entries = (Object[]) this.target;
        int length = entries.length;
        int required = count + count;
        // Growth happens only when the array is too short. Copying preserves every earlier pair at
        // its slot.
        if (required > length) {
            this.target = Arrays.copyOf(entries, Capacity.expand(length, required));
        }
        Object[] grown = (Object[]) this.target;
        int index = this.size;
        int slot = index + index;
        grown[slot] = name;
        grown[slot + 1] = value;
        // The count is raised only after both slots are written, so the stored count never covers
        // a half-written pair.
        this.size = index + 1;
    }

    /**
     * Attaches a batch event built from owner to the log builder, then serializes a payload
     * wrapping that builder. Format 0 gives JSON text as UTF-8 bytes; any other value gives the
     * bytes written by ProtoEncoder.
     */
    public byte[] encodeLog(int format) {
        LogBuilder logBuilder = (LogBuilder) this.target;
        ((ControllerComponent) this.owner).standardSessionFactory = format == 0;
        // The same ControllerComponent in owner is reused as the event record on every call; its
        // fields are overwritten before the BatchEvent wraps it.
        ControllerComponent event = (ControllerComponent) this.owner;
        event.legacySessionFactory = Boolean.FALSE;
        logBuilder.event = new BatchEvent(event);
        try {
            // The registry is initialized before its instance is read; the log constructor also
            // calls initialize.
            EncoderRegistry.initialize();
            EncoderRegistry registry = EncoderRegistry.instance;
            if (format == 0) {
                LogPayload payload = new LogPayload(logBuilder);
                JsonConfig jsonConfig = new JsonConfig();
                registry.configure(jsonConfig);
                // Set after configure, so nulls are skipped regardless of what the registry
                // configured.
                jsonConfig.ignoreNulls = true;
                StringWriter stringWriter = new StringWriter();
                try {
                    JsonWriterContext writerContext = new JsonWriterContext(stringWriter, jsonConfig.objectEncoders, jsonConfig.valueEncoders, jsonConfig.fallbackEncoder, jsonConfig.ignoreNulls);
                    writerContext.add(payload);
                    writerContext.close();
                    writerContext.jsonWriter.flush();
                } catch (IOException unused) {
                }
                // getBytes with a charset name declares UnsupportedEncodingException, which the
                // outer catch turns into UnsupportedOperationException.
                return stringWriter.toString().getBytes("utf-8");
            }
            LogPayload payload = new LogPayload(logBuilder);
            ProtoEncoderBuilder protoBuilder = new ProtoEncoderBuilder(0);
            registry.configure(protoBuilder);
            // The encoder maps are copied into new HashMaps, so the encoder works on its own maps
            // rather than the builder's.
            HashMap objectEncoders = new HashMap<>((HashMap) protoBuilder.objectEncoders);
            HashMap valueEncoders = new HashMap<>((HashMap) protoBuilder.valueEncoders);
            FallbackEncoder fallbackEncoder = (FallbackEncoder) protoBuilder.fallback;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                ProtoEncoder protoEncoder = new ProtoEncoder(byteArrayOutputStream, objectEncoders, valueEncoders, fallbackEncoder);
                // The payload is encoded with the encoder registered for LogPayload. When none is
                // registered, EncodeException is thrown with the class name.
                Encoder payloadEncoder = (TypedEncoder) objectEncoders.get(LogPayload.class);
                if (payloadEncoder == null) {
                    throw new EncodeException("No encoder for ".concat(String.valueOf(LogPayload.class)));
                }
                payloadEncoder.encode(payload, protoEncoder);
            } catch (IOException unused) {
            }
            return byteArrayOutputStream.toByteArray();
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }

    /**
     * Creates a HandlerThread with size as its priority, starts it, then binds a Handler to its
     * looper. The thread must be started first, because HandlerThread.getLooper returns null for a
     * thread that is not alive and otherwise waits until the looper exists.
     */
    @Override
    public void start() {
        Thread thread = new HandlerThread("Sqflite", this.size);
        this.target = thread;
        thread.start();
        // Handlers posted through postTask run on this looper, one at a time in posting order.
        this.owner = new Handler(((HandlerThread) this.target).getLooper());
    }

    /**
     * Quits the looper and drops both references. A second call, or a call before start, finds no
     * thread and does nothing. After stop, postTask has no handler until start runs again.
     */
    @Override
    public void stop() {
        HandlerThread thread = (HandlerThread) this.target;
        if (thread != null) {
            thread.quit();
            this.target = null;
            this.owner = null;
        }
    }

    /**
     * Queues the task's runnable on the handler thread. start must have run, since owner holds the
     * Handler only between start and stop.
     */
    @Override
    public void postTask(Task task) {
        ((Handler) this.owner).post(task.runnable);
    }

    /**
     * Kind 7 renders as its path, for example $.items[0]. Every other kind keeps the default
     * object text.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 7:
                return buildPath();
            default:
                return super.toString();
        }
    }

    /**
     * Argument order is size first, then kind. For example, new ComponentFactory(3, 0, root,
     * component) is the session-factory selector of the controller table, and inflateColor passes
     * the default color as size with kind 6.
     */
    public ComponentFactory(int size, int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
        this.size = size;
    }

    /**
     * Log role, kind 3. owner gets a fresh ControllerComponent that encodeLog fills as the event
     * record, and size keeps the given value.
     */
    public ComponentFactory(LogBuilder logBuilder, int size) {
        this.kind = 3;
        this.owner = new ControllerComponent();
        this.target = logBuilder;
        EncoderRegistry.initialize();
        this.size = size;
    }

    /**
     * Image role, kind 5, used by applyTint and applyImageAttributes. owner starts null, and while
     * it is, applyTint only fixes the drawable.
     */
    public ComponentFactory(ImageView imageView) {
        this.kind = 5;
        this.size = 0;
        this.target = imageView;
    }

    /**
     * Thread role, kind 4. The priority waits in size until start creates the thread, and target
     * and owner stay null until then.
     */
    public ComponentFactory(int threadPriority) {
        this.kind = 4;
        this.size = threadPriority;
    }
}
