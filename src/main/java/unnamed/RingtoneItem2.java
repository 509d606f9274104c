/*
 * List row for one ringtone. It wraps a RingtoneItem and shares a RingtoneSelection, so each row
 * can work out whether it is selected or playing. The id-only constructor leaves both item and
 * selection null, so methods that read them work only for rows built with the first constructor.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class RingtoneItem2 extends ListItem<RingtoneItem> {
    public final RingtoneSelection selection;

    public RingtoneItem2(RingtoneItem item, RingtoneSelection selection) {
        // The id mixes the uri hash with the request hash (uri * 31 + request), so it depends both
        // on the ringtone and on the request it came from.
        super(item, item.uri.hashCode() * 31 + item.request.hashCode());
        this.selection = selection;
    }

    public RingtoneItem2(long id) {
        super(null, id);

        selection = null;
    }

    @Override
    public int getViewType() {
        return 2131558583;
    }

    public int getIconResId() {
        // Three cases: the empty uri gets one icon, custom ringtones get a second, and all others
        // a third.
        return ClockUtils.emptyUri.equals(item.uri) ? 2131231415 : isCustom() ? 2131231390 : 2131231508;
    }

    public Uri getUri() {
        return item.uri;
    }

    public String getTitle(Context context) {
        return item.title;
    }

    public String getSubtitle() {
        return item.summary;
    }

    public RingtoneType getProvider() {
        return item.getProvider();
    }

    final int getTintAttr() {
        return isCustom() ? 2130968821 : 2130968820;
    }

    final List<RingtoneSource> getItems() {
        return Collections.unmodifiableList(item.request.sources);
    }

    final boolean isCustom() {
        final AlarmItem as = AppController.instance.findCustomRingtone(getUri());
        // Counts as custom only when a matching custom ringtone is found and it is not accessible.
        return as != null && (as.accessible ^ true);
    }

    final boolean isActivated() {
        // True only while this row is the selected one and the shared selection is playing.
        return isSelected() && selection.playing;
    }

    final boolean isSelected() {
        return item.equals(selection.selected);
    }
}
