package unnamed;

/**
 * Carries one artwork request. All fields are final and are set only by the constructor.
 */
public final class BrowseRequest implements RequestEvent {
    public final MediaBrowserMusicModelDelegate model;
    public final ImageCallback callback;
    public final AlarmState4 category;
    public final ImageId artwork;

    public BrowseRequest(MediaBrowserMusicModelDelegate model, ImageCallback callback, AlarmState4 category, ImageId artwork) {
        this.model = model;
        this.callback = callback;
        this.category = category;
        this.artwork = artwork;
    }
}
