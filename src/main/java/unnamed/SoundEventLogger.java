package unnamed;

import android.content.Context;
import android.net.Uri;
import dagger.Lazy;

/**
 * The ringtone event logger: logs what happens to a sound (chosen, played, stopped, and why) to the
 * event tracker, with the sound's source and, for the device's sounds, which kind of sound it is.
 * The music model's event bus and the alarm tasks' ringtone logger (TaskDeps). Setting a music
 * app's sound as an alarm's (action 5, event 3) is also reported to GrowthKit.
 * Fields: lock the app context, context the event tracker, executor the default ringtone, config
 * the sounds the app bundles, store the GrowthKit event logger (lazy).
 */
public final class SoundEventLogger {
   public final Object config;
   public final Object executor;
   public final Object lock;
   public final Object store;
   public final Object context;
   public SoundEventLogger(Context appContext, ClearcutEventTrackerImpl usageLogger, DefaultRingtone defaultSounds, SystemRingtones soundList, Lazy reporter) {
      this.lock = appContext;
      this.context = usageLogger;
      this.executor = defaultSounds;
      this.config = soundList;
      this.store = reporter;
   }

   /**
    * The checks run in this order and the first match wins, so a URI in the sound list is 3 even
    * if it is also the default. A URI that matches none of them is 8.
    */
   private final int classifyUri(Uri uri) {
      int kind;
      if(((SystemRingtones)this.config).indexOf(uri) >= 0) {
         kind = 3;
      } else if(uri.equals(DefaultRingtone.DEFAULT_URI)) {
         kind = 4;
      } else if(uri.equals(((DefaultRingtone)this.executor).getFallbackUri())) {
         kind = 5;
      } else if(SilentRingtone.URI.equals(uri)) {
         kind = 6;
      } else if(uri.equals(RingtoneUtils.getDefaultRingtoneUri((Context)this.lock))) {
         kind = 9;
      } else if(uri.toString().contains("media/internal")) {
         kind = 7;
      } else {
         kind = 8;
      }

      return kind;
   }

   public final void logSoundUsage(int event, Uri uri, int detail) {
      RingtoneType source = RingtoneType.fromUri(uri);
      if(source == RingtoneType.SYSTEM) {
         int kind = this.classifyUri(uri);
         ((ClearcutEventTrackerImpl)this.context).logSystemProviderEvent(6, event, kind, 4, detail);
      } else {
         ((ClearcutEventTrackerImpl)this.context).logProviderEvent(6, source.musicSource, event, 4, detail);
      }
   }

   public final void logEvent(int action, int event, Uri uri, int detail) {
      RingtoneType source = RingtoneType.fromUri(uri);
      if(source == RingtoneType.SYSTEM) {
         int kind = this.classifyUri(uri);
         ((ClearcutEventTrackerImpl)this.context).logSystemProviderEvent(action, event, kind, detail, 0);
      } else {
         ((ClearcutEventTrackerImpl)this.context).logProviderEvent(action, source.musicSource, event, detail, 0);
      }

      // The extra report fires only for action 5 with event 3 on a non-system sound, and only
      // while GrowthKit is enabled (CachedBooleanFlagHolderK).
      if(action == 5 && source != RingtoneType.SYSTEM && event == 3 && CachedBooleanFlagHolderK.isEnabled()) {
         ((GrowthKitEventLogger)((Lazy)this.store).get()).logEvent(1000);
      }
   }
}
