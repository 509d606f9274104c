/*
 * Shows a two-row On/Off list and hands the chosen value back to the caller as a boolean result.
 * BaseActivity calls onReadyForContent once window insets are applied, and only then is the layout
 * set and the adapter created with the incoming "on_off_value" extra. The selection follows
 * whichever row the list centres while scrolling, and the adapter redraws the check mark. Clicking
 * any row finishes the activity, and finish always attaches the current selection with RESULT_OK.
 */
package com.google.android.deskclock;

import android.content.Context;
import android.content.Intent;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ChooseOnOffActivity extends BaseActivity implements WearableListView.ClickListener,
        WearableListView.OnScrollListener {

    private OnOffAdapter mAdapter;

    @Override
    public void finish() {
        // Every exit through finish, including the default back handling, reports the currently
        // centred value, so the user never has to click to confirm.
        final Intent data = new Intent().putExtra("on_off_value", mAdapter.isOn());
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    public void onReadyForContent() {
        // Setting content is only allowed here, because BaseActivity's setContentView throws
        // IllegalStateException until insets have been applied.
        setContentView(R.layout.on_off_picker);

        // A missing extra counts as off, so the list then starts on position 1.
        final boolean on = getIntent().getBooleanExtra("on_off_value", false);

        final WearableListView onOffPicker = (WearableListView) findViewById(R.id.on_off_picker);
        mAdapter = new OnOffAdapter(this, on);
        onOffPicker.setAdapter(mAdapter);
        onOffPicker.setClickListener(this);
        // Starts the list on the preset row so the check mark and the centred row agree from the
        // first frame.
        onOffPicker.scrollToPosition(mAdapter.getSelectedPosition());
        onOffPicker.addOnScrollListener(this);
    }

    @Override
    public void onClick(WearableListView.ViewHolder view) {
        // Guards against repeated clicks calling finish, and so setting the result, a second time.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onTopEmptyRegionClick() {}

    @Override
    public void onScroll(int scroll) {}

    @Override
    public void onAbsoluteScrollChange(int scroll) {}

    @Override
    public void onScrollStateChanged(int scrollState) {}

    @Override
    public void onCentralPositionChanged(int centralPosition) {
        // The selection tracks the centre while scrolling, so which row gets clicked does not
        // change the result.
        mAdapter.setSelectedPosition(centralPosition);
    }

    private static final class OnOffAdapter extends WearableListView.Adapter {

        private final Context mContext;
        private final LayoutInflater mInflater;

        /** Selected position: 0 for {@link R.string#on}, 1 for {@link R.string#off}. */
        private int mSelectedPosition;

        private OnOffAdapter(Context context, boolean on) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
            // Position 0 stands for on and 1 for off; isOn and onBindViewHolder depend on this
            // mapping.
            mSelectedPosition = on ? 0 : 1;
        }

        @Override
        public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = mInflater.inflate(R.layout.on_off_item, parent, false);
            return new ExtendedViewHolder(view);
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
            final CircledImageView civ = (CircledImageView)
                    holder.itemView.findViewById(R.id.icon);
            // Resource 0 clears the image, so only the selected row shows the check mark.
            civ.setImageResource(position == mSelectedPosition ? R.drawable.ic_full_check : 0);
            final TextView textView = (TextView) holder.itemView.findViewById(R.id.text);
            final int onOffResourceId;
            // With exactly two items, any position other than 0 is the off row.
            if (position == 0) {
                onOffResourceId = R.string.on;
            } else {
                onOffResourceId = R.string.off;
            }

            textView.setText(onOffResourceId);
        }

        @Override
        public int getItemCount() {
            return 2;
        }

        private boolean isOn() {
            return mSelectedPosition == 0;
        }

        private int getSelectedPosition() {
            return mSelectedPosition;
        }

        private void setSelectedPosition(int position) {
            // Rebinds only when the centre really moves, since this is called for every centre
            // change during a scroll.
            if (mSelectedPosition != position) {
                mSelectedPosition = position;
                notifyDataSetChanged();
            }
        }
    }
}
