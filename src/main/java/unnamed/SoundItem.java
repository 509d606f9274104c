/*
 * A row standing for one ringtone provider within a sound category. It has no entry, so it reports
 * its provider from its own field instead of through an entry.
 */
package unnamed;

final class SoundItem extends RingtoneItem {
    public final RingtoneType source;
    public final AudioCategory dataType;

    public SoundItem(RingtoneType source, AudioCategory dataType) {
        super(source.hashCode() + 2131558589);
        this.source = source;
        this.dataType = dataType;
    }

    @Override
    public final int getViewType() {
        return 2131558589;
    }

    @Override
    public final RingtoneType getSource() {
        return source;
    }
}
