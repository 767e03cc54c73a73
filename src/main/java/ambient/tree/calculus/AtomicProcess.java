/*
 * A leaf ambient whose insertChild and removeChild always throw; clone copies only the name and
 * subject count.
 */
package ambient.tree.calculus;

import ambient.tree.NotSupportedOperationException;

public class AtomicProcess extends Ambient {

	public AtomicProcess(String name) {
		super(name);
	}

	/**
	 * Overrides the list-adding version in CalculusNode, so callers must handle the checked
	 * exception.
	 */
	public void insertChild(CalculusNode node) throws NotSupportedOperationException {
		throw new NotSupportedOperationException(
				"you can not add a child to an atomic process");
	}

	public void removeChild(CalculusNode node) throws NotSupportedOperationException {
		throw new NotSupportedOperationException(
				"you can not remove a child from an atomic process");
	}

	@Override
	public AtomicProcess clone() {
		AtomicProcess clone = new AtomicProcess(this.getName());
		clone.NoOfBeingSubject=this.NoOfBeingSubject;
		return clone;
	}
}
