/*
 * Five custom UI kinds; the static block builds Kotlin's enum entries list from values() at class
 * initialization.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;

public enum CustomUiType {
    CUSTOM_UI_TYPE_GROWTH_CATALOG_DIALOG,
    CUSTOM_UI_TYPE_ANDROID_DESKTOP_GROWTH_NUDGE,
    CUSTOM_UI_TYPE_ANDROID_DESKTOP_GROWTH_NOTIFICATION,
    CUSTOM_UI_TYPE_GHA_FSI,
    CUSTOM_UI_TYPE_CHIME_DEMO_DIALOG;

    static {
        EnumEntriesKt.enumEntries(values());
    }
}
