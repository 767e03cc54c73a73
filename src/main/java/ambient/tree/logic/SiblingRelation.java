package ambient.tree.logic;

import ambient.tree.calculus.Ambient;
import ambient.tree.calculus.AtomicProcess;
import ambient.tree.calculus.CalculusNode;
import ambient.tree.calculus.CalculusRoot;

import java.util.ArrayList;

/**
 * A group of formulas composed in parallel (A | B | ... | T); hasTrueElement marks the T, which
 * takes every component that no element takes. Each group gets its own id from a static counter.
 */
public class SiblingRelation {
	static int idCounter = 0;
	/**
	 * Ids keep rising across every group made in the process, so tests must not expect a fixed
	 * number.
	 */
	int id = idCounter++;
	public ArrayList<LogicNode> elements = new ArrayList<LogicNode>();
	public boolean hasTrueElement = false;

	public void addAll(SiblingRelation r) {
		elements.addAll(r.elements);
		// The merged group keeps a T if either group had one.
		hasTrueElement |= r.hasTrueElement;
	}

	public ArrayList<String> getString() {
		ArrayList<String> output = new ArrayList<String>();
		for (int i = 0; i < elements.size(); i++)
			output.addAll(elements.get(i).getString());
		if (hasTrueElement)
			output.add("T");
		return output;
	}

	/**
	 * After conversion a group that is not an atomic proposition holds one temporal or logical node.
	 */
	public String getCtlString() {
		// Needs at least one element; an empty group fails here.
		return elements.get(0).getCtlString();
	}

	public void Normalize(boolean isSpatialEncounterd) throws DisorderedFormulaException {
		for (int i = 0; i < elements.size(); i++)
			elements.get(i).Normalize(isSpatialEncounterd);
	}

	/**
	 * The group wants all of its elements: one list for each way of taking one list from each
	 * element.
	 */
	public ArrayList<PredicateFlagList> getWantedList() {
		ArrayList<PredicateFlagList> output = new ArrayList<PredicateFlagList>();
		// Starts from one empty list so the first element's choices pass through unchanged; with
		// no elements the result is that one empty list. Elements with 2 and 3 choices give 6
		// lists.
		output.add(new PredicateFlagList());
		for (int i = 0; i < elements.size(); i++) {
			ArrayList<PredicateFlagList> choices = elements.get(i).getWantedList();
			ArrayList<PredicateFlagList> combined = new ArrayList<PredicateFlagList>();
			for (int j = 0; j < output.size(); j++) {
				for (int k = 0; k < choices.size(); k++) {
					PredicateFlagList flags = new PredicateFlagList();
					flags.addAll(output.get(j));
					flags.addAll(choices.get(k));
					combined.add(flags);
				}
			}
			output = combined;
		}
		return output;
	}

	/**
	 * Holds when the components under root can be shared out among the elements, each component
	 * given to one element or, with a T, left over, so that every element holds on its share. With
	 * isSomewhere it also holds when it does on the contents of some ambient below root.
	 */
	public boolean DoesSatisfy(CalculusRoot root, boolean isSomewhere) {
		// Clears the shares of an earlier call so they do not count here.
		for (int i = 0; i < elements.size(); i++)
			elements.get(i).clearCheckList();
		if (share(root.getChildrenList(), 0))
			return true;
		if (isSomewhere) {
			ArrayList<CalculusNode> below = root.AllChildren();
			for (int i = 0; i < below.size(); i++) {
				// processes are no places
				if (!(below.get(i) instanceof AtomicProcess)
						&& DoesSatisfy(new CalculusRoot((Ambient) below.get(i)), false))
					return true;
			}
		}
		return false;
	}

	/**
	 * Tries every way of sharing the components from index i on, backtracking until one holds.
	 */
	private boolean share(ArrayList<CalculusNode> components, int i) {
		// Every component is given out; each element must now hold on its share, even an empty
		// one.
		if (i == components.size()) {
			for (int k = 0; k < elements.size(); k++)
				if (!elements.get(k).DoesSatisfy())
					return false;
			return true;
		}
		Ambient component = (Ambient) components.get(i);
		// Tries giving the component to each element in turn; with k elements, a T and n
		// components there are up to (k+1)^n shares, e.g. 27 for 2, a T and 3.
		for (int k = 0; k < elements.size(); k++) {
			elements.get(k).addtoCheckList(component);
			boolean holds = share(components, i + 1);
			// Takes the component back so the next element starts from the same share.
			elements.get(k).removeFormCheckList(component);
			if (holds)
				return true;
		}
		// The T takes the component only when no element could.
		return hasTrueElement && share(components, i + 1);
	}
}
