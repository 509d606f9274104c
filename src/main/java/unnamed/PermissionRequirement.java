/*
 * Lists three permission requirement outcomes, starting with an unknown state.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;

public enum PermissionRequirement {
   REQUIREMENT_UNKNOWN,
   REQUIREMENT_MET,
   REQUIREMENT_MISSING_PERMISSION;

   static {
      EnumEntriesKt.enumEntries(values());
   }
}
