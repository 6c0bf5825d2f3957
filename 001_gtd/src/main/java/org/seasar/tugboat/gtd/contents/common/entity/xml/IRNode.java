/*
 * Links nodes together: a node can set and return its parent node and give an array of nodes.
 */
package org.seasar.tugboat.gtd.contents.common.entity.xml;

public interface IRNode {

    public void rSetParentRNode(IRNode node);
    
    public IRNode rGetParentRNode();
    
    public IRNode[] rGetRNodes();

}
