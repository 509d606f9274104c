/*
 * Callback with three separate no-argument notifications.
 */
package unnamed;

public interface TripleCallback
{
    void onFirst();
    
    void onSecond();
    
    void onThird();
}
