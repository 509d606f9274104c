/*
 * Holds the single shared IndexedLambda created with index 7.
 */
package unnamed;

public final class LambdaHolderSeven
{
    public static final IndexedLambda instance;
    
    static {
        instance = new IndexedLambda(7);
    }
}
