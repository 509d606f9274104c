/*
 * A row for one ringtone provider, shown by RingtoneViewHolder. Its id is the provider's hash plus
 * its view type value.
 */
package unnamed;

public final class SourceItem extends RingtoneItem {
    public final RingtoneType source;

    public SourceItem(RingtoneType source) {
        super(source.hashCode() + 2131558537);
        this.source = source;
    }

    @Override
    public final int getViewType() {
        return 2131558537;
    }

    @Override
    public final RingtoneType getSource() {
        return source;
    }
}
