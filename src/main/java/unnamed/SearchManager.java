/*
 * Runs searches and turns their JSON responses into sections. A search lives in pendingRequest
 * until queueSearch sends it with the current token and account type. The matching success or
 * error handler then clears it, and the id check in those handlers drops responses from superseded
 * requests. appendSection turns one response group into a section, and getImageUrl picks entry
 * images. reconcileState derives the search API state from the browse state and the token outcome;
 * it clears the token and pending request whenever search drops to state 1.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs searches against the Spotify Web API and turns the responses into sections.
 *
 * Only one search request is pending at a time.
 */
final class SearchManager {

    private final HttpRequestQueue requestQueue;
    final PlayerHost host;
    /**
     * Token sent as the bearer credential. reconcileState treats a null value and the value
     * "failed" differently.
     */
    public String accessToken;
    /**
     * Starts at UNSET_ID, which is 0.
     */
    public int nextRequestId;
    /**
     * The single search waiting to be sent or answered; null when none. Handlers match response
     * ids against it, and reconcileState clears it on disconnects.
     */
    public SearchRequest pendingRequest;

    public SearchManager(PlayerHost host, Context context) {
        this.host = host;
        this.nextRequestId = SearchRequest.UNSET_ID;
        this.requestQueue = RequestQueues.getQueue(context);
    }

