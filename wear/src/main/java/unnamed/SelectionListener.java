package unnamed;

/** Hears that the picker's header shows a new text. */
public interface SelectionListener {
    void onHeaderUpdated();
}
