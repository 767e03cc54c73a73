/*
 * Tests how Specification builds its ambient tree and prints it, and how its three calculus steps
 * change the tree. Failed preconditions are checked both through the Test methods, which return
 * false, and through the step methods, which throw.
 */
package ambient.tree.calculus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpecificationTest {

	private static Specification abc() {
		Specification spec = new Specification("root");
		spec.addAmbient(new Ambient("a"));
		spec.addAmbient("a", new AtomicProcess("p"));
		spec.addAmbient(new Ambient("b"));
		spec.addAmbient(new Ambient("c"));
		spec.addAmbient("c", new AtomicProcess("q"));
		return spec;
	}

	@Test
	public void addAmbientBuildsTheTreeThatToStringShows() {
		assertEquals("\nroot\n\ta\n\t\tp\n\tb\n\tc\n\t\tq", abc().toString());
	}

	@Test
	public void calculusStepsChangeTheTree() throws Exception {
		Specification spec = abc();
		// Moving down with subject p moves p's ambient a into b.
		spec.moveAmbientDown("p", "b", false);
		assertEquals("\nroot\n\tb\n\t\ta\n\t\t\tp\n\tc\n\t\tq", spec.toString());
		spec.moveAmbientUp("p", "b", false);
		assertEquals("\nroot\n\tb\n\tc\n\t\tq\n\ta\n\t\tp", spec.toString());
		// Dissolving c moves its content q to the end of root's children. With a null object, the
		// ambient around p (a) is dissolved instead, and p goes to the end.
		spec.disolveAmbient("a", "c");
		assertEquals("\nroot\n\tb\n\ta\n\t\tp\n\tq", spec.toString());
		spec.disolveAmbient("p", null);
		assertEquals("\nroot\n\tb\n\tq\n\tp", spec.toString());
	}

	@Test
	public void blockedOrMissingObjectsStopTheSteps() {
		Specification spec = abc();
		assertTrue(spec.moveAmbientDownTest("p", "b", false));
		spec.increaseNoOfBeingSubject("b");
		// Counting b as a subject blocks it as an object. After the failed move, a is not inside
		// b, so moving up out of b finds nothing.
		assertFalse(spec.moveAmbientDownTest("p", "b", false));
		assertThrows(ObjectAmbientIsBlockedException.class, () -> spec.moveAmbientDown("p", "b", false));
		assertFalse(spec.moveAmbientUpTest("p", "b", false));
		assertThrows(AmbientNotFoundException.class, () -> spec.moveAmbientUp("p", "b", false));
		assertFalse(spec.disolveAmbientTest("a", "z"));
		assertThrows(AmbientNotFoundException.class, () -> spec.disolveAmbient("a", "z"));
	}

	@Test
	public void theRootAndTheMovingAmbientItselfAreNoObjects() {
		Specification spec = abc();
		String tree = spec.toString();
		// Each failed call leaves the tree unchanged, which the last assertion confirms.
		assertFalse(spec.disolveAmbientTest("a", null));
		assertThrows(AmbientNotFoundException.class, () -> spec.disolveAmbient("a", null));
		assertFalse(spec.moveAmbientUpTest("p", "root", false));
		assertThrows(AmbientNotFoundException.class, () -> spec.moveAmbientUp("p", "root", false));
		assertFalse(spec.moveAmbientDownTest("p", "a", false));
		assertThrows(AmbientNotFoundException.class, () -> spec.moveAmbientDown("p", "a", false));
		assertEquals(tree, spec.toString());
	}

	@Test
	public void anAmbientIsNotInsertedInAProcess() {
		Specification spec = abc();
		// Adding an ambient under a process name is ignored: p gains no child and x is never
		// found.
		spec.addAmbient("p", new Ambient("x"));
		assertTrue(spec.findAmbientOfSpecification("p").getChildrenList().isEmpty());
		assertNull(spec.findAmbientOfSpecification("x"));
	}
}
