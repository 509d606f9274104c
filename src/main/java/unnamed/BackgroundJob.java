/*
 * Runs one of several background tasks chosen by kind, using the two Object fields as that task's
 * inputs, and returns its result to a Callable-based executor. Kind 0 builds a settings statistics
 * message from two finished futures. Kind 4 writes a snapshot file. Kind 6 runs a callable and
 * rethrows an error captured on its thread. The other kinds load, store, copy or transform values.
 * Any Throwable from a branch is rethrown unchanged through sneakyThrow, so checked exceptions
 * reach the caller without being wrapped.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Objects;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.logging.Level;

public final class BackgroundJob implements Callable {
   public final Object first;
   public final Object second;
   private final int kind;

   public BackgroundJob(Object first, Object second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Takes the same two fields in the reverse order; the byte array is not stored.
    */
   public BackgroundJob(Object second, Object first, int kind, byte[] marker) {
      this.kind = kind;
      this.second = second;
      this.first = first;
   }

   @Override
   public final Object call() {
      try {
         switch (this.kind) {
         case 0: {
            Logger2 logger = PeriodicStatisticsReporter.TAG;
            MessageBuilder statisticsBuilder = SettingsStatistics.DEFAULT_INSTANCE.createBuilder();
            MessageBuilder controlsBuilder = AlarmControlSettings.DEFAULT_INSTANCE.createBuilder();
            // PeriodicStatisticsReporter runs this kind through whenAllSucceed, so both futures
            // are done when getDone reads them. Here first holds the volume behavior future and
            // second the dismiss gesture future.
            VolumeButtonBehavior behavior = (VolumeButtonBehavior) FutureUtils.getDone((Future) this.first);
            NullChecks.checkParameter(behavior, "<this>");
            VolumeButtonBehavior controlVolume = VolumeButtonBehavior.CONTROL_VOLUME;
            DismissGesture tap = DismissGesture.TAP;
            ShapeStyle scallop = ShapeStyle.SCALLOP;
            // enum ordinals are mapped to the numbers stored in the report
            int behaviorNumber;
            // Ordinals 0 to 3 become 3 to 6; for example, ordinal 2 gives 5. Any other ordinal
            // throws NoMatchingBranchException.
            switch (behavior.ordinal()) {
            case 0:
               behaviorNumber = 3;
               break;
            case 1:
               behaviorNumber = 4;
               break;
            case 2:
               behaviorNumber = 5;
               break;
            case 3:
               behaviorNumber = 6;
               break;
            default:
               throw new NoMatchingBranchException();
            }
            controlsBuilder.copyOnWrite();
            ((AlarmControlSettings) controlsBuilder.instance).volumeButtonBehavior = CommonUtils.toVolumeBehavior(behaviorNumber);
            DismissGesture gesture = (DismissGesture) FutureUtils.getDone((Future) this.second);
            NullChecks.checkParameter(gesture, "<this>");
            int gestureNumber = 4;
            int gestureOrdinal = gesture.ordinal();
            // Ordinal 0 maps to 3 and ordinal 1 keeps the initial 4; anything else throws.
            if (gestureOrdinal != 0) {
               if (gestureOrdinal != 1) {
                  throw new NoMatchingBranchException();
               }
            } else {
               gestureNumber = 3;
            }
            controlsBuilder.copyOnWrite();
            ((AlarmControlSettings) controlsBuilder.instance).dismissGesture = CommonUtils.toDismissGesture(gestureNumber);
            AlarmControlSettings controls = (AlarmControlSettings) controlsBuilder.build();
            statisticsBuilder.copyOnWrite();
            SettingsStatistics statistics = (SettingsStatistics) statisticsBuilder.instance;
            Objects.requireNonNull(controls);
            statistics.alarmControls = controls;
            // The low bit of presenceBits is set together with alarmControls.
            statistics.presenceBits |= 1;
            return (SettingsStatistics) statisticsBuilder.build();
         }
         case 1: {
            LottieAnimationView view = (LottieAnimationView) this.first;
            boolean cacheEnabled = view.c;
            Object assetName = this.second;
            // a cache key is only passed when the view caches compositions
            if (cacheEnabled) {
               Context context = view.getContext();
               String name = String.valueOf(assetName);
               // The key is the asset name with a prefix; for example, "clock.json" gives
               // "asset_clock.json".
               return CompositionLoader.fromAsset(context, (String) assetName, "asset_".concat(name));
            }
            return CompositionLoader.fromAsset(view.getContext(), (String) assetName, null);
         }
         case 2:
            ((SettingsModel) this.second).preferences.edit().putInt("alarm_firing_dismiss_gesture", ((DismissGesture) this.first).value).apply();
            return null;
         case 3: {
            Object extrasFuture = this.second;
            LoggerHandle logger = FlagLoggers.LOGGER;
            RequestContextBuilder builder = new RequestContextBuilder();
            RequestContext source = (RequestContext) this.first;
            builder.setExtras(source.extras);
            builder.identifier = source.identifier;
            builder.setAttributes(source.attributes);
            builder.setLabels(source.labels);
            builder.options = source.options;
            builder.metadata = source.metadata;
            // Extras are set twice: this second call replaces the extras copied from the source
            // with the map from the finished future.
            builder.setExtras((Map) FutureUtils.getDone((Future) extrasFuture));
            return builder.build();
         }
         case 4: {
            SnapshotWriter writer = (SnapshotWriter) this.first;
            Object message = this.second;
            File tempFile = null;
            Exception error;
            try {
               File target = new File((String) writer.pathSupplier.get());
               FileHelpers.ensureParentDirectory(target);
               // The temp file is created next to the target so the rename stays within one
               // directory. The sync call forces the bytes to disk before the rename replaces the
               // target.
               tempFile = File.createTempFile("snapshot", ".pb", target.getParentFile());
               try (FileOutputStream stream = new FileOutputStream(tempFile)) {
                  ((SerializableMessage) message).writeTo(stream);
                  stream.flush();
                  stream.getFD().sync();
               }
               if (!tempFile.renameTo(target)) {
                  throw new IOException(tempFile + " could not be renamed to " + target.toString());
               }
               return null;
            } catch (IOException | RuntimeException e) {
               error = e;
            }
            if (tempFile != null) {
               try {
                  tempFile.delete();
               } catch (SecurityException deleteError) {
                  error.addSuppressed(deleteError);
               }
            }
            SnapshotLogger snapshotLogger = writer.logger;
            LogHelpers.log(Level.WARNING, snapshotLogger.api(), error, "Failed to update snapshot for %s flags may be stale.", writer.configName);
            return null;
         }
         case 5:
            ((Closeable) this.second).close();
            return FutureUtils.getDone((Future) this.first);
         case 6: {
            Object result = ((Callable) this.second).call();
            ThreadLocal pendingError = ((ErrorCapturingWrapper) this.first).pendingError;
            Throwable error = (Throwable) pendingError.get();
            // The thread-local is cleared before throwing, so a later task on the same pooled
            // thread cannot pick up a stale error.
            pendingError.remove();
            if (error != null) {
               throw error;
            }
            return result;
         }
         default:
            return ((FutureTransformer) this.second).apply((ListenableResult) this.first);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked throwables without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // At the call site T is inferred as RuntimeException, and the erased cast performs no check,
      // so the original throwable is thrown. The return type only lets callers write throw.
      throw (T) thrown;
   }
}
