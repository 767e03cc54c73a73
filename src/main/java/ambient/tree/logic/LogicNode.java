/*
 * Holds what every node of the logic tree shares: a sibling relation of children, a parent link,
 * cached wanted lists and a check list of ambients. Callers place ambients on the check list with
 * addtoCheckList and then ask DoesSatisfy, which each subclass answers against that list.
 * clearCheckList detaches those ambients and starts a fresh list. Subclasses supply naming,
 * Normalize, HoleTest, getWantedList and CTL conversion.
 */
package ambient.tree.logic;

import ambient.tree.Node;
import ambient.tree.NotSupportedOperationException;
import ambient.tree.calculus.Ambient;
import ambient.tree.calculus.CalculusNode;
import ambient.tree.calculus.CalculusRoot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class LogicNode extends Node {
    /**
     * Replaced by getWantedList in subclasses and extended by insertChild with each child's lists.
     */
    protected ArrayList<PredicateFlagList> wanted;
	protected SiblingRelation children;
	public LogicNode parent;

	public LogicNode(){children=new SiblingRelation();
	parent=null;
	wanted= new ArrayList<PredicateFlagList> ();
	}
	/**
	 * Copies the child's wanted lists as they stand at insertion time.
	 */
	public void insertChild(LogicNode node) throws NotSupportedOperationException{
			children.elements.add(node);
			node.parent=this;
			wanted.addAll(node.wanted);
	}

	public void removeChild(LogicNode node) throws NotSupportedOperationException{
		children.elements.remove(node);
		node.parent=null;
	}

	/**
	 * Takes over every element of r and keeps the true-element flag set if either relation had it;
	 * parent links of the imported nodes are not changed.
	 */
	public void importChildren(SiblingRelation r) throws NotSupportedOperationException{
		 children.elements.addAll(r.elements);
		 children.hasTrueElement|=r.hasTrueElement;
	}

	public  Iterator<LogicNode> iterator(){
		return children.elements.iterator();
	}

	public int size(){
		return children.elements.size();
	}

	public LogicNode get(int i){
		return children.elements.get(i);
	}

/**
 * The name goes on the first line, then each child line indented one tab deeper.
 */
public ArrayList<String> getString(){
		ArrayList<String> output=new ArrayList<String>();
		output.add(getName());
		ArrayList<String> childrenStrings=children.getString();
		for(int k=0;k<childrenStrings.size();k++)
			output.add("\t"+childrenStrings.get(k));
		return output;
	}

	protected void add(LogicNode node) {
		children.elements.add(node);

	}


	public abstract String getName();
	public abstract void Normalize(boolean isSpatialEncounterd) throws DisorderedFormulaException;
	/**
	 * Ambients inserted here become children of this root, and DoesSatisfy implementations read
	 * them back through getChildrenList.
	 */
	CalculusRoot checkList= new CalculusRoot("Root");


	/**
	 * The exception is printed and not rethrown, so the caller continues without the ambient on
	 * the list.
	 */
	public void addtoCheckList(Ambient a){
		try {
			checkList.insertChild(a);
		} catch (NotSupportedOperationException e) {
			e.printStackTrace();
		}
	}
	public CalculusRoot getCheckList(){
		return checkList;
	}

	public void clearCheckList(){
		// Parent links are cleared first so the ambients no longer point at the root being
		// discarded.
		for (Iterator<CalculusNode> iterator = checkList.iterator(); iterator.hasNext();){
			CalculusNode item = iterator.next();
			item.parent=null;
		}
		checkList=new CalculusRoot ("Root");
}

	public void removeFormCheckList(Ambient a ){
		try {
			checkList.removeChild(a);
		} catch (NotSupportedOperationException e) {
			 e.printStackTrace();
		}

	}

	public abstract boolean DoesSatisfy();


	public abstract boolean HoleTest(CalculusRoot a);


	public abstract ArrayList<PredicateFlagList> getWantedList();
	public abstract void  convert(HashMap<String,LogicRoot> atomicPropositions);
	public abstract String getCtlString();

}
