/*
 * Checked exception whose message embeds the name of the ambient that a lookup missed.
 */
package ambient.tree.calculus;

public class AmbientNotFoundException extends Exception {
	private static final long serialVersionUID = -2752699946118100842L;

	public AmbientNotFoundException(String ambientName) {
		super("Ambient " + ambientName + " could not found");
	}
}
