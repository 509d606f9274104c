package unnamed;

import android.app.Activity;
import android.app.VoiceInteractor;
import android.content.Intent;
import android.widget.Toast;

/**
 * The base of the screenless activities that answer the public AlarmClock intents (dismiss or
 * snooze an alarm, dismiss a timer): they act, say so and finish.
 */
public abstract class ApiActivityBase extends Activity {
    /**
     * Tells the user what was done: through the voice interactor when the intent came by voice
     * (category VOICE and an interactor present), else as a short toast.
     */
    protected final void showDismissMessage(Intent intent, String message) {
        VoiceInteractor voiceInteractor = getVoiceInteractor();
        if (intent.hasCategory(Intent.CATEGORY_VOICE) && voiceInteractor != null) {
            voiceInteractor.submitRequest(
                    new VoiceInteractor.CompleteVoiceRequest(new VoiceInteractor.Prompt(message), null));
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
