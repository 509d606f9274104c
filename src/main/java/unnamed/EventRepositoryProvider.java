/*
 * The app's provider of the calendar event repository that the other profile calls into.
 * RemoteCallRegistry.createEventProvider makes the one instance (held in ServiceHolder) before it
 * hands out an AlarmEventRepository for the calling context.
 */
package unnamed;

final class EventRepositoryProvider {
}
