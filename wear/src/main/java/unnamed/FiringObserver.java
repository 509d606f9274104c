package unnamed;

/** The firing timer screen's listener on the firing model (its list is refreshed on each change or tick). */
public interface FiringObserver extends FiringModel.Listener {
}