    /**
     * Appends to the supplied sections list a new section with the usable entries found under
     * the given group of the json response, if there are any.
     *
     * @param contentType the type of audio content being selected
     * @param sections the list of sections to append the new section
     * @param json the current response being processed
     * @param rootSection the root group within the response that this method should process
     */
    public final void appendSection(AudioCategory contentType, List<MusicSection> sections, JSONObject json,
            SearchGroup rootSection) {
        // A response without this group adds no section and logs nothing.
        if (!json.has(rootSection.apiType)) {
            return;
        }

        MusicSection section;
        try {
            // A group that is not an object, or that has no "items" array, throws here and is
            // handled by the outer catch, which adds no section.
            JSONArray items = json.getJSONObject(rootSection.apiType).getJSONArray("items");
            final int numEntries = items.length();
            if (0 == numEntries) {
                section = null;
            } else {
                String title = this.host.context.getString(rootSection.titleResId);
                RingtoneType type = RingtoneType.SPOTIFY;
                List<ItemProvider> currentProviders = this.host.getModels();
                // numEntries is passed as the size hint, so the section is sized for every item
                // even though some may be skipped.
                section = new MusicSection(type, contentType, title, numEntries, false, currentProviders);
                for (int i = 0; i < numEntries; i++) {
                    try {
                        JSONObject item = items.getJSONObject(i);

                        Uri uri;
                        if (rootSection == SearchGroup.SHUFFLED_ALBUMS) {
                            uri = Uri.parse(item.getJSONObject("album").getString("uri"));
                        } else {
                            uri = Uri.parse(item.getString("uri"));
                        }
                        // The uri is checked against the host's ringtone type using the pending
                        // request's user status. pendingRequest must therefore still be set while
                        // this method runs.
                        if (uri != null) {
                            uri = this.host.ringtoneType.accepts(uri, this.pendingRequest.userStatus)
                                ? uri : null;
                        }
                        if (uri == null) {
                            continue;
                        }

                        // skip entries whose uri is already in the section
                        int j = 0;
                        int desiredI = -1;
                        int sectionSize = section.entries.size();
                        while (true) {
                            if (j >= sectionSize) {
                                break;
                            }
                            if (section.entries.get(j).uri.equals(uri)) {
                                desiredI = j;
                                break;
                            }
                            j++;
                        }
                        if (desiredI != -1) {
                            continue;
                        }

                        String name;
                        if (rootSection == SearchGroup.SHUFFLED_ALBUMS) {
                            name = item.getJSONObject("album").getString("name");
                        } else {
                            name = item.getString("name");
                        }

                        String subtitle;
                        try {
                            // Each group builds its subtitle from a type label. Tracks and albums
                            // add a connecting word and their artists joined by a separator
                            // string: with artists A and B the list is "A", separator, "B",
                            // formatted as "label word list".
                            switch (rootSection) {
                            case TRACKS:
                                JSONArray artists = null;
                                // An item without artists, or with an empty array, keeps just the
                                // type label.
                                if (item.has("artists") && item.getJSONArray("artists").length() > 0) {
                                    artists = item.getJSONArray("artists");
                                }

                                subtitle = this.host.context.getString(2131886845);
                                if (artists != null) {
                                    StringBuilder artistList = new StringBuilder(100);
                                    String artistSeparator =
                                            this.host.context.getString(2131886597);
                                    artistList.append(artists.getJSONObject(0).getString("name"));
                                    for (int k = 1; k < artists.length(); k++) {
                                        artistList.append(artistSeparator);
                                        artistList.append(artists.getJSONObject(k).getString("name"));
                                    }

                                    subtitle = String.format(
                                            "%s %s %s",
                                            subtitle,
                                            this.host.context.getString(2131886544),
                                            artistList);
                                }
                                break;
                            case SHUFFLED_ALBUMS:
                            case ALBUMS:
                                JSONArray albumArtists = null;
                                if (item.has("artists") && item.getJSONArray("artists").length() > 0) {
                                    albumArtists = item.getJSONArray("artists");
                                }

                                subtitle = this.host.context.getString(2131886486);
                                if (albumArtists != null) {
                                    StringBuilder artistList = new StringBuilder(100);
                                    String artistSeparator =
                                            this.host.context.getString(2131886597);
                                    artistList.append(albumArtists.getJSONObject(0).getString("name"));
                                    for (int k = 1; k < albumArtists.length(); k++) {
                                        artistList.append(artistSeparator);
                                        artistList.append(
                                                albumArtists.getJSONObject(k).getString("name"));
                                    }

                                    subtitle = String.format(
                                            "%s %s %s",
                                            subtitle,
                                            this.host.context.getString(2131886544),
                                            artistList);
                                }
                                break;
                            case ARTISTS:
                                subtitle = this.host.context.getString(2131886496);
                                break;
                            case PLAYLISTS:
                                JSONObject owner = null;
                                if (item.has("owner")) {
                                    owner = item.getJSONObject("owner");
                                }

                                String ownerName = null;
                                if (owner != null) {
                                    if (owner.has("display_name")) {
                                        ownerName = owner.getString("display_name");
                                    }
                                    // org.json returns the text "null" for a JSON null, so a
                                    // display name that is missing, empty or "null" falls back to
                                    // the owner id when one exists.
                                    if (("null".equals(ownerName) || TextUtils.isEmpty(ownerName))
                                            && owner.has("id")) {
                                        ownerName = owner.getString("id");
                                    }
                                }

                                String by = this.host.context.getString(2131886544);
                                subtitle = this.host.context.getString(2131886778);
                                // With no usable owner name the subtitle is only the playlist
                                // label, without the connecting word.
                                if (!TextUtils.isEmpty(ownerName) && !"null".equals(ownerName)) {
                                    subtitle = String.format("%s %s %s", subtitle, by, ownerName);
                                }
                                break;
                            default:
                                throw new IllegalArgumentException("Unexpected search group: " +
                                        rootSection);
                            }
                        } catch (JSONException e) {
                            this.host.getLoggerFor(ActionType.SEARCH).error(
                                    String.format(Locale.US, "Unable to get secondary text for "
                                                          + "%s", rootSection), e);
                            subtitle = "";
                        }

                        // Shuffled albums show the track name and its artists as display text.
                        String subtitle2;
                        // For every group except shuffled albums, the display text equals the
                        // subtitle.
                        if (rootSection == SearchGroup.SHUFFLED_ALBUMS) {
                            try {
                                JSONArray artists = null;
                                if (item.has("artists") && item.getJSONArray("artists").length() > 0) {
                                    artists = item.getJSONArray("artists");
                                }
                                String trackName = item.getString("name");
                                // The track name is inserted into a formatted resource string, and
                                // the track's artists are appended as in the subtitle.
                                subtitle2 = this.host.context.getString(2131886487, trackName);

                                if (artists != null) {
                                    StringBuilder artistList = new StringBuilder(100);
                                    String artistSeparator =
                                            this.host.context.getString(2131886597);
                                    artistList.append(artists.getJSONObject(0).getString("name"));
                                    for (int k = 1; k < artists.length(); k++) {
                                        artistList.append(artistSeparator);
                                        artistList.append(artists.getJSONObject(k).getString("name"));
                                    }

                                    subtitle2 = String.format(
                                            "%s %s %s",
                                            subtitle2,
                                            this.host.context.getString(2131886544),
                                            artistList);
                                }
                            } catch (JSONException e) {
                                this.host.getLoggerFor(ActionType.SEARCH).error(
                                        String.format(Locale.US,
                                                "Unable to get secondary display text for %s",
                                                rootSection), e);
                                subtitle2 = "";
                            }
                        } else {
                            subtitle2 = subtitle;
                        }

                        // Track items carry no images of their own here, so an empty result falls
                        // back to the images of the item's album.
                        String str = getImageUrl(item);
                        if (TextUtils.isEmpty(str) && item.has("album")) {
                            str = getImageUrl(item.getJSONObject("album"));
                        }

                        section.addEntry(uri, name, subtitle, subtitle2, str);
                    } catch (JSONException e) {
                        this.host.getLoggerFor(ActionType.SEARCH).warn(
                                "Received bad JSON for JSONObject: " + items.opt(i));
                    }
                }
                // If every item was filtered out, deduplicated or malformed, no section is added
                // rather than an empty one.
                if (section.getEntries().isEmpty()) {
                    section = null;
                }
            }
        } catch (JSONException e2) {
            this.host.getLoggerFor(ActionType.SEARCH).warn(
                    "Received bad JSON for group: " + rootSection);
            section = null;
        }
        if (section != null) {
            sections.add(section);
        }
    }

