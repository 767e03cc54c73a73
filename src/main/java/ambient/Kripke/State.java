/*
 * Builds a tree of states for an ambient specification by trying every pending action in a state's
 * action table. Each action that applies yields a child state with its own cloned specification
 * and cloned action table, from which that action is removed; an output also consumes the matched
 * input. Execute keeps the tree in memory in nextStates. CompleteExecute walks the same branches
 * but streams each state to the given writers (info, state set, edges, truth values, successor
 * lists) and leaves nextStates empty. Atomic propositions of a formula are evaluated per state
 * into atomicPropositionTable, and the class also serves Swing as a TreeNode over nextStates.
 */
package ambient.Kripke;

import ambient.actions.Action;
import ambient.actions.ActionTable;
import ambient.actions.ActionType;
import ambient.tree.calculus.Ambient;
import ambient.tree.calculus.Specification;
import ambient.tree.logic.Formula;
import ambient.tree.logic.LogicRoot;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreeNode;

public class State implements TreeNode {
	
	/**
	 * Shared by all instances: each constructor takes the current value as its stateNo and then
	 * increments it, so numbers keep rising across every tree built in a run unless something
	 * resets this public field.
	 */
	public static int stateCounter = 0;

	/**
	 * Filled only by Execute; CompleteExecute never adds to it, so the TreeNode methods and the
	 * hierarchy printers see no children for states built that way.
	 */
	ArrayList<State> nextStates;
	ArrayList<Action> pathExecuted;//the path executed upto this state
	/**
	 * Null only for the state a walk starts from; CompleteExecute uses that to decide whether to
	 * write a separating comma into the state set.
	 */
	State parent = null;
    /**
     * Keyed by atomic proposition name and filled by SpatialModelCheckSingleState; a later check
     * overwrites the value for the same name.
     */
    public Hashtable<String, Boolean> atomicPropositionTable = new Hashtable<String, Boolean>();//truth value of each atomic proposition in this state
	public ActionTable actions;
	public Specification spec;
	/**
	 * Chain of action strings joined by " -> ", built only by generateNextState; it stays empty
	 * for the starting state and for every state made by Execute.
	 */
	public String cause ="";
	public int stateNo;
    
	
	/**
	 * Stores the given specification and table as they are; every call inside this class passes
	 * freshly cloned objects made for that one child.
	 */
	public State(Specification s, ActionTable a) {
		nextStates = new ArrayList<State>();
		pathExecuted = new ArrayList<Action>();
		stateNo = stateCounter++;
		this.spec = s;
		this.actions = a;
	}
	
