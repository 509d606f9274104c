/*
 * Listener contract with start and stop notifications and one method that receives a Label.
 */
package unnamed;

public interface ResultListener {
  public void onStart();

  public void onStop();

  public void onEvent(Label subtask);
}
