/*
 * Root ambient of the tree; topology returns a copy with every EmptyProcess stripped at every
 * depth and leaves the original untouched.
 */
package ambient.tree.calculus;

public class CalculusRoot extends Ambient {

	public CalculusRoot(Ambient ambient) {
		super(ambient.Name);
		// The list is shared, not copied, so later changes through either node show in both.
		children = ambient.children;
		parent = ambient.parent;
	}

	public CalculusRoot(String name) {
		super(name);
	}

	@Override
	public CalculusRoot clone() {
		CalculusRoot clone = new CalculusRoot(this.getName());
		clone.NoOfBeingSubject = this.NoOfBeingSubject;
		for (int i = 0; i < this.children.size(); i++) {
			CalculusNode child = this.children.get(i).clone();
			child.parent = clone;
			clone.children.add(child);
		}
		return clone;
	}

	public CalculusRoot topology(){
		CalculusRoot clone=new CalculusRoot(this.getName());
		clone.NoOfBeingSubject=this.NoOfBeingSubject;
		for (int i = 0; i < this.children.size(); i++) {
			// Top-level empties are skipped here; deeper ones are removed from the cloned child.
			if(!(this.children.get(i) instanceof EmptyProcess)){
				CalculusNode child = this.children.get(i).clone();
				clone.children.add(child);
				child.parent=clone;
				child.clearEmptyProcess();
			}
		}
		return clone;
	}
}
