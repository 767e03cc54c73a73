/*
 * Checked exception that AtomicProcess throws when a child is inserted or removed.
 */
package ambient.tree;

public class NotSupportedOperationException extends Exception {

	private static final long serialVersionUID = 676342026398518750L;

	public NotSupportedOperationException(String s) {
		super(s);
	}

}
