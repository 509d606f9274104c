/*
 * Read-only content provider for two paths, /TimerData and /AlarmData. It serves only this app or
 * the Assistant package, and only when PackageWhitelist also accepts the caller. Timer data is one
 * row built from SharedPreferences. Alarm data is one row per Data Layer item under the local
 * node's /cw_alarm/ path, fetched with blocking waits of up to 20 seconds. Requested columns are
 * filtered against a fixed allowed set: unknown names are dropped silently, and a null list means
 * all allowed columns. Writes throw UnsupportedOperationException.
 */
package com.google.android.wearable.deskclock;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Node;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import unnamed.AppPreferences;
import unnamed.CwLog;
import unnamed.PackageWhitelist;
import unnamed.Wearable;

/** Provides Clock data to the Google Assistant. */
public class DeskClockContentProvider extends ContentProvider {
  private static final String TAG = DeskClockContentProvider.class.getSimpleName();
  /**
   * Columns a /TimerData query may return; when columns is null they come out in this order, since
   * ImmutableSet keeps insertion order.
   */
  private static final ImmutableSet<String> TIMER_COLUMNS =
      ImmutableSet.of(
          "label",
          "paused",
          "length_ms",
          "elapsed",
          "original_start_time",
          "target_time",
          "previous_start_time",
          "state");

  /**
   * Columns an /AlarmData query may return; a null column list yields them in this order.
   */
  private static final ImmutableSet<String> ALARM_COLUMNS =
      ImmutableSet.of(
          "uri",
          "hour",
          "minute",
          "days_of_week",
          "label",
          "vibrate",
          "enabled",
          "state");

  private DataItemBuffer getAlarmDataDataBuffer()
      throws InterruptedException, ExecutionException, TimeoutException {
    // Get the local node Id.
    String phoneNodeId = null;
    // The local node's id becomes the URI authority, so the request matches items written by this
    // node.
    Task<Node> getLocalNodeTask = Wearable.getNodeClient(getContext()).getLocalNode();
    Tasks.await(getLocalNodeTask, 20, TimeUnit.SECONDS);
    if (getLocalNodeTask.isSuccessful()) {
      phoneNodeId = getLocalNodeTask.getResult().getId();
    } else {
      CwLog.warn(TAG, "getNodeId: Fail to get local node Id.");
    }
    // A failed node lookup ends the fetch with null before any data request is made.
    if (phoneNodeId == null) {
      return null;
    }
    Uri uri =
            new Uri.Builder().scheme("wear").authority(phoneNodeId).path("/cw_alarm/").build();
    Task<DataItemBuffer> alarmDataBufferTask = Wearable.getDataClient(getContext()).getDataItems(uri);
    // Get alarm data.
    DataItemBuffer alarmDataBuffer = null;
    Tasks.await(alarmDataBufferTask, 20, TimeUnit.SECONDS);
    if (alarmDataBufferTask.isSuccessful()) {
      alarmDataBuffer = alarmDataBufferTask.getResult();
      // A delivered buffer can still carry a failed status. It is released here because the caller
      // only releases what this method returns.
      if (!alarmDataBuffer.getStatus().isSuccess()) {
        CwLog.warn(TAG, "getDataItemBuffer: The data item buffer retrieved is broken.");
        alarmDataBuffer.release();
        alarmDataBuffer = null;
      }
    } else {
      CwLog.warn(TAG, "getDataItemBuffer: Fail to get alarm data item buffer.");
    }
    return alarmDataBuffer;
  }



  /**
   * Builds one cursor row per alarm data item, using only the requested columns found in
   * ALARM_COLUMNS, in the caller's order. Returns null when no buffer is available or a wait
   * fails. The finally block releases the buffer on every path, including after the cursor is
   * returned, so each value is copied into the MatrixCursor before the return.
   */
  private final MatrixCursor getAlarmDataCursor(String[] columns) {
    CwLog.info(TAG, "getAlarmDataCursor start");
    DataItemBuffer alarmDataBuffer = null;
    try {
      alarmDataBuffer = getAlarmDataDataBuffer();
      if (alarmDataBuffer == null) {
        return null;
      }
      ImmutableList.Builder<String> validColumnsBuilder = ImmutableList.builder();
      // Example: columns {"hour", "foo", "label"} gives cursor columns hour and label. A name
      // requested twice appears twice, and an empty array gives a cursor with no columns.
      for (String column : columns != null ? columns : ALARM_COLUMNS.toArray(new String[0])) {
        if (ALARM_COLUMNS.contains(column)) {
          validColumnsBuilder.add(column);
        }
      }
      final MatrixCursor matrixCursor =
          new MatrixCursor(validColumnsBuilder.build().toArray(new String[0]));

      for (final DataItem dataItem : alarmDataBuffer) {
        DataMap alarmDataMap = DataMapItem.fromDataItem(dataItem).getDataMap();
        ImmutableList.Builder<Object> alarmDataBuilder = ImmutableList.builder();
        // Walking the cursor's own column names keeps each value at the same index as its column.
        for (String column : matrixCursor.getColumnNames()) {
          // Optimize columns query by selecting data when needed.
          switch (column) {
            case "uri":
              // Stored as a Uri object; MatrixCursor.getString returns its toString().
              alarmDataBuilder.add(dataItem.getUri());
              break;
            case "enabled":
              // Cursors have no boolean type, so booleans become 1 or 0; a missing key reads as
              // false and so gives 0.
              alarmDataBuilder.add(alarmDataMap.getBoolean("alarm_enabled") ? 1 : 0);
              break;
            case "hour":
              // No default is passed, so a missing hour or minute reads as 0.
              alarmDataBuilder.add(alarmDataMap.getInt("alarm_hour"));
              break;
            case "minute":
              alarmDataBuilder.add(alarmDataMap.getInt("alarm_minute"));
              break;
            case "days_of_week":
              alarmDataBuilder.add(alarmDataMap.getInt("days_of_week", 0));
              break;
            case "label":
              alarmDataBuilder.add(alarmDataMap.getString("alarm_label", ""));
              break;
            case "state":
              alarmDataBuilder.add(alarmDataMap.getInt("alarm_state", 0));
              break;
            case "vibrate":
              alarmDataBuilder.add(alarmDataMap.getBoolean("alarm_vibrate") ? 1 : 0);
              break;
          }
        }
        matrixCursor.addRow(alarmDataBuilder.build());
      }
      CwLog.info(TAG, "getAlarmDataCursor end");
      return matrixCursor;
    } catch (InterruptedException | ExecutionException | TimeoutException e) {
      CwLog.error(TAG, e, "GetAlarmDataCursor failed.");
    } finally {
      if (alarmDataBuffer != null) {
        alarmDataBuffer.release();
      }
    }

    return null;
  }

