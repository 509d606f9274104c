package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Receives the alarm screen's state, ringtone, title, artwork and interactivity. Every method
 * returns void, so nothing is read back.
 */
public interface AlarmView {

    /**
     * Moves the view from one alarm state to another.
     *
     * @param before The previous alarm state
     * @param beforeInstance The previous alarm state instance, if available
     * @param after The current alarm state
     * @param afterInstance The current alarm state instance, if available
     */
    void transitionState(AlarmState before, AlarmInstance beforeInstance,
                         AlarmState after, AlarmInstance afterInstance);
    /**
     * Shows the ringtone of the alarm.
     */
    void setRingtone(RingtoneType ringtoneType);
    /**
     * Sets the title text.
     */
    void setTitle(CharSequence title);

    /**
     * Sets the artwork for the ringtone.
     */
    void setArtwork(Drawable artwork);

    /**
     * Allow/disallow interaction with the displayed alarm.
     */
    void setInteractive(boolean enabled);
}
