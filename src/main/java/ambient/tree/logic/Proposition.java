/*
 * Represents a logical connective whose operands are sibling relations: NOT uses only the first,
 * and the other types use first and second. Operands are filled through insertIntoFirstOperand and
 * insertIntoSecondOperand, because insertChild always throws. DoesSatisfy evaluates the operands
 * against this node's check list and combines them by type. convert replaces spatial or
 * multi-element operands with atomic propositions, so that getCtlString can print the connective
 * over them.
 */
package ambient.tree.logic;

import ambient.tree.NotSupportedOperationException;
import ambient.tree.calculus.CalculusRoot;

import java.util.ArrayList;
import java.util.HashMap;

public class Proposition extends LogicNode{
public static final int AND=1,OR=2,IMPLICATION=4,NOT=0,EQUIVALANCE=3;

int type;
SiblingRelation first;
SiblingRelation second;

	public Proposition(int type)throws InvalidPropositionTypeException{
		this.type=type;
		// NOT is checked first because code 0 would fail the range test below; any other code must
		// lie between 1 and 4.
		if(type==NOT){
			// For NOT, second stays null; getString, Normalize, convert and HoleTest check for
			// this, and the rest branch on NOT first.
			first=new SiblingRelation();
		}
		else{
			if(type<=0 || type>=5)
				throw new InvalidPropositionTypeException(type);
			first = new SiblingRelation();
			second = new SiblingRelation();
		}
	}

	public ArrayList<String> getString(){
			ArrayList<String> output=new ArrayList<String>();
			output.add(getName());
			if(first!=null||second!=null){
				ArrayList<String> childrenStrings=first.getString();
				for(int k=0;k<childrenStrings.size();k++)
					output.add("\t"+childrenStrings.get(k));
				if(second!=null){
					childrenStrings=second.getString();
					for(int k=0;k<childrenStrings.size();k++)
						output.add("\t"+childrenStrings.get(k));
				}
			}
			return output;
	}


	public void insertChild(LogicNode node) throws NotSupportedOperationException{
		throw new NotSupportedOperationException("use insertIntoFirstOperand and insertIntoSecondOperand ");

	}
	/**
	 * The node goes straight into the operand list; its parent link is not set and no wanted lists
	 * are merged.
	 */
	public void insertIntoFirstOperand(LogicNode node) throws NotSupportedOperationException{
			first.elements.add(node);
	}
	public void insertIntoSecondOperand(LogicNode node) throws NotSupportedOperationException{
		second.elements.add(node);
}
	public void insertIntoFirstOperand(SiblingRelation r) throws NotSupportedOperationException{
		first.addAll(r);
	}
	public void insertIntoSecondOperand(SiblingRelation r) throws NotSupportedOperationException{
		second.addAll(r);
}

	public String getName() {
		switch(type){
		case NOT:
			return "NOT";
		case AND:
			return "AND";
		case OR:
			return "OR";
		case EQUIVALANCE:
			return "LOGICAL EQUIVALANCE";
		case IMPLICATION:
			return "IMLICATION";
		}
		System.err.println("Error at proposition");
		return null;
	}

	public void Normalize(boolean isSpatialEncounterd) throws DisorderedFormulaException{
		first.Normalize(isSpatialEncounterd);
		if (second!=null)
			second.Normalize(isSpatialEncounterd);
	}

