/*
 * Actions form trees: each one holds a type, a list of subject names, one object name and a list
 * of follow-up actions added through blockNext. getString and clone walk that tree recursively,
 * and replace renames object names inside it.
 */
package ambient.actions;

import java.util.ArrayList;
import java.util.Iterator;

public class Action {
	ActionType type;
	ArrayList<String> subject = new ArrayList<String>();
	String object;
	ArrayList<Action> next = new ArrayList<Action>();

	public Action(ActionType actionType, String objectName) {
		super();
		type = actionType;
		object = objectName;
	}

	public void addSubject(String subjectName) {
		subject.add(subjectName);
	}

	public ActionType getType() {
		return type;
	}

	public Iterator<String> getSubject() {
		return subject.iterator();
	}

	public String getObjectName() {
		return object;
	}

	/**
	 * Renames to source every descendant whose object equals target, depth first; the receiver's
	 * own object is left as it is.
	 */
	public void replace(String source, String target) {
		for (int i = 0; i < next.size(); i++) {
			if (next.get(i).object.compareTo(target) == 0) {
				next.get(i).object = source;
			}
			next.get(i).replace(source, target);
		}
	}

	public void blockNext(Action action) {
		this.next.add(action);
	}

	/**
	 * Subjects are joined by commas, so subjects [a,b] with type Open and object c give "a,b |
	 * <Open c> ".
	 */
	public String toString() {
		String output;
		if (subject.size() > 0) {
			output = subject.get(0);
			for (int k = 1; k < subject.size(); k++) {
				output += "," + subject.get(k);
			}
		} else {
			output = "NOSUBJECT";
		}
		output += " | <" + type + " " + object + "> ";
		return output;
	}

	public ArrayList<String> getString() {
		ArrayList<String> output = new ArrayList<>();
		output.add(toString());
		for (int k = 0; k < next.size(); k++) {
			ArrayList<String> temp = next.get(k).getString();
			for (int i = 0; i < temp.size(); i++)
				output.add("\t" + temp.get(i));
		}
		return output;
	}

	public Action clone() {
		Action clone = new Action(this.type, this.object);
		clone.subject.addAll(this.subject);
		if (this.next != null) {
			for (int i = 0; i < this.next.size(); i++) {
				clone.next.add(this.next.get(i).clone());
			}
		} else {
			clone.next = null;
		}
		return clone;
	}
}
