/*
 * Runnable that writes the stored value into target.value when it runs. This lets the assignment
 * be posted to whichever thread runs the task.
 */
package unnamed;

final class ValueSetTask implements Runnable
{
    final ActivityCallbacks target;
    final Object value;
    
    public ValueSetTask(final ActivityCallbacks target, final Object value) {
        this.target = target;
        this.value = value;
    }
    
    @Override
    public final void run() {
        this.target.value = this.value;
    }
}
