/*
 * Converts activity, member and relation objects between their entity and DTO forms. Same-named
 * properties are copied reflectively with BeanUtils.copyProperties, and any exception from a copy
 * or a date parse is rethrown as SystemUnexpectedRuntimeException. The class has no fields, so its
 * methods share no state and can be called in any order; getRegisteredFormated builds its
 * formatters on every call. Several entity-to-DTO conversions also fill a display date through
 * getRegisteredFormated. Most methods return null, not an empty array, for null or empty input, so
 * callers must check results for null.
 */
package org.seasar.tugboat.gtd.contents.activity.dxo.impl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityRelationDto;
import org.seasar.tugboat.gtd.contents.activity.dxo.ActivityDxo;
import org.seasar.tugboat.gtd.contents.activity.entity.Activity;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityMember;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityRelation;

/**
 * ActivityのDXOです。
 * <p>
 * プロパティのコピーにはcommons-beanutilsのBeanUtilsを使用しています。
 * </p>
 */
public class ActivityDxoImpl implements ActivityDxo {

    /**
     * ActivityDtoをActivityに変換します。
     * @param activityDto ActivityDto
     * @return Activity
     * @throws SystemUnexpectedRuntimeException システムエラー発生時
     */
    public Activity convertActivity(ActivityDto activityDto) {
        // A null DTO gives null rather than an Activity with default values.
        if (activityDto == null)
            return null;
        try {
            Activity activity = new Activity();
            // copyProperties takes the destination first and the source second; swapping the
            // arguments would overwrite the DTO from a blank Activity. Any reflection failure
            // falls into the catch below.
            BeanUtils.copyProperties(activity, activityDto);
            return activity;
        } catch (Exception e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * ActivityDto[]をActivity[]に変換します
     *
     * @param activityDtos : ActivityDto[]
     * @return Activity[]
     * @throws SystemUnexpectedRuntimeException システムエラー発生時
     */
    public Activity[] convertActivities(ActivityDto[] activityDtos) {
        // Both null and a zero-length array give null. Contrast convertActivityDtos(Activity[]),
        // which turns a zero-length array into an empty result.
        if ((activityDtos == null) || (activityDtos.length == 0))
            return null;
        try {
            List<Activity> list = new ArrayList<Activity>();
            for (ActivityDto dto : activityDtos) {
                Activity activity = new Activity();
                BeanUtils.copyProperties(activity, dto);
                dto.setRegisteredFormated(this.getRegisteredFormated(activity.getRegistered()));
                list.add(activity);
            }
            return list.toArray(new Activity[list.size()]);
        }catch (Exception e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * Activity[]をActivityDto[]に変換します。
     * @param activities Activity[]
     * @return ActivityDto[]
     * @throws SystemUnexpectedRuntimeException システムエラー発生時
     */
    public ActivityDto[] convertActivityDtos(Activity[] activities) {
        // Only null gives null here; a zero-length array passes through and produces a zero-length
        // ActivityDto array.
        if (activities == null)
            return null;
        try {
            List<ActivityDto> list = new ArrayList<ActivityDto>();
            for (Activity activity : activities) {
                ActivityDto dto = new ActivityDto();
                BeanUtils.copyProperties(dto, activity);
                // The display date is derived from the entity's raw registered value after the
                // copy, so the copied registered property stays in its raw form beside it.
                dto.setRegisteredFormated(this.getRegisteredFormated(activity.getRegistered()));
                list.add(dto);
            }
            return list.toArray(new ActivityDto[list.size()]);
        } catch (Exception e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * Activity[]とActivityMember[]をActivityDto[]に変換します。
     * 各ActivityDtoにはActivity IDが一致する参加者が追加されます。
     * @param activities Activity[]
     * @param members ActivityMember[]
     * @return ActivityDto[]
     * @throws SystemUnexpectedRuntimeException システムエラー発生時
     */
    public ActivityDto[] convertActivityDtos(Activity[] activities, ActivityMember[] members) {
        // Only activities is checked. Each activity is matched against every entry of members, so
        // members must be non-null whenever activities is non-empty.
        if (activities == null || activities.length == 0)
            return null;
        try {
            List<ActivityDto> listActivity = new ArrayList<ActivityDto>();
            for (Activity activity : activities) {
                ActivityDto activityDto = new ActivityDto();
                BeanUtils.copyProperties(activityDto, activity);
                // A nested scan compares each member with each activity, so the work grows with
                // their product. One activity can collect several members in array order, and a
                // member whose activity id matches no activity is dropped. Both ids are primitive
                // longs, so == compares their values. This overload does not set the display date.
                for (ActivityMember member : members) {
                    if (activity.getId() == member.getActivityId()) {
                        ActivityMemberDto memberDto = new ActivityMemberDto();
                        BeanUtils.copyProperties(memberDto, member);
                        activityDto.addMember(memberDto);
                    }
                }
                listActivity.add(activityDto);
            }
            return listActivity.toArray(new ActivityDto[listActivity.size()]);
        } catch (Exception e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * ActivityとActivityMember[]をActivityDtoに変換します。
     * @param activity Activity
     * @param members ActivityMember[]
     * @return ActivityDto
     * @throws SystemUnexpectedRuntimeException システムエラー発生時
     */
    public ActivityDto convertActivityDto(Activity activity ,ActivityMember[] members) {
        // If members is null or empty the result is null even for a non-null activity, so an
        // activity without members yields no DTO.
        if (activity == null || members == null || members.length == 0)
            return null;
        try {
            ActivityDto dto = new ActivityDto();
            BeanUtils.copyProperties(dto, activity);
            // Members are added in array order, with no check of their activity id against the
            // activity's id.
            for (ActivityMember member : members) {
                ActivityMemberDto memberDto = new ActivityMemberDto();
                BeanUtils.copyProperties(memberDto, member);
                dto.setRegisteredFormated(this.getRegisteredFormated(activity.getRegistered()));
                dto.addMember(memberDto);
            }
            return dto;
        } catch (Exception e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * ActivityMemberDto[]をActivityMember[]に変換します。
     * @param memberDtos ActivityMemberDto[]
     * @return ActivityMember[] Activityに関係する参加者のリスト
     * @throws SystemUnexpectedRuntimeException システムエラー発生時
     */
    public ActivityMember[] convertActivityMembers(ActivityMemberDto[] memberDtos) {
        // Null and zero-length input both give null.
        if (memberDtos == null || memberDtos.length == 0)
            return null;
        try {
            List<ActivityMember> list = new ArrayList<ActivityMember>();
            for (ActivityMemberDto dto : memberDtos) {
                ActivityMember member = new ActivityMember();
                // Only properties that both bean classes share by name are copied; any others keep
                // their default values.
                BeanUtils.copyProperties(member, dto);
                list.add(member);
            }
            return list.toArray(new ActivityMember[list.size()]);
        } catch (Exception e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * ActivityMemberDtoをActivityMemberに変換します。
     * @param memberDto ActivityMemberDto
     * @return ActivityMember
     * @throws SystemUnexpectedRuntimeException システムエラー発生時
     */
    public ActivityMember convertActivityMember(ActivityMemberDto memberDto) {
        if (memberDto == null)
            return null;
        try {
            ActivityMember member = new ActivityMember();
            BeanUtils.copyProperties(member, memberDto);
            return member;
        } catch (Exception e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * ActivityMember[]をActivityMemberDto[]に変換します。
     * @param members ActivityMember リスト
     * @return ActivityMemberDto リスト
     * @throws SystemUnexpectedRuntimeException システムエラー発生時
     */
    public ActivityMemberDto[] convertMemberDtos(ActivityMember[] members) {
        // Null and zero-length input both give null, so an activity with no members produces null,
        // not an empty array.
        if (members == null || members.length == 0)
            return null;
        try {
            List<ActivityMemberDto> list = new ArrayList<ActivityMemberDto>();
            for (ActivityMember member : members) {
                ActivityMemberDto dto = new ActivityMemberDto();
                BeanUtils.copyProperties(dto, member);
                // The display date comes from the member's own registered value, not from the
                // activity's.
                dto.setRegisteredFormated(this.getRegisteredFormated(member.getRegistered()));
                list.add(dto);
            }
            return list.toArray(new ActivityMemberDto[list.size()]);
        } catch (Exception e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * ActivityMemberをActivityMemberDtoに変換します。
     * @param member ActivityMember
     * @return ActivityMemberDto
     * @throws SystemUnexpectedRuntimeException システムエラー発生時
     */
    public ActivityMemberDto convertMemberDto(ActivityMember member) {
        // A null member gives null instead of throwing.
        if (member == null)
            return null;
        try {
            ActivityMemberDto dto = new ActivityMemberDto();
            BeanUtils.copyProperties(dto, member);
            dto.setRegisteredFormated(this.getRegisteredFormated(member.getRegistered()));
            return dto;
        } catch (Exception e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * ActivityRelationDtoをActivityRelationに変換します。
     * @param relationsDto ActivityRelationDto
     * @return ActivityRelation
     * @throws SystemUnexpectedRuntimeException システムエラー発生時
     */
    public ActivityRelation convertActivityRelations(ActivityRelationDto relationsDto) {
        if (relationsDto == null)
            return null;
        try {
            ActivityRelation relations = new ActivityRelation();
            // This copies a whole relation DTO; the method below builds a relation from only two
            // member fields.
            BeanUtils.copyProperties(relations, relationsDto);
            return relations;
        } catch (Exception e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * 登録日のフォーマットを変更します。
     * @param registered 登録日(yyyyMMddHHmmss)
     * @return 登録日(yyyy-MM-dd)
     */
    String getRegisteredFormated(String registered) {
        // Returns null unless the input can be parsed. Callers store the result as given, so a
        // null display date is a normal outcome.
        String result = null;
        DateFormat dfShort = new SimpleDateFormat("yyyy-MM-dd");

        // Null, empty or whitespace-only input returns null before any parsing.
        if (registered == null || "".equals(registered.trim()))
            return result;
        // Input shorter than 14 characters is not parsed and also returns null; an 8-character
        // yyyyMMdd value, for example, gives null rather than a date.
        if (registered.length() >= 14) {
            try {
                SimpleDateFormat fm = new SimpleDateFormat("yyyyMMddHHmmss");
                // Parsing and formatting both use the default time zone, so the calendar day is
                // not shifted. Text that cannot be parsed throws ParseException, which is rethrown
                // as the runtime exception below.
                Date date = fm.parse(registered);
                result = dfShort.format(date);
            } catch (Exception e) {
                throw new SystemUnexpectedRuntimeException(e);
            }
        }
        return result;
    }

    /**
     * ActivityMemberDtoのActivity IDとユーザIDからActivityRelationを作成します。
     * @param memberDto ActivityMemberDto
     * @return ActivityRelation
     */
    public ActivityRelation convertFromActivityMembersDtoToActivityRelations(ActivityMemberDto memberDto){
        // memberDto is dereferenced without a check, so a null argument throws
        // NullPointerException. Only activityId and userId are set; every other relation property
        // keeps its default.
        ActivityRelation relations = new ActivityRelation();
        relations.setActivityId(memberDto.getActivityId());
        relations.setUserId(memberDto.getUserId());
        return relations;
    }
}
