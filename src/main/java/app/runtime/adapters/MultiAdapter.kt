/*
 * Bundles many callback and service interfaces into one class whose methods read the shared
 * `delegate` field, cast it to the one type they need and forward to it. `kind`, fixed at
 * construction, picks what the constructors store in `delegate` and which branch `get`, `onError`
 * and `runTask` take. Most methods simply pass through, but `updateEgressStorage` runs a
 * compare-and-set retry loop that decides which status may replace the current one.
 * `invokeSuspend` and `constructed` form a two-step state machine on an atomic cell: PENDING to
 * CREATING, then CREATING to CREATED.
 */
package app.runtime.adapters

import android.content.Context
import android.os.Parcel
import android.util.Log

import atomics.AtomicCell

import binder.BinderProxy

import branches.Unreachable

import calls.ClientCall
import calls.ListenerNotifier

import cells.AtomicFactory

import checks.Checks

import com.google.android.gms.location.LocationAvailability
import com.google.android.material.sidesheet.SideSheetBehavior

import crypto.InstanceFactory
import crypto.ProviderLookup

import dart.MessageDispatcher

import embedding.ContextService
import embedding.RendererSurface
import embedding.SurfaceState

import errors.ErrorCallback

import events.EventRelay

import flow.MutableState
import flow.StateFlows

import functions.Mapper

import inject.ContextHolder
import inject.ValueProvider

import intrinsics.Equality

import io.flutter.embedding.engine.renderer.FlutterRenderer
import io.flutter.plugin.platform.PlatformViewsController2

import java.nio.ByteBuffer
import java.security.NoSuchAlgorithmException
import java.util.concurrent.atomic.AtomicInteger

import javax.crypto.NoSuchPaddingException

import l8.SecureStorageHelper

import listeners.ResultListener

import location.LocationClient
import location.LocationService
import location.ParcelWriter
import location.ResultCallback

import locationapi.AvailabilityListener
import locationapi.LocationRequestData

import messaging.EventEmitter
import messaging.JsonCodec
import messaging.MessageHandler
import messaging.Messenger
import messaging.QueueOptions
import messaging.Reply
import messaging.StreamListener

import options.Options

import queues.QueueHandle

import remote.BaseClient

import resources.ClosableResource

import sentinels.NullSymbol

import startup.InitState
import startup.Initializer

import status.FixedStatus
import status.InitialStatus
import status.RankedStatus
import status.ReplaceableStatus
import status.Status
import status.StatusFunction
import status.StatusInput

import symbols.Symbol

import sync.SharedState

import tasks.CompletionSource

import views.PlatformViewSupport

import work.TaskRunner

/**
 * Shared adapter whose behaviour is selected by [kind]; [delegate] holds the
 * object each variant forwards to.
 */
