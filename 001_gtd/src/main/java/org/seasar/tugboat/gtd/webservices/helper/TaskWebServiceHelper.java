/*
 * Declares how task relation data, for one task or for several, is rendered into a response string
 * chosen by an accept type.
 */
package org.seasar.tugboat.gtd.webservices.helper;

import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;

public interface TaskWebServiceHelper {
	
	public String createContent(String acceptType, TaskRelationDto taskRelaiton);
	
	public String createContent(String acceptType, TaskRelationDto[] taskRelaitons);

}
