/*
 * Wraps a logic tree under a LogicRoot named after the formula. Callers add the top sibling
 * relation with initialize and may run Normalize to check ordering. They then call convertToCtl,
 * which swaps spatial parts for atomic propositions collected in the map and caches the resulting
 * CTL text. getCtlString returns null until convertToCtl has run.
 */
package ambient.tree.logic;

import ambient.tree.NotSupportedOperationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class Formula {
	LogicRoot rootOfLogicTree ;
	String Name;
	HashMap<String,LogicRoot> AtomicPropostions;
	String ctlString;

	public Formula(String n) {
	    ctlString=null;
		AtomicPropostions =new HashMap<String,LogicRoot>();
		Name=n;
		rootOfLogicTree= new LogicRoot(n);
	}

	public void initialize(SiblingRelation n) throws NotSupportedOperationException{
		rootOfLogicTree.addSiblingRelation(n);
	}

	public void Normalize() throws DisorderedFormulaException
	{
		rootOfLogicTree.Normalize(false);
	}

	public String toString(){
		ArrayList<String> childrenStrings=rootOfLogicTree.getString();
		// Each line is preceded by a newline, so the text starts with one.
		String output="";
		for(int i=0;i<childrenStrings.size();i++)
			output=output+"\n"+ childrenStrings.get(i);
		return output;
	}

	public Collection< LogicRoot> getAtomicPropostionCollection(){
		return AtomicPropostions.values();
	}

	public LogicRoot getRoot(){
		return rootOfLogicTree;
	}

	public void convertToCtl(){
		rootOfLogicTree.convert(AtomicPropostions);
		ctlString=rootOfLogicTree.getCtlString();
	}

	public String getCtlString(){
		return ctlString;
	}



}
