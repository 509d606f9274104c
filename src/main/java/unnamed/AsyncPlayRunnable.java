/*
 * Starts looping playback of one requested ringtone and reports the outcome by posting an
 * ActionRunnable on the model's handler. It posts code 0 for a rejection or any failure, and code
 * 2 once play() has returned. Before any checks it releases the model's previous ringtone and
 * records the request as currentTrack. It then resolves the Uri, sets the audio attributes, volume
 * and audio focus, and plays. When a crescendo applies, it also stores the ramp end time and posts
 * a ReportCallback on reportHandler.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.ContentUris;
import android.content.Context;
import android.content.UriMatcher;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;

public final class AsyncPlayRunnable implements Runnable {
    public final SystemProvider model;
    public final PlayMusicRequest ringtone;

    public AsyncPlayRunnable(SystemProvider systemProvider, PlayMusicRequest playMusicRequest) {
        this.model = systemProvider;
        this.ringtone = playMusicRequest;
    }

    @Override
    public final void run() {
        boolean inCall;
        boolean rampVolume;
        boolean streamAudible;
        SystemProvider model = this.model;
        // currentTrack is set before any check, so it names this request even when playback is
        // then rejected.
        model.releaseRingtone();
        PlayMusicRequest ringtone = this.ringtone;
        model.currentTrack = ringtone;
        AudioManager audioManager = model.audioManager;
        int mode = audioManager.getMode();
        // Mode 2 is AudioManager.MODE_IN_CALL and mode 3 is MODE_IN_COMMUNICATION. Either one
        // counts as a call.
        if (mode != 2) {
            if (mode == 3) {
                inCall = true;
            } else {
                inCall = false;
            }
        } else {
            inCall = true;
        }
        // During a call, a request with a fallbackUri is rejected with code 0. One with a null
        // fallbackUri goes on and plays at the in-call volume set below.
        if (inCall && ringtone.fallbackUri != null) {
            SystemProvider.LOG.warning().withSource("com/android/deskclock/data/SystemMusicModel", "asyncPlay", 277, "SystemMusicModel.java").log("Rejecting playback of %s because a phone call exists", ringtone.uri);
            model.handler.post(new ActionRunnable(model, ringtone, 0));
            return;
        }
        Uri uri = null;
        try {
            // An unset Uri plays the ringtone model's default Uri, but at zero volume (see below).
            if (ringtone.isUnsetUri()) {
                uri = model.ringtoneModel.getDefaultUri();
            } else {
                SystemRingtones systemSounds = model.uriProvider;
                Uri uri2 = ringtone.uri;
                ValueChecks.requireNotNull(uri2, "uri");
                // Only an android.resource Uri recognised by the uriProvider's matcher is
                // remapped. Ids 0, 1 and 2 each pick a bundled raw sound. Any other id leaves uri
                // null, so the request's own Uri is used.
                if (ValueChecks.equal("android.resource", uri2.getScheme()) && ((UriMatcher) systemSounds.matcher).match(uri2) != -1) {
                    int parseId = (int) ContentUris.parseId(uri2);
                    if (parseId == 0) {
                        uri = RingtoneUtils.buildResourceUri((Context) systemSounds.context, R.raw.deskclock_timer_expired_default);
                    } else if (parseId == 1) {
                        uri = RingtoneUtils.buildResourceUri((Context) systemSounds.context, R.raw.alarm_expire_current_default);
                    } else if (parseId == 2) {
                        uri = RingtoneUtils.buildResourceUri((Context) systemSounds.context, R.raw.alarm_expire_next_default);
                    }
                }
            }
            if (uri == null) {
                uri = ringtone.uri;
            }
            model.ringtone = RingtoneManager.getRingtone(model.context, uri);
            // RingtoneManager.getRingtone returns null when it cannot open the Uri. The throw
            // routes that case into the same code 0 report as any resolution error.
            if (model.ringtone == null) {
                throw new IllegalArgumentException(Utils.prefixObject(ringtone.uri, "Unable to locate ringtone for "));
            }
        } catch (Throwable e) {
            SystemProvider.LOG.error().withSource("com/android/deskclock/data/SystemMusicModel", "asyncPlay", 297, "SystemMusicModel.java").log("Rejecting playback of %s because the ringtone is absent", ringtone.uri);
            model.handler.post(new ActionRunnable(model, ringtone, 0));
            return;
        }
        model.ringtone.setLooping(true);
        try {
            DataType dataType = ringtone.dataType;
            AudioAttributes audioAttributes = dataType.getAudioAttributes();
            // Haptic channels are unmuted only on Q or later, only for vibration value 3, and
            // never during a call.
            if (ResourceHolder.supportsAndroidQ() && ringtone.vibration == 3 && !inCall) {
                audioAttributes = new AudioAttributes.Builder(audioAttributes).setHapticChannelsMuted(false).build();
            }
            model.ringtone.setAudioAttributes(audioAttributes);
            // Volume is chosen in priority order. An unset Uri plays silent. A call plays at
            // 0.125. A positive crescendoMs starts at 0 and ramps. Otherwise the ringtone's own
            // volume is left unchanged.
            if (ringtone.isUnsetUri()) {
                model.ringtone.setVolume(0.0f);
                rampVolume = false;
            } else if (inCall) {
                model.ringtone.setVolume(0.125f);
                rampVolume = false;
            } else if (ringtone.crescendoMs > 0) {
                model.ringtone.setVolume(0.0f);
                rampVolume = true;
            } else {
                rampVolume = false;
            }
            // A stream volume of 0 skips the focus request. Focus type 4 is
            // AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE, built from the data type's attributes without
            // the haptic change.
            if (audioManager.getStreamVolume(dataType.streamType) != 0) {
                streamAudible = true;
            } else {
                streamAudible = false;
            }
            model.hasAudioFocus = streamAudible;
            if (streamAudible) {
                audioManager.requestAudioFocus(new AudioFocusRequest.Builder(4).setAudioAttributes(dataType.getAudioAttributes()).build());
            } else {
                SystemProvider.LOG.warning().withSource("com/android/deskclock/data/SystemMusicModel", "asyncPlay", 345, "SystemMusicModel.java").log("Not requesting audio focus because audio stream is muted");
            }
            if (ResourceHolder.supportsAndroidQ()) {
                audioAttributes.areHapticChannelsMuted();
            }
            Uri uri3 = ringtone.uri;
            model.ringtone.play();
            if (rampVolume) {
                // The ramp ends crescendoMs after the clock's now(). For example, now 1,000 with
                // crescendoMs 30,000 gives 31,000. The end time is stored before the
                // ReportCallback is posted.
                model.playbackEndMillis = model.clock.now() + ringtone.crescendoMs;
                model.reportHandler.post(new ReportCallback(model, ringtone, 5));
            }
            // Code 2 is posted only after play() returns. An exception anywhere in this block,
            // play() included, posts code 0 instead.
            model.handler.post(new ActionRunnable(model, ringtone, 2, null));
        } catch (Throwable e2) {
            SystemProvider.LOG.atSevere().withCause(e2).withInjectedLogSite("com/android/deskclock/data/SystemMusicModel", "asyncPlay", 364, "SystemMusicModel.java").log("Failed to play ringtone: %s", ringtone.uri);
            model.handler.post(new ActionRunnable(model, ringtone, 0));
        }
    }
}
