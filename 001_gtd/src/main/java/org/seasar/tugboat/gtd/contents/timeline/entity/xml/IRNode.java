/*
 * Links content objects into a tree through a parent reference and a child list.
 */
package org.seasar.tugboat.gtd.contents.timeline.entity.xml;

public interface IRNode{
	
	public void rSetParentRNode(IRNode node);
	public IRNode rGetParentRNode();
	public IRNode[] rGetRNodes();
	}
