/*
 * A list of predicate flags with set-like checks: contains tests whether every flag of another
 * list has a match here, and remove deletes the matches.
 */
package ambient.tree.logic;

import java.util.ArrayList;
import java.util.Iterator;

public class  PredicateFlagList{
    ArrayList<PredicateFlag> flags;

    /**
     * Only stored and read back through its accessors.
     */
    private boolean logicElement;

    public PredicateFlagList(){
        flags=new ArrayList<PredicateFlag>();
        logicElement=false;
    }

    public boolean getLogicElement(){return logicElement;}
    public void setLogicElement(boolean b){logicElement=b;}

    public boolean isEmpty(){
		return flags.isEmpty();
    }

    public void addAll(PredicateFlagList pf){
		flags.addAll(pf.flags);
    }

    public PredicateFlag get(int index){
        return flags.get(index);
    }

    public Iterator<PredicateFlag> iterator(){
    		return flags.iterator();
    }

    public int size(){
    		return flags.size();
    }

    public void add(PredicateFlag e){
        flags.add(e);
    }

    /**
     * A flag on a Proposition matches any Proposition flag with the same demand, while other nodes
     * must be the very same object. An empty p is always contained.
     */
    public boolean contains(PredicateFlagList p ){
        for(int i=0;i<p.size();i++){
        		boolean isEncountered=false;
        		for(int j=0;j<size();j++){
        				if(p.get(i).node instanceof Proposition){
        						if(get(j).node instanceof Proposition && p.get(i).demandStatus==get(j).demandStatus)
        						{isEncountered=true;break;}
        				}
        				else if(p.get(i).node==get(j).node && p.get(i).demandStatus==get(j).demandStatus)
        					{isEncountered=true;break;}
        			}
        		if(!isEncountered)
        			return false;
        }
        return true;
    }

    /**
     * Matching here uses node identity even for propositions. Every matching flag is removed, and
     * j-- keeps the scan on the element that slid into the freed index.
     */
    public void remove(PredicateFlagList p){
    for(int i=0;i<p.size();i++){
            for(int j=0;j<size();j++){
            	 	if (p.get(i).node==get(j).node && p.get(i).demandStatus==get(j).demandStatus)
	        		flags.remove(j--);
	        	}
    	}
    }
}
