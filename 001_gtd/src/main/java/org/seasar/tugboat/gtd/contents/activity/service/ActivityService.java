/*
 * Declares the operations on activities themselves: keyword and id lookups, the activities owned
 * by a user, creation alone or together with a first relation and member, updates to an activity
 * and its color relation, a per-user count, and a removal that reports an int result.
 */
package org.seasar.tugboat.gtd.contents.activity.service;

import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityRelationDto;

public interface ActivityService {
    ActivityDto[] getActivitiesByKeyword(String keyword);

    ActivityDto getActivityById(long id);

    ActivityDto[] getOwnActivities(long id);

    void add(ActivityDto dto);

    void addWithMember(ActivityDto dto, ActivityRelationDto relation, ActivityMemberDto member);

    void update(ActivityDto dto);

    void updateActivityColor(ActivityRelationDto dto);

    void updateWithRelations(ActivityDto activity, ActivityRelationDto relation);

    int getActivityCountByUserId(long id);

    int remove(ActivityDto dto);
}
