/*
 * Runs the example end to end and compares the complete NuSMV text with the expected model, which
 * has three states and one generated proposition.
 */
package ambient.Kripke;

import static ambient.Fixtures.exampleFormula;
import static ambient.Fixtures.exampleSpec;
import static ambient.Fixtures.exampleTable;
import static org.junit.Assert.assertEquals;

import ambient.tree.logic.Formula;

import java.io.StringWriter;

import org.junit.Test;

public class NuSmvCodeGeneratorTest {

	@Test
	public void theExampleGivesItsNuSmvModel() throws Exception {
		Formula f = exampleFormula();
		String ap = f.getAtomicPropostionCollection().iterator().next().getName();
		// State names come from a static counter, so it is reset here to make the expected names
		// S0, S1 and S2.
		State.stateCounter = 0;
		State s0 = new State(exampleSpec(), exampleTable());
		s0.Execute();
		s0.SpatialModelCheck(f);
		StringWriter code = new StringWriter();
		NuSmvCodeGenerator.GenerateStateCode(s0, code);
		NuSmvCodeGenerator.GenerateFormulaCode(f, code);
		// The proposition is TRUE only in S1. S2 has no transition line, so the final TRUE:state
		// case keeps it where it is.
		assertEquals("MODULE main\nVAR\n\t" + ap + " : boolean;\n\tstate : {S0 ,S1,S2};\n"
				+ "ASSIGN\n\tinit(state) := S0;\n\t" + ap + " :=\n\t\tcase \n"
				+ "\t\t\tstate = S0 : FALSE;\n\t\t\tstate = S1 : TRUE;\n\t\t\tstate = S2 : FALSE;\n\t\tesac;\n"
				+ "\tnext(state) := \n\t\tcase\n\t\t\tstate = S0 : {S1};\n\t\t\tstate = S1 : {S2};\n"
				+ "\t\t\tTRUE:state;\n\t\tesac;\nSPEC EF(" + ap + ")", code.toString());
	}
}
