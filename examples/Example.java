/*
 * Builds a small ambient tree and its two moves, builds the formula EF( b[ a[T] | T ] | T ) from
 * the inside out, and then runs the whole pipeline on them. The formula is normalized before it is
 * converted to CTL. The initial state is executed to grow the tree of states before the spatial
 * check gives each state its proposition value. The states and the formula then go to one writer
 * as a NuSMV model followed by its SPEC line.
 */
import ambient.Kripke.NuSmvCodeGenerator;
import ambient.Kripke.State;
import ambient.actions.Action;
import ambient.actions.ActionTable;
import ambient.actions.ActionType;
import ambient.tree.calculus.Ambient;
import ambient.tree.calculus.AtomicProcess;
import ambient.tree.calculus.EmptyProcess;
import ambient.tree.calculus.Specification;
import ambient.tree.logic.Formula;
import ambient.tree.logic.Location;
import ambient.tree.logic.SiblingRelation;
import ambient.tree.logic.TemporalModality;

import java.io.StringWriter;

/**
 * root[ a[p] | b[0] ] with p: in b, then p: out b; checks EF( b[ a[T] | T ] | T ).
 */
public class Example {
	public static void main(String[] args) throws Exception {
		Specification spec = new Specification("root");
		spec.addAmbient(new Ambient("a"));
		spec.addAmbient(new Ambient("b"));
		spec.addAmbient("a", new AtomicProcess("p"));
		spec.addAmbient("b", new EmptyProcess());

		Action in = new Action(ActionType.Entrance, "b");
		in.addSubject("p");
		Action out = new Action(ActionType.Exit, "b");
		out.addSubject("p");
		// The exit is reachable only through the entrance: it is not added to the table itself,
		// and it reaches the top only once the entrance is removed.
		in.blockNext(out);
		ActionTable table = new ActionTable();
		table.addAction(in);
		// every subject of every action is counted once
		spec.increaseNoOfBeingSubject("p");
		spec.increaseNoOfBeingSubject("p");

		SiblingRelation insideA = new SiblingRelation();
		insideA.hasTrueElement = true;
		Location a = new Location("a");
		a.addSiblingRelation(insideA);
		SiblingRelation insideB = new SiblingRelation();
		insideB.elements.add(a);
		insideB.hasTrueElement = true;
		Location b = new Location("b");
		b.addSiblingRelation(insideB);
		SiblingRelation insideEF = new SiblingRelation();
		insideEF.elements.add(b);
		insideEF.hasTrueElement = true;
		TemporalModality ef = new TemporalModality(TemporalModality.EF);
		ef.importChildren(insideEF);
		SiblingRelation top = new SiblingRelation();
		top.elements.add(ef);
		Formula f = new Formula("f");
		f.initialize(top);
		// Normalization throws DisorderedFormulaException when a temporal modality sits under a
		// location or spatial modality; here EF is at the top, so it passes.
		f.Normalize();
		// Conversion replaces the spatial part under EF by a generated atomic proposition, so the
		// CTL string becomes EF(AP_n).
		f.convertToCtl();

		System.out.println("Specification:" + spec);
		System.out.println("Action table:\n" + table);
		State s0 = new State(spec, table);
		s0.Execute();
		s0.SpatialModelCheck(f);
		System.out.println("States:\n" + s0.getStateHierarchyWithAp());
		StringWriter code = new StringWriter();
		// The generator writes the state variables, initial state and transitions first, and the
		// formula call then appends the SPEC line to the same writer.
		NuSmvCodeGenerator.GenerateStateCode(s0, code);
		NuSmvCodeGenerator.GenerateFormulaCode(f, code);
		System.out.println(code);
	}
}
