/*
 * Thrown when a move or dissolve hits a blocked (subject) ambient.
 */
package ambient.tree.calculus;

public class ObjectAmbientIsBlockedException extends Exception {

	private static final long serialVersionUID = 4979180817025617521L;

}
