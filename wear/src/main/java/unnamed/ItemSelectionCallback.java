package unnamed;

/** Hears a tap on a value of a picker column (its adapter position). */
public interface ItemSelectionCallback {
    void onItemSelected(int position);
}
