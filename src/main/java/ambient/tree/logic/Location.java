/*
 * Models a named place in the logic tree that is matched against an ambient of the same name.
 * Lookups by name walk the child relation, and Normalize marks every descendant as lying under a
 * spatial node. DoesSatisfy compares the single ambient on the check list with this name, then
 * tests the children against a CalculusRoot built from that ambient. getWantedList reports the
 * location itself as wanted at the topmost level.
 */
package ambient.tree.logic;

import ambient.tree.NotSupportedOperationException;
import ambient.tree.calculus.Ambient;
import ambient.tree.calculus.CalculusNode;
import ambient.tree.calculus.CalculusRoot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Location extends LogicNode {
	protected String Name;
    public Location(String name){Name=name;}

	public String getName() {
		return Name;
	}

	/**
	 * Depth-first search: this node first, then each child's subtree in order; every child is cast
	 * to Location, so all descendants must be locations.
	 */
	public Location findLocation(String name){
		if(getName().compareTo(name)==0)
			return this;
		else{
			Iterator<LogicNode> i=iterator();
			if (!i.hasNext()) return null;
			do{
				Location a=(Location) i.next();
				a=a.findLocation(name);
				if(a!=null)
					return a;
			}while(i.hasNext());
			return null;
			}
		}

	/**
	 * Looks one level down only and returns the first child with an equal name, or null when there
	 * is none.
	 */
	public Location findChild(String name){

		Iterator<LogicNode> i=iterator();
		if (!i.hasNext()) return null;
		do{
			Location a=(Location) i.next();
			if(a.getName().compareTo(name)==0)
					return a;
			}while(i.hasNext());
		return null;
	}

	/**
	 * Unlike LogicNode.insertChild, this does not merge the child's wanted lists into this node's.
	 */
	public void insertChild(LogicNode node) throws NotSupportedOperationException{
		add(node);
		node.parent=this;
	}

	public void Normalize(boolean isSpatialEncounterd) throws DisorderedFormulaException{
		// Passes true whatever the argument, so anything below a location counts as under a
		// spatial node.
		for(int i=0;i<size();i++){
			get(i).Normalize(true);
		}
	}

	public void addSiblingRelation(SiblingRelation s){
		children=s;
	}

	public boolean DoesSatisfy(){
		ArrayList<CalculusNode> a= checkList.getChildrenList();
		// Zero or several ambients on the check list cannot match a single location.
		if(a.size()!=1) return false;
		Ambient curent;
		curent= (Ambient)a.get(0);
		if(curent.getName().compareTo(getName())==0)
			if(children.DoesSatisfy(new CalculusRoot(curent), false))
					return true;
		return false;
	}

	public ArrayList<PredicateFlagList> getWantedList(){
		ArrayList <PredicateFlagList> output=new ArrayList<PredicateFlagList>();
		PredicateFlagList flags= new PredicateFlagList();
		flags.add(new PredicateFlag(this,Demand.wantedTopmost));
		output.add(flags);
		wanted=output;
		return wanted;
	}


	public boolean HoleTest(CalculusRoot root){
		return false;
	}
	public void convert(HashMap <String,LogicRoot>  atomicPropositions){System.err.println("This code could not be reached . there must be an error at any any call of lovation.convert");}
	public String getCtlString(){return null;}




}
