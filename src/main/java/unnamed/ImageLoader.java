package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture from a URL into an ImageView: the download and decoding run on a worker thread,
 * the bitmap is set on the main thread. A missing URL or a failed download leaves the view as it
 * is.
 */
public class ImageLoader {
    /**
     * The two threads are shared by all instances, so at most two downloads run at once, and the
     * pool lives as long as the process.
     */
    private static final ExecutorService WORKER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void load(Context context, ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // A null view or an empty URL returns early, so nothing is queued.
        WORKER.execute(() -> {
            Bitmap bitmap = download(url);
            if (bitmap != null) {
                // Views may only be touched on the main thread, so the bitmap is posted there.
                MAIN.post(() -> imageView.setImageBitmap(bitmap));
            }
        });
    }

    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Limits connecting to 15,000 ms and each read to 15,000 ms, so a stalled server does
            // not hold a worker forever.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data it cannot decode, and load then leaves the
                // view unchanged.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            Logger.error("ImageLoader", "Image load failed " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
