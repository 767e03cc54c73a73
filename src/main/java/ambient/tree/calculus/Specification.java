package ambient.tree.calculus;

import ambient.tree.NotSupportedOperationException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Wraps one ambient tree and applies the calculus steps to it by ambient name.
 */
public class Specification {
	CalculusRoot ambientTrees;

	public Specification clone() {
		Specification clone = new Specification(ambientTrees.getName());
		clone.ambientTrees = this.ambientTrees.clone();
		return clone;
	}

	public Specification(String rootName) {
		ambientTrees = new CalculusRoot(rootName);
	}

	/**
	 * The parent is looked up by name; a missing name leaves parent null and the insert fails.
	 */
	public void addAmbient(String parent, Ambient ambient) {
		ambient.parent = findAmbientOfSpecification(parent);
		try {
			ambient.parent.insertChild(ambient);
		} catch (NotSupportedOperationException e) {
			System.out.println("An ambient is tried to be inserted in a Process");
			e.printStackTrace();
		}
	}

	/**
	 * Parent is set again after the try so it holds even if the insert threw.
	 */
	public void addAmbient(Ambient ambient) {
		try {
			ambient.parent = ambientTrees;
			ambientTrees.insertChild(ambient);
		} catch (NotSupportedOperationException e) {
			System.out.println("An ambient is tried to be inserted in a Process");
			e.printStackTrace();
		}
		ambient.parent = ambientTrees;
	}

	public String toString() {
		ArrayList<String> childrenStrings = ambientTrees.getString();
		String output = "";
		for (int i = 0; i < childrenStrings.size(); i++) {
			output += "\n" + childrenStrings.get(i);
		}
		return output;
	}

	public Ambient findAmbientOfSpecification(String target) {
		return this.ambientTrees.findAmbient(target);
	}

	/**
	 * Dry run of moveAmbientUp: the same checks, but false instead of an exception.
	 */
	public boolean moveAmbientUpTest(String subjectName, String objectName,
			boolean isObjective) {
		Ambient subject = findAmbientOfSpecification(subjectName);
		// A non-objective move acts on the subject's enclosing ambient, not the subject itself.
		if (!isObjective && subject != null) {
			subject = (Ambient) subject.parent;
		}

		if (subject == null || subject.parent == null || subject.parent.parent == null
				|| ((Ambient) subject.parent).getName().compareTo(objectName) != 0) {
			// Ambient could not be found, or it is the root, which has no outside
			return false;
		}
		Ambient object = (Ambient) subject.parent;
		if (object.isSubject()) {
			// Ambient is blocked
			return false;
		}
		return true;
	}

	/**
	 * Dry run of moveAmbientDown; the object must be a sibling of the moving ambient.
	 */
	public boolean moveAmbientDownTest(String subjectName, String objectName,
			boolean isObjective) {
		Ambient subject = findAmbientOfSpecification(subjectName);
		if (!isObjective && subject != null) {
			subject = (Ambient) subject.parent;
		}
		if (subject == null || subject.parent == null) {
			// Ambient could not be found
			return false;
		}

		Ambient object = ((Ambient) subject.parent).findChild(objectName);
		if (object == null || object == subject) {
			// Ambient could not be found; an ambient is no sibling of itself
			return false;
		}
		if (object.isSubject()) {
			// Ambient is blocked
			return false;
		}
		return true;
	}

	/**
	 * Dry run of disolveAmbient: objectName given means open a sibling; null means dissolve the
	 * subject's parent.
	 */
	public boolean disolveAmbientTest(String subjectName, String objectName) {
		Ambient subject = findAmbientOfSpecification(subjectName);
		Ambient object = null;
		if (subject == null) {
			// subject could not be found
			return false;
		}

		if (objectName != null) {
			// Open
			object = ((Ambient) subject.parent).findChild(objectName);
			if (object == null) {
				// Object could not be found
				return false;
			}
			if (object.isSubject()) {
				// Ambient is blocked
				return false;
			}
		} else {
			// Exit
			object = (Ambient) subject.parent;
			if (object == null || object.parent == null) {
				// Object could not be found, or it is the root, which has no parent to take its children
				return false;
			}
			if (object.isSubject()) {
				// Ambient is blocked
				return false;
			}
		}
		return true;
	}

	/**
	 * Renames within the subtree under startSubject only.
	 */
	public void replace(String startSubject, String sourceSubject,
			String targetSubject) throws NotSupportedOperationException,
			AmbientNotFoundException, ObjectAmbientIsBlockedException {
		Ambient subject = findAmbientOfSpecification(startSubject);
		if (subject != null) {
			subject.changeAmbientNameInHerarcy(sourceSubject, targetSubject);
		} else {
			throw new AmbientNotFoundException(startSubject);
		}
	}

