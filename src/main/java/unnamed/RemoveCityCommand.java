package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.util.ArrayList;

/**
 * The "remove city" accessibility action of a world clock row: the city leaves the saved list, as
 * with the row's popup remove item. The list is saved only when the city was in it.
 */
public final class RemoveCityCommand implements AccessibilityViewCommand {
    private final City city;

    public RemoveCityCommand(City city) {
        this.city = city;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        DataModel dataModel = DataModel.INSTANCE;
        ArrayList cities = new ArrayList(dataModel.getAlarmList());
        if (cities.remove(city)) {
            dataModel.setTimerItems(cities);
        }
        return true;
    }
}
