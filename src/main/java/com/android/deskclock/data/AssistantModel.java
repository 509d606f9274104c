/*
 * Lets alarms hand work off to an external assistant app through deep-link intents sent to
 * AGSA_PACKAGE. loadWorkflows reads two values from that app's content provider, an availability
 * flag and then a data string, and caches them in mAvailable and mData. Every later call depends
 * on that cache: startWorkflow and removeWorkflow send intents only when isAvailable is true, and
 * each intent carries mData. getPickerIntent builds a separate settings link from the alarm's
 * label, workflow data and next fire time.
 */
package com.android.deskclock.data;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.UserManager;
import android.text.TextUtils;

import com.android.deskclock.HandleGoogleApiCalls;
import com.android.deskclock.R;

import unnamed.Alarm;
import unnamed.AlarmInstance;
import unnamed.Logger2;
import unnamed.TimeModel;
import unnamed.Utils;
import unnamed.WorkflowModel;

final class AssistantModel extends WorkflowModel {

    private static final String AGSA_PACKAGE = "com.google.android.googlequicksearchbox";

    /**
     * fetchAvailable reads the "value" column of the first row here as a boolean flag.
     */
    private static final Uri AVAILABILITY_URI = new Uri.Builder().scheme("content")
            .authority(AGSA_PACKAGE + ".GsaPublicContentProvider")
            .appendPath("publicvalue").appendPath("opa_wake_up_with_assistant_enabled").build();

    /**
     * fetchData reads the "value" string here, and it is sent as the "data" parameter on every
     * execute and delete intent.
     */
    private static final Uri DATA_URI = new Uri.Builder().scheme("content")
            .authority(AGSA_PACKAGE + ".GsaPublicContentProvider")
            .appendPath("publicvalue").appendPath("opa_wake_up_with_assistant_deeplink_data_uri")
            .build();

    private final UserManager mUserManager;

    private final Context mContext;

    private final TimeModel mTimeModel;

    /**
     * Null means not loaded yet, which lets loadWorkflows fetch only once. After a load it stays
     * false unless the flag was true and the data string was non-empty.
     */
    private Boolean mAvailable;

    private String mData;

    AssistantModel(Context context, TimeModel timeModel) {
        super(context, timeModel);

        mUserManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        mContext = context;
        mTimeModel = timeModel;
    }

    @Override
    final void loadWorkflows() {
        // On N or later the load is skipped while the user is locked. Because mAvailable stays
        // null, a later call tries again; before N the load always proceeds.
        if (!Utils.isNOrLater() || mUserManager.isUserUnlocked()) {
            if (mAvailable == null) {
                // Once set, the value is never fetched again in this object, even if it came back
                // false.
                mAvailable = fetchAvailable();
                if (mAvailable) {
                    mData = fetchData();
                    // Both provider values must succeed: a true flag with null or empty data still
                    // counts as unavailable, so no deep link is sent without data.
                    mAvailable = !TextUtils.isEmpty(mData);
                    if (!mAvailable) {
                        Logger2.error("Unable to get Assistant Data");
                    }
                }
            }
        }
    }

    @Override
    final void startWorkflow(Alarm workflow, AlarmInstance instance) {
        // Does nothing if loading has not run or found the feature unavailable.
        if (isAvailable()) {
            mContext.startActivity(HandleGoogleApiCalls.wrapIntent(mContext,
                    getLaunchIntent(workflow,
            instance)));
        }
    }

    @Override
    final void removeWorkflow(String id, String action) {
        if (isAvailable()) {
            mContext.startActivity(HandleGoogleApiCalls.wrapIntent(mContext, getDeleteIntent(id, action)));
        }
    }

