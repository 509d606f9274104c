// Stand-in for a music app's media browser service, which can't be had here: it browses, searches and plays a small catalog.
package com.example.musicapp;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A music app's browse tree: a root with a folder of playlists and a folder of tracks, search over
 * titles and artists, and a session that plays an item by id or by search.
 */
public class MusicAppBrowserService extends MediaBrowserServiceCompat {

    public static final String ROOT_ID = "root";
    static final String PLAYLISTS_ID = "playlists";
    static final String TRACKS_ID = "tracks";

    /** One entry of the catalog: id, title, subtitle and the folder it sits in. */
    static final class Entry {
        final String id;
        final String title;
        final String subtitle;
        final String parentId;

        Entry(String id, String title, String subtitle, String parentId) {
            this.id = id;
            this.title = title;
            this.subtitle = subtitle;
            this.parentId = parentId;
        }

        MediaItem toItem(int flags) {
            return new MediaItem(new MediaDescriptionCompat.Builder()
                    .setMediaId(id).setTitle(title).setSubtitle(subtitle).build(), flags);
        }
    }

    static final List<Entry> CATALOG = Collections.unmodifiableList(Arrays.asList(
            new Entry(PLAYLISTS_ID, "Playlists", null, ROOT_ID),
            new Entry(TRACKS_ID, "Tracks", null, ROOT_ID),
            new Entry("playlist:morning", "Morning Mix", "Playlist", PLAYLISTS_ID),
            new Entry("playlist:focus", "Focus Flow", "Playlist", PLAYLISTS_ID),
            new Entry("track:sunrise", "Sunrise", "The Early Birds", TRACKS_ID),
            new Entry("track:wake", "Wake Up Song", "Alarm Bells", TRACKS_ID),
            new Entry("track:coffee", "Coffee Time", "The Early Birds", TRACKS_ID)));

    private MediaSessionCompat session;

    @Override
    public void onCreate() {
        super.onCreate();
        session = new MediaSessionCompat(this, "MusicAppBrowserService");
        session.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlayFromMediaId(String mediaId, Bundle extras) {
                Entry entry = find(mediaId);
                if (entry == null) {
                    setState(PlaybackStateCompat.STATE_ERROR, "Unknown item: " + mediaId);
                } else {
                    play(entry);
                }
            }

            @Override
            public void onPlayFromSearch(String query, Bundle extras) {
                List<Entry> found = search(query);
                if (found.isEmpty()) {
                    setState(PlaybackStateCompat.STATE_ERROR, "Nothing found for: " + query);
                } else {
                    play(found.get(0));
                }
            }

            @Override
            public void onStop() {
                setState(PlaybackStateCompat.STATE_STOPPED, null);
            }

            @Override
            public void onPause() {
                setState(PlaybackStateCompat.STATE_PAUSED, null);
            }
        });
        setState(PlaybackStateCompat.STATE_NONE, null);
        session.setActive(true);
        setSessionToken(session.getSessionToken());
    }

    @Override
    public void onDestroy() {
        session.release();
        super.onDestroy();
    }

    private void play(Entry entry) {
        session.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, entry.id)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, entry.title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, entry.subtitle)
                .build());
        setState(PlaybackStateCompat.STATE_PLAYING, null);
    }

    private void setState(int state, String error) {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                        | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                        | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PAUSE)
                .setState(state, 0L, state == PlaybackStateCompat.STATE_PLAYING ? 1f : 0f);
        if (error != null) {
            builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_NOT_AVAILABLE_IN_REGION, error);
        }
        session.setPlaybackState(builder.build());
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return new BrowserRoot(ROOT_ID, null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaItem>> result) {
        List<MediaItem> children = new ArrayList<>();
        for (Entry entry : CATALOG) {
            if (entry.parentId.equals(parentId)) {
                children.add(entry.toItem(isFolder(entry) ? MediaItem.FLAG_BROWSABLE
                        : MediaItem.FLAG_PLAYABLE));
            }
        }
        result.sendResult(find(parentId) == null && !ROOT_ID.equals(parentId) ? null : children);
    }

    @Override
    public void onSearch(String query, Bundle extras, Result<List<MediaItem>> result) {
        List<MediaItem> items = new ArrayList<>();
        for (Entry entry : search(query)) {
            items.add(entry.toItem(MediaItem.FLAG_PLAYABLE));
        }
        result.sendResult(items);
    }

    static Entry find(String id) {
        for (Entry entry : CATALOG) {
            if (entry.id.equals(id)) {
                return entry;
            }
        }
        return null;
    }

    /** Playable entries whose title or subtitle contains every word of the query. */
    static List<Entry> search(String query) {
        List<Entry> found = new ArrayList<>();
        String[] words = query == null ? new String[0]
                : query.trim().toLowerCase(Locale.ROOT).split("\\s+");
        for (Entry entry : CATALOG) {
            if (isFolder(entry)) {
                continue;
            }
            String text = (entry.title + " " + entry.subtitle).toLowerCase(Locale.ROOT);
            boolean all = words.length > 0 && !words[0].isEmpty();
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(entry);
            }
        }
        return found;
    }

    private static boolean isFolder(Entry entry) {
        return ROOT_ID.equals(entry.parentId);
    }
}
