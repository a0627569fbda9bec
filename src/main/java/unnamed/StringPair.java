/*
 * Holds two strings and reports whether both are non-null.
 */
package unnamed;

public class StringPair {
	
	public String first;
	public String second;

	
	public boolean isComplete() {
		return first != null && second != null;
	}
}