	/**
	 * Depth-first expansion: for each action index it tests the action against this state's
	 * unchanged spec, applies it to a clone, builds the child and recurses before trying the next
	 * index. It returns this, or null when a subjectless action or a partly applicable objective
	 * action is met; children added before that point stay, and later actions of this state are
	 * not tried. The result of each recursive call is ignored, so a null only cuts off that
	 * subtree.
	 */
	public State Execute(){
		for(int actionNo = 0; actionNo < actions.getNumberofRootChildren(); actionNo++){
			// Fresh clones for each action, so every branch starts from this state; reusing one
			// clone would carry one branch's moves into its siblings.
			Specification nextSpec = spec.clone();
			ActionTable nextActionTable = actions.clone();
			Action action = actions.getAction(actionNo);
			Iterator<String> subjects = action.getSubject();
			if(action.getType() == ActionType.Entrance){
				if(subjects.hasNext()){
					String subjectName = subjects.next();
					// The test reads spec, not nextSpec, so it sees this state as it was before
					// any branch ran.
					if(spec.moveAmbientDownTest(subjectName, action.getObjectName(), false)){
						try {
							nextSpec.moveAmbientDown(subjectName, action.getObjectName(), false);
							nextActionTable.removeAction(actionNo);
							// Lowers the being-subject count of every subject of the action in the
							// child's spec, not in this state's spec.
							clearSubjectBlockades(action, nextSpec);
							// The child takes its number here, before its own children are built,
							// so Execute numbers states in depth-first preorder.
							State next = new State(nextSpec, nextActionTable);
							next.parent = this;
							next.Execute();
							nextStates.add(next);
						} catch (Exception e) {
							// Printing the message skips only this branch; the add below is never
							// reached, and the loop carries on with the next action.
							System.err.println(e.getMessage());
						}
					}
				}
				else {
					System.out.println(" An action witout a subject is encountered.");
					// Stops this state's loop early; actions after this index get no branches.
					return null;
				}
			}
			else if(action.getType() == ActionType.Exit){
				if(subjects.hasNext()){
					String subjectName = subjects.next();
					if(spec.moveAmbientUpTest(subjectName, action.getObjectName(), false)){
						try {
							nextSpec.moveAmbientUp(subjectName, action.getObjectName(), false);
							nextActionTable.removeAction(actionNo);
							clearSubjectBlockades(action, nextSpec);
							State next = new State(nextSpec, nextActionTable);
							next.parent = this;
							next.Execute();
							nextStates.add(next);
						} catch (Exception e) {
							System.err.println(e.getMessage());
						}
					}
				}
				else {
					System.out.println(" An action witout a subject is encountered.");
					return null;
				}
			}
			else if(action.getType() == ActionType.Open){
				if(subjects.hasNext()){
					String subjectName = subjects.next();
					if(spec.disolveAmbientTest(subjectName, action.getObjectName())){
						try {
							nextSpec.disolveAmbient(subjectName, action.getObjectName());
							nextActionTable.removeAction(actionNo);
							clearSubjectBlockades(action, nextSpec);
							State next = new State(nextSpec, nextActionTable);
							next.parent = this;
							next.Execute();
							nextStates.add(next);
						} catch (Exception e) {
							System.err.println(e.getMessage());
						}
					}
				}
				else {
					System.out.println(" An action witout a subject is encountered.");
					return null;
				}
			}
			else if(action.getType() == ActionType.Acid){
				if(subjects.hasNext()){
					String subjectName = subjects.next();
					// Unlike Open, the object name is passed as null here, both to the test and to
					// the dissolve.
					if(spec.disolveAmbientTest(subjectName, null)){
						try {
							nextSpec.disolveAmbient(subjectName, null);
							nextActionTable.removeAction(actionNo);
							clearSubjectBlockades(action, nextSpec);
							State next = new State(nextSpec, nextActionTable);
							next.parent = this;
							next.Execute();
							nextStates.add(next);
						} catch (Exception e) {
							System.err.println(e.getMessage());
						}
					}
				}
				else {
					System.out.println(" An action witout a subject is encountered.");
					return null;
				}
			}
			else if(action.getType() == ActionType.ObjectiveEntrance){
				// True once any subject has passed the test. A failing subject before that is
				// skipped, but one after it aborts the state with null. With subjects a, b, c: a
				// fails, b and c pass gives one child with b and c moved; a fails, b passes, c
				// fails returns null.
				boolean unequalState = false;
				// All subjects of this action move on one nextSpec and arrive together in one child
				// state, made once the loop is done.
				while(subjects.hasNext()){
					String subjectName = subjects.next();
					if(spec.moveAmbientDownTest(subjectName, action.getObjectName(), true)){
						try {
							// Set before the move, so a subject whose move throws still counts,
							// and the child is built without that subject having moved.
							unequalState = true;
							nextSpec.moveAmbientDown(subjectName, action.getObjectName(), true);
						} catch (Exception e) {
							System.err.println(e.getMessage());
						}
					}
					else {
						if(unequalState){
							System.err.println("unequalState is encountered at "+action.toString());
							return null;
						}
					}
						
				}
				// All subjects failed when this is false, and then no child is made for this
				// action.
				if(unequalState){
					nextActionTable.removeAction(actionNo);
					clearSubjectBlockades(action, nextSpec);
					State next = new State(nextSpec, nextActionTable);
					next.parent = this;
					next.Execute();
					nextStates.add(next);
				}
			}
			else if(action.getType() == ActionType.ObjectiveExit){
				// Same rule as for ObjectiveEntrance, but each subject moves up instead of down.
				boolean unequalState = false;
				while(subjects.hasNext()){
					String subjectName = subjects.next();
					if(spec.moveAmbientUpTest(subjectName, action.getObjectName(), true)){
						try {
							unequalState = true;
							nextSpec.moveAmbientUp(subjectName, action.getObjectName(), true);
						} catch (Exception e) {
							System.err.println(e.getMessage());
						}
					}
					else {
						if(unequalState){
							System.err.println("unequalState is encountered at "+action.toString());
							return null;
						}
					}
				}
				if(unequalState){
					nextActionTable.removeAction(actionNo);
					clearSubjectBlockades(action, nextSpec);
					State next = new State(nextSpec, nextActionTable);
					next.parent = this;
					next.Execute();
					nextStates.add(next);
				}
			}
			else if(action.getType() == ActionType.Input){
				// input actions are consumed together with a matching output action
			}
			else if(action.getType() == ActionType.Output){
				if(subjects.hasNext() ){
					// The first subject is looked up in nextSpec, and its parent ambient decides
					// which input actions can pair with this output; action.getSubject() returns a
					// fresh iterator here, so subjects is left unread.
					Ambient parent = (Ambient) nextSpec.findAmbientOfSpecification(action.getSubject().next()).parent; 
					ArrayList<Action> input = nextActionTable.findInputActions(parent);
					// Each matching input gives its own child: replace is called with the output's
					// and the input's object names, once for each subject of the input, and then
					// both actions leave the table.
					for(int i = 0; i< input.size(); i++){
					try {
															
							Iterator<String> actionsubject = input.get(i).getSubject();
							while (actionsubject.hasNext()) {
								nextSpec.replace(actionsubject.next(),action.getObjectName(), input.get(i).getObjectName());
							}
							input.get(i).replace(action.getObjectName(), input.get(i).getObjectName());
							//clear the blockades
							nextActionTable.removeAction(actionNo);
							nextActionTable.removeAction(input.get(i));
							clearSubjectBlockades(action, nextSpec);
							// Also lowers the count for the output's object name, not only for the
							// input's own subjects.
							clearSubjectBlockadesForInputAction(input.get(i),action.getObjectName(), nextSpec);
							//create the new state
							State next = new State(nextSpec, nextActionTable);
							next.parent = this;
							next.Execute();
							nextStates.add(next);
						} catch (Exception e) {
							System.err.println(e.getMessage());
						} finally {
							//retry if there is more than one inputs, also after a failed one
								if(i <  input.size() -1){
									// Resets clones and refetches the inputs from the new table,
									// so the next candidate starts from this state again; i keeps
									// counting into the new list. With three inputs the reset runs
									// after i = 0 and i = 1, and not after the last.
									nextSpec = spec.clone();
									nextActionTable = actions.clone();
									input = nextActionTable.findInputActions(parent);
								}
						}
					}
				}
				else {
					System.out.println(" An action witout a subject is encountered.");
					return null;
				}
			}
		}
		return this;
	}
	
