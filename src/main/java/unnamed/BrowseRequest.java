/*
 * Holds one request event: the model, the callback to notify, and the shortcut category and
 * artwork id the image is for.
 */
package unnamed;

public final class BrowseRequest implements RequestEvent {
    public final MediaBrowserMusicModelDelegate model;
    public final ImageCallback callback;
    public final ShortcutType category;
    public final ImageId artwork;

    public BrowseRequest(MediaBrowserMusicModelDelegate model, ImageCallback callback, ShortcutType category, ImageId artwork) {
        this.model = model;
        this.callback = callback;
        this.category = category;
        this.artwork = artwork;
    }
}
