package unnamed;

import android.content.res.Resources;

/**
 * A choice shown in a widget's configuration list: its stored index, its title and its
 * description.
 */
public interface LabeledOption {
    int getIndex();

    String getDescription(Resources resources);

    String getTitle(Resources resources);
}
