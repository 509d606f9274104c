// Stand-in for the watch's system shared library com.google.android.wearable (a watch provides it at
// run time; no registry serves it): the per-activity ambient-mode controller that androidx.wear's
// AmbientModeSupport drives. The system enters ambient when the watch's screen dims; here
// enterAmbient/updateAmbient/exitAmbient do what the system would, for an activity that enabled it.
package com.google.android.wearable.compat;

import android.app.Activity;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class WearableActivityController {
    /** What the activity is told when the screen enters, updates in or leaves ambient mode. */
    public abstract static class AmbientCallback {
        public void onEnterAmbient(Bundle ambientDetails) {}

        public void onUpdateAmbient() {}

        public void onExitAmbient() {}

        public void onInvalidateAmbientOffload() {}
    }

    private final String tag;
    private final Activity activity;
    private final AmbientCallback callback;
    private boolean ambientEnabled;
    private boolean autoResume;
    private boolean ambient;
    private boolean resumed;

    public WearableActivityController(String tag, Activity activity, AmbientCallback callback) {
        this.tag = tag;
        this.activity = activity;
        this.callback = callback;
    }

    public void onCreate() {}

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
        // a stopped activity leaves ambient mode
        if (ambient) exitAmbient();
    }

    public void onDestroy() {
        ambient = false;
    }

    public void setAmbientEnabled() {
        ambientEnabled = true;
    }

    public void setAutoResumeEnabled(boolean enabled) {
        autoResume = enabled;
    }

    public void setAmbientOffloadEnabled(boolean enabled) {}

    public boolean isAmbient() {
        return ambient;
    }

    /** The screen dims: an activity that enabled ambient mode goes on showing, in ambient. */
    public void enterAmbient(Bundle details) {
        if (!ambientEnabled || ambient) return;
        ambient = true;
        callback.onEnterAmbient(details != null ? details : new Bundle());
    }

    /** The once-a-minute ambient update. */
    public void updateAmbient() {
        if (ambient) callback.onUpdateAmbient();
    }

    /** The screen is woken. */
    public void exitAmbient() {
        if (!ambient) return;
        ambient = false;
        callback.onExitAmbient();
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.println(prefix + tag + ": ambientEnabled=" + ambientEnabled + " ambient=" + ambient
                + " autoResume=" + autoResume + " resumed=" + resumed + " activity=" + activity);
    }
}
