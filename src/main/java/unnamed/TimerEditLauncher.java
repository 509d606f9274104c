package unnamed;

import android.os.Bundle;

import java.util.Objects;

final class TimerEditLauncher implements TimerClickListener {
    final TimerListFragment fragment;

    public TimerEditLauncher(TimerListFragment fragment) {
        Objects.requireNonNull(fragment);
        this.fragment = fragment;
    }

    /**
     * Opens a TimerNavigator dialog for the tapped timer. The timer's id and label go in as
     * arguments, and the title is read from resources.
     */
    @Override
    public final void onTimerClicked(Timer2 timer) {
        TimerListFragment fragment = this.fragment;
        String title = fragment.getString(2132018516);
        Bundle bundle = new Bundle();
        bundle.putInt("arg_timer_id", timer.id);
        bundle.putString("arg_label", timer.label);
        TimerNavigator navigator = new TimerNavigator();
        navigator.setArguments(bundle);
        // The title is set after the arguments are attached and before the dialog is shown on
        // the fragment's manager.
        navigator.title = title;
        TimerNavigator.show(fragment.getParentFragmentManager(), navigator);
    }
}