class MultiAdapter : RendererSurface, InstanceFactory, ValueProvider, Messenger, StatusFunction,
    ClientCall, ListenerNotifier, ResultListener, StreamListener, ErrorCallback {

    /**
     * Selector read by `get`, `onError` and `runTask`; some constructors fix it themselves, such
     * as 14, 5 and 29.
     */
    @JvmField
    val kind: Int

    /**
     * Every method casts this to its own expected type, so calling a method whose type does not
     * match the stored object makes the cast throw.
     */
    @JvmField
    var delegate: Any? = null

    constructor(callback: Any?, kind: Int) {
        this.kind = kind
        delegate = callback
    }

    /**
     * Sets only `kind`, so `delegate` stays null here.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 10 starts an AtomicInteger at 0 and kind 11 a state flow holding InitialStatus; any
        // other kind, for example 12, gets a new SharedState.
        delegate = when (kind) {
            10 -> AtomicInteger(0)
            11 -> StateFlows.create(InitialStatus.INSTANCE)
            else -> SharedState()
        }
    }

    constructor(behavior: SideSheetBehavior<*>) {
        kind = 14
        delegate = behavior
    }

    constructor(initializer: Initializer) {
        this.kind = 5
        // The initializer argument is not stored; the cell starts at PENDING, the only state
        // `invokeSuspend` accepts.
        delegate = AtomicFactory.create(InitState.PENDING)
    }

    constructor(messenger: Messenger) {
        this.kind = 29
        // Wraps the given messenger with a fixed channel name and the JSON codec.
        delegate = SecureStorageHelper(messenger, "flutter/keyevent", JsonCodec.INSTANCE, null)
    }

    override fun get(): Any? {
        // Kind 6 builds a new ContextService on every call from the Context in the holder; every
        // other kind returns the package name of the Context the provider yields.
        when (kind) {
            6 -> {
                val context = (delegate as ContextHolder).value as Context
                val options = Options(15)
                val handle = QueueHandle(15)
                return ContextService(context, options, handle, 4)
            }
            else -> {
                var pkgName: String? = ((delegate as ValueProvider).get() as Context).packageName
                // A null package name is reported through Checks and is then still returned as
                // null.
                if (pkgName == null) {
                    Checks.reportNull("Cannot return null from a non-@Nullable @Provides method")
                    pkgName = null
                }
                return pkgName
            }
        }
    }

    override fun onError(t: Throwable) {
        // Only kind 20 closes its resource on error; the throwable itself is never inspected.
        when (kind) {
            20 -> {
                (delegate as ClosableResource).close()
                return
            }
            else -> {
                return
            }
        }
    }

    override fun onLocationAvailability(handler: Any) {
        ((handler as AvailabilityListener).onAvailability(delegate as LocationAvailability))
    }

    /**
     * Removes the display listener from the old renderer before the swap, so it stays registered
     * only where it was added.
     */
    override fun replaceRenderer(renderer: FlutterRenderer) {
        val surface = delegate as SurfaceState
        val oldRenderer = surface.renderer
        if (oldRenderer != null) {
            oldRenderer.removeIsDisplayingFlutterUiListener(surface.listener)
        }
        surface.renderer = renderer
    }

    /**
     * Adds the listener back to the current renderer and leaves the renderer reference unchanged.
     */
    override fun detachRenderer() {
        val surface = delegate as SurfaceState
        val oldRenderer = surface.renderer
        if (oldRenderer != null) {
            oldRenderer.addIsDisplayingFlutterUiListener(surface.listener)
        }
    }

    override fun clearRenderer() {
        val surface = delegate as SurfaceState
        // Hides the view by setting alpha to zero; because the renderer is then nulled, a later
        // `replaceRenderer` skips the removal step.
        surface.view.alpha = 0.0f
        val oldRenderer = surface.renderer
        if (oldRenderer != null) {
            oldRenderer.removeIsDisplayingFlutterUiListener(surface.listener)
        }
        surface.renderer = null
    }

    override fun runTask(job: Any?) {
        // Kind 20 does nothing; other kinds run the delegate's TaskRunner. `job` is ignored in
        // both branches.
        when (kind) {
            20 -> {
                return
            }
            else -> {
                return (delegate as TaskRunner).run()
            }
        }
    }

    /**
     * Mirror of `setStreamHandler`: clearing the sink stops the relay from holding an emitter.
     */
    override fun onCancel() {
        (delegate as EventRelay).sink = null;
    }

    override fun dispatch(options: QueueOptions?): QueueHandle? {
        return (delegate as MessageDispatcher).dispatch(options)
    }

    override fun register(
        channel: String,
        listener: MessageHandler?,
        queue: QueueHandle?
    ) {
        (delegate as MessageDispatcher).register(channel, listener, queue)
    }

    override fun send(
        channel: String,
        msg: ByteBuffer?,
        reply: Reply?
    ) {
        (delegate as MessageDispatcher).send(channel, msg, reply)
    }

    override fun apply(input: StatusInput): Any? {
        return (delegate as Mapper).map(input)
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun invoke(transformation: String): Any? {
        return (delegate as ProviderLookup).getInstance(transformation, null)
    }

    /**
     * Same as `register` but with no queue handle.
     */
    override fun listen(channel: String, listener: MessageHandler?) {
        (delegate as MessageDispatcher).register(channel, listener, null)
    }

    /**
     * Writes the request, then the callback binder, then a null string into the service's parcel
     * and sends it with transaction code 63; Binder data is read back in write order, so this
     * order must be kept.
     */
    override fun accept(iInterface: Any, source: Any) {
        val completionSource = source as CompletionSource
        val client: BaseClient = iInterface as LocationClient
        val request = delegate as LocationRequestData
        val service: BinderProxy = client.getService() as LocationService
        // The callback carries the completion source the caller passed in.
        val callback = ResultCallback(0, completionSource)
        val parcel: Parcel = service.obtainParcel()
        ParcelWriter.writeParcelable(parcel, request)
        parcel.writeStrongBinder(callback)
        parcel.writeString(null)
        service.transact(parcel, 63)
    }

    /**
     * Returns the status currently held by the state cell, or null.
     */
    fun updateOpsStorageEntity(): Status? {
        return (delegate as MutableState).get() as Status?
    }

    /**
     * Example: if the current value is RankedStatus level 2, an incoming level 3 replaces it,
     * while an incoming level 2 leaves it in place. ReplaceableStatus and InitialStatus are always
     * replaced, FixedStatus is kept, and any other type calls `Unreachable.fail()` and returns
     * without writing.
     */
    fun updateEgressStorage(incoming: Status) {
        val stateFlow = delegate as MutableState
        var expected: Any?
        var replacement: Any?
        // Retry until the swap succeeds; a ranked status is only replaced by a higher level.
        do {
            // Rereads on every pass, so a change by another writer between the read and the swap
            // makes `compareAndSet` fail and the choice is made again from the fresh value.
            expected = stateFlow.get()
            val current = expected as Status?
            replacement = current
            if (replacement !is ReplaceableStatus && !Equality.areEqual(replacement, InitialStatus.INSTANCE)) {
                if (replacement !is RankedStatus) {
                    if (replacement !is FixedStatus) {
                        Unreachable.fail()
                        return
                    }
                } else if (incoming.level > current!!.level) {
                    replacement = incoming
                }
            } else {
                replacement = incoming
            }
            // Null values are stored as a sentinel symbol.
            val nullSymbol: Symbol = NullSymbol.NULL
            // Both sides are mapped to the sentinel so the comparison matches how the cell stores
            // null.
            if (expected == null) {
                expected = nullSymbol
            }
            if (replacement == null) {
                replacement = nullSymbol
            }
        } while (!stateFlow.compareAndSet(expected, replacement))
    }

    /**
     * Marks the cell as created; finding it in any state but creating at that moment is treated as
     * an error.
     */
    fun constructed() {
        val cell = delegate as AtomicCell
        val created = InitState.CREATED
        // `getAndSet` stores CREATED before the check, so a call made while the cell is still
        // PENDING leaves it at CREATED and still throws.
        if (AtomicCell.UPDATER.getAndSet(cell, created) != InitState.CREATING) {
            throw NullPointerException()
        }
    }

    suspend fun invokeSuspend(): Any? {
        // Only the first call after construction succeeds; a second call, or a call made after
        // `constructed`, throws. Nothing suspends, and Unit is returned.
        if (!(delegate as AtomicCell).compareAndSet(InitState.PENDING, InitState.CREATING)) {
            throw NullPointerException()
        }
        return Unit
    }

    fun disposeView(viewId: Int) {
        val controller = delegate as PlatformViewsController2
        // The id is removed from `viewIds` before the lookup, so for an unknown id the removal has
        // already happened by the time the error is logged.
        controller.viewIds.remove(viewId)
        val platformView = controller.platformViews.get(viewId)
        if (platformView == null) {
            Log.e("PlatformViewsController2", "Disposing unknown platform view with id: $viewId")
            return
        }

        PlatformViewSupport.onDispose(controller, viewId)
    }

    /**
     * Same as `send` but with no reply callback.
     */
    override fun sendBuffer(channel: String, msg: ByteBuffer?) {
        (delegate as MessageDispatcher).send(channel, msg, null);
    }

    override fun setStreamHandler(arguments: Any?, handler: EventEmitter?) {
        (delegate as EventRelay).sink = handler;
    }
}
