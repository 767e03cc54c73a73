package ambient.tree.calculus;

/**
 * The inactive process, named 0_<n>, e.g. 0_0 then 0_1.
 */
public class EmptyProcess extends AtomicProcess {

	/**
	 * Shared by all instances and not synchronized.
	 */
	static int inactivityIdentifier = 0;

	public static int GetNextInactivityIdentifier() {
		return inactivityIdentifier++;
	}

	// Each inactive process gets a unique name of the form 0_<n>
	public EmptyProcess() {
		super("0_" + GetNextInactivityIdentifier());
	}

	/**
	 * Used by clone so the copy keeps its name and no new number is drawn.
	 */
	private EmptyProcess(String s) {
		super(s);
	}

	@Override
	public EmptyProcess clone() {
		EmptyProcess clone = new EmptyProcess(this.getName());
		clone.NoOfBeingSubject=this.NoOfBeingSubject;
		return clone;
	}
}
