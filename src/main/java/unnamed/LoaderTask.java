/*
 * Callable whose call returns the controller's load() result for task IDs 0 to 3 and null for any
 * other ID, so task4 and task5 return null. The shared instances differ only in that ID; task0
 * keeps the default 0.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class LoaderTask implements Callable {
  public static final LoaderTask task5 = new LoaderTask(5);
  public static final LoaderTask task4 = new LoaderTask(4);
  public static final LoaderTask task3 = new LoaderTask(3);
  public static final LoaderTask task2 = new LoaderTask(2);
  public static final LoaderTask task1 = new LoaderTask(1);
  public static final LoaderTask task0 = new LoaderTask();
  
  private int taskId;

  @Override
  public final Object call() {
    switch (taskId) {
      case 0:
        return AppController.instance.load();
      case 1:
        return AppController.instance.load();
      case 2:
        return AppController.instance.load();
      case 3:
        return AppController.instance.load();
      default:
        return null;
    }
  }
  
  private LoaderTask() {super();}
  
  public LoaderTask(int taskId) {
    this.taskId = taskId;
  }
}
