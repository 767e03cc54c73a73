/*
 * Top of a formula, or of a subformula split off during CTL conversion. convert either replaces
 * the whole child relation with a fresh atomic proposition and saves the old relation in the map
 * under a new LogicRoot, or hands conversion down to a single temporal or propositional child.
 * getCtlString then prints whatever relation remains.
 */
package ambient.tree.logic;

import ambient.tree.calculus.Ambient;
import ambient.tree.calculus.CalculusNode;
import ambient.tree.calculus.CalculusRoot;

import java.util.ArrayList;
import java.util.HashMap;

public class LogicRoot extends Location{

	public LogicRoot(String name){
		super(name);
		}
	/**
	 * Named after the relation's id at first; convert renames it to the atomic proposition's name.
	 */
	LogicRoot(SiblingRelation r){
		super(Integer.toString(r.id));
		children=r;
		}


	public void Normalize(boolean isSpatialEncounterd) throws DisorderedFormulaException{
		for(int i=0;i<size();i++){
			get(i).Normalize(false);
		}
	}

	public void convert( HashMap <String,LogicRoot>  atomicPropositions){
		// Two or more children, such as a location beside a proposition, are always swapped out
		// together as one atomic proposition.
		if(size()>1){
			AtomicProposition ap=new AtomicProposition();
			LogicRoot root= new LogicRoot(this.children);
			root.Name=ap.getName();
			// The split-off relation is keyed by this root's own name, while the new root carries
			// the AP name.
			atomicPropositions.put(this.getName(), root);
			children=ap;

		}
		else if(size()==1)
		{
			LogicNode node=get(0);
			if(node instanceof Location || node instanceof SpatialModality){
				AtomicProposition ap=new AtomicProposition();
				LogicRoot root= new LogicRoot(this.children);
				root.Name=ap.getName();
				atomicPropositions.put(this.getName(), root);
				children=ap;
			}
			else if(node instanceof TemporalModality || node instanceof Proposition)
				node.convert(atomicPropositions);
			else System.err.println("This part of code shouldnt have been reached.(logicroot.convert)");

		}
	}
	public String getCtlString(){
	    return children.getCtlString();
	 }

	public boolean DoesSatisfy(){
		ArrayList<CalculusNode> a= checkList.getChildrenList();
		if(a.size()!=1) return false;
		Ambient curent=(Ambient) a.get(0);
		if(children.DoesSatisfy((CalculusRoot) curent, false))
				return true;
		return false;
	}


}
