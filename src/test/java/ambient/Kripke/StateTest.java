/*
 * Tests state exploration: Execute grows a tree of successor states by applying the actions of the
 * table to copies of the specification. The tests also cover the navigation methods and
 * CompleteExecute, which writes each state to five writers. Further cases cover an output with no
 * subject, an objective move that carries several subjects at once, and an output that can be
 * taken by either of two inputs. Some tests reset the static state counter so that the expected
 * names start at S0.
 */
package ambient.Kripke;

import static ambient.Fixtures.action;
import static ambient.Fixtures.exampleFormula;
import static ambient.Fixtures.exampleSpec;
import static ambient.Fixtures.exampleTable;
import static ambient.Fixtures.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ambient.actions.Action;
import ambient.actions.ActionType;
import ambient.tree.calculus.Ambient;
import ambient.tree.calculus.AtomicProcess;
import ambient.tree.calculus.Specification;
import ambient.tree.logic.Formula;

import java.io.BufferedWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;

import org.junit.Test;

public class StateTest {

	/**
	 * Each line of the topology is indented with one tab per depth level; joining the lines with |
	 * gives a single string to compare.
	 */
	private static String tree(State s) {
		return String.join("|", s.spec.getRoot().topology().getString());
	}

	@Test
	public void executeBuildsTheExamplesStates() {
		State s0 = new State(exampleSpec(), exampleTable());
		assertSame(s0, s0.Execute());
		// Example trace: in s0, a and b are siblings; in s1, p's entrance has moved a into b; in
		// s2, the freed exit has moved a out again, after b. No actions are left, so s2 is a leaf.
		State s1 = s0.getNextState(0);
		State s2 = s1.getNextState(0);
		assertEquals("root|\ta|\t\tp|\tb", tree(s0));
		assertEquals("root|\tb|\t\ta|\t\t\tp", tree(s1));
		assertEquals("root|\tb|\ta|\t\tp", tree(s2));
		assertTrue(s2.isLeaf());
		// The hierarchy lists one state number per line, indented by depth.
		assertEquals(s0.stateNo + "\n\t" + s1.stateNo + "\n\t\t" + s2.stateNo + "\n", s0.getStateHierarchy());
		ArrayList<State> all = new ArrayList<State>();
		// allStates collects the states parent before child.
		s0.allStates(all);
		assertEquals(Arrays.asList(s0, s1, s2), all);
		assertSame(s1, s0.getChildAt(0));
		assertEquals(Arrays.asList(s1), Collections.list(s0.children()));
		assertSame(s0, s1.getParent());
	}

	@Test
	public void completeExecuteWritesEveryState() throws Exception {
		Formula f = exampleFormula();
		String ap = f.getAtomicPropostionCollection().iterator().next().getName();
		StringWriter next = new StringWriter(), set = new StringWriter(), values = new StringWriter(),
				info = new StringWriter(), graph = new StringWriter();
		BufferedWriter nextOut = new BufferedWriter(next), setOut = new BufferedWriter(set),
				valuesOut = new BufferedWriter(values), infoOut = new BufferedWriter(info),
				graphOut = new BufferedWriter(graph);
		Hashtable<String, BufferedWriter> apSet = new Hashtable<String, BufferedWriter>();
		apSet.put(ap, valuesOut);
		State.stateCounter = 0;
		new State(exampleSpec(), exampleTable()).CompleteExecute(f, nextOut, setOut, apSet, infoOut, graphOut);
		// The writers are buffered, so they must be flushed before their StringWriters show
		// anything.
		for (BufferedWriter w : Arrays.asList(nextOut, setOut, valuesOut, infoOut, graphOut))
			w.flush();
		// The set is written in creation order, with a comma before each name after the first.
		// Transition and value lines appear child first, and the leaf S2 has no transition line.
		assertEquals("S0\n,S1\n,S2\n", set.toString());
		assertEquals("state = S1 : {S2}\nstate = S0 : {S1}\n", next.toString());
		assertEquals("state = S2 : FALSE\nstate = S1 : TRUE\nstate = S0 : FALSE\n", values.toString());
		assertEquals("S0-> {S1}[label=\"Entrance b> \"];\nS1-> {S2}[label=\"Exit b> \"];\n", graph.toString());
		assertTrue(info.toString().startsWith("State 0\nExecution Path\n\nAmbient Topology\n\nroot"));
		assertTrue(info.toString().contains("State 2\nExecution Path\np | <Entrance b>  -> p | <Exit b> \n"));
	}

