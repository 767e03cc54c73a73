/*
 * Pairs a logic node with a demand level and an optional parent node; the demand defaults to
 * wantedTopmost, and parent is set only by the three-argument constructor.
 */
package ambient.tree.logic;

public class PredicateFlag{
	public LogicNode node;
	public Demand demandStatus;
	public LogicNode parent;
	public PredicateFlag()
	{
		node=null;
		demandStatus=Demand.wantedTopmost;
	}
	public PredicateFlag(LogicNode node)
	{
		this.node=node;
		demandStatus=Demand.wantedTopmost;
	}
	public PredicateFlag(LogicNode node,Demand demandStatus)
	{
		this.node=node;
		this.demandStatus=demandStatus;
	}
	public PredicateFlag(LogicNode node,Demand demandStatus,LogicNode parent)
	{
		this.node=node;
		this.demandStatus=demandStatus;
		this.parent=parent;
	}
}
