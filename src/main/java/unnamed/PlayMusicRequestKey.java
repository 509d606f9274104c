/*
 * Marker interface that joins UriHandler and PlaybackStatusListener2 and adds no members.
 */
package unnamed;

interface PlayMusicRequestKey extends UriHandler, PlaybackStatusListener2 {
}
