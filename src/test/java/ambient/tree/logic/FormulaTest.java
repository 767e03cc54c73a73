/*
 * Tests formula building and the spatial check. Normalization and conversion turn the spatial
 * parts into generated propositions and a CTL string. Each state's proposition values come from
 * sharing its components among a group's elements. The tests check locations, T, SW, EW and the
 * four binary connectives on one fixed tree. They also check that each operand of a connective is
 * converted into its own proposition.
 */
package ambient.tree.logic;

import static ambient.Fixtures.exampleFormula;
import static ambient.Fixtures.exampleSpec;
import static ambient.Fixtures.exampleTable;
import static ambient.Fixtures.formula;
import static ambient.Fixtures.group;
import static ambient.Fixtures.location;
import static ambient.Fixtures.with;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ambient.Kripke.State;
import ambient.actions.ActionTable;
import ambient.tree.calculus.Ambient;
import ambient.tree.calculus.Specification;

import java.util.HashMap;

import org.junit.Test;

public class FormulaTest {

	/**
	 * The one state root[ a[ b[] | c[] ] | d[] ].
	 */
	private static State abcd() {
		Specification spec = new Specification("root");
		spec.addAmbient(new Ambient("a"));
		spec.addAmbient("a", new Ambient("b"));
		spec.addAmbient("a", new Ambient("c"));
		spec.addAmbient(new Ambient("d"));
		return new State(spec, new ActionTable());
	}

	/**
	 * The value of each atomic proposition of the formula on the state, by name.
	 */
	private static HashMap<String, Boolean> check(State state, LogicNode... top) throws Exception {
		// The top group never has a T, so every top-level component must be taken by some element.
		Formula f = formula(group(false, top));
		state.SpatialModelCheck(f);
		HashMap<String, Boolean> values = new HashMap<String, Boolean>();
		for (LogicRoot root : f.getAtomicPropostionCollection())
			values.put(root.getName(), state.atomicPropositionTable.get(root.getName()));
		return values;
	}

	private static boolean holds(State state, LogicNode... top) throws Exception {
		HashMap<String, Boolean> values = check(state, top);
		// Every formula used with holds must yield exactly one proposition.
		assertEquals(1, values.size());
		return values.values().iterator().next();
	}

	private static Proposition proposition(int type, SiblingRelation first, SiblingRelation second)
			throws Exception {
		Proposition p = new Proposition(type);
		p.insertIntoFirstOperand(first);
		// A null second operand leaves the proposition with its first operand only, as NOT needs.
		if (second != null)
			p.insertIntoSecondOperand(second);
		return p;
	}

	@Test
	public void normalizeAndConvertGiveTheCtlString() throws Exception {
		Formula f = exampleFormula();
		String ap = f.getAtomicPropostionCollection().iterator().next().getName();
		assertTrue(ap.matches("AP_\\d+"));
		assertEquals("EF(" + ap + ")", f.getCtlString());
		// Splitting on the name gives one more piece than there are occurrences, so the name
		// appears exactly once.
		assertEquals(1, f.toString().split(ap, -1).length - 1);
		// AG sits under location a, so normalization throws.
		assertThrows(DisorderedFormulaException.class, () -> formula(group(false,
				location("a", false, with(new TemporalModality(TemporalModality.AG), false, location("b", false))))));
	}

	@Test
	public void theExamplesPropositionHoldsOnlyInTheMiddleState() throws Exception {
		Formula f = exampleFormula();
		String ap = f.getAtomicPropostionCollection().iterator().next().getName();
		State s0 = new State(exampleSpec(), exampleTable());
		s0.Execute();
		s0.SpatialModelCheck(f);
		assertEquals(false, s0.atomicPropositionTable.get(ap));
		// Only the middle state has a inside b, so only there does the proposition hold.
		assertEquals(true, s0.getNextState(0).atomicPropositionTable.get(ap));
		assertEquals(false, s0.getNextState(0).getNextState(0).atomicPropositionTable.get(ap));
	}

	@Test
	public void componentsAreSharedOutAmongTheElements() throws Exception {
		State s = abcd();
		// a[ b | c ] takes a and d[] takes d, so the sharing succeeds.
		assertTrue(holds(s, location("a", false, location("b", false), location("c", false)), location("d", false)));
		// c inside a has no element and no T to take it.
		assertFalse(holds(s, location("a", false, location("b", false)), location("d", false)));
		assertTrue(holds(s, location("a", true, location("b", false)), location("d", false)));
		// d at the top is left over, and the top group has no T.
		assertFalse(holds(s, location("a", true, location("b", false), location("c", false))));
		assertTrue(holds(s, with(new SpatialModality(SpatialModality.SW), false, location("b", false), location("c", false))));
		// Inside a, b is left over with no T, and no other level has c alone.
		assertFalse(holds(s, with(new SpatialModality(SpatialModality.SW), false, location("c", false))));
		// No level of the tree is a lone e[], so NOT holds at the top and inside every ambient.
		assertTrue(holds(s, with(new SpatialModality(SpatialModality.EW), false,
				proposition(Proposition.NOT, group(false, location("e", false)), null))));
	}

	@Test
	public void connectivesCombineTheirOperandsByType() throws Exception {
		State s = abcd();
		int[] types = { Proposition.AND, Proposition.OR, Proposition.IMPLICATION, Proposition.EQUIVALANCE };
		// Inside a, b | T holds and e | T fails, so true AND false, true OR false, true -> false
		// and true <-> false give these values.
		boolean[] expected = { false, true, false, false };
		String[] operators = { "&", "|", "->", "<->" };
		for (int i = 0; i < types.length; i++) {
			Proposition p = proposition(types[i], group(true, location("b", false)), group(true, location("e", false)));
			assertEquals(p.getName(), expected[i], holds(s, location("a", false, p), location("d", false)));
			Formula f = formula(group(false, proposition(types[i],
					group(false, with(new TemporalModality(TemporalModality.EF), false, location("b", false))),
					group(false, with(new TemporalModality(TemporalModality.AG), false, location("c", false))))));
			assertTrue(f.getCtlString(), f.getCtlString()
					.matches("\\(EF\\(AP_\\d+\\)\\) " + java.util.regex.Pattern.quote(operators[i]) + " \\(AG\\(AP_\\d+\\)\\)"));
		}
		assertThrows(InvalidPropositionTypeException.class, () -> new Proposition(5));
	}

	@Test
	public void bothOperandsOfAConnectiveGetTheirOwnProposition() throws Exception {
		HashMap<String, Boolean> values = check(abcd(), proposition(Proposition.OR,
				group(false, location("a", true), location("d", false)),
				group(false, location("b", false), location("c", false))));
		// The first operand holds at the top (a[T] takes a, d[] takes d), while b | c does not, so
		// one value is true and the other false.
		assertEquals(2, values.size());
		assertTrue(values.containsValue(true));
		assertTrue(values.containsValue(false));
	}
}