	@Test
	public void anOutputWithoutASubjectEndsTheExploration() throws Exception {
		BufferedWriter none = new BufferedWriter(new StringWriter());
		// An output with no subject makes Execute return null rather than a state.
		assertNull(new State(exampleSpec(), table(action(ActionType.Output, "b"))).Execute());
		// returns after the message instead of throwing
		new State(exampleSpec(), table(action(ActionType.Output, "b"))).CompleteExecute(exampleFormula(), none, none,
				new Hashtable<String, BufferedWriter>(), none, none);
	}

	@Test
	public void anObjectiveMoveTakesAllItsSubjectsInOneStep() {
		Specification spec = new Specification("root");
		for (String name : new String[] { "k1", "k2", "b", "d" })
			spec.addAmbient(new Ambient(name));
		spec.addAmbient("d", new AtomicProcess("p"));
		for (String name : new String[] { "k1", "k2", "p" })
			spec.increaseNoOfBeingSubject(name);
		// Both objective subjects, k1 and k2, are moved into b in a single step. p's entrance
		// gives the second branch, so s0 has two children.
		State s0 = new State(spec, table(action(ActionType.ObjectiveEntrance, "b", "k1", "k2"),
				action(ActionType.Entrance, "b", "p")));
		s0.Execute();
		assertEquals(2, s0.getChildCount());
		State moved = s0.getNextState(0);
		// After the objective move only p's entrance is left. Applying it moves d, the ambient
		// holding p, into b.
		assertEquals("root|\tb|\t\tk1|\t\tk2|\td|\t\tp", tree(moved));
		assertEquals("p | <Entrance b> \n", moved.actions.toString());
		assertEquals("root|\tb|\t\tk1|\t\tk2|\t\td|\t\t\tp", tree(moved.getNextState(0)));
	}

	@Test
	public void eachInputOfAnOutputGetsItsOwnBranch() {
		Specification spec = new Specification("root");
		spec.addAmbient(new Ambient("n"));
		spec.addAmbient(new Ambient("m"));
		for (String name : new String[] { "s", "r1", "r2" }) {
			spec.addAmbient("n", new AtomicProcess(name));
			spec.increaseNoOfBeingSubject(name);
		}
		spec.increaseNoOfBeingSubject("r1");
		spec.increaseNoOfBeingSubject("r2");
		Action r1 = action(ActionType.Input, "x", "r1");
		r1.blockNext(action(ActionType.Entrance, "x", "r1"));
		Action r2 = action(ActionType.Input, "y", "r2");
		r2.blockNext(action(ActionType.Exit, "y", "r2"));
		// r1 and r2 are each counted twice, once for their input and once for the action blocked
		// under it; s is counted once.
		State s0 = new State(spec, table(action(ActionType.Output, "m", "s"), r1, r2));
		s0.Execute();
		assertEquals(2, s0.getChildCount());
		// In branch 0, r1 took the output: its blocked entrance now has m as its object, and r2's
		// untaken input stays with its own blocked exit. Branch 1 is the mirror image.
		assertEquals("r2 | <Input y> \n\tr2 | <Exit y> \nr1 | <Entrance m> \n", s0.getNextState(0).actions.toString());
		assertEquals("r1 | <Input x> \n\tr1 | <Entrance x> \nr2 | <Exit m> \n", s0.getNextState(1).actions.toString());
		assertFalse(s0.getNextState(1).actions.toString().contains("Input y"));
	}
}