	/**
	 * Same branching rules as Execute, but each child goes through generateNextState, which writes
	 * an edge and recurses. Children are written before this state's truth values and successor
	 * line, because the recursion runs inside the loop. apSet needs a writer for every atomic
	 * proposition name of f. An early return skips this state's truth values and successor line,
	 * although its info and state-set entry are already written.
	 */
	public void CompleteExecute(Formula f, 
			BufferedWriter nextSection, BufferedWriter stateSet, 
			Hashtable<String, BufferedWriter> apSet, BufferedWriter stateInfo, BufferedWriter stateGraph) throws IOException{
		// Gets ",S<n>" appended per child; substring(1) later drops the leading comma, so children
		// S3 and S7 become "{S3,S7}".
		String childStates ="";
		
		stateInfo.append("State "+stateNo+"\n");
		stateInfo.append("Execution Path\n");
		stateInfo.append(cause);
		stateInfo.append("\nAmbient Topology\n");
		stateInfo.append(spec.toString());
		stateInfo.append("\nAction Tree\n");
		stateInfo.append(actions.toString());
		
		//write this state to the stateset file
		if(parent != null) stateSet.write(","); 
		stateSet.write(getName()+"\n");
		
		// Nothing is added to nextStates in this method, so a later SpatialModelCheck or
		// getStateHierarchy on this state sees only itself.
		for(int actionNo = 0; actionNo < actions.getNumberofRootChildren(); actionNo++){
			Specification nextSpec = spec.clone();
			ActionTable nextActionTable = actions.clone();
			Action action = actions.getAction(actionNo);
			Iterator<String> subjects = action.getSubject(); 
			
			if(action.getType() == ActionType.Entrance){
				if(subjects.hasNext()){
					String subjectName = subjects.next();
									
					if(spec.moveAmbientDownTest(subjectName, action.getObjectName(), false)){
						try {
							nextSpec.moveAmbientDown(subjectName, action.getObjectName(), false);
							nextActionTable.removeAction(actionNo);
							clearSubjectBlockades(action, nextSpec);
							childStates = generateNextState(f, nextSection,
									stateSet, apSet, stateInfo, action,
									childStates, nextSpec, nextActionTable, stateGraph);
							
						} catch (Exception e) {
							System.err.println(e.getMessage());
						}
					}
				}
				else {
					System.out.println(" An action witout a subject is encountered.");
					return;
				}
			}
			else if(action.getType() == ActionType.Exit){
				if(subjects.hasNext()){
					String subjectName = subjects.next();
					if(spec.moveAmbientUpTest(subjectName, action.getObjectName(), false)){
						try {
							nextSpec.moveAmbientUp(subjectName, action.getObjectName(), false);
							nextActionTable.removeAction(actionNo);
							clearSubjectBlockades(action, nextSpec);
							childStates = generateNextState(f, nextSection,
									stateSet, apSet, stateInfo, action,
									childStates, nextSpec, nextActionTable, stateGraph);
							
						} catch (Exception e) {
							System.err.println(e.getMessage());
						}
					}
				}
				else {
					System.out.println(" An action witout a subject is encountered.");
					return;
				}
			}
			else if(action.getType() == ActionType.Open){
				if(subjects.hasNext()){
					String subjectName = subjects.next();
					if(spec.disolveAmbientTest(subjectName, action.getObjectName())){
						try {
							nextSpec.disolveAmbient(subjectName, action.getObjectName());
							nextActionTable.removeAction(actionNo);
							clearSubjectBlockades(action, nextSpec);
							childStates = generateNextState(f, nextSection,
									stateSet, apSet, stateInfo, action,
									childStates, nextSpec, nextActionTable, stateGraph);
							
						} catch (Exception e) {
							System.err.println(e.getMessage());
						}
					}
				}
				else {
					System.out.println(" An action witout a subject is encountered.");
					return;
				}
			}
			else if(action.getType() == ActionType.Acid){
				if(subjects.hasNext()){
					String subjectName = subjects.next();
					if(spec.disolveAmbientTest(subjectName, null)){
						try {
							nextSpec.disolveAmbient(subjectName, null);
							nextActionTable.removeAction(actionNo);
							clearSubjectBlockades(action, nextSpec);
							childStates = generateNextState(f, nextSection,
									stateSet, apSet, stateInfo, action,
									childStates, nextSpec, nextActionTable, stateGraph);
						} catch (Exception e) {
							System.err.println(e.getMessage());
						}
					}
				}
				else {
					System.out.println(" An action witout a subject is encountered.");
					return;
				}
			}
			else if(action.getType() == ActionType.ObjectiveEntrance){
				boolean unequalState = false;
				while(subjects.hasNext()){
					String subjectName = subjects.next();
					if(spec.moveAmbientDownTest(subjectName, action.getObjectName(), true)){
						try {
							unequalState = true;
							nextSpec.moveAmbientDown(subjectName, action.getObjectName(), true);
						} catch (Exception e) {
							System.err.println(e.getMessage());
						}
					}
					else {
						if(unequalState){
							System.err.println("unequalState is encountered at "+action.toString());
							return;
						}
					}
						
				}
				if(unequalState){
					nextActionTable.removeAction(actionNo);
					clearSubjectBlockades(action, nextSpec);
					childStates = generateNextState(f, nextSection,
							stateSet, apSet, stateInfo, action,
							childStates, nextSpec, nextActionTable, stateGraph);
				}
			}
			else if(action.getType() == ActionType.ObjectiveExit){
				boolean unequalState = false;
				while(subjects.hasNext()){
					String subjectName = subjects.next();
					if(spec.moveAmbientUpTest(subjectName, action.getObjectName(), true)){
						try {
							unequalState = true;
							nextSpec.moveAmbientUp(subjectName, action.getObjectName(), true);
						} catch (Exception e) {
							System.err.println(e.getMessage());
						}
					}
					else {
						if(unequalState){
							System.err.println("unequalState is encountered at "+action.toString());
							return;
						}
					}
				}
				if(unequalState){
					nextActionTable.removeAction(actionNo);
					clearSubjectBlockades(action, nextSpec);
					childStates = generateNextState(f, nextSection,
							stateSet, apSet, stateInfo, action,
							childStates, nextSpec, nextActionTable, stateGraph);
				}
			}
			else if(action.getType() == ActionType.Input){
				// input actions are consumed together with a matching output action
			}
			else if(action.getType() == ActionType.Output){
				if(subjects.hasNext() ){
					Ambient parent = (Ambient) nextSpec.findAmbientOfSpecification(action.getSubject().next()).parent; 
					ArrayList<Action> input = nextActionTable.findInputActions(parent);
					for(int i = 0; i< input.size(); i++){
					try {
															
							Iterator<String> actionsubject = input.get(i).getSubject();
							while (actionsubject.hasNext()) {
								nextSpec.replace(actionsubject.next(),action.getObjectName(), input.get(i).getObjectName());
							}
							input.get(i).replace(action.getObjectName(), input.get(i).getObjectName());
							//clear the blockades
							nextActionTable.removeAction(actionNo);
							nextActionTable.removeAction(input.get(i));
							clearSubjectBlockades(action, nextSpec);
							clearSubjectBlockadesForInputAction(input.get(i),action.getObjectName(), nextSpec);
							
							childStates = generateNextState(f, nextSection,
									stateSet, apSet, stateInfo, action,
									childStates, nextSpec, nextActionTable, stateGraph);
						} catch (Exception e) {
							System.err.println(e.getMessage());
						} finally {
							//retry if there is more than one inputs, also after a failed one
								if(i <  input.size() -1){
									nextSpec = spec.clone();
									nextActionTable = actions.clone();
									input = nextActionTable.findInputActions(parent);
								}
						}
					}
				}
				else {
					System.out.println(" An action witout a subject is encountered.");
					return;
				}
			}
		}
		// Runs after the loop, so the clones taken for the children were made before this check
		// cleans this state's spec.
		SpatialModelCheckSingleState(f);
		
		Iterator<String> iterator = atomicPropositionTable.keySet().iterator();
		while(iterator.hasNext()){
			String apName = iterator.next();
			// The Boolean is upper-cased, giving lines such as "state = S4 : TRUE".
			apSet.get(apName).write("state = "+this.getName()+" : "+atomicPropositionTable.get(apName).toString().toUpperCase()+"\n");
		}
		// Leaf states write no successor line.
		if(childStates.length() > 0) nextSection.write("state = "+this.getName()+" : {"+childStates.substring(1)+"}\n");
	}

