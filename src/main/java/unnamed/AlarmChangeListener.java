/*
 * Model change listener that calls e() on the owning fragment's adapter on every update, once that
 * adapter exists.
 */
package unnamed;

final class AlarmChangeListener extends ModelChangeListener {

    final AlarmsFragment owner;

    public AlarmChangeListener(AlarmsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onUpdate() {
        xx adapter = this.owner.adapter;
        if(adapter != null) {
            adapter.e();
        }

    }

}
