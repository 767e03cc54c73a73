/*
 * Keeps the current top-level actions in a list. Removing one promotes its follow-up actions to
 * the top level, so they become available only once the action that blocked them is gone.
 * findInputActions filters that list against an ambient's direct children, and clone copies every
 * action tree deeply.
 */
package ambient.actions;

import ambient.tree.calculus.Ambient;

import java.util.ArrayList;
import java.util.Iterator;

public class ActionTable {
	ArrayList<Action> table = new ArrayList<Action>();

	public ActionTable() {
	}

	public void addAction(Action action) {
		table.add(action);
	}

	public Action getAction(int index) {
		return table.get(index);
	}

	/**
	 * The follow-ups are appended before the removal, so they land at the end of the list.
	 */
	public void removeAction(Action action) {
		for (int i = 0; i < action.next.size(); i++) {
			table.add(action.next.get(i));
		}
		table.remove(action);
	}

	public void removeAction(int index) {
		Action action = this.getAction(index);
		for (int i = 0; i < action.next.size(); i++) {
			table.add(action.next.get(i));
		}
		table.remove(action);
	}

	public int getNumberofRootChildren() {
		return table.size();
	}

	public boolean HasMoreActions() {
		if (table.size() == 0)
			return false;
		else
			return true;
	}

	public Iterator<Action> iterator() {
		return table.iterator();
	}

	public String toString() {
		String output = "";
		for (int i = 0; i < table.size(); i++) {
			ArrayList<String> temp = table.get(i).getString();
			for (int j = 0; j < temp.size(); j++) {
				output += temp.get(j) + "\n";
			}
		}
		return output;
	}

	/**
	 * Selects Input actions that have at least one subject naming a direct child of parent; the
	 * break keeps each action from being added twice.
	 */
	public ArrayList<Action> findInputActions(Ambient parent) {
		ArrayList<Action> output = new ArrayList<>();
		for (int i = 0; i < table.size(); i++) {
			Action action = table.get(i);
			if (action.type == ActionType.Input) {
				Iterator<String> iterator = action.getSubject();
				while (iterator.hasNext()) {
					if (parent.findChild(iterator.next()) != null) {
						output.add(action);
						break;
					}
				}
			}
		}
		return output;
	}

	public ActionTable clone() {
		ActionTable clone = new ActionTable();
		if (this.table != null) {
			for (int i = 0; i < this.table.size(); i++) {
				clone.table.add(this.table.get(i).clone());
			}
		} else {
			clone.table = null;
		}
		return clone;
	}
}
