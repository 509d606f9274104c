/*
 * Turns a time chosen in a picker into one of three actions, fixed by the shared constants.
 * EDIT_ALARM applies an edit time, NEW_ALARM creates an alarm with no repeat days, and SET_TIME
 * applies a set time through AppController.
 */
package unnamed;

import android.content.Context;

public final class AlarmTimeSelectAction implements TimeSelectedListener {
    public static final AlarmTimeSelectAction SET_TIME = new AlarmTimeSelectAction(2);
    public static final AlarmTimeSelectAction EDIT_ALARM = new AlarmTimeSelectAction();
    public static final AlarmTimeSelectAction NEW_ALARM = new AlarmTimeSelectAction(1);
    /**
     * 0 for EDIT_ALARM, since the no-argument constructor leaves it 0; 1 for NEW_ALARM; 2 for
     * SET_TIME. Any value other than 0 or 1 takes the default branch.
     */
    private int mode;

    @Override
    public void onTimeSet(Context context, int hourOfDay, int minute) {
        switch (mode) {
            case 0:
                AppController.INSTANCE.applyEditTime(hourOfDay, minute);
                break;
            case 1:
                new AlarmCreateTask(context, hourOfDay, minute, DaysOfWeek.NONE).execute();
                return;
            default:
                AppController.INSTANCE.applySetTime(hourOfDay, minute);
                break;
        }
    }

    private AlarmTimeSelectAction(int mode) {
        this.mode = mode;
    }

    private AlarmTimeSelectAction() {
    }
}
