package unnamed;

/**
 * One row of a sound picker page (RingtonePage): a sound, or an action such as adding a sound.
 * Its view type is the layout of its row.
 */
public abstract class PageEntry extends ListItem<Object> {

    public PageEntry(Object item, long id) {
        super(item, id);
    }

    /** The row's title. */
    public abstract CharSequence getTitle(android.content.Context context);
}
