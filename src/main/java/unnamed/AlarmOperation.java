/*
 * Immutable value object describing one alarm operation: its kind, the alarm id, the alarm's hour
 * and minute, and an action time. The constructor rejects a null kind or id, and equals, hashCode
 * and toString all cover the same five fields, so two instances built from equal arguments compare
 * equal and hash alike.
 */
package unnamed;

public final class AlarmOperation {
    public final AlarmOperationType operation;
    public final String alarmId;
    public final int alarmHour;
    public final int alarmMinute;
    public final long actionTime;

    public AlarmOperation(final AlarmOperationType operation, final String alarmId,
                          final int alarmHour,
                          final int alarmMinute, final long actionTime) {
        // A null operation or alarmId throws NullPointerException before any field is set; hour,
        // minute and actionTime are stored without range checks.
        if (operation == null) {
            throw new NullPointerException("Null operation");
        } else {
            this.operation = operation;
            if (alarmId == null) {
                throw new NullPointerException("Null alarmId");
            } else {
                this.alarmId = alarmId;
                this.alarmHour = alarmHour;
                this.alarmMinute = alarmMinute;
                this.actionTime = actionTime;
            }
        }
    }

    @Override
    public final boolean equals(final Object o) {
        // Returns true for the same reference or for another AlarmOperation whose five fields all
        // match; null or any other type yields false.
        boolean result = true;
        if (o != this) {
            if (o instanceof AlarmOperation) {
                final AlarmOperation other = (AlarmOperation) o;
                if (this.operation.equals(other.operation) && this.alarmId.equals(other.alarmId) && this.alarmHour == other.alarmHour && this.alarmMinute == other.alarmMinute && this.actionTime == other.actionTime) {
                    return result;
                }
            }

            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        final int operationHash = this.operation.hashCode();
        final int alarmIdHash = this.alarmId.hashCode();
        final int hour = this.alarmHour;
        // Each field is folded in with XOR and multiplication by 1000003; the long actionTime
        // becomes an int by XOR-ing its high and low halves, so actionTime 4294967297 (high 1, low
        // 1) contributes 0.
        return ((((operationHash ^ 1000003) * 1000003 ^ alarmIdHash) * 1000003 ^ hour) * 1000003 ^ this.alarmMinute) * 1000003 ^ (int) (this.actionTime >>> 32 ^ this.actionTime);
    }

    @Override
    public final String toString() {
        final AlarmOperationType operation = this.operation;
        final String alarmId = this.alarmId;
        final int alarmHour = this.alarmHour;
        final int alarmMinute = this.alarmMinute;
        final long actionTime = this.actionTime;
        final StringBuilder builder = new StringBuilder("AlarmOperation{operation=");
        builder.append(operation.toString());
        builder.append(", alarmId=");
        builder.append(alarmId);
        builder.append(", alarmHour=");
        builder.append(alarmHour);
        builder.append(", alarmMinute=");
        builder.append(alarmMinute);
        builder.append(", actionTime=");
        builder.append(actionTime);
        builder.append("}");
        return builder.toString();
    }

    public AlarmOperation() {
        // `throw null` raises NullPointerException, so this constructor never yields an instance.
        throw null;
    }
}
