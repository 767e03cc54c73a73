/*
 * Exception for a temporal modality type code that is not accepted; its message is fixed text as
 * well.
 */
package ambient.tree.logic;

public class InvalidTemporalModalityTypeException extends Exception{

	private static final long serialVersionUID = 3614844116653591721L;

	public InvalidTemporalModalityTypeException(int t)
	{
	   super("The specified temporal modality type is not a valid one which can be AG or EF.");
	}
}
