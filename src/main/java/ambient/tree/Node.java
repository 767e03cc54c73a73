/*
 * Abstract tree node that must render as text lines and provide an iterator.
 */
package ambient.tree;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class Node {
	public abstract ArrayList<String> getString();

	public abstract Iterator<?> iterator();
}
