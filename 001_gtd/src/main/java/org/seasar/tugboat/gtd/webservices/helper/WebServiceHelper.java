/*
 * Declares the operations that turn a nonce and creation time, or task, activity, member and user
 * DTOs, into response text whose format is chosen by the Accept media type passed first. Task data
 * has a single-task form and an array form, and activity members have a list form and a
 * single-member form.
 */
package org.seasar.tugboat.gtd.webservices.helper;

import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

public interface WebServiceHelper {
    
    /**
     * Create content of a secure information.
     * @param acceptType Accept
     * @param nonce nonce
     * @param createdAt created date
     * @return create content
     */
    public String createSecureInfo(String acceptType, String nonce, 
        String createdAt);

    public String createContentForTask(String acceptType, 
        TaskRelationDto dto);
    
    public String createContentForTask(String acceptType, 
        TaskRelationDto[] dtos);
    
    public String createFolderRecords(String acceptType, 
        TaskRelationDto dto);
    
    public String createActities(String accept, ActivityDto[] activities);
    
    public String createActivityMembers(String accept, 
            ActivityMemberDto[] members);
    
    public String createActivityMember(String accept, 
            ActivityMemberDto member);

    String createSuggestedList(String accept, UserDto[] members);

    
}
