/*
 * Ordinals are used as the calendar provider's attendee status codes, so order matters.
 */
package unnamed;

public enum AttendeeStatus
{
    NONE,
    ACCEPTED,
    DECLINED,
    INVITED,
    TENTATIVE;
}
