/*
 * On refresh, pushes the target's items back into the target, but only while this task is still
 * the owner's current search callback.
 */
package unnamed;

public final class ListRefreshTask extends BaseTask {
    public final RequestListener target;
    public final MediaBrowserProvider owner;
    public final AlarmChannel type;

    public ListRefreshTask(MediaBrowserProvider owner, AlarmChannel type, RequestListener target) {
        this.owner = owner;
        this.type = type;
        this.target = target;
    }

    @Override
    public final void refreshAlarmList() {
        // target must be both a ListRefreshable and a RingtoneSearchLoader, or a cast throws.
        if (this == owner.searchCallback) {
            ((ListRefreshable) target).updateItems(((RingtoneSearchLoader) target).items);
        }
    }
}
