package ambient.Kripke;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * Enumerates the successors of a state by walking an iterator over them.
 */
public class StateEnumeration implements Enumeration<State> {
	Iterator<State> iterator;

	/**
	 * The enumeration consumes the given iterator and cannot be restarted.
	 */
	public StateEnumeration(Iterator<State> iterator) {
		this.iterator = iterator;
	}

	@Override
	public boolean hasMoreElements() {
		return iterator.hasNext();
	}

	@Override
	public State nextElement() {
		return iterator.next();
	}
}
