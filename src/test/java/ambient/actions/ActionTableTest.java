/*
 * Tests ActionTable: removing an action releases the actions blocked under it to the top level,
 * and findInputActions returns only input actions whose subject lies directly in the given
 * ambient.
 */
package ambient.actions;

import static ambient.Fixtures.action;
import static ambient.Fixtures.table;
import static org.junit.Assert.assertEquals;

import ambient.tree.calculus.Ambient;
import ambient.tree.calculus.AtomicProcess;
import ambient.tree.calculus.Specification;

import java.util.Arrays;

import org.junit.Test;

public class ActionTableTest {

	@Test
	public void removingAnActionFreesItsBlockedSuccessors() {
		Action in = action(ActionType.Entrance, "b", "p");
		Action out = action(ActionType.Exit, "b", "p");
		in.blockNext(out);
		Action open = action(ActionType.Open, "c", "q");
		ActionTable table = table(in, open);
		table.removeAction(in);
		// The released exit is appended after open, which gives two top-level actions in the order
		// open, out.
		assertEquals(2, table.getNumberofRootChildren());
		assertEquals(open, table.getAction(0));
		assertEquals(out, table.getAction(1));
		assertEquals("q | <Open c> \np | <Exit b> \n", table.toString());
	}

	@Test
	public void findInputActionsFindsTheInputsOfAnAmbientsChildren() {
		Specification spec = new Specification("root");
		spec.addAmbient(new Ambient("n"));
		spec.addAmbient("n", new AtomicProcess("r"));
		spec.addAmbient(new Ambient("m"));
		spec.addAmbient("m", new AtomicProcess("q"));
		Action inputOfR = action(ActionType.Input, "x", "r");
		ActionTable table = table(action(ActionType.Entrance, "m", "r"), inputOfR,
				action(ActionType.Input, "y", "q"));
		// The entrance by r is not an input, and the input by q belongs to m, so only r's input is
		// found.
		assertEquals(Arrays.asList(inputOfR),
				table.findInputActions(spec.findAmbientOfSpecification("n")));
	}
}
