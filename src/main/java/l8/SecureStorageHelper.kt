/*
 * Bundles many unrelated roles into one class: an integer kind picks the role, and four untyped
 * slots (primary, secondary, tertiary, extra) hold that role's state. Each constructor sets kind
 * and fills the slots with the objects its role needs. Each method casts the slots to the types
 * its role expects, so a method must only be called on an instance built by the matching
 * constructor, or the casts throw. Roles include an AES-GCM cipher whose key is kept wrapped in
 * private preferences, a migration callback, a fragment store, action-mode wrapping, decoder
 * registries, back-callback handling, parameter builders and a camera capture pipeline that
 * close() later tears down.
 */
package l8

import actionmode.ModeBase
import actionmode.ModeWrapper
import aead.CtrHmacKey
import aead.CtrHmacParameters
import aead.EaxParameters
import aead.GcmParameters
import aead.Unsupported
import aead.Variant
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.os.Bundle
import android.text.SpannableString
import android.text.style.LocaleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import android.util.Base64
import android.util.Log
import android.util.Size
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.Surface
import android.window.BackEvent
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.core.internal.compat.quirk.LowMemoryQuirk
import arraycollection.SmallArrayMap
import backhandling.EventAdapter
import backpress.BackCallback
import backpress.BackDispatcher
import backpress.BackProgress
import backpress.PriorityCallback
import backpress.StartedEvent
import bytes.ByteSequence
import camera.CameraCoordinator
import camera.CaptureConfig
import camera.FormatOptions
import camera.ImageSource
import camera.ManagedSurface
import camera.UseCaseOptions
import camerastate.StateObserver
import camerax.SessionHandle
import capture.CallbackDispatcher
import capture.InputEdge
import capture.ReaderCloser
import channels.OverflowPolicy
import com.it_nomads.fluttersecurestorage.ciphers.StorageCipher
import coroutinectx.EmptyExecutionContext
import coroutinectx.ExecutionContext
import counters.Counter
import datastore.CompletionCallback
import datastore.FinishListener
import datastore.MigrationTask
import datastore.StoreImpl
import datastore.StoreState
import inject.ValueProvider
import edges.Edge
import embedding.BackOwner
import embedding.CaptureNode
import embedding.HostFragment
import emoji.Metadata
import emoji.Node
import emojimeta.MetadataList
import executors.SerialExecutor
import flatbuffer.MetadataItem
import flows.BlockFlow
import errors.Failures
import fragment.BackStartAction
import fragment.Manager
import fragment.RetainedState
import fragment.StateManager
import fragment.UiFragment
import fragmenterrors.FragmentErrors
import jobs.PendingResult
import futureutil.FutureHelpers
import imaging.GuardedReader
import imaging.MetadataReader
import imaging.NodeListener
import imaging.SurfaceOutput
import io.flutter.view.AccessibilityBridge.LocaleStringAttribute
import io.flutter.view.AccessibilityBridge.StringAttribute
import interop.CameraControl
import interop.CameraInfo
import interop.Concat
import interop.IntConcat
import interop.OptionUnpacker
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executor
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import jobs.Completion
import jobs.JobKey
import async.Scope
import jobs.Task
import lambdas.SuspendBlock
import collections.Lists
import menuitem.SupportItem
import menuwrap.ItemWrapper
import menuwrap.MenuImpl
import menuwrap.MenuWrapper
import messaging.Codec
import messaging.MessageHandler
import messaging.Messenger
import messaging.Reply
import messaging.ReplyBridge
import platform.AppInstance
import plugin.Adapter
import plugin.BackEvents
import plugin.ResultTarget
import checks.Checks
import checks.ErrorReporter
import processing.ProcessingNode
import queues.QueueHandle
import quirk.DeviceQuirks
import serialization.CodecRegistry
import serialization.DecoderIndex
import serialization.EncodedKey
import serialization.EncodedParams
import serialization.KeyDecoder
import outputprefix.OutputPrefixes
import serialization.ParamsDecoder
import secret.SecretKeyMaterial
import sessionconfig.SessionBuilder
import sessions.LifecycleService
import sessions.SessionsComponent
import settings.SessionSettings
import securestorage.MigrationCallback
import securestorage.StorageConfig
import securestorage.StorageHandler
import sqlite.ResultSink
import support.CallbackLists
import support.CameraExecutors
import support.Channels
import support.ImageReaders
import support.Threads
import sync.SuspendLock
import targetoptions.IoOptions
import targetoptions.TargetOptions
import tasks.HandlerBridge
import argerrors.ArgumentChecks

/**
 * The four interfaces map onto separate roles: encrypt, decrypt and deleteKey serve the kind-3
 * cipher, onSuccess and onError serve the kind-7 migration callback, get serves the provider
 * kinds, and success and error record a result into the slots.
 */
