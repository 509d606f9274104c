// Stand-in for the flags screen library's toggler activity, which can't be had here: the library is
// not served. It lists the app's flags (getFlagsScreen()) as switches, one per flag tagged with its
// name, and writes a toggled switch through the screen's editor; where the flags aren't editable the
// switches only show the values.
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

public abstract class FlagsActivityBase extends Activity {

    protected abstract FlagsScreen getFlagsScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlagsScreen screen = getFlagsScreen();
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // inside a round screen's corners
        int inset = getResources().getDisplayMetrics().widthPixels / 7;
        list.setPadding(inset, inset, inset, inset);
        for (String name : screen.getFlagNames()) {
            Switch toggle = new Switch(this);
            toggle.setTag(name);
            toggle.setText(name);
            toggle.setChecked(screen.isFlagEnabled(name));
            toggle.setEnabled(screen.isEditable());
            toggle.setOnCheckedChangeListener((button, checked) -> {
                if (!screen.createEditor().setFlag(name, checked).commit()) {
                    // not stored: the switch shows the value in force
                    button.setChecked(screen.isFlagEnabled(name));
                }
            });
            list.addView(toggle);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
