/*
 * An image to fetch from a URL and decode into a bitmap no larger than maxWidth x maxHeight
 * (scaled down keeping its aspect ratio, as CENTER_INSIDE shows it), in the given bitmap config.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the image at url over HTTP and decodes it into a bitmap. ImageLoader calls load on its
 * pool and then sends the result to listener or the RequestError to errorListener on the main
 * thread. The bytes are read in full, then decoded twice: once for the size only, then with a
 * sample size. An exact scale-down follows when needed. Connection failures, statuses outside 2xx
 * and undecodable bytes all become a RequestError.
 */
final class ImageRequest {
    final String url;
    final RequestSuccessListener listener;
    private final int maxWidth;
    private final int maxHeight;
    private final ImageView.ScaleType scaleType;
    private final Bitmap.Config config;
    final RequestErrorListener errorListener;

    ImageRequest(String url, RequestSuccessListener listener, int maxWidth, int maxHeight,
            ImageView.ScaleType scaleType, Bitmap.Config config, RequestErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.scaleType = scaleType;
        this.config = config;
        this.errorListener = errorListener;
    }

    /** Fetches and decodes the image on the calling (background) thread. */
    final Bitmap load() throws RequestError {
        byte[] data;
        // Stays -1 when no response code was read, so a RequestError from the catch then carries
        // -1.
        int status = -1;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(2500);
            connection.setReadTimeout(2500);
            status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new RequestError("HTTP " + status + " for " + url, status, null);
            }
            // The stream is closed here, before the finally disconnects the connection.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                data = out.toByteArray();
            }
        } catch (IOException e) {
            throw new RequestError("Failed to fetch " + url, status, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In this bounds-only pass no pixels are allocated; only outWidth and outHeight are filled
        // in.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // Decodes at the largest power-of-two reduction that still covers the bounds, then scales
        // the rest of the way, keeping the aspect ratio (CENTER_INSIDE: the whole image fits).
        int sample = 1;
        // For example, a 4000x3000 image with a 500x500 bound: halving to 2000x1500 and then
        // 1000x750 still covers it, but 500x375 would not, so sample is 4. A bound of zero or less
        // skips both this loop and the scaling below.
        while (maxWidth > 0 && maxHeight > 0 && width / (sample * 2) >= maxWidth
                && height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = config;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new RequestError("Undecodable image at " + url, status, null);
        }
        if (maxWidth > 0 && maxHeight > 0
                && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            // Continuing the example, the 1000x750 decode gives min(0.5, 0.667) = 0.5, so the
            // result is 500x375. Math.max keeps each side at least 1 pixel.
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return its input unchanged, and that bitmap must not be
            // recycled because it is returned.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }
}
