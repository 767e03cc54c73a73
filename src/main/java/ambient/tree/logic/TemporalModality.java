package ambient.tree.logic;

import ambient.tree.calculus.CalculusRoot;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Temporal modality over its children group: AG or EF.
 */
public class TemporalModality extends LogicNode {
	public static final int AG=0,EF=1;

	int type;

	public TemporalModality(int type) throws InvalidTemporalModalityTypeException{
		if(type!=AG && type!=EF)
			throw new InvalidTemporalModalityTypeException(type);
		this.type=type;
	}

	public String getName() {
		if(type==AG)
			return "AG";
		return "EF";
	}

	/**
	 * A temporal modality under a location or a spatial modality cannot be written in CTL.
	 */
	public void Normalize(boolean isSpatialEncounterd) throws DisorderedFormulaException{
		// Under a location or spatial modality this throws, e.g. a[ AG(b[]) ].
		if(isSpatialEncounterd)
			throw new DisorderedFormulaException();
		// Passes false, so temporal modalities may nest directly, as in EF(AG(...)).
		children.Normalize(false);
	}

	/**
	 * Reduces the children group by the rule of LogicRoot.convert, which keys the replaced group by
	 * its own id.
	 */
	public void convert(HashMap <String,LogicRoot>  atomicPropositions){
		LogicRoot root=new LogicRoot(children);
		root.convert(atomicPropositions);
		// Takes the children back from root because convert replaces the group there.
		children=root.children;
	}

	public String getCtlString(){
		return getName()+"("+children.getCtlString()+")";
	}

	/**
	 * A temporal modality is checked through its CTL string, never here.
	 */
	public boolean DoesSatisfy(){
		System.err.println("This code could not be reached . there must be an error at any call of TemporalModality.DoesSatisfy");
		return false;
	}

	public ArrayList<PredicateFlagList> getWantedList(){
		ArrayList <PredicateFlagList> output=new ArrayList<PredicateFlagList>();
		PredicateFlagList flags= new PredicateFlagList();
		// A temporal modality is always wanted at the top of the tree.
		flags.add(new PredicateFlag(this,Demand.wantedTopmost));
		output.add(flags);
		wanted=output;
		return wanted;
	}

	public boolean HoleTest(CalculusRoot root){
		return false;
	}
}
