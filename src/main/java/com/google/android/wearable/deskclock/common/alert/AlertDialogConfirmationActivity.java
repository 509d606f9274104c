/*
 * Shows a confirmation dialog fragment whose message comes from the launching intent's message
 * extra, with a listener tied to this activity receiving its result. When the extra is absent, a
 * null message is passed to AlertDialogArguments.forMessage.
 */
package com.google.android.wearable.deskclock.common.alert;

import android.os.Bundle;

import unnamed.AlertDialogArguments;
import unnamed.AlertDialogFragment;
import unnamed.BaseWearActivity;
import unnamed.DialogResultListener;

public class AlertDialogConfirmationActivity extends BaseWearActivity {
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558439);
        this.setTheme(2132017639);
        final String stringExtra = this.getIntent().getStringExtra("android.support.wearable.activity.extra.MESSAGE");
        final DialogResultListener listener = new DialogResultListener(this);
        final AlertDialogFragment dialog = new AlertDialogFragment();
        final Bundle arguments = AlertDialogArguments.forMessage(stringExtra);
        // Theme 0 is written after the message arguments are built and before they are attached to
        // the fragment.
        arguments.putInt("theme", 0);
        dialog.setArguments(arguments);
        dialog.resultListener = listener;
        dialog.show(this.getFragmentManagerCompat(), "alert_dialog_confirmation");
    }
}
