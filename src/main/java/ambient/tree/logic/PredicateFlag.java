package ambient.tree.logic;

/**
 * Pairs a logic node with its demand; topmost is the default, and parent stays null unless it is
 * given.
 */
public class PredicateFlag{
	public LogicNode node;
	public Demand demandStatus;
	public LogicNode parent;
	public PredicateFlag()
	{
		node=null;
		demandStatus=Demand.wantedTopmost;
	}
	public PredicateFlag(LogicNode id)
	{
		node=id;
		demandStatus=Demand.wantedTopmost;
	}
	public PredicateFlag(LogicNode id,Demand demandStatus)
	{
		node=id;
		this.demandStatus=demandStatus;
	}
	public PredicateFlag(LogicNode id,Demand demandStatus,LogicNode parent)
	{
		node=id;
		this.demandStatus=demandStatus;
		this.parent=parent;
	}
}
