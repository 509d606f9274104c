// Stand-in for the tiles library's Resources proto (androidx.wear.tiles, not served).
package unnamed;

import java.util.Collections;
import java.util.Map;

/** The resources (images by id) a tile's layouts use, under the version the tile names. */
public final class ResourcesProto extends MessageBase {
    public static final ResourcesProto defaultInstance = new ResourcesProto();

    public String version = "";
    public Map<Object, Object> idToImage = Collections.emptyMap();
}