  /**
   * Only the URI path picks the data; selection, selectionArgs and sortOrder are ignored. Returns
   * null, not an empty cursor, for rejected callers, unknown paths and failed alarm fetches.
   */
  @Override
  public final Cursor query(
      final Uri uri,
      final String[] columns,
      final String selection,
      final String[] selectionArgs,
      final String sortOrder) {
    Context context = getContext();
    // getCallingPackage can return null, which fails both checks below and is rejected.
    String callingPackage = getCallingPackage();
    if (context.getPackageName().equals(callingPackage)
        || "com.google.android.wearable.assistant".equals(callingPackage)) {
      // Both accepted packages must also pass the whitelist, including this app itself.
      if (!PackageWhitelist.getInstance(context).isWhitelisted(callingPackage)) {
        CwLog.warn(TAG, "Only accept the Google Assistant to query timer/alarm data from outside.");
        return null;
      }
      // Match the uri to the timer ("/TimerData") or alarm ("/AlarmData") information.
      if (uri.getPath().equals("/TimerData")) {
        CwLog.info(TAG, "getTimerDataCursor start");
        ImmutableList.Builder<String> validColumnsBuilder = ImmutableList.builder();
        for (String column : columns != null ? columns : TIMER_COLUMNS.toArray(new String[0])) {
          if (TIMER_COLUMNS.contains(column)) {
            validColumnsBuilder.add(column);
          }
        }

        // The timer cursor always has exactly one row, even when no timer preferences exist:
        // missing keys read as 0, false or an empty string.
        final MatrixCursor matrixCursor =
            new MatrixCursor(validColumnsBuilder.build().toArray(new String[0]));
        // Get timer field values from pref and put them in the cursor.
        SharedPreferences sharedPreferences = AppPreferences.getPreferences(getContext());
        ImmutableList.Builder<Object> timerDataBuilder = ImmutableList.builder();
        for (String column : matrixCursor.getColumnNames()) {
          // Optimize columns query by selecting preferences when needed.
          switch (column) {
            case "original_start_time":
              timerDataBuilder.add(sharedPreferences.getLong("pref_start_time", 0));
              break;
            case "previous_start_time":
              timerDataBuilder.add(
                  sharedPreferences.getLong("pref_prev_start_time", 0));
              break;
            case "elapsed":
              timerDataBuilder.add(sharedPreferences.getLong("pref_elapsed", 0));
              break;
            case "length_ms":
              timerDataBuilder.add(sharedPreferences.getLong("pref_timer_length_ms", 0));
              break;
            case "paused":
              timerDataBuilder.add(
                  sharedPreferences.getBoolean("pref_paused", false) ? 1 : 0);
              break;
            case "target_time":
              timerDataBuilder.add(sharedPreferences.getLong("pref_target_time", 0));
              break;
            case "label":
              timerDataBuilder.add(sharedPreferences.getString("pref_timer_label", ""));
              break;
            case "state":
              // As the last case, it needs no break.
              timerDataBuilder.add(sharedPreferences.getInt("pref_timer_state", 0));
          }
        }
        matrixCursor.addRow(timerDataBuilder.build());
        CwLog.info(TAG, "getTimerDataCursor end");
        return matrixCursor;
      } else if (uri.getPath().equals("/AlarmData")) {
        // May return null when no alarm data can be fetched.
        return getAlarmDataCursor(columns);
      }
      // An accepted caller with any other path gets null after this warning.
      CwLog.warn(TAG, "query: " + uri + " not supported.");
    } else {
      // Any other calling package is rejected without looking at the URI.
      CwLog.warn(TAG, "Only accept the Google Assistant to query timer/alarm data from outside.");
    }
    return null;
  }

  @Override
  public final String getType(Uri uri) {
    // No MIME type is declared for either path.
    return null;
  }

  @Override
  public final Uri insert(Uri uri, ContentValues values) {
    // The provider is read-only: insert, delete and update each throw instead of changing data.
    throw new UnsupportedOperationException("Insert is not supported");
  }

  @Override
  public final int delete(Uri uri, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException("Delete is not supported");
  }

  @Override
  public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException("Update is not supported");
  }

  @Override
  public final boolean onCreate() {
    // No setup is done here; each query fetches its data fresh.
    CwLog.info(TAG, "onCreate");
    return false;
  }
}
