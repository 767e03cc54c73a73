/*
 * Shared builders for the tests: the example specification, action table and formula, plus varargs
 * helpers for actions, tables, groups, locations and modalities. Each helper returns what it
 * builds, so formulas can be nested in one expression. The formula helper always normalizes and
 * then converts to CTL, so callers get a formula that is ready to check.
 */
package ambient;

import ambient.actions.Action;
import ambient.actions.ActionTable;
import ambient.actions.ActionType;
import ambient.tree.calculus.Ambient;
import ambient.tree.calculus.AtomicProcess;
import ambient.tree.calculus.EmptyProcess;
import ambient.tree.calculus.Specification;
import ambient.tree.logic.Formula;
import ambient.tree.logic.Location;
import ambient.tree.logic.LogicNode;
import ambient.tree.logic.SiblingRelation;
import ambient.tree.logic.TemporalModality;

import java.util.Arrays;

/**
 * The README's example and small builders for specifications, actions and formulas.
 */
public class Fixtures {

	/**
	 * root[ a[p] | b[0] ], with p counted once for each of the example's two actions.
	 */
	public static Specification exampleSpec() {
		Specification spec = new Specification("root");
		spec.addAmbient(new Ambient("a"));
		spec.addAmbient(new Ambient("b"));
		spec.addAmbient("a", new AtomicProcess("p"));
		spec.addAmbient("b", new EmptyProcess());
		// Two calls, one for each of the two actions that p is the subject of.
		spec.increaseNoOfBeingSubject("p");
		spec.increaseNoOfBeingSubject("p");
		return spec;
	}

	/**
	 * p: in b, which blocks p: out b.
	 */
	public static ActionTable exampleTable() {
		Action in = action(ActionType.Entrance, "b", "p");
		// Only the entrance goes into the table; the exit hangs under it until the entrance is
		// used.
		in.blockNext(action(ActionType.Exit, "b", "p"));
		return table(in);
	}

	/**
	 * EF( b[ a[T] | T ] | T ), normalized and converted.
	 */
	public static Formula exampleFormula() throws Exception {
		// The top group has no T, EF's group does, and so do the groups of b and a.
		return formula(group(false, with(new TemporalModality(TemporalModality.EF), true,
				location("b", true, location("a", true)))));
	}

	public static Action action(ActionType type, String object, String... subjects) {
		Action action = new Action(type, object);
		for (String subject : subjects)
			action.addSubject(subject);
		return action;
	}

	public static ActionTable table(Action... actions) {
		ActionTable table = new ActionTable();
		for (Action action : actions)
			table.addAction(action);
		return table;
	}

	/**
	 * Normalization may throw DisorderedFormulaException, and it runs before conversion, so a
	 * badly nested formula never reaches convertToCtl.
	 */
	public static Formula formula(SiblingRelation top) throws Exception {
		Formula f = new Formula("f");
		f.initialize(top);
		f.Normalize();
		f.convertToCtl();
		return f;
	}

	public static SiblingRelation group(boolean hasTrueElement, LogicNode... elements) {
		SiblingRelation group = new SiblingRelation();
		group.elements.addAll(Arrays.asList(elements));
		group.hasTrueElement = hasTrueElement;
		return group;
	}

	public static Location location(String name, boolean hasTrueElement, LogicNode... inside) {
		Location location = new Location(name);
		location.addSiblingRelation(group(hasTrueElement, inside));
		return location;
	}

	/**
	 * Generic so that a TemporalModality, SpatialModality or other node comes back with its own
	 * type after its children group is imported.
	 */
	public static <N extends LogicNode> N with(N node, boolean hasTrueElement, LogicNode... inside)
			throws Exception {
		node.importChildren(group(hasTrueElement, inside));
		return node;
	}
}
