/*
 * Creates city row holders by inflating the layout whose resource id is passed in as the view
 * type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class CityViewHolderFactory implements ViewHolderFactory {
    private final Clock settings;
    private final AlarmDateFormats formatter;

    public CityViewHolderFactory(Clock settings, AlarmDateFormats formatter) {
        this.settings = settings;
        this.formatter = formatter;
    }

    @Override
    public final BaseViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, Object param) {
        // The extra parameter must be null or a Void; any other object makes this cast throw
        // ClassCastException.
        Void ignored = (Void) param;
        LayoutInflater inflater = LayoutInflater.from(context);
        return new CityViewHolder(inflater.inflate(viewType, parent, false));
    }
}
