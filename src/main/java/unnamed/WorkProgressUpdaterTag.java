/*
 * Holds an initial progress value of zero and creates a progress-updater log tag when the class
 * loads.
 */
package unnamed;

public final class WorkProgressUpdaterTag {
   public static final int initialProgress;
   static {
      initialProgress = 0;
      WorkLogger.createTag("WorkProgressUpdater");
   }
}
