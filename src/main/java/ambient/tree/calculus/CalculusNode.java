/*
 * Base for calculus tree nodes, holding an ordered child list and a public parent link.
 * insertChild and removeChild keep the two in step, while getChildrenList and AllChildren hand out
 * new lists that callers can change without touching the tree. clearEmptyProcess prunes
 * EmptyProcess nodes from the whole subtree in place.
 */
package ambient.tree.calculus;

import ambient.tree.Node;
import ambient.tree.NotSupportedOperationException;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class CalculusNode extends Node {

	protected ArrayList<CalculusNode> children = new ArrayList<CalculusNode>();

	public ArrayList<CalculusNode> getChildrenList() {
		ArrayList<CalculusNode> output = new ArrayList<CalculusNode>();
		output.addAll(this.children);
		return output;
	}

	/**
	 * Direct children come first, then each child's own descendants in turn; for example, a root
	 * with children a(b) and c gives a, c, b.
	 */
	public ArrayList<CalculusNode> AllChildren() {
		ArrayList<CalculusNode> output = new ArrayList<>();
		output.addAll(this.children);
		Iterator<CalculusNode> iterator = this.children.iterator();
		while (iterator.hasNext()) {
			CalculusNode calculusNode = iterator.next();
			output.addAll(calculusNode.AllChildren());
		}
		return output;
	}

	public void insertChild(CalculusNode node)
			throws NotSupportedOperationException {
		children.add(node);
		node.parent = this;
	}

	public void removeChild(CalculusNode node)
			throws NotSupportedOperationException {
		// Clears parent even when node was not in the list.
		children.remove(node);
		node.parent = null;
	}

	/**
	 * Moves the children across by reference; source keeps its list, so both nodes then share
	 * them.
	 */
	public void importChildren(CalculusNode source) {
		CalculusNode child;
		for (int i = 0; i < source.children.size(); i++) {
			child = source.children.get(i);
			child.parent = this;
			this.children.add(child);
		}
	}

	public abstract ArrayList<String> getString();

	public Iterator<CalculusNode> iterator() {
		return children.iterator();
	}

	public CalculusNode parent = null;

	@Override
	public abstract CalculusNode clone();
	
	public void clearEmptyProcess(){
		for (int i = 0; i < this.children.size(); i++) {
			if(this.children.get(i) instanceof EmptyProcess){
				children.remove(i);
				// the next child has shifted into index i
				i--;
			}else{
				this.children.get(i).clearEmptyProcess();
			}
		}
	}
}
