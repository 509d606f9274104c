/*
 * Item click listener that opens the bedtime sheet for position 8 and the wakeup sheet for
 * position 7; it ignores any other position.
 */
package unnamed;

public final class ItemActionListener implements ItemClickListener {
    public final BedtimeFragment controller;
    @Override
    public final void onItemClick(BaseViewHolder baseViewHolder, int index) {
        BedtimeFragment bf = controller;
        if (index == 8) {
            bf.showBedtimeSheet();
        } else if (index == 7) {
            bf.showWakeupSheet();
        }
    }

    public ItemActionListener(BedtimeFragment bf) {
        controller = bf;
    }
}
