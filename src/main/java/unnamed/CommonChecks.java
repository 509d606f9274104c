/*
 * Static helpers: precondition checks that throw IllegalArgumentException, IllegalStateException
 * or NullPointerException; thread and looper assertions; a best-effort URL ping that only logs;
 * and an adapter that turns a pending API result into a ResultTask.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class CommonChecks {
    /**
     * Never throws for network or runtime failures; every outcome other than a 2xx status is only
     * logged. For example, a 204 response is silent, while a 301 or 404 produces a warning.
     */
    public static void pingUrl(String url) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int responseCode = httpURLConnection.getResponseCode();
                if (responseCode < 200 || responseCode >= 300) {
                    StringBuilder sb = new StringBuilder(String.valueOf(url).length() + 65);
                    sb.append("Received non-success response code ");
                    sb.append(responseCode);
                    sb.append(" from pinging URL: ");
                    sb.append(url);
                    Log.w("HttpUrlPinger", sb.toString());
                }
            } finally {
                // Disconnect runs whether or not reading the status succeeded, so the connection
                // is always released.
                httpURLConnection.disconnect();
            }
        } catch (IndexOutOfBoundsException e) {
            String message = e.getMessage();
            StringBuilder sb2 = new StringBuilder(String.valueOf(url).length() + 32 + String.valueOf(message).length());
            sb2.append("Error while parsing ping URL: ");
            sb2.append(url);
            sb2.append(". ");
            sb2.append(message);
            Log.w("HttpUrlPinger", sb2.toString(), e);
        } catch (IOException | RuntimeException e2) {
            String message2 = e2.getMessage();
            StringBuilder sb3 = new StringBuilder(String.valueOf(url).length() + 27 + String.valueOf(message2).length());
            sb3.append("Error while pinging URL: ");
            sb3.append(url);
            sb3.append(". ");
            sb3.append(message2);
            Log.w("HttpUrlPinger", sb3.toString(), e2);
        }
    }

    /**
     * The returned task completes only when the listener fires and runs the converter on the
     * result; nothing here blocks or polls.
     */
    public static <R extends ApiResult, T> ResultTask<T> toFuture(PendingApiResult<R> pendingResult, ResultConverter<R, T> converter) {
        ResultTaskSource source = new ResultTaskSource<>();
        pendingResult.addStatusListener(new ResultConvertingListener(pendingResult, source, converter));
        return source.task;
    }

    public static <R extends ApiResult> void toFutureDefault(PendingApiResult<R> pendingResult) {
        toFuture(pendingResult, new VoidResultConverter());
    }

    /**
     * Throws with no message. The two-argument form turns any object into text through
     * String.valueOf.
     */
    public static void checkArgument(boolean b) {
        if (!b) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean b, Object errorMessage) {
        if (!b) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Compares the calling thread's Looper with the handler's. A thread with no Looper always
     * fails and is reported as "null current looper".
     */
    public static void checkLooper(Handler handler) {
        Looper myLooper = Looper.myLooper();
        if (myLooper != handler.getLooper()) {
            String str = "null current looper";
            if (myLooper != null) {
                str = myLooper.getThread().getName();
            }
            String name = handler.getLooper().getThread().getName();
            StringBuilder sb = new StringBuilder(String.valueOf(name).length() + 36 + String.valueOf(str).length());
            sb.append("Must be called on ");
            sb.append(name);
            sb.append(" thread, but got ");
            sb.append(str);
            sb.append(".");
            throw new IllegalStateException(sb.toString());
        }
    }

    public static void checkOnMainThread(String errorMessage) {
        if (!ThreadUtils.isMainThread()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Both null and the empty string fail.
     */
    public static void checkNotEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    /**
     * The message is cast rather than converted, so it must be a String or null, unlike
     * checkArgument, which uses String.valueOf; the same holds for the message forms of
     * checkNotNull and checkState.
     */
    public static void checkNotEmpty(String str, Object errorMessage) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException((String) errorMessage);
        }
    }

    public static void checkNotOnMainThread(String errorMessage) {
        if (ThreadUtils.isMainThread()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Returns the reference so callers can check and assign in one expression.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException("null reference");
    }

    public static <T> void checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException((String) errorMessage);
        }
    }

    public static void checkState(boolean b) {
        if (!b) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean b, Object errorMessage) {
        if (!b) {
            throw new IllegalStateException((String) errorMessage);
        }
    }
}
