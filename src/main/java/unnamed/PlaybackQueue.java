/*
 * Runs playback requests one at a time on the main thread. enqueue first drops queued requests at
 * the tail that the new request replaces, then appends it, and starts it when nothing is in
 * progress. processNext moves the head into currentRequest and posts processRunnable to the
 * main-looper handler. currentRequest stays set until reset clears it, and only then can the next
 * request start. finishWithError is one route to reset.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Deque;

final class PlaybackQueue {
	/**
	 * Pending requests, oldest first. Coalescing in enqueue only inspects and removes from the
	 * tail.
	 */
	private final Deque<PlaybackRequest> queue = new ArrayDeque<>();
	public final MusicDelegate host;
	/**
	 * A non-null value makes processNext throw. finishWithError dereferences it without a check.
	 */
	PlaybackRequest currentRequest;
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final Runnable timeoutRunnable = new RequestTimeoutTask(this);
	private final Runnable processRunnable = new RequestProcessTask(this);
	/**
	 * -1 means no position has been recorded. reset restores it.
	 */
	public long lastPosition = -1;

	public PlaybackQueue(MusicDelegate host) {
		this.host = host;
	}

	/**
	 * Must run on the main thread. Coalescing walks back from the tail and stops at the first
	 * request with a different provider type or a command the new one doesn't replace.
	 */
	public final void enqueue(PlaybackRequest request) {
		ThreadUtils.assertMainThread();
		PlaybackRequest last = queue.peekLast();
		PlaybackCommand connect = PlaybackCommand.CONNECT;
		int ordinal = request.command.ordinal();
		// A command with any ordinal other than 0 to 3 leaves this block at once and is appended
		// without coalescing.
		l1:
		{
			// New ordinal 0 or 3: trailing same-type requests with ordinal 0 or 3 are dropped and
			// logged, with no callback.
			if (ordinal != 0 && ordinal != 3) {
				if (ordinal != 1) {
					if (ordinal != 2) {
						break l1;
					} else {
						// New ordinal 2: trailing same-type requests with ordinal 1 or 2 are
						// dropped, and each one's callback is told first. Example: the tail is
						// [X:1, Y:2] and Z:2 of the same type arrives. Y gets onStartUri, X gets
						// onConnectUri, and Z is appended.
						while(last != null && last.providerType == request.providerType) {
							int lastOrdinal = last.command.ordinal();
							if (lastOrdinal != 1) {
								if (lastOrdinal != 2) {
									// A null last ends the loop, which keeps this request and
									// everything before it.
									last = null;
									continue;
								}

								PlaybackUriListener callback = last.callback;
								callback.onStartUri(last.uri);
								host.getLoggerFor(request.providerType).info("Discarding %s request", last.command);
								queue.removeLast();
								last = queue.peekLast();
							} else {
								PlaybackUriListener callback = last.callback;
								callback.onConnectUri(last.uri);
								host.getLoggerFor(request.providerType).info("Discarding %s request", last.command);
								queue.removeLast();
								last = queue.peekLast();
							}
						}
						break l1;
					}
				}

				// New ordinal 1: only trailing same-type requests with ordinal 1 are dropped, each
				// after onConnectUri.
				while(last != null) {
					if (last.providerType != request.providerType) {
						break l1;
					}

					int lastOrdinal = last.command.ordinal();
					if (lastOrdinal == 1) {
						PlaybackUriListener callback = last.callback;
						callback.onConnectUri(last.uri);
						host.getLoggerFor(request.providerType).info("Discarding %s request", last.command);
						queue.removeLast();
						last = queue.peekLast();
					} else {
						last = null;
					}
				}
				break l1;
			}

			while(true) {
				if (last == null) {
					break l1;
				}

				if (last.providerType != request.providerType) {
					break l1;
				}

				int lastOrdinal = last.command.ordinal();
				if (lastOrdinal != 0 && lastOrdinal != 3) {
					last = null;
				} else {
					host.getLoggerFor(request.providerType).info("Discarding %s request", last.command);
					this.queue.removeLast();
					last = this.queue.peekLast();
				}
			}
		}

		queue.add(request);
		Logger logger = host.getLogger();
		String requestText = String.valueOf(request);
		// Zero-based position of the new request, for example 0 when the queue was empty.
		int size = queue.size() - 1;
		logger.info(new StringBuilder(33 + String.valueOf(requestText).length()).append("Enqueued ").append(requestText).append(" in position ").append(size).toString());
		// While a request is in progress, this one waits until reset calls processNext.
		if (currentRequest == null) {
			processNext();
		}
	}

	/**
	 * currentRequest must be cleared first, because processNext throws while it is set. Removing
	 * all handler callbacks cancels any pending post of timeoutRunnable or processRunnable.
	 */
	public final void reset() {
		currentRequest = null;
		lastPosition = -1;
		handler.removeCallbacksAndMessages(null);
		processNext();
	}

	/**
	 * Ordinal 1 logs PLAY_FAILED and ordinal 2 logs STOP_FAILED, and each then notifies the
	 * request's callback. Any other command throws before reset, so that request stays current.
	 */
	public final void finishWithError(String error) {
		PlaybackRequest request = currentRequest;
		ActionType providerType = request.providerType;
		PlaybackCommand connect = PlaybackCommand.CONNECT;
		switch(request.command.ordinal()) {
			case 1:
				host.logProviderEvent(providerType, UserAction.PLAY_FAILED, error);
				request = currentRequest;
				request.callback.onStopUri(request.uri);
				break;
			case 2:
				host.logProviderEvent(providerType, UserAction.STOP_FAILED, error);
				request = currentRequest;
				request.callback.onTimeoutUri(request.uri);
				break;
			default:
				String commandName = String.valueOf(currentRequest.command);
				throw new IllegalArgumentException(new StringBuilder(29 + String.valueOf(commandName).length()).append(commandName).append(" can't be finished with error").toString());
		}

		reset();
	}

	/**
	 * An empty queue leaves currentRequest null, so the next enqueue starts processing at once.
	 */
	private void processNext() {
		ThreadUtils.assertMainThread();
		if (currentRequest != null) {
			throw new IllegalStateException("Attempted to process next request during current request");
		} else {
			this.currentRequest = this.queue.poll();
			if (this.currentRequest != null) {
				Logger logger = this.host.getLogger();
				String requestText = String.valueOf(this.currentRequest);
				logger.info(new StringBuilder(45 + String.valueOf(requestText).length()).append("Retrieved ").append(requestText).append(" from the head of the request queue").toString());
				// Posting defers the work to a later turn of the main loop, after the caller
				// returns.
				this.handler.post(this.processRunnable);
			} else {
				this.host.getLogger().info("PlaybackRequest queue is now empty");
			}
		}
	}
}
