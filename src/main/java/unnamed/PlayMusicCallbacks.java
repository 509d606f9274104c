/*
 * Joins the URI and status callbacks into one type for play requests.
 */
package unnamed;

interface PlayMusicCallbacks extends PlaybackUriListener, PlaybackStatusListener {
}
