package unnamed;

/**
 * The payload the alarm list's diff hands the adapter for a changed row: its presence makes the
 * adapter rebind the row in place (BaseViewHolder.bind with payloads) instead of replacing it
 * with a change animation. It carries the changed value, which the alarm rows do not need (null).
 */
final class ChangePayload<T> {
    final T value;

    ChangePayload(T value) {
        this.value = value;
    }
}
