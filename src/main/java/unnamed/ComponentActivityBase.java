/*
 * Relays each lifecycle step of the activity, and its window attach and detach, to
 * observerRegistry. On the way up (create, start, resume, attach) the registry is told after the
 * framework call. On the way down (pause, stop, destroy, detach) it is told before, so listeners
 * run while the activity is still in the fuller state.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities: an AppCompatActivity whose helper objects (LifecycleListeners)
 * follow its lifecycle through observerRegistry.
 */
public class ComponentActivityBase extends AppCompatActivity {
    /**
     * Created together with the activity, so the registry exists before onCreate reaches it.
     */
    public final ObserverRegistry observerRegistry = new ObserverRegistry();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.observerRegistry.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.observerRegistry.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.observerRegistry.onResume();
    }

    @Override
    protected void onPause() {
        this.observerRegistry.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        this.observerRegistry.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        this.observerRegistry.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.observerRegistry.register();
    }

    @Override
    public void onDetachedFromWindow() {
        this.observerRegistry.unregister();
        super.onDetachedFromWindow();
    }
}
