package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.complications.ComplicationProviderService;

import com.google.android.wearable.libraries.datetimepicker.DatePicker;

import java.time.LocalDate;

/**
 * The config screen of the date countdown complication, which the host (or a tap on the
 * complication) starts for a complication id: a date picker from today on, showing the date stored
 * for it if one is still to come; done stores the chosen date, asks the host to update the
 * complication and answers RESULT_OK.
 */
public abstract class ComplicationConfigBaseActivity extends Activity {
    static final String PROVIDER = "com.google.android.deskclock.complications.DateCountdownProviderService";

    public DatePicker picker;
    private int complicationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        complicationId = getIntent().getIntExtra(ComplicationProviderService.EXTRA_CONFIG_COMPLICATION_ID, -1);
        picker = new DatePicker(this);
        LocalDate today = LocalDate.now();
        picker.setMinDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth(), true);
        LocalDate stored = DateCountdownProviderBase.getDate(this, complicationId);
        if (stored != null && !stored.isBefore(today)) {
            picker.setDate(stored.getYear(), stored.getMonthValue() - 1, stored.getDayOfMonth());
        }
        picker.setOnDoneListener(done -> {
            LocalDate date = LocalDate.of(picker.getYearPosition(), picker.getMonthPosition() + 1, picker.getDayPosition());
            DateCountdownProviderBase.setDate(this, complicationId, date);
            ComplicationUpdater.update(this, PROVIDER);
            setResult(RESULT_OK);
            finish();
        });
        setContentView(picker);
    }
}
