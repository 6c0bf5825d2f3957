/*
 * Declares the operations for reading, adding, updating and removing the members of an activity,
 * returning them as ActivityMemberDto or UserDto arrays. Lookups go by activity id, user id,
 * several activity ids, a page window or a name keyword, and remove reports an int result rather
 * than returning void.
 */
package org.seasar.tugboat.gtd.contents.activity.service;

import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

public interface ActivityMembersService {
    ActivityMemberDto[] getAllMembers();

    UserDto[] getActivityMembers(String name);

    UserDto[] getActibityMembersByActivityIdAndKeyword(long activityId, String name);

    ActivityMemberDto[] getActivityMembersList(long id);

    ActivityMemberDto[] getActivityMembersList(long id, int offset, int limit);

    ActivityMemberDto[] getActivityMembersByActivities(Long[] ids);

    ActivityMemberDto[] getMembersListRelatedToUser(long id);

    ActivityMemberDto[] getMembersByIdAndKeyword(long id, String keyword);

    ActivityMemberDto getMemberByActivityIdAndUserId(long activityId, long userId);

    void add(ActivityMemberDto member);

    void update(ActivityMemberDto member);

    int remove(ActivityMemberDto member);
}