	/**
	 * Creates the successor state, writes the transition to the state graph
	 * and explores the successor recursively.
	 * @return the list of child state names extended by the new state
	 */
	private String generateNextState(Formula f, BufferedWriter nextSection,
			BufferedWriter stateSet,
			Hashtable<String, BufferedWriter> apSet, BufferedWriter stateInfo,
			Action action, String childStates, Specification nextSpec,
			ActionTable nextActionTable, BufferedWriter stateGraph)
			throws IOException {
		// The child is numbered here, before its subtree, so numbering follows depth-first
		// preorder.
		State next = new State(nextSpec, nextActionTable);
		next.parent = this;
		// The first child level gets just the action text; deeper ones get parent cause, " -> ",
		// action, so "A" plus action "B" gives "A -> B".
		if(cause.length() > 0) next.cause = cause + " -> ";
		next.cause += action.toString();
		childStates += ","+next.getName();
		
		// The label drops the first five characters of the action's text, so that text must have
		// at least five characters, or substring throws.
		stateGraph.write(this.getName()+"-> {"+next.getName()+"}"+
				"[label=\""+action.toString().substring(5)+"\"];\n");
		next.CompleteExecute(f, nextSection, stateSet, apSet, stateInfo, stateGraph);
		return childStates;
	}
	
