package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Shows a short toast of a map's texts, in key order. */
public final class ToastHelper {
    private ToastHelper() {}

    public static void show(Context context, StringMap texts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; texts.containsKey(i); i++) sb.append(i == 0 ? "" : " ").append(texts.get(i));
        Toast.makeText(context, sb, Toast.LENGTH_SHORT).show();
    }
}
