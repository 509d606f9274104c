/*
 * Lists the alarms stored as Wearable data items and opens EditAlarmActivity for the one tapped.
 * The GoogleApiClient is built in onCreate, connected in onStart and disconnected in onStop. Data
 * items are requested when content is ready and again on every resume. onResult rebuilds the
 * shared alarm list from the returned buffer, sorts it and notifies the adapter, whose observer
 * switches between the list background and a no-alarms message.
 */
package com.google.android.deskclock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.support.wearable.view.WearableListView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.google.android.clockwork.views.ExtendedViewHolder;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.Wearable;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class ShowAlarmsActivity extends BaseActivity implements
        WearableListView.ClickListener,
        ResultCallback<DataItemBuffer> {
    private GoogleApiClient mApiClient;
    private List<Alarm> mAlarmList;
    private Adapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        mApiClient.connect();
    }

    @Override
    public void onStop() {
        mApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onReadyForContent() {
        setContentView(R.layout.show_alarms_activity);
        final WearableListView alarmListView
                = (WearableListView) findViewById(R.id.show_alarms_list);
        final View noAlarmsSetView = findViewById(R.id.no_alarms_set_message);

        mAlarmList = Lists.newArrayList();
        mAdapter = new Adapter(this);
        // The observer reacts to notifyDataSetChanged from onResult, showing the empty message and
        // its background when no alarms were loaded.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mAdapter.getItemCount() == 0) {
                    setBackgroundResource(R.color.no_items_background);
                    noAlarmsSetView.setVisibility(View.VISIBLE);
                } else {
                    setBackgroundResource(R.color.blue);
                    noAlarmsSetView.setVisibility(View.GONE);
                }

            }
        });
        alarmListView.setAdapter(mAdapter);
        alarmListView.setClickListener(this);

        // Requests every data item visible to this client; the items arrive in onResult.
        Wearable.DataApi.getDataItems(mApiClient).setResultCallback(this);
    }

    @Override
    protected void onResume() {
        // Reload the alarms each time the activity resumes.
        Wearable.DataApi.getDataItems(mApiClient).setResultCallback(this);

        super.onResume();
    }

    @Override
    public void onResult(DataItemBuffer dataItems) {
        try {
            // On failure the old list is kept and the adapter is not notified, while finally still
            // releases the buffer.
            if (!dataItems.getStatus().isSuccess()) {
                Log.e("CwAlarm", "ShowAlarmsActivity:Fail to get data items");
                return;
            }

            mAlarmList.clear();
            for (final DataItem dataItem : dataItems) {
                // freeze() gives each Alarm a data item that stays usable after the buffer is
                // released below.
                mAlarmList.add(Alarm.fromDataItem(dataItem.freeze()));
            }
            // The order comes from Alarm's own comparison.
            Collections.sort(mAlarmList);
            mAdapter.notifyDataSetChanged();
        } finally {
            // Runs on every path, including the failure return.
            dataItems.release();
        }
    }

    @Override
    public void onClick(WearableListView.ViewHolder v) {
        // The tag is the Alarm set in onBindViewHolder. Its time, label, repeat days as a bitset
        // and data item URI are passed to the editor.
        Alarm alarm = (Alarm) v.itemView.getTag();
        final Intent editAlarmIntent = new Intent(this, EditAlarmActivity.class)
                .putExtra("alarm_hour", alarm.hour)
                .putExtra("alarm_minute", alarm.minute)
                .putExtra("days_of_week", alarm.repeatingDays.getBitSet())
                .putExtra("alarm_label", alarm.label)
                .putExtra("alarm_uri", alarm.dataItemUri);

        startActivity(editAlarmIntent);
    }

    @Override
    public void onTopEmptyRegionClick() {
        // Don't do anything.
    }

    /**
     * A shared base that inflates each row from show_alarms_item and wraps it in an
     * ExtendedViewHolder; Adapter adds binding and the item count.
     */
    private abstract class ShowAlarmsAdapter extends WearableListView.Adapter {
        private final LayoutInflater mInflater;

        protected ShowAlarmsAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ExtendedViewHolder(mInflater.inflate(R.layout.show_alarms_item, null));
        }
    }

    private final class Adapter extends ShowAlarmsAdapter {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
            // Reads the activity's mAlarmList, so rows reflect the last successful onResult.
            Alarm alarm = mAlarmList.get(position);
            TextView timeView = (TextView) holder.itemView.findViewById(R.id.time);
            final TextView daysView = (TextView) holder.itemView.findViewById(R.id.days);

            // Wait for the days view to be laid out, so we can get the final line height for
            // calculating ellipsizing.
            daysView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Integer division floors, so a partial line is dropped: a 90-pixel
                            // view with 40-pixel lines shows 2 lines. The listener then removes
                            // itself, so it runs once per bind.
                            int linesToDisplay
                                    = daysView.getHeight() / daysView.getLineHeight();
                            daysView.setMaxLines(linesToDisplay);
                            daysView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });


            timeView.setText(Alarm.formatTime(getApplicationContext(), alarm.hour, alarm.minute));
            daysView.setText(alarm.repeatingDays.getDefaultSetDaysString(
                    getApplicationContext()));

            // onClick reads this tag to learn which alarm was tapped.
            holder.itemView.setTag(alarm);
        }

        @Override
        public int getItemCount() {
            return mAlarmList.size();
        }
    }
}
