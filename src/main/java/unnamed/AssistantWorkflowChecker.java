/*
 * Queries the assistant deep-link provider and caches its "value" column in the
 * AssistantWorkflowManager. On devices with direct boot, it does nothing until the user is
 * unlocked.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;

final class AssistantWorkflowChecker implements Runnable {
    private final AlarmController controller;

    @Override
    public final void run() {
        final AlarmController controller = this.controller;
        final AssistantWorkflowManager assistantWorkflowManager =
                controller.getAssistantWorkflowManager();
        ThreadUtils.assertNotMainThread();
        if (ClockUtils.isAtLeastNougat()) {
            final boolean userUnlocked = assistantWorkflowManager.userManager.isUserUnlocked();
            // Before unlock the query is skipped entirely, and the previously cached value stays
            // in place.
            if (!userUnlocked) {
                return;
            }
        }

        Logger2.info("Checking if assistant workflow is available");
        final ContentResolver resolver = assistantWorkflowManager.context.getContentResolver();
        // Only the first row is read. A null cursor or an empty result leaves the cached value
        // untouched, while any failure resets it to null.
        try (Cursor cursor = resolver.query(
                AssistantWorkflowManager.ASSISTANT_DEEPLINK_URI,
                null, null, null, null)) {
            if (cursor != null) {
                if (cursor.moveToFirst() && !cursor.isAfterLast()) {
                    assistantWorkflowManager.setCachedData(cursor.getString(
                            cursor.getColumnIndex("value")));
                }
            }
        } catch (Throwable e) {
            Logger2.error("Unable to get Assistant data", e);
            assistantWorkflowManager.setCachedData((String) null);
        }
    }

    public AssistantWorkflowChecker(AlarmController controller) {
        this.controller = controller;
    }
}