	/**
	 * Each operand is reduced by the same rule as LogicRoot.convert, and a replaced operand is
	 * stored under its atomic proposition's name.
	 */
	public void convert( HashMap <String,LogicRoot>  atomicPropositions){
		// An operand with two elements, such as two locations, becomes one atomic proposition, say
		// AP_3, and its relation lives on in the map as a LogicRoot named AP_3.
		if(first.elements.size()>1){
			AtomicProposition ap=new AtomicProposition();
			LogicRoot root= new LogicRoot(first);
			root.Name=ap.getName();
			atomicPropositions.put(ap.getName(), root);
			first=ap;
		}
		else if(first.elements.size()==1){
			LogicNode node=first.elements.get(0);
			if(node instanceof Location || node instanceof SpatialModality){
				AtomicProposition ap=new AtomicProposition();
				LogicRoot root= new LogicRoot(first);
				root.Name=ap.getName();
				atomicPropositions.put(ap.getName(), root);
				first=ap;
			}
			else if(node instanceof TemporalModality || node instanceof Proposition)
				node.convert(atomicPropositions);
			else System.err.println("This part of code shouldnt have been reached.(logicroot.convert)");
		}
		// The second operand goes through the same steps when present.
		if(second!=null){
				if(second.elements.size()>1){
					AtomicProposition ap=new AtomicProposition();
					LogicRoot root= new LogicRoot(second);
					root.Name=ap.getName();
					atomicPropositions.put(ap.getName(), root);
					second=ap;
				}
				else if(second.elements.size()==1)
				{
					LogicNode node=second.elements.get(0);
					if(node instanceof Location || node instanceof SpatialModality){
						AtomicProposition ap=new AtomicProposition();
						LogicRoot root= new LogicRoot(second);
						root.Name=ap.getName();
						atomicPropositions.put(ap.getName(), root);
						second=ap;
					}
					else if(node instanceof TemporalModality || node instanceof Proposition)
						node.convert(atomicPropositions);
					else System.err.println("This part of code shouldnt have been reached.(logicroot.convert)");
				}
		}
	}

	/**
	 * Checks the operands on the check list and combines them by the type.
	 */
	public boolean DoesSatisfy(){
		// NOT holds exactly when the first operand fails on the check list.
		if(type==NOT){
			if(first.DoesSatisfy(checkList, false))
				return false;
			else return true;
		}
		else
		{
			boolean firstHolds=first.DoesSatisfy(checkList, false);
			boolean secondHolds=second.DoesSatisfy(checkList, false);
			switch(type){
			case AND:
				return firstHolds && secondHolds;
			case IMPLICATION:
				return !firstHolds || secondHolds;
			case EQUIVALANCE:
				return firstHolds == secondHolds;
			}
			// AND, IMPLICATION and EQUIVALANCE return inside the switch, so only OR ends here.
			return firstHolds || secondHolds;
		}
	}

	public ArrayList<PredicateFlagList> getWantedList(){
		ArrayList <PredicateFlagList> output=new ArrayList<PredicateFlagList>();
		// A negation is reported as a single flag on itself rather than passing its operand's
		// wanted lists up.
		if(type ==NOT){
			PredicateFlagList dFlags=new PredicateFlagList();
			dFlags.add(new PredicateFlag(this,Demand.wantedTopmost));
			output.add(dFlags);
		}
		else{
			// Binary types join the operands' lists in order, first then second.
			output.addAll(first.getWantedList());
			output.addAll(second.getWantedList());
		}
		wanted=output;
		return wanted;
	}
	/**
	 * True if either operand has a true element or any element passes its own hole test; NOT never
	 * does.
	 */
	public boolean HoleTest(CalculusRoot root){
		if(type ==NOT)
			return false;
		if(first.hasTrueElement||second.hasTrueElement)
				return true;
		for(int i=0;i<first.elements.size();i++){
			if(first.elements.get(i).HoleTest(root))
				return true;
		}
		if(second==  null)
			return false;
		for(int i=0;i<second.elements.size();i++){
			if(second.elements.get(i).HoleTest(root))
				return true;
		}

		return false;
	}
	/**
	 * Every binary type is printed with NuSMV's operator for it.
	 */
	public String getCtlString(){
		// For example, NOT over AP_0 prints !(AP_0).
		if(type ==NOT)
			return "!("+first.getCtlString()+")";
		String operator=" | ";
		if(type==AND)
			operator=" & ";
		else if(type==IMPLICATION)
			operator=" -> ";
		else if(type==EQUIVALANCE)
			operator=" <-> ";
		// For example, AND over AP_0 and AP_1 prints (AP_0) & (AP_1); both sides are
		// parenthesized, so nested connectives print without relying on operator precedence.
		return "("+first.getCtlString()+")"+operator+"("+second.getCtlString()+")";

	}






}
