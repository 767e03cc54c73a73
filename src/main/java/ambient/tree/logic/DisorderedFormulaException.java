package ambient.tree.logic;

/**
 * Thrown by TemporalModality.Normalize when a temporal modality lies under a spatial node.
 */
public class DisorderedFormulaException  extends Exception
{
	private static final long serialVersionUID = -3451057786073715937L;
}
