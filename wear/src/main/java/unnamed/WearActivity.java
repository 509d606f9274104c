package unnamed;

/** The base of the watch app's simple screens (no ambient mode of their own). */
public abstract class WearActivity extends BaseWearActivity {
}
