/*
 * Declares conversions between activity, member and relation entities and their DTOs. Activities
 * and members convert both ways, singly or as arrays, while relations are only built from DTOs,
 * either a relation DTO or a member DTO.
 */
package org.seasar.tugboat.gtd.contents.activity.dxo;

import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityRelationDto;
import org.seasar.tugboat.gtd.contents.activity.entity.Activity;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityMember;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityRelation;

/**
 * dxo interface for activity.
 */
public interface ActivityDxo {

    public Activity convertActivity(ActivityDto activityDto);

    public Activity[] convertActivities(ActivityDto[] activityDto);

    public ActivityDto[] convertActivityDtos(Activity[] activity);

    /**
     * Overload that also receives the activities' member entities, unlike the single-argument
     * form, which takes activities alone.
     */
    public ActivityDto[] convertActivityDtos(Activity[] activity,
    		ActivityMember[] activityMember);

    /**
     * Builds one activity DTO from an activity together with its member entities.
     */
    public ActivityDto convertActivityDto(Activity activity,
    		ActivityMember[] activityMember);

    public ActivityMember[] convertActivityMembers(ActivityMemberDto[] activityMemberDto);

    public ActivityMember convertActivityMember(ActivityMemberDto activityMemberDto);

    public ActivityMemberDto[] convertMemberDtos(ActivityMember[] activityMember);

    public ActivityMemberDto convertMemberDto(ActivityMember activityMember);

    /**
     * Takes and returns a single relation, not an array.
     */
    public ActivityRelation convertActivityRelations(ActivityRelationDto activityRelationsDto);

    /**
     * Builds a relation entity from a member DTO rather than from a relation DTO.
     */
    public ActivityRelation convertFromActivityMembersDtoToActivityRelations(ActivityMemberDto activityMemberDto);

}
