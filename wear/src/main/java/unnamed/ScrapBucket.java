package unnamed;

import java.util.ArrayList;

/** One view type's part of the picker list's view pool: how many views it keeps, and those kept. */
public final class ScrapBucket {
    public int maxScrap = 5;
    public final ArrayList scrapHeap = new ArrayList();
}
