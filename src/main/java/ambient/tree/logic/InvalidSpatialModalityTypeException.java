/*
 * Exception for a spatial modality type code that is not accepted; its message is fixed text.
 */
package ambient.tree.logic;

public class InvalidSpatialModalityTypeException extends Exception{
	private static final long serialVersionUID = 3621236774150295092L;
	public InvalidSpatialModalityTypeException(int t)
	{
	   super("The specified spatial modality type is not a valid one which can be SW or EW.");
	}
}