    /**
     * Computes the next provider status from the previous and current browse API states and the
     * token outcome. Every branch that returns search state 1 also drops the token and any pending
     * search.
     */
    public final ProviderStatus reconcileState(ProviderStatus prevState, ProviderStatus currentState) {
        int newState = currentState.apiStateFor(ActionType.BROWSE);
        // Browse state 4, or a change of browse state into 1 from any other value, resets search
        // to 1.
        if (newState == 4 || (prevState.apiStateFor(ActionType.BROWSE) != 1 && newState == 1)) {
            this.accessToken = null;
            this.pendingRequest = null;
            return currentState.withApiState(ActionType.SEARCH, 1);
        }
        // A token marked as failed is cleared and reported as a failed connect before search is
        // set to 1.
        if (this.accessToken == "failed") {
            this.accessToken = null;
            this.pendingRequest = null;
            this.host.logProviderEvent(
                    ActionType.SEARCH,
                    AnalyticsAction.CONNECT_FAILED,
                    null);
            return currentState.withApiState(ActionType.SEARCH, 1);
        } else if (currentState.apiStateFor(ActionType.SEARCH) == 1) {
            this.accessToken = null;
            this.pendingRequest = null;
            return currentState;
        } else if (this.accessToken == null || currentState.accountType == 1
                || !currentState.isBrowseConnected() || currentState.isSearchConnected()) {
            return currentState;
        } else {
            // Reached only with a token, a known account type, browse connected and search not yet
            // connected, so the success event is logged once per transition to 3.
            this.host.logProviderEvent(
                    ActionType.SEARCH,
                    AnalyticsAction.CONNECT_SUCCEEDED,
                    null);
            return currentState.withApiState(ActionType.SEARCH, 3);
        }
    }

    /**
     * Forces the search API state back to 1 through the host; the token and pending request are
     * left as they are.
     */
    public final void refreshState() {
        MusicDelegate musicDelegate = this.host;
        musicDelegate.updateProviderStatus(musicDelegate.providerStatus.withApiState(ActionType.SEARCH, 1));
    }

    /**
     * Returns the url of the last image listed in the given json object, or null if there is none.
     *
     * @throws JSONException in case any of the associated json fields are not in the expected format
     */
    private static final String getImageUrl(JSONObject parent) throws JSONException {
        // Returns the last element of the array: with three images it reads the url at index 2. A
        // missing or empty array gives null, which callers test with TextUtils.isEmpty.
        if (parent.has("images")) {
            JSONArray images = parent.getJSONArray("images");
            if (images.length() > 0) {
                return images.getJSONObject(images.length() - 1).getString("url");
            }
        }

        return null;
    }

    /**
     * Queues the pending search request, if any, with the current access token and user status.
     */
    public final void queueSearch(ProviderStatus providerStatus) {
        // With nothing pending this is a no-op, so it can be called on every state change.
        if (null == pendingRequest) {
            return;
        }
        // These checks throw instead of returning, so callers must only queue once search is
        // connected, a real token is held and the account type is other than 1.
        if (!providerStatus.isSearchConnected()) {
            throw new IllegalStateException("Attempted to start search with no search connection");
        }
        if (null == this.accessToken || "failed" == this.accessToken) {
            throw new IllegalStateException("Search API is connected but authorization token is " +
                                            "bad!");
        }
        MusicDelegate musicDelegate = this.host;
        ProviderStatus spotifyProviderData = musicDelegate.providerStatus;
        if (spotifyProviderData.accountType == 1) {
            throw new IllegalStateException("Search API is connected but user status is unknown!");
        }

        ActionLogger search = musicDelegate.getLoggerFor(ActionType.SEARCH);
        Object[] objArr = new Object[1];
        SearchRequest searchRequest = this.pendingRequest;
        int i = SearchRequest.UNSET_ID;
        objArr[0] = searchRequest.requestId;
        search.info("Queuing search with id: %d", objArr);
        HttpRequestQueue requestQueue = this.requestQueue;
        SearchRequest request = this.pendingRequest;
        // The token, account type and send time are stamped on the request just before it is
        // queued; the success handler reads userStatus and issuedAt from it.
        request.authToken = this.accessToken;
        request.userStatus = spotifyProviderData.accountType;
        request.issuedAt = SystemClock.elapsedRealtime();
        requestQueue.enqueue(request);
    }
}