    @Override
    final Intent getPickerIntent(Alarm workflow) {
        // The next fire time from the current calendar is sent as decimal milliseconds, e.g. 90000
        // becomes "90000".
        final long alarmTimeMillis = workflow.getNextAlarmTime(TimeModel.getCalendar())
                .getTimeInMillis();
        final String actionUri = String.valueOf(alarmTimeMillis);

        // This Uri has no scheme or authority, only a query. Its string form is nested, encoded
        // once more, as the feature_action parameter of the outer link.
        Uri settingsUri = new Uri.Builder()
                .appendQueryParameter("workflow_action", "settings")
                .appendQueryParameter(getLabelExtra(), workflow.label)
                .appendQueryParameter(getDataExtra(), workflow.workflowData)
                .appendQueryParameter("workflow_alarm_time", actionUri)
                .build();

        Uri uri = new Uri.Builder()
                .scheme("assistant-settings")
                .authority("")
                .appendQueryParameter("feature", "routines")
                .appendQueryParameter("feature_action", settingsUri.toString())
                .build();

        return new Intent().setPackage(
                AGSA_PACKAGE).setData(uri);
    }

    @Override
    final boolean isAvailable() {
        // A null mAvailable (not loaded) counts as false here.
        return Boolean.TRUE.equals(mAvailable);
    }

    @Override
    final int getEnabledImageRes() {
        return R.drawable.ic_gsignantry_vd_theme_24;
    }

    @Override
    final int getDisabledImageRes() {
        return R.drawable.ic_gsignantry_vd_theme_24_faded;
    }

    @Override
    final int getCollapsedImageRes() {
        return R.drawable.ic_gsignantry_vd_theme_24_static;
    }

    @Override
    final String getLabelExtra() {
        return "workflow_label";
    }

    @Override
    final String getDataExtra() {
        return "workflow_data";
    }

    private Intent getLaunchIntent(Alarm workflow, AlarmInstance instance) {
        // Execute uses the fire time of the ringing instance.
        return getAssistantIntent(instance.getAlarmTime().getTimeInMillis(), "execute", workflow.label,
                workflow.workflowData);
    }

    private Intent getDeleteIntent(String id, String action) {
        // A delete has no instance, so its alarm time is 0 and the id and action fill the label
        // and data fields.
        return getAssistantIntent(0, "delete", id, action);
    }

    private Intent getAssistantIntent(long alarmTimeMillis, String workflowAction,
            String workflowId, String workflowDetails) {

        // It uses the same label and data keys as the picker link, so both kinds of link name the
        // fields the same way.
        final Uri uri = new Uri.Builder().scheme("googleapp").authority("deeplink").appendPath("")
                .appendQueryParameter("data", mData)
                .appendQueryParameter("workflow_action", workflowAction)
                .appendQueryParameter(getLabelExtra(), workflowId)
                .appendQueryParameter(getDataExtra(), workflowDetails)
                .appendQueryParameter("workflow_alarm_time", String.valueOf(alarmTimeMillis))
                .build();

        return new Intent().setPackage(AGSA_PACKAGE).setData(uri).setAction(Intent.ACTION_VIEW);
    }


    private boolean fetchAvailable() {
        Utils.enforceNotMainLooper();

        ContentResolver cr = mContext.getContentResolver();
        // try-with-resources closes the cursor on every path. A null or empty cursor, or any
        // Throwable, gives false.
        try (Cursor cursor = cr.query(AVAILABILITY_URI, null, null, null, null)) {
            if (cursor == null) {
                return false;
                }
            if (cursor.getCount() <= 0) {
                return false;
            }
            // Only the first row is read. parseBoolean ignores case and returns false for null, so
            // "TRUE" gives true while a missing column or other text gives false.
            int columnIndex = cursor.getColumnIndex("value");
            if (columnIndex >= 0) {
                cursor.moveToFirst();
                return Boolean.parseBoolean(cursor.getString(columnIndex));
            }
        } catch (Throwable e) {
            // A failed query counts as unavailable.
        }
        return false;
    }

    private String fetchData() {
        Utils.enforceNotMainLooper();

        ContentResolver cr = mContext.getContentResolver();
        try (Cursor cursor = cr.query(DATA_URI, null, null, null, null)) {
            if (cursor == null) {
                return null;
            }
            if (cursor.getCount() <= 0) {
                return null;
            }
            int columnIndex = cursor.getColumnIndex("value");
            if (columnIndex >= 0) {
                cursor.moveToFirst();
                // This may be null. loadWorkflows treats null or empty as unavailable.
                return cursor.getString(columnIndex);
            }
        } catch (Throwable e) {
            // A failed query yields no data.
        }
        return null;
    }
}
