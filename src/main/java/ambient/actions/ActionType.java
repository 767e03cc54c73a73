/*
 * Kinds of action an Action holds; ActionTable filters on Input.
 */
package ambient.actions;

public enum ActionType {
	Entrance, Exit, Open, Acid, ObjectiveEntrance, ObjectiveExit, Input, Output
}
