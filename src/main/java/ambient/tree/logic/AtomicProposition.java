/*
 * Stands in a formula for a subformula split off during CTL conversion, and prints only its
 * generated name.
 */
package ambient.tree.logic;

import java.util.ArrayList;

public class AtomicProposition extends SiblingRelation{

	 static int id=0;
	 int curentId;
	/**
	 * Takes the next value of the shared static counter, so the first instance is AP_0 and the
	 * next AP_1.
	 */
	public AtomicProposition(){curentId=AtomicProposition.id++;}

	public String getName(){
		return "AP_"+curentId;
	}

	public String getCtlString() {
		return  getName();
	}

	public ArrayList<String> getString(){
		ArrayList<String> output=new ArrayList<String>();
		output.add("\t"+getName());
		return output;
	}

}
