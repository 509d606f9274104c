/*
 * Static helpers for a places and autocomplete client. Some turn client data into message-builder
 * records (analytics events, circles, rectangles, shifted time ranges), map error status into
 * PlacesResult values, and build routes and spans from request data. Another group controls
 * start-up: initialize must run before getInstance or getInstanceWithConfig can succeed, the
 * synchronized entry points share the class lock, and each wrapper hands any Error or
 * RuntimeException to AutocompleteErrorReporter before rethrowing it. Others check file URIs, read
 * raw resources and build IOExceptions that describe file state; the rest are UI helpers for
 * localized strings, soft input, tinting and contrast-based color choice.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import com.google.common.collect.ImmutableList;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.system.Os;
import android.system.StructStat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;


import java.time.Duration;
import java.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.logging.Level;

/**
 * No instance state is held and the constructors store nothing, so behaviour lives in the static
 * helpers and the callback methods at the end.
 */
public class PlacesUtils {

  public PlacesUtils() {
  }

  /**
   * Creates an exception to raise from a failed file operation.
   *
   * @param pbUri Resolves {@code uri} to a file
   * @param uri The file URI
   * @param cause The exception to wrap
   * @param protoName The proto name included in the message
   */
  public static IOException buildFileException(
      UriResolver pbUri, Uri uri, IOException cause, String protoName) {
    File file;
    // The URI is resolved with allowCreate set; if resolution itself fails, the cause is wrapped
    // directly and the message carries no file details.
    try {
      ResolveOptions resolveOptions = new ResolveOptions();
      resolveOptions.allowCreate = true;
      file = (File) pbUri.resolve(uri, resolveOptions);

    } catch (IOException e) {
      return new IOException(cause);
    }

    // Whichever exists, isFile, canRead or canWrite branch is taken, the result comes from the
    // same buildParentException call with the same three arguments.
    if (file.exists()) {
      if (file.isFile()) {
        if (file.canRead()) {
          if (file.canWrite()) {
            return buildParentException(file, cause, protoName);
          } else {
            return buildParentException(file, cause, protoName);
          }
        } else {
          if (file.canWrite()) {
            return buildParentException(file, cause, protoName);
          } else {
            return buildParentException(file, cause, protoName);
          }
        }
      } else {
        if (file.canRead()) {
          if (file.canWrite()) {
            return buildParentException(file, cause, protoName);
          } else {
            return buildParentException(file, cause, protoName);
          }
        } else {
          if (file.canWrite()) {
            return buildParentException(file, cause, protoName);
          } else {
            return buildParentException(file, cause, protoName);
          }
        }
      }
    } else {
      return buildParentException(file, cause, protoName);
    }
  }

  /**
   * Constructs a builder for an {@code AnalyticsEvent} associated with the given configuration and
   * integration type.
   */
  public static MessageBuilder buildAnalyticsEvent(
      ClientConfig config, int predictionType, IntegrationType placesApiTypeInB) {
    int apiType;
    // Maps the integration type's ordinal to an API type that is stored minus one. For example,
    // ordinal 2 gives apiType 5 and stateCode 4; an ordinal outside 0 to 4 gives apiType 1 and
    // stateCode 0.
    switch (config.integrationType.ordinal()) {
      case 0:
        apiType = 2;
        break;
      case 1:
        apiType = 4;
        break;
      case 2:
        apiType = 5;
        break;
      case 3:
        apiType = 7;
        break;
      case 4:
        apiType = 8;
        break;
      default:
        apiType = 1;
    }

    int clientTypeInB;
    // Only PROGRAMMATIC_KOTLIN_API yields 2; any other value, including null, yields 3. After the
    // minus one below, modeCode is therefore 1 or 2.
    clientTypeInB = placesApiTypeInB == IntegrationType.PROGRAMMATIC_KOTLIN_API ? 2 : 3;

    MessageBuilder eventBuilder = AnalyticsEvent.DEFAULT_INSTANCE.newBuilder();

    // The client info is built as a separate message and then attached to the event, with bit 4 of
    // bitField0 marking it present.
    MessageBuilder clientInfoBuilder = ApiClientInfo.DEFAULT_INSTANCE.newBuilder();
    String clientName = config.clientName;
    clientInfoBuilder.prepareMutable();
    ApiClientInfo clientInfoData = (ApiClientInfo) clientInfoBuilder.store;
    // A null clientName fails here with NullPointerException, before the field or its presence bit
    // is set.
    Objects.requireNonNull(clientName);
    clientInfoData.bitField0 |= 1;
    clientInfoData.clientName = clientName;
    int clientVersion = config.clientVersion;
    clientInfoBuilder.prepareMutable();

    clientInfoData = (ApiClientInfo) clientInfoBuilder.store;
    clientInfoData.bitField0 |= 2;
    clientInfoData.clientVersion = clientVersion;

    ApiClientInfo clientInfo = (ApiClientInfo) clientInfoBuilder.build();
    eventBuilder.prepareMutable();
    AnalyticsEvent event = (AnalyticsEvent) eventBuilder.store;
    Objects.requireNonNull(clientInfo);
    event.clientInfo = clientInfo;
    event.bitField0 |= 4;

    // The flag is true only when predictionType is exactly 2. The same value is stored below as
    // sessionType minus one, so 2 becomes 1 and 1 becomes 0.
    boolean isFlag = predictionType == 2;
    eventBuilder.prepareMutable();
    AnalyticsEvent event4 = (AnalyticsEvent) eventBuilder.store;
    event4.bitField0 |= 0x1000000;
    event4.flag = isFlag;

    eventBuilder.prepareMutable();
    AnalyticsEvent event5 = (AnalyticsEvent) eventBuilder.store;
    event5.sessionType = predictionType - 1;
    event5.bitField0 |= 0x80000000;

    // Every value written to the event is paired with its own presence bit in bitField0 or
    // bitField1, and each write calls prepareMutable first.
    int apiTypeCode = apiType - 1;
    eventBuilder.prepareMutable();
    AnalyticsEvent event6 = (AnalyticsEvent) eventBuilder.store;
    event6.stateCode = apiTypeCode;
    event6.bitField0 |= 0x20000000;

    eventBuilder.prepareMutable();
    AnalyticsEvent event7 = (AnalyticsEvent) eventBuilder.store;
    event7.modeCode = clientTypeInB - 1;
    event7.bitField1 |= 1;

    String version = "6.0.0";
    eventBuilder.prepareMutable();
    AnalyticsEvent event8 = (AnalyticsEvent) eventBuilder.store;
    Objects.requireNonNull(version);
    event8.bitField0 |= 0x8000000;
    event8.sdkVersion = version;

    boolean isEnabled = false;

    eventBuilder.prepareMutable();
    AnalyticsEvent event9 = (AnalyticsEvent) eventBuilder.store;
    event9.bitField1 |= 8;
    event9.enabled = isEnabled;

    // The builder is returned unbuilt, so callers can set more fields before building the event.
    return eventBuilder;
  }

