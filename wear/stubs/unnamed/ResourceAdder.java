// Stand-in for the tiles library's Resources.Builder.addIdToImageMapping (androidx.wear.tiles, not served), as a map-entry consumer.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/** Adds each image (by its resource id) of a map to a Resources builder. */
public final class ResourceAdder implements BiConsumer<Object, Object> {
    private final ProtoWrapper resourcesBuilder;

    public ResourceAdder(ProtoWrapper resourcesBuilder, Object unused1, Object unused2) {
        this.resourcesBuilder = resourcesBuilder;
    }

    @Override
    public void accept(Object id, Object image) {
        ResourcesProto resources = (ResourcesProto) ((MessageBuilder) resourcesBuilder.value).edit();
        Map<Object, Object> images = new LinkedHashMap<>(resources.idToImage);
        images.put(id, image);
        resources.idToImage = images;
    }
}
