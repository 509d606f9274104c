/*
 * Collects thin View wrappers and the app's time-picker dialog handling. For insets,
 * setInsetsListener either installs an InsetsListenerWrapper or restores the listener kept in a
 * view tag, and below API 30 the wrapper calls back into dispatchApplyWindowInsets. The picker
 * path reads the Bedtime from AppController, removes any fragment tagged
 * "TimePickerDialogFragment", then builds a TimePickerDialog and shows it under that same tag, so
 * a new picker replaces the old one. Removing and showing are skipped for a null manager or one
 * whose u flag is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowInsets;

import java.time.LocalTime;

public final class ViewCompatHelper {
    static float getElevation(View view) {
        return view.getElevation();
    }

    static float getZ(View view) {
        return view.getZ();
    }

    static ColorStateList getBackgroundTintList(View view) {
        return view.getBackgroundTintList();
    }

    static PorterDuff.Mode getBackgroundTintMode(View view) {
        return view.getBackgroundTintMode();
    }

    /**
     * If q() gives no platform insets, rect is cleared and the input comes back unchanged.
     * Otherwise the platform fills rect, and its returned insets go through kk.p with this view.
     */
    static kk computeSystemWindowInsets(View view, kk windowInsetsCompat, Rect rect) {
        WindowInsets windowInsets = windowInsetsCompat.q();
        if (windowInsets != null) {
            return kk.p(view.computeSystemWindowInsets(windowInsets, rect), view);
        }
        rect.setEmpty();
        return windowInsetsCompat;
    }

    static String getTransitionName(View view) {
        return view.getTransitionName();
    }

    /**
     * InsetsListenerWrapper calls this below API 30 before its own handler runs; the tag
     * listener's return value is dropped.
     */
    static void dispatchApplyWindowInsets(WindowInsets windowInsets, View view) {
        // A listener kept in the view's tag also receives the insets
        View.OnApplyWindowInsetsListener onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener) view.getTag(2131362532);
        if (onApplyWindowInsetsListener != null) {
            onApplyWindowInsetsListener.onApplyWindowInsets(view, windowInsets);
        }
    }

    static void setBackgroundTintList(View view, ColorStateList colorStateList) {
        view.setBackgroundTintList(colorStateList);
    }

    static void setBackgroundTintMode(View view, PorterDuff.Mode mode) {
        view.setBackgroundTintMode(mode);
    }

    static void setElevation(View view, float f) {
        view.setElevation(f);
    }

    /**
     * Below API 30 the handler is also stored in a second tag. A null handler puts back whatever
     * the dispatch tag holds, and a null there clears the listener. Otherwise a fresh wrapper
     * replaces any existing listener, so its remembered insets start empty.
     */
    static void setInsetsListener(View view, InsetsHandler insetsHandler) {
        if (Build.VERSION.SDK_INT < 30) {
            view.setTag(2131362524, insetsHandler);
        }
        if (insetsHandler == null) {
            view.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener) view.getTag(2131362532));
            return;
        } else {
            view.setOnApplyWindowInsetsListener(new InsetsListenerWrapper(view, insetsHandler));
            return;
        }
    }

    static void stopNestedScroll(View view) {
        view.stopNestedScroll();
    }

    static boolean isNestedScrollingEnabled(View view) {
        return view.isNestedScrollingEnabled();
    }

    /**
     * Acts only when fragment.aj() is true, removing the picker through the dq from fragment.D().
     */
    public static void hideTimePicker(cp fragment) {
        if (fragment.aj()) {
            removeTimePickerFragment(fragment.D());
        }
    }

    /**
     * Needs fragment.al() true and the manager's u flag clear. The old picker is removed first,
     * and hideTimePicker checks aj() on its own. The new one opens at localTime, with fragment.w()
     * as the context for the 24-hour check.
     */
    public static void recreateTimePicker(cp fragment, LocalTime localTime, TimeSelectedListener timeSelectedListener) {
        dq fragmentManager = fragment.D();
        if (fragment.al() && !fragmentManager.u) {
            hideTimePicker(fragment);
            showTimePickerFragment(fragment.w(), fragmentManager, localTime, timeSelectedListener);
        }
    }

    /**
     * Opens at the stored bedtime, with EDIT_ALARM receiving the chosen time; the end picker below
     * uses the wakeup time and SET_TIME.
     */
    public static void showStartTimePicker(Context context, dq fragmentManager) {
        Bedtime bedtime = AppController.instance.getBedtime();
        showTimePickerIfAvailable(context, fragmentManager, LocalTime.of(bedtime.bedtimeHour, bedtime.bedtimeMinute), AlarmTimeSelectAction.EDIT_ALARM);
    }

    public static void showEndTimePicker(Context context, dq fragmentManager) {
        Bedtime bedtime = AppController.instance.getBedtime();
        showTimePickerIfAvailable(context, fragmentManager, LocalTime.of(bedtime.wakeupHour, bedtime.wakeupMinute), AlarmTimeSelectAction.SET_TIME);
    }

    public static void showConfirmDialog(Context context, Alarm alarm, boolean z) {
        new AlarmToggleTask(context, alarm, z).execute();
    }

    public static void showTextDialog(Context context, Alarm alarm, String str, String str2) {
        new AlarmLabelUpdateTask(context, alarm, str, str2).execute();
    }

    /**
     * Does nothing for a null manager, a set u flag or no fragment under the tag. An
     * IllegalStateException from the transaction is logged and swallowed, so a caller still goes
     * on to show the new picker.
     */
    private static void removeTimePickerFragment(dq fragmentManager) {
        if (fragmentManager != null && !fragmentManager.u) {
            cp findFragmentByTag = fragmentManager.d("TimePickerDialogFragment");
            if (findFragmentByTag != null) {
                try {
                    dz beginTransaction = fragmentManager.i();
                    beginTransaction.j(findFragmentByTag);
                    beginTransaction.g();
                } catch (IllegalStateException e) {
                    Logger2.error("Error removing fragment: TimePickerDialogFragment", e);
                }
            }
        }
    }

    private static void showTimePickerFragment(Context context, dq fragmentManager, LocalTime localTime, TimeSelectedListener timeSelectedListener) {
        TimePickerDialogBuilder timePickerDialogBuilder = new TimePickerDialogBuilder();
        // 1 when the device uses 24-hour format, else 0; this is the TimePickerTime constructor
        // argument.
        int i = DateFormat.is24HourFormat(context) ? 1 : 0;
        TimePickerTime model = timePickerDialogBuilder.model;
        // The builder's default hour and minute carry over into the rebuilt model, and the
        // requested time then overwrites both.
        int i2 = model.hour;
        int i3 = model.minute;
        timePickerDialogBuilder.model = new TimePickerTime(i);
        timePickerDialogBuilder.model.setMinute(i3);
        timePickerDialogBuilder.model.setHour(i2);
        int hour = localTime.getHour();
        timePickerDialogBuilder.model.setHour(hour);
        int minute = localTime.getMinute();
        timePickerDialogBuilder.model.setMinute(minute);
        TimePickerDialog timePickerDialog = new TimePickerDialog();
        // The arguments carry the model and zero for input mode, title resource and theme
        // override.
        Bundle bundle = new Bundle();
        bundle.putParcelable("TIME_PICKER_TIME_MODEL", timePickerDialogBuilder.model);
        bundle.putInt("TIME_PICKER_INPUT_MODE", 0);
        bundle.putInt("TIME_PICKER_TITLE_RES", 0);
        bundle.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0);
        timePickerDialog.Z(bundle);
        TimeSetClickListener timeSetClickListener = new TimeSetClickListener(timeSelectedListener, timePickerDialog);
        timePickerDialog.timeSetListeners.add(timeSetClickListener);
        DialogDismissListener dismissListener = DialogDismissListener.INSTANCE;
        timePickerDialog.dismissListeners.add(dismissListener);
        // The showing flag is set only if q returns normally; an IllegalStateException is logged
        // and leaves the flag untouched.
        try {
            timePickerDialog.q(fragmentManager, "TimePickerDialogFragment");
            AlarmStateManager2.instance.setTimePickerShowing(true);
        } catch (IllegalStateException e) {
            Logger2.error("Error showing fragment: TimePickerDialogFragment", e);
        }
    }

    private static void showTimePickerIfAvailable(Context context, dq fragmentManager, LocalTime localTime, TimeSelectedListener timeSelectedListener) {
        if (fragmentManager != null && !fragmentManager.u) {
            removeTimePickerFragment(fragmentManager);
            showTimePickerFragment(context, fragmentManager, localTime, timeSelectedListener);
        }
    }
}
