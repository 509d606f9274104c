/*
 * Compares the values of two holders; a failure is reported before it is rethrown.
 */
package unnamed;

public final class HolderValues {
	public static boolean valuesEqual(ValueHolder first, ValueHolder second) {
		boolean equal;
		try {
			// Any failure, including a null first value, is reported and then rethrown.
			equal = first.getValue().equals(second.getValue());
		} catch (Error | RuntimeException e) {
			ErrorReporter.report(e);
			throw e;
		}

		return equal;
	}
}
