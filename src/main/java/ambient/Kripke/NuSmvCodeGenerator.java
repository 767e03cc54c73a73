/*
 * Turns a state graph reached from the root state s into a NuSMV model, and turns a formula into a
 * SPEC line. One pass over the states fills three buffers: the main writer gets the enumerated
 * state variable, one writer per atomic proposition collects that proposition's case branches, and
 * nextWriter collects the successor sets. The buffers are flushed into ASSIGN only after the state
 * list is closed, so the text follows NuSMV's VAR-then-ASSIGN order.
 */
package ambient.Kripke;

import ambient.tree.logic.Formula;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NuSmvCodeGenerator{
	
	public static void GenerateStateCode(State s, StringWriter writer){
		
		StringWriter nextWriter = new StringWriter();
		writer.write("MODULE main\n");
		writer.write("VAR\n");
		
		// Propositions come from the root's table, so every state's table needs an entry for each
		// of these names.
		Set<String> aps = s.atomicPropositionTable.keySet();
		Hashtable<String,StringWriter> apWriters = new Hashtable<String,StringWriter>();
		
		Iterator<String> itr = aps.iterator();
		while(itr.hasNext())
		{
			String apName = itr.next();
			writer.write(String.format("\t%s : boolean;\n", apName));
			apWriters.put(apName, new StringWriter());
			apWriters.get(apName).write(String.format("\t%s :=\n",apName));
			apWriters.get(apName).write("\t\tcase \n");
		}
		
		nextWriter.write("\tnext(state) := \n");
		nextWriter.write("\t\tcase\n");
		
		ArrayList<State> states = new ArrayList<State>();
		s.allStates(states);
		
		// The enum opens with the root, and each later name is appended with a leading comma.
		writer.write("\tstate : {" + s.getName() +" ");
		itr = aps.iterator();
		while(itr.hasNext())
		{
			String apName = itr.next();
			// A value that prints as true is written as TRUE, the NuSMV boolean literal.
			apWriters.get(apName).write(String.format("\t\t\tstate = %s : %s;\n",s.getName(),s.atomicPropositionTable.get(apName).toString().toUpperCase()));
		}
		if(!s.isLeaf())
		{
			nextWriter.write(String.format("\t\t\tstate = %s : {", s.getName()));
			List<State> nextstates = s.nextStates;
			
			nextWriter.write(nextstates.get(0).getName());
			for(int k = 1 ; k < nextstates.size(); k++)
			{
				
				nextWriter.write(String.format(",%s", nextstates.get(k).getName()));
			}
			nextWriter.write("};\n");
		}
		
		// Index 0 is skipped; the root is handled above.
		for(int i = 1 ; i < states.size(); i++)
		{
			State next = states.get(i);
			writer.write(String.format(",%s", next.getName()));
			
			itr = aps.iterator();
			while(itr.hasNext())
			{
				String apName = itr.next();
				apWriters.get(apName).write(String.format("\t\t\tstate = %s : %s;\n",next.getName(),next.atomicPropositionTable.get(apName).toString().toUpperCase()));
			}
			if(!next.isLeaf())
			{
				
				nextWriter.write(String.format("\t\t\tstate = %s : {", next.getName()));
				List<State> nextstates = next.nextStates;
				
				nextWriter.write(nextstates.get(0).getName());
				for(int k = 1 ; k < nextstates.size(); k++)
				{
					nextWriter.write(String.format(",%s", nextstates.get(k).getName()));
				}
				nextWriter.write("};\n");
			}
			
				
		}
		writer.write("};\n");
		writer.write("ASSIGN\n");
		writer.write(String.format("\tinit(state) := %s;\n",s.getName()));
		
		itr = aps.iterator();
		while(itr.hasNext())
		{
			
			String apName= itr.next();
			writer.write(apWriters.get(apName).toString());
			writer.write("\t\tesac;\n");
		}
		
		writer.write(nextWriter.toString());
		// The default branch keeps states with no listed successors in place, so every state has a
		// next state.
		writer.write("\t\t\tTRUE:state;\n");
		writer.write("\t\tesac;\n");
		
	}
	
	public static void GenerateFormulaCode(Formula f,StringWriter writer)
	{
		// No newline is written; separating lines is left to the caller.
		writer.write("SPEC " + f.getCtlString());
		
	}
	
}
