// Stand-in for the tiles library's proto wrappers (androidx.wear.tiles builders' Tile / Resources / request wrappers, not served).
package unnamed;

/**
 * Wraps a tile proto (a tile, resources, a request, device parameters) as the library's builders
 * hand them over; {@code new ProtoWrapper((byte[]) null)} is a new Resources builder (its value is
 * the Resources proto's builder).
 */
public final class ProtoWrapper {
    public final Object value;

    public ProtoWrapper(Object value) {
        this.value = value;
    }

    public ProtoWrapper(byte[] fingerprint) {
        this.value = ResourcesProto.defaultInstance.createBuilder();
    }
}
