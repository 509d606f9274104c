package unnamed

/**
 * The derived lists of a StateTransition, computed lazily by kind from its before and after alarm
 * groups. Alarms are matched by alarmId; Alarm2.equals compares only the id, and its with*
 * methods return the same object when nothing changes, so a matched pair whose objects differ
 * is a changed alarm.
 * 16: the before alarms by id; 17: the after alarms by id;
 * 18 (getBeforeItems): alarms added (in after only); 19 (getAfterItems): alarms removed (in
 * before only); 20 (getBeforeWarnings): changed alarms as Pair(before, after);
 * 1 (getAfterWarnings): the alarms to write out, added then changed.
 */
class TransitionDiff(private val source: StateTransition, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            16 -> byId(source.before)
            17 -> byId(source.after)
            18 -> {
                val before = source.beforeLazy.value as Map<*, *>
                source.after.alarms.filter { !before.containsKey((it as Alarm2).alarmId) }
            }
            19 -> {
                val after = source.afterLazy.value as Map<*, *>
                source.before.alarms.filter { !after.containsKey((it as Alarm2).alarmId) }
            }
            20 -> {
                val after = source.afterLazy.value as Map<*, *>
                source.before.alarms.mapNotNull {
                    val old = it as Alarm2
                    val current = after[old.alarmId] as Alarm2?
                    if (current == null || current === old) null else android.util.Pair(old, current)
                }
            }
            1 -> source.let {
                // Before-items come first, then the second element of each warning pair.
                it.getBeforeItems() + it.getBeforeWarnings().map { pair -> (pair as android.util.Pair<*, *>).second as Alarm2 }
            }
            else -> throw IllegalArgumentException("Unknown transition value: $kind")
        }
    }

    private fun byId(group: AlarmInstanceGroup): Map<Long, Alarm2> =
        group.alarms.associateBy({ (it as Alarm2).alarmId }, { it as Alarm2 })
}
