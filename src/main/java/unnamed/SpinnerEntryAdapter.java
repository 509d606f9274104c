package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.android.deskclock.settings.SimpleMenuPreference;

/**
 * The entries of a SimpleMenuPreference for its inline spinner: the preference fills it, current
 * entry first, and maps a picked item back to its entry value.
 */
public final class SpinnerEntryAdapter extends ArrayAdapter<CharSequence> {
    private final SimpleMenuPreference preference;

    public SpinnerEntryAdapter(SimpleMenuPreference preference, Context context) {
        super(context, android.R.layout.simple_spinner_item);
        this.preference = preference;
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
