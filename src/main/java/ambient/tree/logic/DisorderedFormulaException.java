package ambient.tree.logic;

/**
 * Thrown by Normalize implementations; nothing in this package throws it.
 */
public class DisorderedFormulaException  extends Exception
{
	private static final long serialVersionUID = -3451057786073715937L;
}
