/*
 * Anything that can report the AudioCategory it carries.
 */
package unnamed;

interface DataTypeSource {
	AudioCategory getDataType();
}
