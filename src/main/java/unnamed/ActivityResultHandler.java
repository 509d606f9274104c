/*
 * Handles the results of activity launches for the alarm detail dialog and the ringtone picker
 * screen, choosing the action by the requestType fixed at construction. Types 0 to 2 expect an
 * AlarmDetailDialogFragment owner; they replace its cachedAlarm with an updated copy and rebind
 * the affected row. Type 3 and every other value expect a RingtonePickerActivity owner. Each
 * branch acts only on a result code of -1 (Activity.RESULT_OK) and otherwise returns without
 * effect.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.deskclock.ringtone.RingtonePickerActivity;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    /**
     * Selects the branch in onActivityResult and must agree with the owner's type, because owner
     * is cast without a check and a mismatch throws ClassCastException.
     */
    private final int requestType;

    public final Object owner;

    public ActivityResultHandler(Object owner, int i) {
        this.requestType = i;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        Uri uri = null;
        int i = this.requestType;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        ActivityResult result = obj;
                        // Every requestType other than 0 to 3 lands here: the picked uri, possibly
                        // null, goes to the activity's ringtonePresenter.
                        if (result.getResultCode() == -1) {
                            Intent intent = result.getData();

                            // Android 13 (TIRAMISU) added the typed getParcelableExtra; older
                            // releases only have the untyped form. Both read the same extra, and a
                            // missing extra yields null.
                            uri = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU ? intent.getParcelableExtra("com.android.deskclock.extra.ringtone_uri", Uri.class) : intent.getParcelableExtra("com.android.deskclock.extra.ringtone_uri");
                            RingtonePickerActivity activity = (RingtonePickerActivity) owner;
                            RingtonePresenter ringtonePresenter = activity.ringtonePresenter;
                            if (ringtonePresenter != null) {
                                ringtonePresenter.onRingtoneSelected(uri);
                                return;
                            } else {
                                // With no presenter yet, the uri is kept in pendingUri instead of
                                // being dropped.
                                activity.pendingUri = uri;
                                return;
                            }
                        }
                        return;
                    } else if (obj.getResultCode() == -1) {
                        Intent intent2 = obj.getData();
                        if (intent2 == null) {
                            uri = null;
                        } else {
                            uri = intent2.getData();
                        }
                        // Proceeds only with a uri and with bit 0x1 of the returned intent's flags
                        // set; intent2 cannot be null here, because a null intent leaves uri null
                        // and the first test fails.
                        if (uri != null && (intent2.getFlags() & 1) == 1) {
                            RingtonePickerActivity activity2 = (RingtonePickerActivity) owner;
                            Context applicationContext = activity2.getApplicationContext();
                            String string = activity2.getString(2132018563);
                            // The task gets the application context, the activity's audioHelper
                            // and the uri, and is started through ThreadUtils.executeTask with no
                            // arguments.
                            ThreadUtils.executeTask(new AddCustomRingtoneTask(applicationContext, activity2.audioHelper, uri, string, null, ""), new Void[0]);
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else if (obj.getResultCode() == -1) {
                    AlarmDetailDialogFragment alarmdetaildialogfragment = (AlarmDetailDialogFragment) this.owner;
                    DataModel dataModel = alarmdetaildialogfragment.permissionChecker;
                    ThreadUtils.assertMainThread();
                    ((WeatherManager) dataModel.component.weatherManager).updateWeatherState(dataModel.getDisplayState().withCurrentLocationFeatureState(PermissionRequirement.REQUIREMENT_MET));
                    Alarm2 alarm = alarmdetaildialogfragment.cachedAlarm;
                    if (alarm == null) {
                        AlarmDetailDialogFragment.LOG.atWarning().withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/AlarmDetailDialogFragment", "<init>", 255, "AlarmDetailDialogFragment.java").log("Cached alarm is null in weatherOptInLauncher callback.");
                        return;
                    }
                    alarmdetaildialogfragment.cachedAlarm = alarm.withWeatherBrief(true);
                    alarmdetaildialogfragment.bindWeatherSwitch();
                    return;
                } else {
                    return;
                }
            } else if (obj.getResultCode() == -1) {
                AlarmDetailDialogFragment alarmdetaildialogfragment2 = (AlarmDetailDialogFragment) this.owner;
                if (alarmdetaildialogfragment2.cachedAlarm == null) {
                    AlarmDetailDialogFragment.LOG.atWarning().withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/AlarmDetailDialogFragment", "<init>", 211, "AlarmDetailDialogFragment.java").log("Cached alarm is null in assistantRoutineSettingLauncher callback.");
                    return;
                }
                Intent intent3 = obj.getData();
                String stringExtra = intent3.getStringExtra("workflow_label");
                String stringExtra2 = intent3.getStringExtra("workflow_data");
                alarmdetaildialogfragment2.cachedAlarm = alarmdetaildialogfragment2.cachedAlarm.withWorkflow(stringExtra, stringExtra2);
                alarmdetaildialogfragment2.bindLabelEditButton();
                return;
            } else {
                return;
            }
        }
        // requestType 0 (ringtone picker for the alarm): the picked uri, possibly null, replaces
        // the alarm's ringtone and the ringtone row is rebound.
        ActivityResult result2 = obj;
        if (result2.getResultCode() == -1) {
            AlarmDetailDialogFragment alarmdetaildialogfragment3 = (AlarmDetailDialogFragment) this.owner;
            if (alarmdetaildialogfragment3.cachedAlarm != null) {
                Intent intent4 = result2.getData();

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    uri = intent4.getParcelableExtra("com.android.deskclock.extra.ringtone_uri", Uri.class);
                } else {
                    uri = intent4.getParcelableExtra("com.android.deskclock.extra.ringtone_uri");
                }
                alarmdetaildialogfragment3.cachedAlarm = alarmdetaildialogfragment3.cachedAlarm.withRingtone(uri);
                alarmdetaildialogfragment3.bindRingtone();
            } else {
                AlarmDetailDialogFragment.LOG.atWarning().withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/AlarmDetailDialogFragment", "<init>", 232, "AlarmDetailDialogFragment.java").log("Cached alarm is null in ringtonePickerLauncher callback.");
            }
        }
    }
}
