/*
 * A named tree node whose children are all treated as Ambients: lookups and renames cast each
 * child and recurse depth first. A counter records how many pending uses name it as subject, and
 * isSubject reports a positive count, which Specification uses to block moves into or out of it.
 * clone rebuilds the subtree with parent links pointing into the copy.
 */
package ambient.tree.calculus;

import java.util.ArrayList;
import java.util.Iterator;

public class Ambient extends CalculusNode {
	protected String Name;
	protected int NoOfBeingSubject = 0;

	public void increaseNoOfBeingSubject() {
		NoOfBeingSubject++;
	}

	/**
	 * Floors at zero, so an extra decrease never makes the count negative and isSubject stays
	 * false.
	 */
	public void decreaseNoOfBeingSubject() {
		NoOfBeingSubject--;
		if (NoOfBeingSubject < 0) {
			NoOfBeingSubject = 0;
		}
	}

	public boolean isSubject() {
		if (NoOfBeingSubject > 0)
			return true;
		else
			return false;
	}

	public Ambient(String name) {
		Name = name;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return Name;
	}

	/**
	 * Pre-order search of this subtree that checks the node itself first and returns the first
	 * match or null.
	 */
	public Ambient findAmbient(String name) {
		if (this.getName().compareTo(name) == 0)
			return this;
		Iterator<CalculusNode> i = children.iterator();
		if (!i.hasNext()) {
			return null;
		}
		Ambient child;
		while (i.hasNext()) {
			child = (Ambient) i.next();
			child = child.findAmbient(name);
			if (child != null) {
				return child;
			}
		}
		return null;
	}

	/**
	 * Renames every node called targetName to sourceName across the whole subtree, the receiver
	 * included.
	 */
	public void changeAmbientNameInHerarcy(String sourceName, String targetName) {
		if (this.getName().compareTo(targetName) == 0)
			Name = sourceName;
		Iterator<CalculusNode> i = children.iterator();
		Ambient child;
		while (i.hasNext()) {
			child = (Ambient) i.next();
			child.changeAmbientNameInHerarcy(sourceName, targetName);
		}
	}

	public Ambient findChild(String name) {
		Iterator<CalculusNode> i = children.iterator();
		if (!i.hasNext()) {
			return null;
		}
		Ambient child;
		while (i.hasNext()) {
			child = (Ambient) i.next();
			if (child.getName().compareTo(name) == 0) {
				return child;
			}
		}
		return null;
	}

	@Override
	public ArrayList<String> getString() {
		ArrayList<String> output = new ArrayList<>();
		output.add(Name);
		if (children == null || children.size() == 0) {
			return output;
		} else {
			for (int i = 0; i < children.size(); i++) {
				ArrayList<String> childrenStrings = children.get(i).getString();
				for (int k = 0; k < childrenStrings.size(); k++) {
					output.add("\t" + childrenStrings.get(k));
				}
			}
			return output;
		}
	}

	@Override
	public Ambient clone() {
		Ambient clone = new Ambient(this.getName());
		clone.NoOfBeingSubject = this.NoOfBeingSubject;
		for (int i = 0; i < this.children.size(); i++) {
			CalculusNode child = this.children.get(i).clone();
			child.parent = clone;
			clone.children.add(child);
		}
		return clone;
	}
}
