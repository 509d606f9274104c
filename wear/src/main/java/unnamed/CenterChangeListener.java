package unnamed;

/** Hears which item of a picker list is on its centre line. */
public interface CenterChangeListener {
    void onCenterChanged(int position);
}
