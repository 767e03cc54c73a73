package ambient.tree.logic;

import ambient.tree.calculus.Ambient;
import ambient.tree.calculus.AtomicProcess;
import ambient.tree.calculus.CalculusNode;
import ambient.tree.calculus.CalculusRoot;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Spatial modality over its children group: SW (somewhere) or EW (everywhere).
 */
public class SpatialModality extends LogicNode {
	public static final int SW=0,EW=1;

	int type;

	public SpatialModality(int type) throws InvalidSpatialModalityTypeException{
		if(type!=SW && type!=EW)
			throw new InvalidSpatialModalityTypeException(type);
		this.type=type;
	}

	public String getName() {
		if(type==SW)
			return "SW";
		return "EW";
	}

	/**
	 * Passes true, as Location does: what lies below is under a spatial node.
	 */
	public void Normalize(boolean isSpatialEncounterd) throws DisorderedFormulaException{
		// True makes a temporal modality anywhere below throw DisorderedFormulaException.
		children.Normalize(true);
	}

	/**
	 * SW holds when the children hold on the check list or inside some ambient below it; EW when
	 * they hold on the check list and on the contents of every ambient below it.
	 */
	public boolean DoesSatisfy(){
		if(type==SW)
			return children.DoesSatisfy(checkList, true);
		// EW must also hold on the check list itself, not only below it.
		if(!children.DoesSatisfy(checkList, false))
			return false;
		// Every ambient AllChildren returns must hold the children, so one failing place makes EW
		// false.
		ArrayList<CalculusNode> below=checkList.AllChildren();
		for(int i=0;i<below.size();i++){
			// processes are no places
			if(!(below.get(i) instanceof AtomicProcess)
					&& !children.DoesSatisfy(new CalculusRoot((Ambient) below.get(i)), false))
				return false;
		}
		return true;
	}

	public ArrayList<PredicateFlagList> getWantedList(){
		ArrayList <PredicateFlagList> output=new ArrayList<PredicateFlagList>();
		PredicateFlagList flags= new PredicateFlagList();
		// SW asks for a match somewhere; EW, like a temporal modality, asks at the top.
		flags.add(new PredicateFlag(this,type==SW ? Demand.wantedSomewhere : Demand.wantedTopmost));
		output.add(flags);
		wanted=output;
		return wanted;
	}

	public boolean HoleTest(CalculusRoot root){
		return false;
	}

	/**
	 * Conversion replaces a spatial modality by an atomic proposition before it could reach it.
	 */
	public void convert(HashMap <String,LogicRoot>  atomicPropositions){System.err.println("This code could not be reached . there must be an error at any call of SpatialModality.convert");}
	public String getCtlString(){return null;}
}