	/**
	 * Lowers the being-subject count once for each subject the action lists, in the spec given,
	 * which is always a child's clone here.
	 */
	private void clearSubjectBlockades(Action a, Specification s){
		Iterator<String> subjects = a.getSubject();
		while(subjects.hasNext()){
			String subjectName = subjects.next();
			s.decreaseNoOfBeingSubject(subjectName);
		}
	}
	
	/**
	 * Lowers the count for the output's object name first, then once for each subject of the input
	 * action.
	 */
	private void clearSubjectBlockadesForInputAction(Action a, String newSubjectName ,Specification s){
		s.decreaseNoOfBeingSubject(newSubjectName);
		Iterator<String> subjects = a.getSubject();
		while(subjects.hasNext()){
			try{
			String subjectName = subjects.next();
			s.decreaseNoOfBeingSubject(subjectName);
			}
			catch(NullPointerException e){};//if subject equals null this statement will run
			
		}
	}
	
	@Override
	public String toString()
	 {
	   // Gives "- State:3-" for state 3, while getName gives "S3" for the same state.
	   return "- State:"+this.stateNo+"-";
	 }

	/**
	 * One line per state in preorder, each indented with one tab per level below this state. Root
	 * 0 with children 1 (child 2) and 3 gives "0", "\t1", "\t\t2", "\t3".
	 */
	public String getStateHierarchy() {
		String output = "";
		ArrayList<String> hierarch = getChildren();
		for(int i = 0; i< hierarch.size(); i++){
		 output += hierarch.get(i)+"\n";	
		}
		
		return output;
	}