class SecureStorageHelper : StorageCipher, MigrationCallback, ValueProvider,
  ResultSink {

  /**
   * getInstance is synchronized on the companion, so concurrent first calls create only one shared
   * instance.
   */
  companion object {
    @JvmField
    var sharedInstance: SecureStorageHelper? = null

    @JvmStatic
    @Synchronized
    fun getInstance(): SecureStorageHelper {
      if (sharedInstance == null) {
        // Kind 0 takes the else branch of the single-Int constructor, so primary, secondary and
        // tertiary stay null and extra becomes an empty ArrayDeque.
        sharedInstance = SecureStorageHelper(0)
      }
      return sharedInstance!!
    }
  }

  // Selects which role this instance plays; the four slots below are interpreted accordingly.
  @JvmField
  val kind: Int

  /**
   * Holds role state whose runtime type depends on the constructor that ran: for example the
   * preferences name for kind 3, the action-mode callback for kind 15, the SuspendLock for kind 4,
   * or the key size read by the GCM and EAX builders.
   */
  @JvmField
  var primary: Any? = null

  /**
   * Holds role state such as the Cipher for kind 3, the active-fragment map for kind 23, the
   * BackDispatcher for kind 26, the Messenger for kind 17, or the IV size read by the parameter
   * builders.
   */
  @JvmField
  var secondary: Any? = null

  /**
   * Holds role state such as the SecureRandom for kind 3, the saved-state map for kind 23, the
   * wrapped migration callback for kind 7, or the tag size read by the parameter builders.
   */
  @JvmField
  var tertiary: Any? = null

  /**
   * Holds role state such as the SecretKeySpec for kind 3, the key-decoder map for kind 27, the
   * StoreImpl for kind 4, or the variant read by the parameter builders.
   */
  @JvmField
  var extra: Any? = null

  /**
   * Builds the kind-19 capture pipeline on the main thread. The slots end up as config in primary,
   * the CaptureNode in secondary, the ProcessingNode in tertiary and the InputEdge in extra.
   * close() reads the node and edge back to release the surfaces and readers created here.
   */
  constructor(config: CaptureConfig, size: Size, characteristics: CameraCharacteristics, virtualCamera: Boolean) {
    kind = 19
    Threads.checkMainThread()
    primary = config
    // Construction needs an option unpacker. Without one, the failure is reported with the target
    // name, or with the config's string form if no name is set, and the throw stops construction
    // even if failWith returns normally.
    val unpacker = config.retrieveOption(UseCaseOptions.OPTION_UNPACKER, null) as OptionUnpacker?
    if (unpacker == null) {
      Failures.failWith(config.retrieveOption(TargetOptions.TARGET_NAME, config.toString()) as String,
        "Implementation is missing option unpacker for ")
      throw NullPointerException()
    }
    val builder = SessionBuilder()
    unpacker.unpack(config, builder)
    builder.build()
    val node = CaptureNode(25, false)
    secondary = node
    val directExecutor = CameraExecutors.direct()
    // The IO executor falls back to the direct executor when the option is absent, and
    // requireNonNull rejects a null that was stored explicitly.
    val executor = config.retrieveOption(IoOptions.IO_EXECUTOR, directExecutor) as Executor?
    Objects.requireNonNull(executor)
    val deviceQuirks = DeviceQuirks.ALL
    val processing = ProcessingNode()
    // When the LowMemoryQuirk is present, the processing executor wraps the IO executor in a
    // SerialExecutor; otherwise the IO executor is used as it is.
    if (DeviceQuirks.ALL.get(LowMemoryQuirk::class.java) != null) {
      processing.executor = SerialExecutor(executor)
    } else {
      processing.executor = executor
    }
    processing.quirks = deviceQuirks
    // The JPEG-metadata quirk flag is recorded once here, so the processing node does not query
    // the quirk list again.
    processing.incorrectJpegMetadata = deviceQuirks.contains(IncorrectJpegMetadataQuirk::class.java)
    tertiary = processing
    val formats = ArrayList<Int>()
    // A nonzero output format requests two outputs (RAW_SENSOR and JPEG). Otherwise a single format
    // is chosen: the buffer format if set, else input format JPEG_R or RAW_SENSOR, else JPEG.
    if ((config.retrieveOption(FormatOptions.OUTPUT_FORMAT, 0) as Int) != 0) {
      formats.add(ImageFormat.RAW_SENSOR)
      formats.add(ImageFormat.JPEG)
    } else {
      val bufferFormat = config.retrieveOption(CaptureConfig.BUFFER_FORMAT, null) as Int?
      val outputFormat: Int
      if (bufferFormat != null) {
        outputFormat = bufferFormat
      } else {
        val requestedFormat = config.retrieveOption(FormatOptions.INPUT_FORMAT, null) as Int?
        outputFormat = if (requestedFormat != null && requestedFormat == ImageFormat.JPEG_R) ImageFormat.JPEG_R
        else if (requestedFormat != null && requestedFormat == ImageFormat.RAW_SENSOR) ImageFormat.RAW_SENSOR
        else ImageFormat.JPEG
      }
      formats.add(outputFormat)
    }
    // The input format is used for the single-reader case, the virtual-camera reader and both
    // SurfaceOutputs, independent of the formats list chosen above.
    val imageFormat = config.getInputFormat()
    // A custom image reader provider is not supported. The throw after Unsupported.raise keeps
    // construction from continuing.
    if (config.retrieveOption(CaptureConfig.READER_PROVIDER, null) != null) {
      Unsupported.raise()
      throw NullPointerException()
    }
    val requestEdge = Edge()
    val errorEdge = Edge()
    // The edge carries the chosen formats list, which close() later checks to decide whether a
    // secondary surface must be closed. The request and error edges get their consumers only at
    // the end of construction.
    val inputEdge = InputEdge(size, imageFormat, formats, virtualCamera, requestEdge, errorEdge)
    extra = inputEdge
    // The node was just created, so this check passes here. It guards against reusing a node that
    // already has an edge or reader.
    Checks.checkState("CaptureNode does not support recreation yet.",
      node.inputEdge == null && node.primaryReader == null)
    node.inputEdge = inputEdge
    val dispatcher = CallbackDispatcher()
    // Two formats mean two readers: JPEG on the main reader and RAW_SENSOR on the secondary, each created
    // with 4 as its last argument.
    val hasSecondary = formats.size > 1
    val imageSource: ImageSource
    val secondaryReader: MetadataReader?
    val listener: NodeListener
    // Only the non-virtual path creates MetadataReaders and adds their capture callbacks to the
    // dispatcher. The virtual path wraps a plain reader in Adapter(created, 20) and uses listener
    // mode 2 instead of 1.
    if (!virtualCamera) {
      val mainReader: MetadataReader
      if (hasSecondary) {
        mainReader = MetadataReader(size.width, size.height, ImageFormat.JPEG, 4)
        imageSource = mainReader
        CallbackLists.add(dispatcher, mainReader.captureCallback)
        secondaryReader = MetadataReader(size.width, size.height, ImageFormat.RAW_SENSOR, 4)
        CallbackLists.add(dispatcher, secondaryReader.captureCallback)
      } else {
        mainReader = MetadataReader(size.width, size.height, imageFormat, 4)
        imageSource = mainReader
        CallbackLists.add(dispatcher, mainReader.captureCallback)
        secondaryReader = null
      }
      listener = NodeListener(node, 1)
    } else {
      val created = ImageReaders.create(size.width, size.height, imageFormat, 4)
      imageSource = Adapter(created, 20)
      listener = NodeListener(node, 2)
      // The virtual path never creates a secondary reader, even when two formats were requested,
      // so the secondary wiring below is skipped for it.
      secondaryReader = null
    }
    // The reader must expose a surface. It becomes the edge's main SurfaceOutput, and a second
    // assignment is rejected by the state check.
    val surface: Surface? = imageSource.getSurface()
    Objects.requireNonNull(surface)
    Checks.checkState("The surface is already set.", inputEdge.surface == null)
    inputEdge.surface = SurfaceOutput(surface, size, imageFormat)
    node.primaryReader = GuardedReader(imageSource)
    // Image-available callbacks for the main reader are delivered to the node on the main-thread
    // executor.
    imageSource.setListener(node, CameraExecutors.mainThread())
    // Both conditions are needed because hasSecondary can be true on the virtual path while
    // secondaryReader is null.
    if (hasSecondary && secondaryReader != null) {
      val secondarySurface = secondaryReader.getSurface()
      Checks.checkState("The secondary surface is already set.", inputEdge.secondarySurface == null)
      inputEdge.secondarySurface = SurfaceOutput(secondarySurface, size, imageFormat)
      node.secondaryReader = GuardedReader(secondaryReader)
      secondaryReader.setListener(node, CameraExecutors.mainThread())
    }
    // Requests arrive at a NodeListener in mode 1 or 2 depending on the camera path. Errors always
    // go to a separate NodeListener in mode 3.
    requestEdge.consumer = listener
    errorEdge.consumer = NodeListener(node, 3)
  }

  /**
   * Adds the manager to the kind-23 map of active managers, keyed by the fragment's who string. A
   * who that already maps to a non-null manager is left unchanged, so the first registration wins.
   */
  fun makeActive(manager: StateManager) {
    val target = manager.fragment
    val who = target.who
    val active = secondary as HashMap<String, StateManager?>
    if (active[who] != null) {
      return
    }
    active[target.who] = manager
    if (Manager.isLogging(Log.VERBOSE)) {
      Log.v("FragmentManager", "Added fragment to active set $target")
    }
  }

  /**
   * Retained fragments are first dropped from the RetainedState held in extra. The map entry is
   * set to null rather than removed, and only when it holds this exact manager (identity), so a
   * stale manager cannot clear a newer one.
   */
  fun makeInactive(manager: StateManager) {
    val active = secondary as HashMap<String, StateManager?>
    val target = manager.fragment
    if (target.retainInstance) {
      (extra as RetainedState).removeRetained(target)
    }
    // Example: when active[who] is this manager, put returns that non-null manager, so the message
    // is logged whenever VERBOSE logging is on.
    if (active[target.who] === manager && active.put(target.who, null) != null && Manager.isLogging(Log.VERBOSE)) {
      Log.v("FragmentManager", "Removed fragment from active set $target")
    }
  }

  /**
   * The mode wrapper is reused per mode through getActionModeWrapper. The item is wrapped afresh
   * on every click, using the context held in secondary.
   */
  fun onActionItemClicked(mode: ModeBase, item: MenuItem): Boolean {
    return (primary as ActionMode.Callback).onActionItemClicked(getActionModeWrapper(mode),
      ItemWrapper(secondary as Context, item as SupportItem))
  }

  /**
   * Menu wrappers are cached in the SmallArrayMap held in extra, keyed by the original menu, so
   * repeated create calls for the same menu pass the same wrapper to the callback.
   */
  fun onCreateActionMode(mode: ModeBase, menu: Menu): Boolean {
    val callback = primary as ActionMode.Callback
    val wrapper = getActionModeWrapper(mode)
    val menus = extra as SmallArrayMap<Menu, Menu>
    var wrappedMenu = menus.get(menu) as Menu?
    if (wrappedMenu == null) {
      wrappedMenu = MenuWrapper(secondary as Context, menu as MenuImpl)
      menus.put(menu, wrappedMenu)
    }
    return callback.onCreateActionMode(wrapper, wrappedMenu)
  }

  /**
   * Registers into the kind-27 params-decoder map in secondary, keyed by the EncodedParams class
   * and the decoder's object identifier. Registering an equal decoder again is a no-op, with
   * equality checked in both directions. A non-equal decoder is reported through failWith, and the
   * existing entry is kept.
   */
  @Throws(GeneralSecurityException::class)
  fun registerParamsDecoder(decoder: ParamsDecoder) {
    val index = DecoderIndex(EncodedParams::class.java, decoder.objectIdentifier)
    val decoders = secondary as HashMap<DecoderIndex, ParamsDecoder>
    if (decoders.containsKey(index)) {
      val existing = decoders[index] as ParamsDecoder
      if (existing == decoder && decoder == existing) {
        return
      }
      Failures.failWith(index,
        "Attempt to register non-equal parser for already existing object of type: ")
      return
    }
    decoders[index] = decoder
  }

  /**
   * Same rules as registerParamsDecoder, but the key is the EncodedKey class and the target is the
   * key-decoder map held in extra.
   */
  @Throws(GeneralSecurityException::class)
  fun registerKeyDecoder(decoder: KeyDecoder) {
    val index = DecoderIndex(EncodedKey::class.java, decoder.objectIdentifier)
    val decoders = extra as HashMap<DecoderIndex, KeyDecoder>
    if (decoders.containsKey(index)) {
      val existing = decoders[index] as KeyDecoder
      if (existing == decoder && decoder == existing) {
        return
      }
      Failures.failWith(index,
        "Attempt to register non-equal parser for already existing object of type: ")
      return
    }
    decoders[index] = decoder
  }

  // Runs the initialization at most once, guarded by the lock.
  suspend fun initializeOnce() {
    if ((secondary as Completion).isFinished()) {
      return
    }
    val lock = primary as SuspendLock
    lock.lock()
    try {
      if (!(secondary as Completion).isFinished()) {
        runInitialization()
        (secondary as Completion).complete(Unit)
      }
    } finally {
      lock.unlock(null)
    }
  }

  /**
   * Kind 17 sends the message to the channel named in primary after the codec in tertiary encodes
   * it. A reply is wrapped in a ReplyBridge only when one is given, so a null reply sends without
   * a reply handler.
   */
  fun send(message: Serializable, reply: Reply?) {
    (secondary as Messenger).send(primary as String, (tertiary as Codec).encode(message),
      if (reply == null) null else ReplyBridge(this, reply, 0))
  }

  /**
   * Stores the 12-byte default in secondary, which buildGcmParameters and buildEaxParameters read
   * as the IV size.
   */
  fun setDefaultIvSize() {
    secondary = 12
  }

  /**
   * Only 12 or 16 are accepted. For example, 8 throws "Invalid IV size in bytes 8; ..." and leaves
   * the current value unchanged.
   */
  @Throws(GeneralSecurityException::class)
  fun setIvSize(size: Int) {
    if (size != 12 && size != 16) {
      throw GeneralSecurityException(
        String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", size))
    }
    secondary = size
  }

  /**
   * Both branches accept 16, 24 or 32 and store the value in primary, so kind does not change the
   * outcome. For example, 20 throws and leaves primary as it was.
   */
  @Throws(InvalidAlgorithmParameterException::class)
  fun setKeySize(size: Int) {
    when (kind) {
      21 -> {
        if (size != 16 && size != 24 && size != 32) {
          throw InvalidAlgorithmParameterException(
            String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
              size))
        }
        primary = size
        return
      }
      else -> {
        if (size != 16 && size != 24 && size != 32) {
          throw InvalidAlgorithmParameterException(
            String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
              size))
        }
        primary = size
        return
      }
    }
  }

  /**
   * Kind 17 uses the register call that takes the queue held in extra when there is one, and plain
   * listen otherwise. A non-null handler is wrapped in a new HandlerBridge, and a null handler is
   * passed on as null.
   */
  fun setMessageHandler(handler: MessageHandler?) {
    val name = primary as String
    val queue = extra as QueueHandle?
    val messenger = secondary as Messenger
    if (queue != null) {
      messenger.register(name, if (handler != null) HandlerBridge(this, handler, 10) else null, queue)
      return
    }
    messenger.listen(name, if (handler != null) HandlerBridge(this, handler, 10) else null)
  }

  /**
   * Saved states live in the kind-23 map in tertiary. A non-null bundle replaces the entry, a null
   * bundle removes it, and either way the previous bundle for the key, or null, is returned.
   */
  fun setSavedState(key: String, bundle: Bundle?): Bundle? {
    val states = tertiary as HashMap<String, Bundle>
    if (bundle != null) {
      return states.put(key, bundle)
    }
    return states.remove(key)
  }

  /**
   * Both branches store 16 in tertiary, which the parameter builders read as the tag size.
   */
  fun setDefaultTagSize() {
    when (kind) {
      21 -> {
        tertiary = 16
        return
      }
      else -> {
        tertiary = 16
        return
      }
    }
  }

  /**
   * Kind 7 ignores the result: it finishes the pending call held in secondary and then reports
   * success, with a null value, to the wrapped callback in tertiary.
   */
  override fun onSuccess(result: Any?) {
    Log.i("FlutterSecureStorage", "Data migration completed successfully!")
    StorageHandler.finishCall(secondary as EncodedKey)
    (tertiary as MigrationCallback).onSuccess(null)
  }

  /**
   * Records a failure in the slots: the fixed code in primary, the message in tertiary and the
   * details in extra. success writes only secondary, so neither method clears what the other
   * stored.
   */
  override fun error(details: Any?, message: String?) {
    primary = "sqlite_error"
    tertiary = message
    extra = details
  }

  override fun success(result: Any?) {
    secondary = result
  }

  // Output layout: 12-byte IV followed by the GCM ciphertext.
  @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, BadPaddingException::class,
    IllegalBlockSizeException::class)
  /**
   * Uses the kind-3 slots: tertiary supplies a fresh random IV on each call, secondary is the
   * shared AES/GCM/NoPadding Cipher, and extra is the key. Example: a 5-byte input gives 21 bytes
   * from doFinal (5 plus the 16-byte tag), so the output is 33 bytes.
   */
  override fun encrypt(input: ByteArray): ByteArray {
    val iv = ByteArray(12)
    (tertiary as SecureRandom).nextBytes(iv)
    // 128 is the GCM authentication tag length in bits, which matches the 16 bytes doFinal
    // appends.
    val spec = GCMParameterSpec(128, iv)
    val cipher = secondary as Cipher
    // Re-initializing on every call is required because GCM must not reuse a key and IV pair.
    cipher.init(Cipher.ENCRYPT_MODE, extra as SecretKeySpec, spec)
    val encrypted = cipher.doFinal(input)
    val output = ByteArray(encrypted.size + 12)
    System.arraycopy(iv, 0, output, 0, 12)
    System.arraycopy(encrypted, 0, output, 12, encrypted.size)
    return output
  }

  /**
   * Removes only the wrapped-key entry from the preferences file named in primary, and apply
   * writes it asynchronously. The key already loaded in extra stays usable by this instance. A
   * later kind-3 construction finds no entry and generates a new key, so data encrypted under the
   * old key can no longer be decrypted.
   */
  override fun deleteKey(context: Context) {
    context.getSharedPreferences(primary as String, Context.MODE_PRIVATE).edit()
      .remove("BVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK").apply()
  }

  /**
   * Kind 7 logs the failure first. With resetOnError enabled, all stored data is deleted through
   * the handler using the same call and callback, and then the call is finished. Otherwise the
   * callback receives a new exception that wraps the cause and names the algorithm held in
   * primary.
   */
  override fun onError(e: Exception) {
    val callback = tertiary as MigrationCallback
    val call = secondary as EncodedKey
    Log.e("FlutterSecureStorage", "Data migration failed: " + e.message, e)
    val handler = extra as StorageHandler
    if (handler.options.resetOnError) {
      Log.w("FlutterSecureStorage", "resetOnError is enabled. Deleting all data as fallback...")
      handler.deleteAll(call, callback)
      StorageHandler.finishCall(call)
      return
    }
    Log.e("FlutterSecureStorage", "Set resetOnError=true to automatically delete data after migration failure.")
    val message = Concat.three("Migration failed after algorithm change (", primary as String,
      "). Enable resetOnError=true or call deleteAll().")
    callback.onError(Exception(message, e))
  }

  // Input layout: 12-byte IV followed by the GCM ciphertext.
  @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, BadPaddingException::class,
    IllegalBlockSizeException::class)
  /**
   * Expects the layout written by encrypt. An input shorter than 12 bytes fails in arraycopy before the
   * cipher runs. A bad tag makes doFinal throw instead of returning data.
   */
  override fun decrypt(input: ByteArray): ByteArray {
    val iv = ByteArray(12)
    System.arraycopy(input, 0, iv, 0, 12)
    // Example: a 40-byte input gives a 12-byte IV and a 28-byte ciphertext, which includes the
    // 16-byte tag, so doFinal returns 12 plaintext bytes.
    val length = input.size - 12
    val encrypted = ByteArray(length)
    System.arraycopy(input, 12, encrypted, 0, length)
    val spec = GCMParameterSpec(128, iv)
    val cipher = secondary as Cipher
    // The IV is taken from the first 12 input bytes.
    cipher.init(Cipher.DECRYPT_MODE, extra as SecretKeySpec, spec)
    // Decrypts with the same shared Cipher as encrypt, re-initialized in decrypt mode with the key
    // held in extra.
    return cipher.doFinal(encrypted)
  }

  /**
   * Every call builds a new object, and nothing is cached. Kind 9 reads its four slots and returns
   * a new kind-8 helper through the five-argument constructor. Any other kind unwraps the app from
   * the Adapter in primary and builds a SessionsComponent from the three other providers.
   */
  override fun get(): Any? {
    when (kind) {
      9 -> {
        val executor = (primary as ValueProvider).get() as Executor
        val eventStore = (secondary as ValueProvider).get() as transport.EventStore
        val node = (tertiary as CaptureNode).get() as CaptureNode
        val secondStore = (extra as ValueProvider).get() as transport.EventStore
        return SecureStorageHelper(executor, eventStore, node, secondStore, 8)
      }
      else -> {
        val app = (primary as Adapter).target as AppInstance
        val settings = (secondary as ValueProvider).get() as SessionSettings
        val context = (tertiary as ValueProvider).get() as ExecutionContext
        val lifecycleService = (extra as ValueProvider).get() as LifecycleService
        return SessionsComponent(app, settings, context, lifecycleService)
      }
    }
  }

  /**
   * The added list in primary is modified only while holding its own monitor, and addedFragments
   * copies it under the same monitor. A fragment already in the list is reported through
   * FragmentErrors.duplicate and is not added again.
   */
  fun addFragment(target: UiFragment) {
    if (!(primary as ArrayList<UiFragment>).contains(target)) {
      synchronized(primary as ArrayList<UiFragment>) {
        (primary as ArrayList<UiFragment>).add(target)
      }
      target.added = true
      return
    }
    FragmentErrors.duplicate(target, "Fragment already added: ")
  }

  /**
   * Kind 26 tracks callbacks in the LinkedHashSet held in extra. A callback is registered with the
   * dispatcher, at priority -1, only the first time it is added, so repeated adds are ignored.
   */
  fun addCallback(callback: BackCallback) {
    if ((extra as LinkedHashSet<Any?>).add(callback)) {
      (secondary as BackDispatcher).register(this, callback, -1)
    }
  }

  /**
   * Only priorities 0 and 1 are accepted. For example, 2 is rejected through
   * ArgumentChecks.reject, and the callback is neither stored nor registered.
   */
  fun addCallbackWithPriority(callback: PriorityCallback, priority: Int) {
    if (priority != 1 && priority != 0) {
      ArgumentChecks.reject(IntConcat.withPrefix(priority, "Unsupported priority value: "))
      return
    }
    if ((extra as LinkedHashSet<Any?>).add(callback)) {
      (secondary as BackDispatcher).register(this, callback, priority)
    }
  }

  /**
   * Builds a span-annotated copy of the text in primary, or returns null when there is none.
   * Per-attribute spans come from the list in secondary, then a whole-text URLSpan from the URL in
   * extra, then a whole-text LocaleSpan from the language tag in tertiary. Empty URL or language
   * strings add no span.
   */
  fun toSpannable(): SpannableString? {
    if (primary == null) {
      return null
    }
    val string = SpannableString(primary as String)
    val attributes = secondary as List<StringAttribute>?
    if (attributes != null) {
      for (attribute in attributes) {
        // Attribute handling depends on the order of the enum behind attribute.type: ordinal 0
        // gets a verbatim TtsSpan, ordinal 1 gets a LocaleSpan, and any other ordinal is skipped.
        // Reordering that enum changes which span each attribute gets.
        val ordinal = attribute.type.ordinal
        if (ordinal != 0) {
          if (ordinal != 1) {
            continue
          }
          val locale = Locale.forLanguageTag((attribute as LocaleStringAttribute).locale)
          string.setSpan(LocaleSpan(locale), attribute.start, attribute.end, 0)
          continue
        }
        string.setSpan(TtsSpan.Builder<TtsSpan.Builder<*>>("android.type.verbatim").build(), attribute.start,
          attribute.end, 0)
      }
    }
    val url = extra as String?
    if (url != null && !url.isEmpty()) {
      string.setSpan(URLSpan(extra as String), 0, (primary as String).length, 0)
    }
    val language = tertiary as String?
    if (language != null && !language.isEmpty()) {
      val locale = Locale.forLanguageTag(tertiary as String)
      string.setSpan(LocaleSpan(locale), 0, (primary as String).length, 0)
    }
    return string
  }

  /**
   * Checks in a fixed order and reports only the first failure through ErrorReporter.fail, then
   * returns null. The order is: parameters, both keys, both key sizes against the parameters, and
   * whether the ID requirement in extra matches the parameters. Example: parameters with a 16-byte
   * AES size and a 32-byte AES key fail with "AES key size mismatch".
   */
  fun buildCtrHmacKey(): CtrHmacKey? {
    val parameters = primary as CtrHmacParameters?
    if (parameters != null) {
      val aesKey = secondary as SecretKeyMaterial?
      if (aesKey != null) {
        val hmacKey = tertiary as SecretKeyMaterial?
        if (hmacKey != null) {
          if (parameters.aesKeySize == (aesKey.bytes as ByteSequence).data.size) {
            if (parameters.hmacKeySize == (hmacKey.bytes as ByteSequence).data.size) {
              if (parameters.hasIdRequirement() && extra == null) {
                ErrorReporter.fail(
                  "Cannot create key without ID requirement with parameters with ID requirement")
                return null
              }
              if (!(primary as CtrHmacParameters).hasIdRequirement() && extra != null) {
                ErrorReporter.fail(
                  "Cannot create key with ID requirement with parameters without ID requirement")
                return null
              }
              val variant = (primary as CtrHmacParameters).variant
              val prefix: ByteSequence
              // The output prefix follows the variant: NO_PREFIX uses the empty prefix, CRUNCHY
              // uses the legacy prefix built from the ID, TINK uses the Tink prefix built from the
              // ID, and any other variant fails.
              if (variant == Variant.NO_PREFIX) {
                prefix = OutputPrefixes.EMPTY
              } else if (variant == Variant.CRUNCHY) {
                prefix = OutputPrefixes.legacyPrefix(extra as Int?)
              } else {
                if (variant != Variant.TINK) {
                  Failures.failWith((primary as CtrHmacParameters).variant, "Unknown AesCtrHmacAeadParameters.Variant: ")
                  return null
                }
                prefix = OutputPrefixes.tinkPrefix(extra as Int?)
              }
              return CtrHmacKey(primary as CtrHmacParameters, secondary as SecretKeyMaterial, tertiary as SecretKeyMaterial,
                prefix, extra as Int?)
            }
            ErrorReporter.fail("HMAC key size mismatch")
            return null
          }
          ErrorReporter.fail("AES key size mismatch")
          return null
        }
      }
      // A missing AES key and a missing HMAC key both reach this same message.
      ErrorReporter.fail("Cannot build without key material")
    } else {
      ErrorReporter.fail("Cannot build without parameters")
    }
    return null
  }

  /**
   * Reads the key size from primary, the IV size from secondary, the tag size from tertiary and
   * the variant from extra. Only the first missing value is reported, in the order key, IV,
   * variant, tag. Example: with the key and IV set but no variant, "Variant is not set" is
   * reported even if the tag size is also missing.
   */
  fun buildGcmParameters(): GcmParameters? {
    val keySize = primary as Int?
    if (keySize != null) {
      if (secondary != null) {
        if (extra != null) {
          if (tertiary != null) {
            return GcmParameters(keySize, secondary as Int?, tertiary as Int?, extra as Variant?)
          }
          ErrorReporter.fail("Tag size is not set")
        } else {
          ErrorReporter.fail("Variant is not set")
        }
      } else {
        ErrorReporter.fail("IV size is not set")
      }
    } else {
      ErrorReporter.fail("Key size is not set")
    }
    return null
  }

  /**
   * Uses the same slots as buildGcmParameters but checks in the order key, variant, IV, tag, so
   * the same missing values can produce a different message than for GCM.
   */
  fun buildEaxParameters(): EaxParameters? {
    val keySize = primary as Int?
    if (keySize != null) {
      if (extra != null) {
        if (secondary != null) {
          if (tertiary != null) {
            return EaxParameters(keySize, secondary as Int?, tertiary as Int?, extra as Variant?)
          }
          ErrorReporter.fail("Tag size is not set")
        } else {
          ErrorReporter.fail("IV size is not set")
        }
      } else {
        ErrorReporter.fail("Variant is not set")
      }
    } else {
      ErrorReporter.fail("Key size is not set")
    }
    return null
  }

  /**
   * Tears down what the kind-19 constructor wired, on the main thread. Each surface is closed
   * right away, but its reader is closed by a ReaderCloser only after that surface's termination
   * future completes, on the main-thread executor. So a reader stays open while its surface is
   * still terminating.
   */
  fun close() {
    Threads.checkMainThread()
    val node = secondary as CaptureNode
    Threads.checkMainThread()
    val inputEdge = node.inputEdge as InputEdge?
    Objects.requireNonNull(inputEdge)
    val reader = node.primaryReader as GuardedReader?
    Objects.requireNonNull(reader)
    val secondaryReader = node.secondaryReader as GuardedReader?
    val surface = inputEdge!!.surface
    Objects.requireNonNull(surface)
    surface.close()
    val closingSurface = inputEdge.surface
    Objects.requireNonNull(closingSurface)
    val termination: PendingResult = FutureHelpers.wrap(closingSurface.terminationFuture)
    val closer = ReaderCloser(reader, 0)
    termination.whenDone(CameraExecutors.mainThread(), closer)
    val extraSurface: ManagedSurface? = inputEdge.extraSurface
    if (extraSurface != null) {
      extraSurface.close()
      val extraTermination = FutureHelpers.wrap(inputEdge.extraSurface.terminationFuture)
      val extraCloser = ReaderCloser(null, 1)
      extraTermination.whenDone(CameraExecutors.mainThread(), extraCloser)
    }
    // The secondary surface exists only when the constructor chose two formats and a secondary
    // reader, so both the format count and the null check guard its closing.
    if (inputEdge.formats.size > 1) {
      val secondarySurface: ManagedSurface? = inputEdge.secondarySurface
      if (secondarySurface != null) {
        secondarySurface.close()
        val secondaryTermination = FutureHelpers.wrap(inputEdge.secondarySurface.terminationFuture)
        val secondaryCloser = ReaderCloser(secondaryReader, 2)
        secondaryTermination.whenDone(CameraExecutors.mainThread(), secondaryCloser)
      }
    }
  }

  /**
   * Acts only while the dispatcher state is 0. It picks the callback through findCallback(-1),
   * records it with the owner, and moves the state to -1, so a second start before the state is
   * reset does nothing. Handlers and the StartedEvent run only when progress is non-null, though
   * the state changes either way.
   */
  fun onBackStarted(owner: BackCallback, progress: BackProgress?) {
    val dispatcher = secondary as BackDispatcher
    if (dispatcher.state == 0) {
      val entry = dispatcher.findCallback(-1)
      dispatcher.activeEntry = entry
      dispatcher.state = -1
      dispatcher.activeOwner = owner
      if (progress != null) {
        if (entry != null) {
          val handler = entry.handler
          val adapter = EventAdapter(progress)
          // Handler kind 0 forwards the gesture to the attached host's engine over its
          // back-gesture channel, or logs a warning when there is no engine. Kind 2 runs the
          // manager's pending operations and then enqueues a BackStartAction. Other kinds do
          // nothing here.
          when (handler.kind) {
            0 -> {
              val host = handler.owner as HostFragment
              if (host.isAttachedFor("startBackGesture")) {
                val delegate = host.delegate
                val event: BackEvent = adapter.toBackEvent()
                delegate.ensureAlive()
                val engine = delegate.engine
                if (engine != null) {
                  engine.backGesture.channel.invokeMethod("startBackGesture", BackEvents.toMap(event), null)
                } else {
                  Log.w("FlutterActivityAndFragmentDelegate",
                    "Invoked startBackGesture() before FlutterFragment was attached to an Activity.")
                }
              }
            }
            2 -> {
              val manager = handler.owner as Manager
              if (Manager.isLogging(Log.DEBUG)) {
                Log.d("FragmentManager", "handleOnBackStarted. PREDICTIVE_BACK = true fragment manager $manager")
              }
              manager.executePending()
              manager.enqueue(BackStartAction(manager), false)
            }
            else -> {
            }
          }
        }
        val events = dispatcher.events
        val started = StartedEvent(progress)
        events.updateState(null, started)
      }
    }
  }

  /**
   * With a non-empty migration list, the state is produced by a MigrationTask inside the
   * connection's write scope. Otherwise it is read directly. In both cases the store's cache is
   * updated. initializeOnce runs this under its lock.
   */
  suspend fun runInitialization() {
    val store = extra as StoreImpl
    val migrations = tertiary as List<*>?
    val state: StoreState
    if (migrations != null && !migrations.isEmpty()) {
      state = store.connection().writeScope(MigrationTask(store, this, null)) as StoreState
    } else {
      state = StoreImpl.readState(store, false) as StoreState
    }
    (extra as StoreImpl).cache.update(state)
  }

  /**
   * Returns null both for an unknown who and for a manager that makeInactive has cleared to null.
   */
  fun findActive(who: String): UiFragment? {
    val manager = (secondary as HashMap<String, StateManager?>)[who]
    if (manager != null) {
      return manager.fragment
    }
    return null
  }

  /**
   * Searches depth-first: each active fragment is returned if its who matches, and otherwise the
   * search continues recursively in its child manager's store. The first match in the map's
   * iteration order wins.
   */
  fun findByWho(who: String): UiFragment? {
    for (manager in (secondary as HashMap<String, StateManager?>).values) {
      if (manager != null) {
        var found: UiFragment? = manager.fragment
        if (who != found!!.who) {
          found = found.childManager.store.findByWho(who)
        }
        if (found != null) {
          return found
        }
      }
    }
    return null
  }

  /**
   * Finds the wrapper for a mode by identity with a linear scan, and appends a new one when none
   * matches. No method in this class removes entries from the list.
   */
  fun getActionModeWrapper(mode: ModeBase): ModeWrapper {
    val wrappers = tertiary as ArrayList<ModeWrapper?>
    val size = wrappers.size
    for (index in 0 until size) {
      val wrapper = wrappers[index]
      if (wrapper != null && wrapper.wrapped === mode) {
        return wrapper
      }
    }
    val wrapper = ModeWrapper(secondary as Context, mode)
    wrappers.add(wrapper)
    return wrapper
  }

  /**
   * Skips the null entries that makeInactive leaves behind. Example: {a→m1, b→null} gives [m1].
   */
  fun activeStateManagers(): ArrayList<StateManager> {
    val list = ArrayList<StateManager>()
    for (manager in (secondary as HashMap<String, StateManager?>).values) {
      if (manager != null) {
        list.add(manager)
      }
    }
    return list
  }

  /**
   * Unlike activeStateManagers, this keeps one null for each cleared entry. Example: {a→m1,
   * b→null} gives [fragment of m1, null], in the map's iteration order.
   */
  fun activeFragments(): ArrayList<UiFragment?> {
    val list = ArrayList<UiFragment?>()
    for (manager in (secondary as HashMap<String, StateManager?>).values) {
      if (manager != null) {
        list.add(manager.fragment)
        continue
      }
      list.add(null)
    }
    return list
  }

  /**
   * An empty list returns the shared immutable empty list. Otherwise the list is copied under its
   * monitor, so callers can iterate the copy without holding the lock.
   */
  fun addedFragments(): List<Any?> {
    if ((primary as ArrayList<Any?>).isEmpty()) {
      return Collections.EMPTY_LIST
    }
    synchronized(primary as ArrayList<Any?>) {
      return ArrayList(primary as ArrayList<Any?>)
    }
  }

  /**
   * tertiary is null until the first call and then holds the cached Boolean. The denial is logged
   * on every call when DEBUG logging is on.
   */
  fun hasAccessNetworkStatePermission(context: Context): Boolean {
    if (tertiary == null) {
      // The result is cached after the first check. The debug log fires only when denied and DEBUG
      // logging is on.
      tertiary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") ==
        PackageManager.PERMISSION_GRANTED
    }
    if (!(tertiary as Boolean) && Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
      Log.d("FirebaseMessaging",
        "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest")
    }
    return tertiary as Boolean
  }

  /**
   * Uses the same caching pattern as hasAccessNetworkStatePermission, with secondary as the cache,
   * so a permission granted later is not seen by this instance.
   */
  fun hasWakeLockPermission(context: Context): Boolean {
    if (secondary == null) {
      secondary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED
    }
    if (!(secondary as Boolean) && Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
      Log.d("FirebaseMessaging",
        "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest")
    }
    return secondary as Boolean
  }

  /**
   * Assigns the four slots as given. get() uses this to build the kind-8 instance.
   */
  constructor(primary: Any?, secondary: Any?, tertiary: Any?, extra: Any?, kind: Int) {
    this.kind = kind
    this.primary = primary
    this.secondary = secondary
    this.tertiary = tertiary
    this.extra = extra
  }

  /**
   * Kind 5 keeps the scope and consumer and creates a channel whose capacity argument is
   * Int.MAX_VALUE. A FinishListener carrying onComplete and this instance is attached only when
   * the scope's context holds a Task under JobKey; otherwise nothing is registered.
   */
  constructor(scope: Scope, onComplete: CompletionCallback, consumer: SuspendBlock) {
    kind = 5
    primary = scope
    secondary = consumer
    tertiary = Channels.create(Int.MAX_VALUE, null, null, 6)
    extra = Counter(10)
    val job = scope.context().lookup(JobKey.INSTANCE) as Task?
    if (job != null) {
      job.onFinished(FinishListener(onComplete, this, 1))
    }
  }

  @Throws(NoSuchAlgorithmException::class, BadPaddingException::class, IllegalBlockSizeException::class,
    NoSuchPaddingException::class)
  /**
   * Loads the AES key from private preferences, or creates and stores one. The keyCipher's doFinal
   * unwraps the stored value or wraps a new one, so that cipher must already be initialized in the
   * matching mode. Without one, the config's key cipher is used.
   */
  constructor(context: Context, cipher: Cipher?, config: StorageConfig) {
    kind = 3
    // The preferences name is kept in primary because deleteKey needs it later to find the same
    // file.
    val name = config.preferencesName()
    primary = name
    // The same SecureRandom generates a new key here and later supplies the IVs in encrypt.
    val random = SecureRandom()
    tertiary = random
    var keyCipher = cipher
    if (keyCipher == null) {
      keyCipher = config.keyCipher(context)
    }
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    val stored = sharedPreferences.getString("BVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK", null)
    val spec: SecretKeySpec
    if (stored != null) {
      // The stored string is Base64 of the wrapped key. Unwrapping it gives the
      // raw AES key bytes.
      val rawKey = keyCipher!!.doFinal(Base64.decode(stored, Base64.DEFAULT))
      spec = SecretKeySpec(rawKey, "AES")
    } else {
      // A new key is 32 random bytes, that is, an AES-256 key.
      val rawKey = ByteArray(32)
      random.nextBytes(rawKey)
      spec = SecretKeySpec(rawKey, "AES")
      // Only the wrapped form is written to preferences. The raw bytes stay in the SecretKeySpec
      // held in extra.
      val wrappedKey = keyCipher!!.doFinal(rawKey)
      val editor: SharedPreferences.Editor = sharedPreferences.edit()
      editor.putString("BVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK",
        Base64.encodeToString(wrappedKey, Base64.DEFAULT))
      editor.apply()
    }
    extra = spec
    // One Cipher instance serves both encrypt and decrypt, and each call re-initializes it with
    // its own mode and IV.
    secondary = Cipher.getInstance("AES/GCM/NoPadding")
  }

  /**
   * Kind 27 copies each registry map into a new HashMap, so later registrations through
   * registerParamsDecoder (into secondary) and registerKeyDecoder (into extra) do not modify the
   * registry's own maps.
   */
  constructor(registry: CodecRegistry) {
    kind = 27
    primary = HashMap(registry.keyEncoders)
    secondary = HashMap(registry.paramsDecoders)
    tertiary = HashMap(registry.paramsEncoders)
    extra = HashMap(registry.keyDecoders)
  }

  /**
   * Kind 26 keeps the owner, a new BackDispatcher and two empty LinkedHashSets. The set in extra
   * records callbacks that are already registered.
   */
  constructor(owner: BackOwner) {
    kind = 26
    primary = owner
    secondary = BackDispatcher()
    tertiary = LinkedHashSet<Any?>()
    extra = LinkedHashSet<Any?>()
  }

  /**
   * Kind 17 keeps the messenger, channel name, codec and an optional queue. A null queue makes
   * setMessageHandler use listen instead of register.
   */
  constructor(messenger: Messenger, name: String, codec: Codec, queue: QueueHandle?) {
    kind = 17
    secondary = messenger
    primary = name
    tertiary = codec
    extra = queue
  }

  constructor(coordinator: CameraCoordinator, cameraInfo: CameraInfo, cameraControl: CameraControl,
    observer: StateObserver) {
    kind = 11
    primary = coordinator
    secondary = cameraInfo
    tertiary = cameraControl
    extra = observer
  }

  /**
   * Kind 14 reads a FlatBuffer table: a field offset of 0 means the field is absent and counts as
   * 0, and otherwise the stored relative offset leads to a vector whose first int is its length.
   * secondary gets two chars per item, and tertiary becomes the root Node that each item is put
   * into.
   */
  constructor(typeface: Typeface, metadata: MetadataList) {
    kind = 14
    extra = typeface
    primary = metadata
    tertiary = Node(1024)
    val listOffset = metadata.fieldOffset(6)
    val listSize: Int
    if (listOffset != 0) {
      val start = listOffset + metadata.position
      val vector = (metadata.buffer as ByteBuffer).getInt(start) + start
      listSize = (metadata.buffer as ByteBuffer).getInt(vector)
    } else {
      listSize = 0
    }
    secondary = CharArray(listSize * 2)
    val countOffset = metadata.fieldOffset(6)
    val count: Int
    if (countOffset != 0) {
      val start = countOffset + metadata.position
      val vector = (metadata.buffer as ByteBuffer).getInt(start) + start
      count = (metadata.buffer as ByteBuffer).getInt(vector)
    } else {
      count = 0
    }
    for (index in 0 until count) {
      val item = Metadata(this, index)
      val idTable: MetadataItem = item.table()
      val idOffset = idTable.fieldOffset(4)
      Character.toChars(if (idOffset != 0) (idTable.buffer as ByteBuffer).getInt(idOffset + idTable.position) else 0,
        secondary as CharArray, index * 2)
      val lengthTable = item.table()
      val lengthOffset = lengthTable.fieldOffset(16)
      val codepointCount: Int
      if (lengthOffset != 0) {
        val start = lengthOffset + lengthTable.position
        val vector = (lengthTable.buffer as ByteBuffer).getInt(start) + start
        codepointCount = (lengthTable.buffer as ByteBuffer).getInt(vector)
      } else {
        codepointCount = 0
      }
      // Field 16 is read twice: first as the codepoint count, which must be positive, and then as
      // the end value, so each item is put into the trie with the range 0 to count minus 1.
      Checks.checkArgument("invalid metadata codepoint length", codepointCount > 0)
      val root = tertiary as Node
      val endTable = item.table()
      val endOffset = endTable.fieldOffset(16)
      val end: Int
      if (endOffset != 0) {
        val start = endOffset + endTable.position
        val vector = (endTable.buffer as ByteBuffer).getInt(start) + start
        end = (endTable.buffer as ByteBuffer).getInt(vector)
      } else {
        end = 0
      }
      root.put(item, 0, end - 1)
    }
  }

  /**
   * The flag is not used, and all four slots stay null.
   */
  constructor(kind: Int, flag: Boolean) {
    this.kind = kind
  }

  constructor(kind: Int) {
    this.kind = kind
    // Kind 23 sets up the fragment store: the added list in primary, the active map in secondary
    // and the saved-state map in tertiary. Kind 27 starts the four codec maps empty. Any other
    // kind, including 0 from getInstance, gets only an empty ArrayDeque in extra.
    when (kind) {
      23 -> {
        primary = ArrayList<Any?>()
        secondary = HashMap<Any?, Any?>()
        tertiary = HashMap<Any?, Any?>()
        return
      }
      27 -> {
        primary = HashMap<Any?, Any?>()
        secondary = HashMap<Any?, Any?>()
        tertiary = HashMap<Any?, Any?>()
        extra = HashMap<Any?, Any?>()
        return
      }
      else -> {
        primary = null
        secondary = null
        tertiary = null
        extra = ArrayDeque<Any?>()
        return
      }
    }
  }

  /**
   * Kind 2 keeps the source, session and job, and builds a flow from a SuspendBlock bound to this
   * instance, with the empty context, capacity argument -2 and the SUSPEND overflow policy.
   */
  constructor(source: ValueProvider, session: SessionHandle, job: Task) {
    kind = 2
    primary = source
    secondary = session
    tertiary = job
    val block = SuspendBlock(this, null, 0)
    extra = BlockFlow(block, EmptyExecutionContext.INSTANCE, -2, OverflowPolicy.SUSPEND)
  }

  /**
   * Kind 15 keeps the callback and context for wrapping, an empty list of mode wrappers and an
   * empty menu-wrapper map.
   */
  constructor(context: Context, callback: ActionMode.Callback) {
    kind = 15
    secondary = context
    primary = callback
    tertiary = ArrayList<Any?>()
    extra = SmallArrayMap<Menu, Menu>(0)
  }

  /**
   * Kind 25 stores only the cipher in secondary.
   */
  constructor(cipher: Cipher) {
    kind = 25
    primary = null
    secondary = cipher
    tertiary = null
    extra = null
  }

  /**
   * Kind 4 pairs a lock with a Completion for initializeOnce and keeps a copy of the migration
   * list, so later changes to the caller's list do not reach runInitialization.
   */
  constructor(store: StoreImpl, migrations: List<*>) {
    kind = 4
    extra = store
    primary = SuspendLock()
    secondary = Completion()
    tertiary = Lists.copyToList(migrations)
  }

  /**
   * Kind 16 stores the name, arguments, optional target and result target in the four slots.
   */
  constructor(name: String, arguments: Array<String>, target: String?, resultTarget: ResultTarget) {
    kind = 16
    primary = name
    secondary = arguments
    extra = target
    tertiary = resultTarget
  }

  /**
   * Kind 7 keeps what onSuccess and onError need: the handler for resetOnError and deleteAll, the
   * pending call to finish, the callback to notify, and the algorithm name for the error message.
   */
  constructor(handler: StorageHandler, call: EncodedKey, callback: MigrationCallback, algorithm: String) {
    kind = 7
    extra = handler
    secondary = call
    tertiary = callback
    primary = algorithm
  }
}