  /**
   * Hashes the signature's encoded bytes with SHA-1 and hex-encodes the digest through
   * HexEncoder.DEFAULT. If SHA-1 is unavailable, the failure is logged and null is returned, so
   * callers must handle null.
   */
  public static String getCertificateFingerprint(Signature signature) {
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
      byte[] encodedSignaturebytes =
          messageDigest.digest(signature.toByteArray());

      return HexEncoder.DEFAULT.encode(encodedSignaturebytes);
    } catch (NoSuchAlgorithmException e) {
      Log.e("CredentialsHelper", "Unable to get certificate fingerprint.", e);
      return null;
    }
  }

  /**
   * Codes 1 to 7 map to names; any other code, including 0, returns the four-letter text "null"
   * rather than a null reference.
   */
  public static String proximityName(int i) {
    switch (i) {
      case 1:
        return "NEAR";

      case 2:
        return "WITHIN";

      case 3:
        return "BESIDE";

      case 4:
        return "ACROSS_THE_ROAD";

      case 5:
        return "DOWN_THE_ROAD";

      case 6:
        return "AROUND_THE_CORNER";

      case 7:
        return "BEHIND";

      default:
        return "null";
    }
  }

  /**
   * Codes 1 to 4 map to names; any other code returns the text "null", not a null reference.
   */
  public static String containmentName(int i) {
    switch (i) {
      case 1:
        return "CONTAINMENT_UNSPECIFIED";

      case 2:
        return "WITHIN";

      case 3:
        return "OUTSKIRTS";

      case 4:
        return "NEAR";

      default:
        return "null";
    }
  }

  /**
   * Gets a client builder from the component found for the context, fills in config and handler,
   * and then has ServiceLocator.checkRequirement check the config before the PlacesClient is
   * constructed from the builder's settings.
   */
  public static PlacesClient createPlacesClient(
      Context context, ClientConfig clientConfig, CallbackHandler callbackHandler) {
    ClientSettings clientSettings;

    Intrinsics.checkNotNullParameter(context, "context");
    Object object =
        ServiceLocator.get(ComponentProvider.forContext(context), ClientBuilderEntryPoint.class);
    Intrinsics.checkNotNullExpressionValue(object, "get(...)");
    clientSettings = ((ClientBuilderEntryPoint) object).clientBuilder();

    clientSettings.config = clientConfig;
    clientSettings.handler = callbackHandler;

    ServiceLocator.checkRequirement(clientSettings.config, ClientConfig.class);

    return new PlacesClient(
        (ClientDependencies) clientSettings.settings,
        (ClientConfig) clientSettings.config,
        (CallbackHandler) clientSettings.handler);

  }

  /**
   * Converts each OffsetRange from start and end to a Span of start and length. For example, start
   * 3 and end 7 becomes Span(3, 4). An empty input gives an empty list.
   */
  public static List toSpans(List list) {
    List spans = new ArrayList<>();
    for (OffsetRange range : (List<OffsetRange>) list) {
      int start = range.start;
      int length = range.end - start;
      spans.add(new Span(start, length));
    }
    return spans;
  }

  public static Route toRoute(NavRouteRequest navRouteRequest) {
    RouteBuilder builder;
    List legList = new ArrayList<>();
    // A leg with no duration gets ProtoDuration.DEFAULT_INSTANCE, so every leg gets a Duration
    // built from seconds plus nanos.
    for (RouteLeg routeLeg : (Iterable<RouteLeg>) navRouteRequest.legs) {
      ProtoDuration duration2 = routeLeg.duration;
      if (duration2 == null) {
        duration2 = ProtoDuration.DEFAULT_INSTANCE;
      }
      Duration ofSeconds = Duration.ofSeconds(duration2.seconds, (long) duration2.nanos);
      int i = routeLeg.distance;
      legList.add(new Leg(ofSeconds, i));
    }
    builder = new RouteBuilder();
    builder.setLegs(legList);
    String str = navRouteRequest.uriString;
    // An empty URI string leaves builder.uri unset, so the route is built with whatever
    // builder.uri holds by default.
    if (!str.isEmpty()) {
      builder.uri = Uri.parse(str);
    }
    List currentLegs = builder.legs;
    if (currentLegs == null) {
      throw new IllegalStateException("Property \"legs\" has not been set");
    }
    // The legs are replaced with an ImmutableList copy, so later changes to legList do not reach
    // the returned route.
    builder.setLegs(ImmutableList.copyOf(currentLegs));
    List list = builder.legs;
    if (list == null) {
      throw new IllegalStateException("Missing required properties: legs");
    }
    return new RouteImpl(list, builder.uri);
  }

  /**
   * Returns the locale's country only when it is exactly two letters. "US" gives "US", while a
   * numeric region such as "419" or an empty country gives "".
   */
  public static String getRegionCode(Locale locale) {
    String country = locale.getCountry();
    if (country.length() == 2) {
      char charAt = country.charAt(0);
      char charAt2 = country.charAt(1);
      if (!Character.isLetter(charAt) || !Character.isLetter(charAt2)) {
        return "";
      }
      return country;
    } else {
      return "";
    }
  }

  /**
   * Builds a ProtoLatLng from the circle's center, attaches it as location with presence bit 1,
   * and then sets the radius.
   */
  public static ProtoLocation toProtoCircle(LocationCircle locationCircle) {
    LatLng center = locationCircle.center();
    MessageBuilder newBuilder = ProtoLocation.DEFAULT_INSTANCE.newBuilder();
    MessageBuilder newBuilder2 = ProtoLatLng.DEFAULT_INSTANCE.newBuilder();
    double latitude = center.latitude;
    newBuilder2.prepareMutable();
    ((ProtoLatLng) newBuilder2.store).latitude = latitude;
    double lng = center.longitude;
    newBuilder2.prepareMutable();
    ((ProtoLatLng) newBuilder2.store).longitude = lng;
    newBuilder.prepareMutable();
    ProtoLocation circle = (ProtoLocation) newBuilder.store;
    ProtoLatLng from = (ProtoLatLng) newBuilder2.build();
    Objects.requireNonNull(from);
    circle.location = from;
    circle.bitField0 |= 1;
    double radius = locationCircle.radius();
    newBuilder.prepareMutable();
    ((ProtoLocation) newBuilder.store).radius = radius;
    return (ProtoLocation) newBuilder.build();
  }

  /**
   * Southwest and northeast are each built from the shared ProtoLatLng default template and stored
   * with presence bits 1 and 2.
   */
  public static ProtoRectangle toProtoRectangle(RectangleBounds rectangleBounds) {
    LatLng southwest = rectangleBounds.getSouthwest();
    LatLng northeast = rectangleBounds.getNortheast();
    MessageBuilder newBuilder = ProtoRectangle.DEFAULT_INSTANCE.newBuilder();
    MessageTemplate from = ProtoLatLng.DEFAULT_INSTANCE;
    MessageBuilder newBuilder2 = from.newBuilder();
    double lat = southwest.latitude;
    newBuilder2.prepareMutable();
    ((ProtoLatLng) newBuilder2.store).latitude = lat;
    double lng = southwest.longitude;
    newBuilder2.prepareMutable();
    ((ProtoLatLng) newBuilder2.store).longitude = lng;
    ProtoLatLng southwest2 = (ProtoLatLng) newBuilder2.build();
    newBuilder.prepareMutable();
    ProtoRectangle rectangle = (ProtoRectangle) newBuilder.store;
    Objects.requireNonNull(southwest2);
    rectangle.southwest = southwest2;
    rectangle.bitField0 |= 1;
    MessageBuilder newBuilder3 = from.newBuilder();
    double lat2 = northeast.latitude;
    newBuilder3.prepareMutable();
    ((ProtoLatLng) newBuilder3.store).latitude = lat2;
    double lng2 = northeast.longitude;
    newBuilder3.prepareMutable();
    ((ProtoLatLng) newBuilder3.store).longitude = lng2;
    ProtoLatLng northeast2 = (ProtoLatLng) newBuilder3.build();
    newBuilder.prepareMutable();
    ProtoRectangle rectangle2 = (ProtoRectangle) newBuilder.store;
    Objects.requireNonNull(northeast2);
    rectangle2.northeast = northeast2;
    rectangle2.bitField0 |= 2;
    return (ProtoRectangle) newBuilder.build();
  }

  /**
   * StatusInfo.of extracts a status code and message from the error; the message passes through
   * unchanged, and only the numeric Status code depends on the ordinal.
   */
  public static PlacesResult toPlacesResult(ApiError apiError) {
    StatusInfo statusInfo = StatusInfo.of(apiError);
    StatusCode statusCode = StatusCode.OK;
    // Cases are ordinals of StatusCode.
    switch (statusInfo.statusCode.ordinal()) {
      case 3: {
        String message = statusInfo.message;
        return new PlacesResult(new Status(9012, message, null, null));
      }
      case 4: {
        String message = statusInfo.message;
        return new PlacesResult(new Status(15, message, null, null));
      }
      case 5: {
        String message = statusInfo.message;
        return new PlacesResult(new Status(9013, message, null, null));
      }
      case 7: {
        String message = statusInfo.message;
        return new PlacesResult(new Status(9011, message, null, null));
      }
      case 13: {
        String message = statusInfo.message;
        return new PlacesResult(new Status(8, message, null, null));
      }
      case 14: {
        String message = statusInfo.message;
        return new PlacesResult(new Status(7, message, null, null));
      }
      // Any ordinal not listed above falls back to Status code 13.
      default: {
        String message = statusInfo.message;
        return new PlacesResult(new Status(13, message, null, null));
      }
    }
  }

  /**
   * Builds a default ClientConfig from the context and delegates. Because the nested calls each
   * report and rethrow, a single failure can reach AutocompleteErrorReporter more than once.
   */
  public static synchronized AutocompleteListener getInstance(Context context) {
    try {
      ClientConfig clientConfig = ClientConfig.builder(context).build();
      return getInstanceWithConfig(context, clientConfig);
    } catch (Error | RuntimeException error) {
      AutocompleteErrorReporter.reportError(error);
      throw error;
    }
  }

  /**
   * Checks.checkState rejects the call unless initialize has already started the singleton. The
   * listener then comes from the component that ServiceLocator resolves for a new PlacesClient
   * with no callback handler.
   */
  public static synchronized AutocompleteListener getInstanceWithConfig(Context context, ClientConfig clientConfig) {
    try {
      boolean isInitialized = isInitialized();
      Checks.checkState(isInitialized, "Places must be initialized first.");
      return ((PlacesComponent) ServiceLocator.get(createPlacesClient(context, clientConfig, null), PlacesComponent.class)).autocompleteListener();
    } catch (Error | RuntimeException error) {
      AutocompleteErrorReporter.reportError(error);
      throw error;
    }
  }

  public static synchronized boolean isInitialized() {
    try {
      return PlacesSingleton.INSTANCE.isInitialized();
    } catch (Error | RuntimeException error) {
      AutocompleteErrorReporter.reportError(error);
      throw error;
    }
  }

  /**
   * Returns the shared singleton as a session; it is used for locale lookups after isInitialized
   * is true.
   */
  public static synchronized PlacesSession getSession() {
    return PlacesSingleton.INSTANCE;
  }

  /**
   * Entry point for start-up; it runs initializeLocked through initializeGuarded, and each layer
   * reports and rethrows failures.
   */
  public static void initialize(Context context) {
    try {
      initializeGuarded(context);
    } catch (Error | RuntimeException e) {
      AutocompleteErrorReporter.reportError(e);
      throw e;
    }
  }

  public static void initializeGuarded(Context context) {
    try {
      initializeLocked(context);
    } catch (Error | RuntimeException e) {
      AutocompleteErrorReporter.reportError(e);
      throw e;
    }
  }

  /**
   * The FailureCallback is given the future itself and runs as a listener on
   * DirectExecutor.INSTANCE when the future completes.
   */
  public static void addFailureCallback(ListenableFuture listenableFuture) {
    listenableFuture.addListener(new FailureCallback(listenableFuture, 12),
        DirectExecutor.INSTANCE);
  }

  /** Stores {@code value} at index {@code i} only while that slot is still empty. */
  public static boolean compareAndSetOnce(AtomicReferenceArray atomicReferenceArray, int i,
      Object value) {
    // Retries the compare-and-set only while the slot still reads null. Once any value is present,
    // false is returned and the stored value is kept, so only the first writer for an index wins.
    do {
      if (atomicReferenceArray.compareAndSet(i, null, value)) {
        return true;
      }
    } while (atomicReferenceArray.get(i) == null);
    return false;
  }

  /**
   * Input 0 maps to 6, inputs 1 to 5 keep their value, and anything else, including 6 or a
   * negative number, maps to 0.
   */
  public static int toWeekdayIndex(int i) {
    switch (i) {
      case 0:
        return 6;

      case 1:
        return 1;

      case 2:
        return 2;

      case 3:
        return 3;

      case 4:
        return 4;

      case 5:
        return 5;

      default:
        return 0;
    }
  }

  /**
   * Logging runs later on the executor's thread; the message and args go to LogTask unformatted,
   * together with the level and throwable.
   */
  public static void logAsync(Level level, Executor executor, Throwable throwable,
      String message, Object... args) {
    executor.execute(Tasks.wrap(new LogTask(level, throwable, message, args, 7)));
  }

  /**
   * The action first runs under the current Binder calling identity. Only on SecurityException is
   * the identity cleared and the action run once more; finally restores the identity even if the
   * retry throws, and a second SecurityException propagates.
   */
  public static Object callWithClearedIdentity(CallerAction callerAction) {
    try {
      return callerAction.call();
    } catch (SecurityException e) {
      long identity = Binder.clearCallingIdentity();
      try {
        return callerAction.call();
      } finally {
        Binder.restoreCallingIdentity(identity);
      }
    }
  }

  /**
   * Subtracts offset from start, end and ticks only when their presence bits 2, 4 and 8 are set.
   * Absent fields stay absent. For example, start 1000 with offset 200 becomes 800.
   */
  public static ProtoTimeRange offsetTimes(ProtoTimeRange protoTimeRange, long offset) {
    MessageBuilder protoTimeRange5 = protoTimeRange.toBuilder();
    if ((((ProtoTimeRange) protoTimeRange5.store).bitField0 & 2) != 0) {
      long start = ((ProtoTimeRange) protoTimeRange5.store).start - offset;
      protoTimeRange5.prepareMutable();
      ProtoTimeRange protoTimeRange6 = (ProtoTimeRange) protoTimeRange5.store;
      protoTimeRange6.bitField0 |= 2;
      protoTimeRange6.start = start;
    }
    if ((((ProtoTimeRange) protoTimeRange5.store).bitField0 & 4) != 0) {
      long end = ((ProtoTimeRange) protoTimeRange5.store).end - offset;
      protoTimeRange5.prepareMutable();
      ProtoTimeRange protoTimeRange7 = (ProtoTimeRange) protoTimeRange5.store;
      protoTimeRange7.bitField0 |= 4;
      protoTimeRange7.end = end;
    }
    if ((((ProtoTimeRange) protoTimeRange5.store).bitField0 & 8) != 0) {
      long ticks = ((ProtoTimeRange) protoTimeRange5.store).ticks - offset;
      protoTimeRange5.prepareMutable();
      ProtoTimeRange protoTimeRange8 = (ProtoTimeRange) protoTimeRange5.store;
      protoTimeRange8.bitField0 |= 8;
      protoTimeRange8.ticks = ticks;
    }
    return (ProtoTimeRange) protoTimeRange5.build();
  }

  public static ClientWrapper createClientWrapper(Context context) {
    return new ClientWrapper((Object) PlacesContext.from(context), (byte[]) null);
  }

  /**
   * supplier.get() must return an ExecutorHolder, which backs the file system access that the
   * resolver uses.
   */
  public static UriResolver createResourceLoader(
      Context context,
      ClientConfig clientConfig,
      PlacesSession placesSession,
      ValueProvider supplier) {
    FileSystemProvider provider;
    FileSystemAccess fileSystemAccess;

    provider = FileSystemProvider.create(context);
    fileSystemAccess = new FileSystemAccess(provider, (ExecutorHolder) supplier.get());
    return new UriResolver(fileSystemAccess, clientConfig, placesSession, null);
  }

  /**
   * The message gains canonical path, free space and proto name, plus the stat mode when Os.stat
   * works. An example is "Inoperable file: canonical[/data/f] freeSpace[4096] protoName[P]
   * mode[33188]".
   */
  private static IOException buildInoperableException(
      File file, IOException cause, String protoName) {
    String msg = "Inoperable file:";
    try {
      msg +=
          String.format(
              Locale.US,
              " canonical[%s] freeSpace[%d] protoName[%s]",
              file.getCanonicalPath(),
              file.getFreeSpace(),
              protoName);
      // A stat failure is swallowed, so only the mode part is left out and the rest of the message
      // stays.
      try {
        StructStat statData = Os.stat(file.getCanonicalPath());
        msg += String.format(Locale.US, " mode[%d]", statData.st_mode);
      } catch (Exception ignored) {
      }
    } catch (IOException e) {
      msg += " failed";
    }
    return new IOException(msg, cause);
  }

  /**
   * @param file The file to direct the operation to.
   * @param cause The exception to wrap.
   * @param protoName The proto name included in the message.
   * @return An {@link IOException} to raise.
   */
  private static IOException buildParentException(
      File file, IOException cause, String protoName) {

    // A file with no parent goes straight to buildInoperableException. Otherwise, whichever
    // exists, isDirectory, canRead or canWrite branch is taken, the same call is made with the
    // same arguments.
    File parent = file.getParentFile();
    if (parent == null) {
      return buildInoperableException(file, cause, protoName);
    }
    if (parent.exists()) {
      if (parent.isDirectory()) {
        if (parent.canRead()) {
          if (parent.canWrite()) {
            return buildInoperableException(file, cause, protoName);
          } else {
            return buildInoperableException(file, cause, protoName);
          }
        } else {
          if (parent.canWrite()) {
            return buildInoperableException(file, cause, protoName);
          } else {
            return buildInoperableException(file, cause, protoName);
          }
        }
      } else {
        if (parent.canRead()) {
          if (parent.canWrite()) {
            return buildInoperableException(file, cause, protoName);
          } else {
            return buildInoperableException(file, cause, protoName);
          }
        } else {
          if (parent.canWrite()) {
            return buildInoperableException(file, cause, protoName);
          } else {
            return buildInoperableException(file, cause, protoName);
          }
        }
      }
    } else {
      return buildInoperableException(file, cause, protoName);
    }
  }

  /**
   * Holds the class lock that getInstance, getInstanceWithConfig and isInitialized also use, so
   * start-up and lookups cannot interleave. The reporter is set up with the application context
   * before the singleton starts.
   */
  private static synchronized void initializeLocked(Context context) {
    try {
      AutocompleteErrorReporter.initialize(context.getApplicationContext());
      PlacesSingleton.INSTANCE.startUp();
    } catch (Error | RuntimeException error) {
      AutocompleteErrorReporter.reportError(error);
      throw error;
    }
  }

  /**
   * Does nothing when no InputMethodManager is available. Otherwise it shows the keyboard for the
   * view, or hides it using the view's window token.
   */
  static void setSoftInputVisible(View view, boolean visible) {
    InputMethodManager inputMethodManager =
        view.getContext().getSystemService(InputMethodManager.class);
    if (inputMethodManager == null) {
      return;
    }
    if (visible) {
      inputMethodManager.showSoftInput(view, 1);
      return;
    }
    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Unlike a plain Bundle lookup, a missing or null value here becomes IllegalStateException
   * rather than a null return.
   */
  public static Parcelable getRequiredParcelable(Bundle bundle, String key, Class cls) {
    Parcelable parcelable = (Parcelable) Bundles.getParcelable(bundle, key, cls);
    if (parcelable != null) {
      return parcelable;
    }
    throw new IllegalStateException("Required value was null.");
  }

  /**
   * The ViewModel is first requested through ViewModelProvider with an App factory. If that throws
   * IllegalStateException, IllegalArgumentException or NoClassDefFoundError, the fallback provider
   * creates the ViewModel instead, and the cause is logged at debug level.
   */
  public static AutocompleteViewModel createAutocompleteViewModel(
      FragmentHost fragment,
      AutocompleteConfig options,
      AutocompleteThemeCustomization manualProvider,
      IntegrationType integrationType,
      ViewModelFallback fallbackProvider) {
    Object object;

    Intrinsics.checkNotNullParameter(options, "options");
    Application application = fragment.getActivity().getApplication();

    try {
      Intrinsics.checkNotNull(application);
      App app = new App(application, options, manualProvider, integrationType);
      object = (AutocompleteViewModel) new ViewModelProvider(fragment, app)
          .get(AutocompleteViewModel.class);
      Log.d("BaseAutocompleteImplFragment", "Using Hilt ViewModel");
    } catch (IllegalStateException e) {
      Log.d("BaseAutocompleteImplFragment", "Falling back to manual ViewModel", e);
      object = fallbackProvider.create();
    } catch (IllegalArgumentException e2) {
      Log.d("BaseAutocompleteImplFragment", "Falling back to manual ViewModel", e2);
      object = fallbackProvider.create();
    } catch (NoClassDefFoundError error) {
      Log.d("BaseAutocompleteImplFragment", "Falling back to manual ViewModel", error);
      object = fallbackProvider.create();
    }
    return (AutocompleteViewModel) object;
  }

  /**
   * Linearizes one sRGB channel in 0 to 1 for relative luminance. Values up to 0.03928 are divided
   * by 12.92; for example, 0.5 takes the power branch, ((0.5 + 0.055) / 1.055)^2.4, which is about
   * 0.214.
   */
  private static double linearize(double d) {
    return d <= 0.03928 ? d / 12.92 : Math.pow((d + 0.055) / 1.055, 2.4);
  }

  /**
   * Returns color2 only when color1 contrasts weakly with color and color2 contrasts at least as
   * well. For example, on white, a color1 of white (ratio 1) with a color2 of black (ratio 21)
   * gives black.
   */
  public static int chooseReadableColor(int color, int color1, int color2) {
    return isWithinContrastRange(color, color1, color2) ? color2 : color1;
  }

  /**
   * mutate keeps the tint from changing other users of the same drawable state. The filter uses
   * the opaque RGB part, and the alpha is applied separately through setAlpha.
   */
  public static void tintImage(ImageView imageView, int color) {
    Drawable drawable = imageView.getDrawable();
    int rgb = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));

    drawable = drawable.mutate();
    drawable.setColorFilter(rgb, PorterDuff.Mode.SRC_ATOP);
    drawable.setAlpha(Color.alpha(color));
  }

  /**
   * The ratio is the lighter luminance plus 0.05 divided by the darker plus 0.05, rounded to two
   * decimals, so it lies between 1 and 21. For example, white against black gives 1.05 / 0.05 =
   * 21.0.
   */
  private static double contrastRatio(double luminance1, double luminance2) {
    return Math.round(((Math.max(luminance1, luminance2) + 0.05d) / (Math.min(luminance1, luminance2) + 0.05d)) * 100.0d) / 100.0d;
  }

  /**
   * Weights the linearized red, green and blue with factors that sum to 1, so white gives 1.0 and
   * black gives 0.0. Alpha is ignored.
   */
  private static double relativeLuminance(int color) {
    return (linearize(((double) Color.red(color)) / 255.0d) * 0.2126d)
        + (linearize(((double) Color.green(color)) / 255.0d) * 0.7152d)
        + (linearize(((double) Color.blue(color)) / 255.0d) * 0.0722d);
  }

  /**
   * Returns true only when color1's ratio against color is at most 3 and no greater than color2's
   * ratio. A ratio above 3 for color1 returns false without computing color2's luminance.
   */
  public static boolean isWithinContrastRange(int color, int color1, int color2) {
    double relativeLuminance = relativeLuminance(color);

    double ratio = contrastRatio(relativeLuminance(color1), relativeLuminance);
    if (ratio > 3.0d) {
      return false;
    }
    return ratio <= contrastRatio(relativeLuminance(color2), relativeLuminance);
  }

  public static AutocompleteConfig getAutocompleteOptions(Intent intent) {
    // The options must be stored as a Parcelable inside a bundle under the same key. The bundle's
    // class loader is set first so that the AutocompleteConfig class can be resolved when it is
    // unparcelled.
    Bundle bundleExtra = intent.getBundleExtra("places/AutocompleteOptions");
    if (bundleExtra != null) {
      ClassLoader classLoader = AutocompleteConfig.class.getClassLoader();
      Checks.checkNotNull(classLoader);
      bundleExtra.setClassLoader(classLoader);
      AutocompleteConfig autocompleteOptions = (AutocompleteConfig) bundleExtra.getParcelable("places/AutocompleteOptions");
      Checks.checkNotNull(autocompleteOptions);
      return autocompleteOptions;
    }
    throw new NullPointerException("Intent must contain AutocompleteOptions bundle.");
  }

  /**
   * Uses the session locale only after initialization; otherwise the first configuration locale is
   * used, or Locale.getDefault when that is null. A differing locale triggers a configuration
   * context holding only that locale.
   */
  public static String getLocalizedString(Context context, int resId) {
    Locale systemLocale =
        ConfigurationLocales.getLocales(context.getResources().getConfiguration()).get(0);
    if (systemLocale == null) {
      systemLocale = Locale.getDefault();
    }
    Locale locale = systemLocale;
    if (isInitialized()) {
      locale = getSession().getLocale();
    }
    if (locale.equals(systemLocale)) {
      return context.getString(resId);
    }
    LocaleListWrapper localeList = LocaleListWrapper.forLanguageTags(locale.toLanguageTag());
    Configuration configuration = new Configuration(context.getResources().getConfiguration());
    configuration.setLocales(localeList.impl.localeList);
    return context.createConfigurationContext(configuration).getString(resId);
  }

  /**
   * Keys factories by getId and rejects a second factory with an ID already in the map, with a
   * formatted message. Nothing is added when the check fails.
   */
  public static void registerFactory(ComponentFactory componentFactory, HashMap map) {
    String id = componentFactory.getId();
    Checks.checkArgumentFormat(!map.containsKey(id),
        "There is already a factory registered for the ID %s", id);
    map.put(id, componentFactory);
  }

  /**
   * The message is formatted only when the condition fails, so args are not converted on the
   * success path.
   */
  public static void checkArgument(boolean condition, String format, Object... args) {
    if (!condition) {
      throw new IllegalArgumentException(String.format(format, args));
    }
  }

  public static File toFile(Uri uri) {
    try {
      if (!uri.getScheme().equals("file")) {
        throw new InvalidUriException("Scheme must be 'file'");
      }

      if (!TextUtils.isEmpty(uri.getQuery())) {
        throw new InvalidUriException("Did not expect uri to have query");
      }

      if (!TextUtils.isEmpty(uri.getAuthority())) {
        throw new InvalidUriException("Did not expect uri to have authority");
      }

      File file = new File(uri.getPath());

      return file;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * If getFilesDir returns null, it waits 100 ms and asks once more; a second null becomes
   * IllegalStateException.
   */
  public static File getFilesDirectory(Context context) {
    File filesDir = context.getFilesDir();
    if (filesDir == null) {
      SystemClock.sleep(100L);
      File filesDir2 = context.getFilesDir();
      if (filesDir2 == null) {
        throw new IllegalStateException("getFilesDir returned null twice.");
      }
      filesDir = filesDir2;
    }
    return filesDir;
  }

  @Deprecated
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
      }
    }
  }

  /**
   * Opens the path for read and write, writes from the buffer's current position, and then resets
   * the position to 0 so the same bytes can be written again. The channel is closed even when the
   * write throws.
   */
  public static void writeBuffer(ByteBuffer byteBuffer, String path) throws IOException {

    FileChannel channel = (new RandomAccessFile(path, "rw").getChannel());

    try {

      channel.write(byteBuffer);
      ((Buffer) byteBuffer).position(0);

    } finally {
      channel.close();
    }
  }

  /**
   * The resource is looked up by name in the raw type of the package that owns a fixed resource
   * ID. A length of 0 or less means reading to the end.
   */
  public static String readRawResource(Context context, String name, long offset, int length) {
    Resources resources = context.getApplicationContext().getResources();
    InputStream openRawResource = resources.openRawResource(resources.getIdentifier(name, "raw",
        resources.getResourcePackageName(2131427805)));
    byte[] buffer = new byte[1024];
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    try {
      openRawResource.skip(offset);
      if (length <= 0) {
        length = Integer.MAX_VALUE;
      }
      // Reads in chunks of at most 1024 bytes until length is used up or the stream ends. For
      // example, a length of 2500 reads 1024, 1024 and then 452 bytes.
      while (length > 0) {
        int read = openRawResource.read(buffer, 0, Math.min(length, 1024));
        if (read == -1) {
          break;
        }
        byteArrayOutputStream.write(buffer, 0, read);
        length -= read;
      }
      openRawResource.close();
    } catch (IOException e2) {
      throw new RuntimeException("Failed to read license or metadata text.", e2);
    }
    try {
      // The collected bytes are decoded as UTF-8 in one step, so a multi-byte character split
      // across chunks still decodes correctly.
      return byteArrayOutputStream.toString(StandardCharsets.UTF_8.name());
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException("Unsupported encoding UTF8. This should always be supported.",
          e);
    }
  }

  /**
   * Calls onEvent on each listener from ListenerRegistry in list order, on the calling thread.
   */
  public static void dispatchListeners() {

    for (Listener listener : (List<Listener>) ListenerRegistry.getInstance().listeners()) {
      listener.onEvent();
    }
  }

  /**
   * Each interceptor wraps the channel built so far, so the last interceptor in the list becomes
   * the outermost. For example, [a, b] gives InterceptingChannel(InterceptingChannel(channel, a),
   * b), and an empty list returns the channel unchanged.
   */
  public static Channel wrapChannel(Channel channel, List list) {
    Checks.checkNotNull(channel, "channel");

    for (Interceptor interceptor : (List<Interceptor>) list) {
      channel = new InterceptingChannel(channel, interceptor);
    }

    return channel;
  }

  /**
   * The callback methods below ignore their arguments; four return without effect, while
   * onFailure, resolve, handle and createResult always throw NullPointerException.
   */
  public void onResult(Object value) {
  }

  public void onStatus(Status2 status) {
  }

  public void onFailure(Object value) {

    throw new NullPointerException();
  }

  public void onCancelled() {
  }

  public void resolve(StatusInfo statusInfo, Status2 status) {

    throw new NullPointerException();
  }

  public void handle(PlacesUtils placesUtils, Status2 status) {

    throw new NullPointerException();
  }

  public Result createResult() {

    throw new NullPointerException();
  }

  public void logError(String message, Throwable throwable) {

  }

  public void onStart() {
  }

  public void onProgress(int i) {
  }

  public PlacesUtils(byte[] bytes, char[] chars) {
  }

  public PlacesUtils(int i) {
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      throw (T) t;
  }

}
