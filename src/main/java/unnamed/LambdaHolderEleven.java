/*
 * Holds the single shared IndexedLambda created with index 11.
 */
package unnamed;

public final class LambdaHolderEleven
{
    public static final IndexedLambda instance;
    
    static {
        instance = new IndexedLambda(11);
    }
}
