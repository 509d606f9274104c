/*
 * Holds a one-element array of attribute ids for styled-attribute lookups.
 */
package unnamed;

public final class ResourceIds2
{
    public static final int[] attrIds;
    
    static {
        attrIds = new int[] { 2130969828 };
    }
}
