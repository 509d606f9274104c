/*
 * Base type for banners with a message and an action label. Each item carries a BannerType whose
 * code sets its sort position through COMPARATOR.
 */
package unnamed;

import android.view.View;

import java.util.Comparator;

public abstract class BannerItem {

    public final BannerType type;

    /** Banners in their priority order: the lower the type's code, the earlier. */
    public static final Comparator<BannerItem> COMPARATOR = Comparator.comparingInt(item -> item.type.code);

    public BannerItem(BannerType type) {
        this.type = type;
    }


    public String getTitle() {
        throw null;
    }

    public abstract String getMessage();

    public abstract String getActionLabel();

    public boolean isHighlighted() {
        throw null;
    }

    public abstract boolean isDismissable();

    /**
     * Defaults: an item is not closeable and has no secondary or tertiary click listener unless a
     * subclass overrides these.
     */
    public boolean isCloseable() {
        return false;
    }

    public View.OnClickListener getPrimaryClickListener() {
        throw null;
    }

    public View.OnClickListener getSecondaryClickListener() {
        return null;
    }

    public View.OnClickListener getTertiaryClickListener() {
        return null;
    }
}