	/**
	 * Moves the subject out of its parent, which must be named objectName, into its grandparent.
	 */
	public void moveAmbientUp(String subjectName, String objectName,
			boolean isObjective) throws NotSupportedOperationException,
			AmbientNotFoundException, ObjectAmbientIsBlockedException {
		Ambient subject = findAmbientOfSpecification(subjectName);
		if (!isObjective) {
			subject = (Ambient) subject.parent;
		}

		if (subject.parent == null || subject.parent.parent == null
				|| ((Ambient) subject.parent).getName().compareTo(objectName) != 0) {
			// Ambient could not be found, or it is the root, which has no outside
			throw new AmbientNotFoundException(objectName);
		}
		Ambient object = (Ambient) subject.parent;
		if (object.isSubject()) {
			// Ambient is blocked
			throw new ObjectAmbientIsBlockedException();
		}
		// Detach first, then attach, so the subject never has two parents.
		object.removeChild(subject);
		object.parent.insertChild(subject);
		subject.parent = object.parent;
	}

	/**
	 * Moves the subject into its sibling named objectName.
	 */
	public void moveAmbientDown(String subjectName, String objectName,
			boolean isObjective) throws NotSupportedOperationException,
			AmbientNotFoundException, ObjectAmbientIsBlockedException {
		Ambient subject = findAmbientOfSpecification(subjectName);
		if (!isObjective) {
			subject = (Ambient) subject.parent;
		}

		Ambient object = ((Ambient) subject.parent).findChild(objectName);
		if (object == null || object == subject) {
			// Ambient could not be found; an ambient is no sibling of itself
			throw new AmbientNotFoundException(objectName);
		}
		if (object.isSubject()) {
			// Ambient is blocked
			throw new ObjectAmbientIsBlockedException();
		}
		subject.parent.removeChild(subject);
		object.insertChild(subject);
		subject.parent = object;
	}

	/**
	 * Dissolves the object: its children go up to its parent and the object is removed.
	 */
	public void disolveAmbient(String subjectName, String objectName)
			throws NotSupportedOperationException, AmbientNotFoundException,
			ObjectAmbientIsBlockedException {
		Ambient subject = findAmbientOfSpecification(subjectName);
		Ambient object = null;
		if (subject == null) {
			// subject could not be found
			throw new AmbientNotFoundException(subjectName);
		}

		if (objectName != null) {
			// Open
			object = ((Ambient) subject.parent).findChild(objectName);
			if (object == null) {
				// Ambient could not be found
				throw new AmbientNotFoundException(objectName);
			}
			if (object.isSubject()) {
				// Ambient is blocked
				throw new ObjectAmbientIsBlockedException();
			}
			Iterator<CalculusNode> i = object.iterator();
			Ambient child;
			while (i.hasNext()) {
				child = (Ambient) i.next();
				// Removing through the iterator keeps the walk valid; removeChild then only clears
				// the parent link, and insertChild sets the new one.
				i.remove();
				object.removeChild(child);
				object.parent.insertChild(child);
			}
			object.parent.removeChild(object);
			object.parent = null;
		} else {
			// Exit
			object = (Ambient) subject.parent;
			if (object == null || object.parent == null) {
				// Ambient could not be found, or it is the root, which has no parent to take its children
				throw new AmbientNotFoundException(objectName);
			}
			if (object.isSubject()) {
				// Ambient is blocked
				throw new ObjectAmbientIsBlockedException();
			}
			Iterator<CalculusNode> i = object.iterator();
			Ambient child;
			while (i.hasNext()) {
				child = (Ambient) i.next();
				i.remove();
				object.removeChild(child);
				object.parent.insertChild(child);
			}
			object.parent.removeChild(object);
			object.parent = null;
		}
	}

	/**
	 * Each call marks the ambient as used by one more pending action; pair it with a decrease.
	 */
	public void increaseNoOfBeingSubject(String subjectName) {
		Ambient subject = findAmbientOfSpecification(subjectName);
		subject.increaseNoOfBeingSubject();
	}

	public void decreaseNoOfBeingSubject(String subjectName) {
		Ambient subject = findAmbientOfSpecification(subjectName);
		subject.decreaseNoOfBeingSubject();
	}

	public boolean isSubject(String subjectName) {
		Ambient subject = findAmbientOfSpecification(subjectName);
		return subject.isSubject();
	}

	public CalculusRoot getRoot() {
		return this.ambientTrees;
	}
}
