/*
 * Applies one batch of commands against the search session on the indexing thread. It opens a
 * session, walks the commands in array order and issues a put, remove or clear request for each,
 * waiting on each result before moving on, then closes the session. A failed command is logged and
 * reported to the controller's statusSink, and the loop continues with the next; only a failure to
 * open the session or an error outside the per-command handlers ends the batch early.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.Collection;

final class ExecuteCommandsRunnable implements Runnable {
    final AppSearchController controller;
    /**
     * The same array the controller filled with converted documents, so each put command reads its
     * documents from the alarm field.
     */
    private final AlarmUpdate[] commands;

    public ExecuteCommandsRunnable(AppSearchController controller, AlarmUpdate... alarmUpdates) {
        this.controller = controller;
        this.commands = alarmUpdates;
    }

    @Override
    public final void run() {
        // Every request below blocks on get, so this must never run on the main or alarm thread.
        ThreadUtils.assertNotMainOrAlarmThread();
        // Try-with-resources closes the session after the last command or on any escape to the
        // outer catch.
        try (AppSearchSession appSearchSession = (AppSearchSession) this.controller.sessionProvider.openSession().get()) {
            // Status pairs follow one pattern below: second value 3 after success, 4 when the
            // result reports failure, 5 when an exception was caught.
            this.controller.statusSink.logAlarmSchedule(3, 3);
            AlarmUpdate[] alarmUpdates = this.commands;
            int length = alarmUpdates.length;
            int i = 0;
            while (i < length) {
                AlarmUpdate alarmUpdate = alarmUpdates[i];
                // Command type 1 puts documents, 2 removes them, anything else clears the database.
                switch (alarmUpdate.type - 1) {
                    // The switch is on type minus one, so put is case 0 and remove case 1.
                    case 0: {
                        Object namespace = alarmUpdate.source.separatorIds;
                        ImmutableList documents = alarmUpdate.alarm;
                        // An empty list sends no request and records no status.
                        if (documents.isEmpty()) {
                            break;
                        }
                        PutRequest putRequest;
                        try {
                            PutRequestBuilder putRequestBuilder = new PutRequestBuilder((byte[]) null);
                            putRequestBuilder.addDocuments(documents);
                            putRequest = putRequestBuilder.build();
                        } catch (Throwable th) {
                            // A request that cannot be built is logged and the command skipped,
                            // with no status recorded.
                            AppSearchController.logger.atSevere().withCause(th).withInjectedLogSite("com/android/deskclock/appsearch/controller/AppSearchController$ExecuteCommandsRunnable", "putDocuments", 302, "AppSearchController.java").log("Error building PutDocumentsRequest for %s documents", namespace);
                            break;
                        }
                        // Worded for the log: a size of 1 gives "1 document", a size of 3 gives "3
                        // documents".
                        String description = (documents.size() == 1) ? "1 document" : documents.size() + " documents";
                        try {
                            if (appSearchSession.f(putRequest).get().isSuccess()) {
                                this.controller.statusSink.logAlarmSchedule(4, 3);
                            } else {
                                AppSearchController.logger.atSevere().withInjectedLogSite("com/android/deskclock/appsearch/controller/AppSearchController$ExecuteCommandsRunnable", "putDocuments", 313, "AppSearchController.java").log("Failed to put %s in the %s namespace", description, namespace);
                                this.controller.statusSink.logAlarmSchedule(4, 4);
                            }
                        } catch (Throwable th) {
                            AppSearchController.logger.atSevere().withCause(th).withInjectedLogSite("com/android/deskclock/appsearch/controller/AppSearchController$ExecuteCommandsRunnable", "putDocuments", 320, "AppSearchController.java").log("Error putting %s into the %s namespace", description, namespace);
                            this.controller.statusSink.logAlarmSchedule(4, 5);
                        }
                        break;
                    }
                    case 1: {
                        MetadataEntry metadataEntry = alarmUpdate.source;
                        Object namespace = metadataEntry.separatorIds;
                        // IDs are derived from the items through the command's metadata entry; an
                        // exception here is outside the inner try, so it ends the whole batch via
                        // the outer catch.
                        IdCollection ids = (IdCollection) alarmUpdate.alarms.stream().map(new MetadataEntryFunction(metadataEntry, 1)).collect(CollectionCollectors.toIdCollection);
                        if (ids.isEmpty()) {
                            break;
                        }
                        String description = (ids.size() == 1) ? "1 document" : ids.size() + " documents";
                        try {
                            // The namespace is the entry's separatorIds value, used as a string.
                            RemoveRequestBuilder removeRequestBuilder = new RemoveRequestBuilder((String) namespace);
                            removeRequestBuilder.addIds(ids);
                            if (appSearchSession.c(removeRequestBuilder.build()).get().isSuccess()) {
                                this.controller.statusSink.logAlarmSchedule(5, 3);
                            } else {
                                AppSearchController.logger.atSevere().withInjectedLogSite("com/android/deskclock/appsearch/controller/AppSearchController$ExecuteCommandsRunnable", "removeDocuments", 342, "AppSearchController.java").log("Failed to remove %s from the %s namespace", description, namespace);
                                this.controller.statusSink.logAlarmSchedule(5, 4);
                            }
                        } catch (Throwable th) {
                            AppSearchController.logger.atSevere().withCause(th).withInjectedLogSite("com/android/deskclock/appsearch/controller/AppSearchController$ExecuteCommandsRunnable", "removeDocuments", 349, "AppSearchController.java").log("Error removing %s from the %s namespace", description, namespace);
                            this.controller.statusSink.logAlarmSchedule(5, 5);
                        }
                        break;
                    }
                    default:
                        try {
                            // Success is recorded as soon as get returns, whatever the result
                            // holds.
                            appSearchSession.e(new ClearRequestBuilder().build()).get();
                            this.controller.statusSink.logAlarmSchedule(6, 3);
                        } catch (Throwable th) {
                            LogHelper.logWithCause(AppSearchController.logger.atSevere(), "Error removing all documents from the database", "com/android/deskclock/appsearch/controller/AppSearchController$ExecuteCommandsRunnable", "removeAllDocuments", '\u016d', "AppSearchController.java", th);
                            this.controller.statusSink.logAlarmSchedule(6, 5);
                        }
                        break;
                }
                i++;
            }
        } catch (Throwable th) {
            // Reached when opening the session fails or an uncaught error escapes a command; later
            // commands in the batch are not applied.
            LogHelper.logWithCause(AppSearchController.logger.atSevere(), "Failed to connect to database or execute commands", "com/android/deskclock/appsearch/controller/AppSearchController$ExecuteCommandsRunnable", "run", '\u011b', "AppSearchController.java", th);
            this.controller.statusSink.logAlarmSchedule(3, 5);
        }
    }
}
