/*
 * Immutable description of one music playback: what to play, on which connection, and with what
 * resume, vibration and crescendo settings and optional fallback URI.
 */
package unnamed;

import android.net.Uri;

public final class PlayMusicRequest implements DataTypeSource {
	public final AudioCategory dataType;
	final Uri uri;
	final ActionType connectionType;
	final EventCategory options;
	final boolean resume;
	/**
	 * Null when built by the builder or made as a fallback.
	 */
	final PlayMusicCallbacks callbacks;
	final boolean vibrate;
	final long crescendoMs;
	final Uri fallbackUri;
	final boolean isFallback;

	public PlayMusicRequest(Uri uri, AudioCategory dataType, ActionType connectionType, EventCategory options, boolean resume, PlayMusicCallbacks callbacks, boolean vibrate, long crescendoMs, Uri fallbackUri, boolean isFallback) {
		this.uri = uri;
		this.dataType = dataType;
		this.connectionType = connectionType;
		this.options = options;
		this.resume = resume;
		this.callbacks = callbacks;
		this.vibrate = vibrate;
		this.crescendoMs = crescendoMs;
		this.fallbackUri = fallbackUri;
		this.isFallback = isFallback;
	}

	/**
	 * Throws when there is no fallback URI. The result plays fallbackUri with no crescendo, no
	 * callbacks and no fallback of its own, so fallbacks never chain. isFallback marks it.
	 */
	final PlayMusicRequest createFallbackRequest() {
		if (!this.hasFallbackUri()) {
			throw new IllegalStateException("Unable to create fallback request with null fallbackUri");
		} else {
			return new PlayMusicRequest(this.fallbackUri, this.dataType, this.connectionType, this.options, this.resume, null, this.vibrate, 0, null, true);
		}
	}

	final StopRequest createPlayback() {
		// Wraps this request in a StopRequest whose second argument is null.
		return new StopRequest(this, null);
	}

	@Override
	public final String toString() {
		// canFallback shows whether a fallback URI exists, not the URI itself.
		return String.format("PlayMusicRequest {uri=%s, dataType=%s, connection=%s, resume=%s, vibrate=%s, crescendo=%sms, canFallback=%s, isFallback=%s}", this.uri, this.dataType, this.connectionType, this.resume, this.vibrate, this.crescendoMs, this.hasFallbackUri(), this.isFallback);
	}

	@Override
	public final AudioCategory getDataType() {
		return this.dataType;
	}

	final boolean hasFallbackUri() {
		return this.fallbackUri != null;
	}
}
