/*
 * Holds the single shared IndexedLambda created with index 8.
 */
package unnamed;

public final class LambdaHolderEight
{
    public static final IndexedLambda instance;
    
    static {
        instance = new IndexedLambda(8);
    }
}
