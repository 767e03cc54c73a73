/*
 * The two demand levels a PredicateFlag carries; new flags default to wantedTopmost.
 */
package ambient.tree.logic;

public enum Demand{wantedTopmost, wantedSomewhere};
