/*
 * Thrown by the Proposition constructor for a type code other than NOT, AND, OR, EQUIVALANCE or
 * IMPLICATION; the message is fixed.
 */
package ambient.tree.logic;

public class InvalidPropositionTypeException extends Exception{
	private static final long serialVersionUID = 5572391499750343261L;

	public InvalidPropositionTypeException(int t)
	{
	   super("The specified proposition type is not a valid one which can be AND, OR, IMPLICATON, NEGATION,EQUIVALANCE.");
	}
}