	/**
	 * Each line lists name:value pairs in brackets in the Hashtable's own key order, which is not
	 * fixed.
	 */
	public String getStateHierarchyWithAp() {
		String output = "";
		ArrayList<String> hierarch = getChildrenWithAp();
		for(int i = 0; i< hierarch.size(); i++){
		 output += hierarch.get(i)+"\n";	
		}
		
		return output;
	}

	/**
	 * Only follows nextStates, so it sees the tree built by Execute and none of the states written
	 * by CompleteExecute.
	 */
	private ArrayList<String> getChildren() {
		ArrayList<String> output = new ArrayList<String>();
		output.add(""+stateNo);
		if (nextStates != null && nextStates.size() != 0) {
			for (int i = 0; i< nextStates.size(); i++){
				ArrayList<String> childrenStrings = nextStates.get(i).getChildren();
				for(int k = 0; k < childrenStrings.size(); k++){
					output.add("\t" + childrenStrings.get(k));
				}
			}
		}
		return output;
	}
	
	private ArrayList<String> getChildrenWithAp() {
		ArrayList<String> output = new ArrayList<String>();
		String thisState = ""+stateNo;
		Enumeration<String> keys = atomicPropositionTable.keys();
		thisState += "(";
		while(keys.hasMoreElements()){
			String string = keys.nextElement();
			thisState += string+":"+atomicPropositionTable.get(string)+ " ";
		}
		thisState+= ")";
		output.add(thisState);
		if (nextStates != null && nextStates.size() != 0) {
			for (int i = 0; i< nextStates.size(); i++){
				ArrayList<String> childrenStrings = nextStates.get(i).getChildrenWithAp();
				for(int k = 0; k < childrenStrings.size(); k++){
					output.add("\t" + childrenStrings.get(k));
				}
			}
		}
		return output;
	}
	
	/**
	 * Checks this state and then each subtree in preorder; it only reaches states held in
	 * nextStates.
	 */
	public void SpatialModelCheck(Formula f){
		SpatialModelCheckSingleState(f);
		for(int i = 0; i < nextStates.size(); i++){
			nextStates.get(i).SpatialModelCheck(f);
		}
	}
	
	/**
	 * For each atomic proposition of f, it clears that proposition's check list, adds this state's
	 * root ambient to it, and stores the result of DoesSatisfy under the proposition's name.
	 */
	private void SpatialModelCheckSingleState(Formula f){
		Collection<LogicRoot> ap = f.getAtomicPropostionCollection();
		// This changes the state's own spec in place, before any proposition is checked.
		spec.getRoot().clearEmptyProcess();// clean up while we are on it
		Iterator<LogicRoot> iterator = ap.iterator();
		while(iterator.hasNext()){
			LogicRoot lr = iterator.next();
			lr.clearCheckList();
			lr.addtoCheckList(spec.getRoot());
			atomicPropositionTable.put(lr.getName(), lr.DoesSatisfy());
		}
	}
	
	public State getNextState(int i) {
		return nextStates.get(i);
	}
	
	//TREENODE FUNCTIONS
	@Override
	public int getChildCount() {
		return nextStates.size();
	}

	@Override
	public Enumeration<State> children() {
		return new StateEnumeration(nextStates.iterator());
	}

	@Override
	public boolean getAllowsChildren() {
		return true;
	}

	@Override
	public TreeNode getChildAt(int childIndex) {
		return nextStates.get(childIndex);
	}

	@Override
	public int getIndex(TreeNode node) {
		// Gives -1 when the node is not a child of this state.
		return nextStates.indexOf(node);
	}

	@Override
	public TreeNode getParent() {
		return parent;
	}

	@Override
	public boolean isLeaf() {
		// Also true for every state built by CompleteExecute, since it never fills nextStates.
		if(nextStates == null || nextStates.size() == 0){
			return true;
		}
		return false;
	}

	/**
	 * Appends this state and then each subtree in preorder into the caller's list; it does not
	 * check for entries already there.
	 */
	public void allStates(List<State> set) {
		set.add(this);
		if(isLeaf()){
			return;
		}
		for(int i = 0; i < nextStates.size(); i++){
			nextStates.get(i).allStates(set);
		}		
	}

	public String getName() {
		
		// "S" plus the state number is the name used in the state set, successor lines, edges and
		// truth value lines.
		return String.format("S%s", stateNo);
	}

}
