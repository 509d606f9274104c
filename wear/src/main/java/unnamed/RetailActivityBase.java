package unnamed;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.deskclock.R;

/**
 * A screen of the watch's store demo (retail mode), opened from a tile in place of the real one: the
 * feature's icon, title and one line about it. A tap closes it.
 */
public abstract class RetailActivityBase extends WearActivity {
    protected abstract int getIconRes();

    protected abstract int getTitleRes();

    protected abstract int getSubtitleRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retail_activity);
        ((ImageView) findViewById(R.id.retail_icon)).setImageResource(getIconRes());
        ((TextView) findViewById(R.id.retail_title)).setText(getTitleRes());
        ((TextView) findViewById(R.id.retail_subtitle)).setText(getSubtitleRes());
        setTitle(getTitleRes());
        findViewById(R.id.retail_root).setOnClickListener(v -> finish());
    }
}
