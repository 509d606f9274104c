/*
 * Holds the single shared IndexedLambda created with index 6.
 */
package unnamed;

public final class LambdaHolderSix
{
    public static final IndexedLambda instance;
    
    static {
        instance = new IndexedLambda(6);
    }
}
