/*
 * Shows a warning naming the alarm time about to be overwritten, formatted from the intent's hour
 * and minute, with confirm and cancel buttons routed through ScreenClickListener.
 */
package com.google.android.wearable.deskclock.alarm;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AlarmUris;
import unnamed.BaseThemedActivity;
import unnamed.ScreenClickListener;

/**
 * A custom dialog that warns you when an alarm is being overwritten.
 */
public class DuplicateAlarmConfirmationActivity extends BaseThemedActivity {
  private LinearLayout confirmButton;
  private LinearLayout cancelButton;
  private TextView messageView;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131558450);

    Bundle extras = getIntent().getExtras();

    // Missing keys read as 0.
    int hour = extras.getInt("alarm_hour");
    int minute = extras.getInt("alarm_minute");

    messageView = findViewById(2131362002);
    confirmButton = findViewById(2131362170);
    cancelButton = findViewById(2131362115);

    String time = AlarmUris.formatTime(
        this,
        hour,
        minute);
    // The formatted time is inserted into the message string resource.
    messageView.setText(getResources().getString(2131951751, time));

    confirmButton.setOnClickListener(
        new ScreenClickListener(
            this,
            16));

    cancelButton.setOnClickListener(
        new ScreenClickListener(
            this,
            17));
  }
}
