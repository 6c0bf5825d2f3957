/*
 * Answers the Ajax calls of a meeting detail screen: showing a meeting's agendas, editing the
 * meeting, its agendas and discussion posts, building the sidebars, mailing the minutes and
 * changing a post's type. Request values arrive through the setters into instance fields, and the
 * services and MeetingHelper arrive through setters too, so all of them must be set before an
 * action method runs. Each action reads the login user from SessionUtil and copies the fields it
 * needs into fresh DTOs. It passes those DTOs to MeetingService, ActivityMembersService,
 * ActivityService or MailService, then turns the result into a string through MeetingHelper or a
 * small hand-built literal.
 */
package org.seasar.tugboat.gtd.contents.meeting.page.impl;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.activity.service.ActivityMembersService;
import org.seasar.tugboat.gtd.contents.activity.service.ActivityService;
import org.seasar.tugboat.gtd.contents.common.entity.Classification;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDiscussionDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingBasicDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingToTaskDto;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingBasic;
import org.seasar.tugboat.gtd.contents.meeting.helper.MeetingHelper;
import org.seasar.tugboat.gtd.contents.meeting.page.MeetingDetailAjax;
import org.seasar.tugboat.gtd.contents.meeting.service.MeetingService;
import org.seasar.tugboat.gtd.contents.task.dto.TaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.mailservices.service.MailService;

/**
 *
 * ミーティング詳細の表示、登録・変更を行うクラスです。
 *
 */
@FormAnnotation(formId = "meetingDetailAjax", isAuthorizationCheck = true, isDirectAccessCheck = true)
public class MeetingDetailAjaxImpl implements MeetingDetailAjax {

    /** ミーティングID */
    private int basicId_;

    /** ミーティング状態ID */
    private int statusId_;

    /** アクティビティID */
    private long activityId_;

    /** 議題ID */
    private int agendaId_;

    /**
     * @return basicId
     */
    public int getBasicId() {
        return basicId_;
    }

    /**
     * @param basicId セットする basicId
     */
    public void setBasicId(int basicId) {
        this.basicId_ = basicId;
    }

    /**
     * @return statusId
     */
    public int getStatusId() {
        return statusId_;
    }

    /**
     * @param statusId セットする statusId
     */
    public void setStatusId(int statusId) {
        this.statusId_ = statusId;
    }

    /**
     * @return activityId
     */
    public long getActivityId() {
        return activityId_;
    }

    /**
     * @param activityId セットする activityId
     */
    public void setActivityId(long activityId) {
        this.activityId_ = activityId;
    }

    /**
     * @param agendaId セットする agendaId
     */
    public void setAgendaId(int agendaId) {
        this.agendaId_ = agendaId;
    }

    /**
     * @return agendaId
     */
    public int getAgendaId() {
        return this.agendaId_;
    }

    /** 優先度 */
    private String priority_ = "0";

    /**
     * @param priority セットする priority
     */
    public void setPriority(String priority) {
        // priority_ starts as "0" and keeps it unless this setter runs, so addAgenda sends
        // priority "0" when the request gives none.
        this.priority_ = priority;
    }

    /**
     * @return priority
     */
    public String getPriority() {
        return priority_;
    }

    /** 発言者ID */
    private int postedUserId_ = -1;
    /** 議題・発言ID */
    private int discussionId_;

    /**
     * @param postedUserId セットする postedUserId
     */
    public void setPostedUserId(int postedUserId) {
        // postedUserId_ starts at -1, and addAgenda, updateAgenda, addAgendaDiscussion,
        // updateAgendaDiscussion and deleteAgendaDiscussion pass it on as is, so an unset poster
        // reaches the service as -1.
        this.postedUserId_ = postedUserId;
    }

    /**
     * @return postedUserId
     */
    public int getPostedUserId() {
        return postedUserId_;
    }

    /**
     * @param discussionId セットする discussionId
     */
    public void setDiscussionId(int discussionId) {
        this.discussionId_ = discussionId;
    }

    /**
     * @return discussionId
     */
    public int getDiscussionId() {
        return discussionId_;
    }

    /** 発言種別 */
    private String postedType_ = null;

    /** 本文 */
    private String body_;

    /** タイトル */
    private String title_;

    /** 説明 */
    private String descriptionTextile_;

    /** 担当者 */
    private String personInChargeId_;

    /** 表示中のページ位置 */
    private int currentPageNumber_;
    /** offset */
    private int offset_;

    /** limit */
    private int limit_;

    /** タスクタイトル */
    private String taskTitle_;

    /** タスク説明 */
    private String taskDescription_;

    /** タスク　期限 */
    private String taskDeadLine_;

    /** タスク 担当者 */
    private int taskPersonId_;

    /** タスク区分 */
    private int taskClassificationId_;

    /** タスク状態 */
    private int taskStatusId_;

    /** ミーティングHelper */
    private MeetingHelper meetingHelper_;

    /** ミーティングサービス */
    private MeetingService meetingService_;

    /** アクティビティメンバーサービス */
    private ActivityMembersService activityMemberService_;

    /** メールサービス */
    private MailService mailService_;

    /** アクティビティサービス */
    private ActivityService activityService_;

    /**
     * @param postedType セットする postedType
     */
    public void setPostedType(String postedType) {
        // postedType_ starts null, and the discussion methods and changeType pass it unchanged, so
        // an omitted type reaches the service as null.
        this.postedType_ = postedType;
    }

    /**
     * @return postedType
     */
    public String getPostedType() {
        return postedType_;
    }

    /**
     * @return body
     */
    public String getBody() {
        return body_;
    }

    /**
     * @param body セットする body
     */
    public void setBody(String body) {
        this.body_ = body;
    }

    /**
     * @return title
     */
    public String getTitle() {
        return title_;
    }

    /**
     * @param title セットする title
     */
    public void setTitle(String title) {
        this.title_ = title;
    }

    /**
     * @return descriptionTextile
     */
    public String getDescriptionTextile() {
        return descriptionTextile_;
    }

    /**
     * @param descriptionTextile セットする descriptionTextile
     */
    public void setDescriptionTextile(String descriptionTextile) {
        this.descriptionTextile_ = descriptionTextile;
    }

    /**
     * @return personInChargeId
     */
    public String getPersonInChargeId() {
        return personInChargeId_;
    }

    /**
     * @param personInChargeId セットする personInChargeId
     */
    public void setPersonInChargeId(String personInChargeId) {
        this.personInChargeId_ = personInChargeId;
    }

    /**
     * @return currentPageNumber
     */
    public int getCurrentPageNumber() {
        return currentPageNumber_;
    }

    /**
     * @param currentPageNumber セットする currentPageNumber
     */
    public void setCurrentPageNumber(int currentPageNumber) {
        this.currentPageNumber_ = currentPageNumber;
    }

    /**
     * @return offset
     */
    public int getOffset() {
        return offset_;
    }

    /**
     * @param offset セットする offset
     */
    public void setOffset(int offset) {
        this.offset_ = offset;
    }

    /**
     * @return limit
     */
    public int getLimit() {
        return limit_;
    }

    /**
     * @param limit セットする limit
     */
    public void setLimit(int limit) {
        this.limit_ = limit;
    }

    /**
     * @return taskTitle
     */
    public String getTaskTitle() {
        return taskTitle_;
    }

    /**
     * @param taskTitle セットする taskTitle
     */
    public void setTaskTitle(String taskTitle) {
        this.taskTitle_ = taskTitle;
    }

    /**
     * @return taskDescription
     */
    public String getTaskDescription() {
        return taskDescription_;
    }

    /**
     * @param taskDescription セットする taskDescription
     */
    public void setTaskDescription(String taskDescription) {
        this.taskDescription_ = taskDescription;
    }

    /**
     * @return taskDeadLine
     */
    public String getTaskDeadLine() {
        return taskDeadLine_;
    }

    /**
     * @param taskDeadLine セットする taskDeadLine
     */
    public void setTaskDeadLine(String taskDeadLine) {
        this.taskDeadLine_ = taskDeadLine;
    }

    /**
     * @return taskPersonId
     */
    public int getTaskPersonId() {
        return taskPersonId_;
    }

    /**
     * @param taskPersonId セットする taskPersonId
     */
    public void setTaskPersonId(int taskPersonId) {
        this.taskPersonId_ = taskPersonId;
    }

    /**
     * @return taskClassificationId
     */
    public int getTaskClassificationId() {
        return taskClassificationId_;
    }

    /**
     * @param taskClassificationId セットする taskClassificationId
     */
    public void setTaskClassificationId(int taskClassificationId) {
        this.taskClassificationId_ = taskClassificationId;
    }

    /**
     * @return taskStatusId
     */
    public int getTaskStatusId() {
        return taskStatusId_;
    }

    /**
     * @param taskStatusId セットする taskStatusId
     */
    public void setTaskStatusId(int taskStatusId) {
        this.taskStatusId_ = taskStatusId;
    }

    /**
     * @param meetingHelper セットする meetingHelper
     */
    public void setMeetingHelper(MeetingHelper meetingHelper) {
        // None of the injected collaborators is null-checked where it is used, so each one an
        // action touches must be injected first.
        this.meetingHelper_ = meetingHelper;
    }

    /**
     * @param meetingService セットする meetingService
     */
    public void setMeetingService(MeetingService meetingService) {
        this.meetingService_ = meetingService;
    }

    /**
     * @param activityMemberService セットする activityMemberService
     */
    public void setActivityMemberService(
            ActivityMembersService activityMemberService) {
        this.activityMemberService_ = activityMemberService;
    }

    /**
     * @param mailService セットする mailService
     */
    public void setMailService(MailService mailService) {
        this.mailService_ = mailService;
    }

    /**
     * @param activityService セットする activityService
     */
    public void setActivityService(ActivityService activityService) {
        this.activityService_ = activityService;
    }

    /**
     * アジェンダの一覧JSONを返します。
     *
     * @return アジェンダリストを含むJSON文字列
     */
    public String getAgendaListOnLoad() {

        // The login user is dereferenced with no null check, here and in every other action, so
        // each call needs a login user in the session.
        UserDto userInfo = SessionUtil.getLoginUser();

        // ミーティング状態取得のためミーティング基本情報取得する。
        MeetingBasicDto dto = new MeetingBasicDto();
        // The meeting is looked up by its id together with the caller's user id, and the result
        // feeds createAgendasJson as the meeting state.
        dto.setId(this.basicId_);
        dto.setUserId(userInfo.getUserId());
        MeetingBasicDto meetingInfo = meetingService_.getMeetingBasic(dto);

        // アジェンダ一覧取得
        MeetingAgendaDto[] agendas = meetingService_.getAgendaList(this.basicId_);

        // JsonデータをCreate
        String data = meetingHelper_.createAgendasJson(meetingInfo, agendas,
                userInfo, false);
        return data;
    }

    /**
     * ミーティング基本情報を更新します。
     *
     * @return JSON文字列
     */
    public String updateMeeting() {

        UserDto sessionLoginUser = SessionUtil.getLoginUser();
        MeetingBasicDto basicDto = new MeetingBasicDto();
        // Id, status, activity, title and description all come from the request fields;
        // descriptionTextile_ is stored as the DTO's body.
        basicDto.setId(basicId_);
        basicDto.setStatusId(statusId_);
        basicDto.setActivityId(activityId_);
        basicDto.setTitle(title_);
        basicDto.setBody(descriptionTextile_);
        // Both the poster and the user id are the session user, so postedUserId_ from the request
        // plays no part in a meeting update.
        basicDto.setPostedUserId(sessionLoginUser.getUserId());
        basicDto.setUserId(sessionLoginUser.getUserId());

        // 更新
        basicDto = meetingService_.updateMeeting(basicDto);

        // JsonデータをCreate
        String data = meetingHelper_.createBasicJson(basicDto);

        return data;
    }

    /**
     * ミーティング状態を更新します。
     *
     * @return JSON文字列
     */
    public String updateStatus() {

        UserDto sessionLoginUser = SessionUtil.getLoginUser();

        // updateStatus takes the meeting id, the requested status and the session user directly,
        // and the DTO it returns is what gets rendered.
        MeetingBasicDto basicDto = meetingService_.updateStatus(basicId_,
                statusId_, sessionLoginUser.getUserId());

        // JsonデータをCreate
        String data = meetingHelper_.createBasicJson(basicDto);

        return data;
    }

    /**
     * 議題を追加します。
     *
     * @return 追加した議題のJSON文字列
     */
    public String addAgenda() {

        UserDto sessionLoginUser = SessionUtil.getLoginUser();

        MeetingAgendaDto agendaDto = new MeetingAgendaDto();
        // No agenda id is set here; the meeting id goes to addAgenda as a separate argument, and
        // the DTO the service returns replaces this one before rendering.
        agendaDto.setPriority(priority_);
        agendaDto.setBody(body_);
        agendaDto.setPostedUserId(postedUserId_);
        agendaDto.setModifiedUserId(sessionLoginUser.getUserId());

        // 更新
        agendaDto = meetingService_.addAgenda(agendaDto, basicId_);

        // JsonデータをCreate
        String data = meetingHelper_.createAgendaJson(agendaDto);
        return data;
    }

    /**
     * 議題・発言情報JSONを返します。
     *
     * @return 議題・発言情報JSON
     */
    public String getAgendaDiscussion() {
        UserDto userInfo = SessionUtil.getLoginUser();

        // 議題・発言一覧の取得
        MeetingAgendaDto[] agendas = meetingService_
                .getAgendasWithDiscussionByIdAndAgendaId(basicId_, agendaId_);

        // JsonデータをCreate
        String data = meetingHelper_.createAgendasJson(null, agendas, userInfo,
                true);

        return data;
    }

    /**
     * 発言を追加します
     *
     * @return 追加した発言情報JSON
     */
    public String addAgendaDiscussion() {

        UserDto sessionLoginUser = SessionUtil.getLoginUser();

        /*
         * ミーティング基本情報更新用のDTOを作成
         * 状態を「進行中」とするDTOのキーセットを行う
         */
        MeetingBasicDto basicDto = new MeetingBasicDto();
        // This DTO is only handed to getMeetingBasic below, after the discussion is saved, to
        // re-read the meeting with the caller's user id.
        basicDto.setId(basicId_);
        basicDto.setStatusId(MeetingBasic.STATUS_OPEN); // 進行中に変更する。
        basicDto.setPostedUserId(sessionLoginUser.getUserId());
        basicDto.setUserId(sessionLoginUser.getUserId());

        MeetingAgendaDiscussionDto discussionDto = new MeetingAgendaDiscussionDto();
        discussionDto.setAgendaId(agendaId_);
        discussionDto.setType(postedType_);
        discussionDto.setBody(body_);
        discussionDto.setPostedUserId(postedUserId_);
        discussionDto.setModifiedUserId(sessionLoginUser.getUserId());

        MeetingToTaskDto toTaskDto = new MeetingToTaskDto();
        // BeanUtilsでコピーする。
        try {
            // BeanUtils reads each property readable on this bean and writable on MeetingToTaskDto
            // under the same name, and converts types where needed. This means any getter here
            // that matches a DTO property, including the action-like getters, can run during the
            // copy.
            BeanUtils.copyProperties(toTaskDto, this);
        } catch (IllegalAccessException e) {
            // Both checked reflection exceptions are rethrown unchecked, so a copy failure aborts
            // the post before anything is saved.
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }

        // The task description goes into both the plain and the textile field, while
        // classification, status and activity come from the task fields sent with the request.
        TaskDto taskDto = new TaskDto();
        taskDto.setTitle(taskTitle_);
        taskDto.setDescription(taskDescription_);
        taskDto.setDescriptionTextile(taskDescription_);
        taskDto.setDeadline(taskDeadLine_);
        taskDto.setClassificationId(taskClassificationId_);
        taskDto.setStatusId(taskStatusId_);
        taskDto.setUserId(sessionLoginUser.getUserId());
        taskDto.setActivityId(activityId_);

        // The relation always starts as STATUS_TODO in Classification.INBOX, whatever
        // taskStatusId_ and taskClassificationId_ hold; only activity, person in charge and user
        // vary.
        TaskRelationDto relationsDto = new TaskRelationDto();
        relationsDto.setActivityId(activityId_);
        relationsDto.setStatusId(TaskRelation.STATUS_TODO);
        relationsDto.setClassificationId(Classification.INBOX);
        relationsDto.setPersonInChargeId(taskPersonId_);
        relationsDto.setUserId(sessionLoginUser.getUserId());

        // 発言登録とMeetingToTask処理を追加（タスクも一緒に登録する）
        discussionDto = meetingService_.addAgendaDiscussion(discussionDto,
                taskDto, relationsDto, toTaskDto);

        /*
         * 議題が全て完了している場合、ミーティングステータスを完了とする。
         */
        MeetingBasicDto meetingBasicDto = meetingService_
                .getMeetingBasic(basicDto);
        // Re-reading the meeting yields its count of active agendas. If, for example, the meeting
        // had one open agenda and this post leaves it at 0, the status is set to STATUS_CLOSE; any
        // count of 1 or more leaves the status untouched.
        if (meetingBasicDto.getActiveAgendas() == 0) {
            meetingService_.updateStatus(meetingBasicDto.getId(),
                    MeetingBasic.STATUS_CLOSE,
                    sessionLoginUser.getUserId());
        }

        // JsonデータをCreate
        String data = meetingHelper_.createAgendaDiscussionJsonWithMeetingBasic(
                meetingBasicDto, discussionDto, taskDto, relationsDto);

        return data;
    }

    /**
     * 議題の内容を更新します
     *
     * @return JSON文字列
     */
    public String updateAgenda() {

        UserDto sessionLoginUser = SessionUtil.getLoginUser();

        MeetingAgendaDto agendaDto = new MeetingAgendaDto();
        // Only id, poster, body and modifier are set, so an agenda update does not pass priority.
        agendaDto.setId(agendaId_);
        agendaDto.setPostedUserId(postedUserId_);
        agendaDto.setBody(body_);
        agendaDto.setModifiedUserId(sessionLoginUser.getUserId());

        // 更新
        agendaDto = meetingService_.updateAgenda(agendaDto);

        // JsonデータをCreate
        String data = meetingHelper_.createAgendaJson(agendaDto);
        return data;
    }

    /**
     * 指定された議題を削除します
     *
     */
    public void deleteAgenda() {

        UserDto sessionLoginUser = SessionUtil.getLoginUser();
        MeetingAgendaDto agendaDto = new MeetingAgendaDto();
        // Deletion sends just the agenda id and the modifying user; nothing is returned to the
        // client.
        agendaDto.setId(agendaId_);
        agendaDto.setModifiedUserId(sessionLoginUser.getUserId());

        // 更新
        meetingService_.deleteAgenda(agendaDto);
    }

    /**
     * 発言内容を更新します。
     *
     * @return JSON文字列
     */
    public String updateAgendaDiscussion() {
        UserDto sessionLoginUser = SessionUtil.getLoginUser();

        MeetingAgendaDiscussionDto discussionDto = new MeetingAgendaDiscussionDto();
        // The post DTO matches the one in addAgendaDiscussion plus its own id, but the task DTO
        // here carries no classification, status or activity.
        discussionDto.setId(discussionId_);
        discussionDto.setAgendaId(agendaId_);
        discussionDto.setType(postedType_);
        discussionDto.setPostedUserId(postedUserId_);
        discussionDto.setBody(body_);
        discussionDto.setModifiedUserId(sessionLoginUser.getUserId());

        MeetingToTaskDto toTaskDto = new MeetingToTaskDto();
        // BeanUtilsでコピーする。
        try {
            BeanUtils.copyProperties(toTaskDto, this);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }

        TaskDto taskDto = new TaskDto();
        taskDto.setTitle(taskTitle_);
        taskDto.setDescription(taskDescription_);
        taskDto.setDescriptionTextile(taskDescription_);
        taskDto.setDeadline(taskDeadLine_);
        taskDto.setUserId(sessionLoginUser.getUserId());

        TaskRelationDto relationsDto = new TaskRelationDto();
        relationsDto.setActivityId(activityId_);
        relationsDto.setStatusId(TaskRelation.STATUS_TODO);
        relationsDto.setClassificationId(Classification.INBOX);
        relationsDto.setPersonInChargeId(taskPersonId_);
        relationsDto.setUserId(sessionLoginUser.getUserId());

        // 更新
        discussionDto = meetingService_.updateAgendaDiscussion(discussionDto,
                toTaskDto, taskDto, relationsDto);

        // JsonデータをCreate
        String data = meetingHelper_.createAgendaDiscussionJsonWithMeetingBasic(
                null, discussionDto, taskDto, null);
        return data;
    }

    /**
     * 指定された発言を削除します
     *
     */
    public void deleteAgendaDiscussion() {

        UserDto sessionLoginUser = SessionUtil.getLoginUser();
        MeetingAgendaDiscussionDto discussionDto = new MeetingAgendaDiscussionDto();
        // A delete carries more context than an update, including activity and meeting ids, all
        // taken straight from the request fields.
        discussionDto.setId(discussionId_);
        discussionDto.setAgendaId(agendaId_);
        discussionDto.setType(postedType_);
        discussionDto.setPostedUserId(postedUserId_);
        discussionDto.setActivityId(activityId_);
        discussionDto.setMeetingBasicId(basicId_);
        discussionDto.setModifiedUserId(sessionLoginUser.getUserId());

        // 更新
        meetingService_.deleteAgendaDiscussion(discussionDto);
    }

    /**
     * サイドバーのアクティビティメンバーのJSON文字列を取得します。
     *
     * @return JSON文字列　
     */
    public String getSidebarMembersContents() {
        // Members are listed by activityId_ alone, so that field must be set for this call.
        ActivityMemberDto[] activityMembersDto = activityMemberService_
                .getActivityMembersList(activityId_);
        return meetingHelper_.createSidebarMembers(activityMembersDto);
    }

    /**
     * サイドバーのタスクのJSON文字列を返します。
     *
     * @return JSON文字列
     */
    public String getSidebarTasksContents() {
        // The same condition DTO drives both the page query and the count query, so the listed
        // rows and the total share basicId_, offset_ and limit_.
        MeetingToTaskDto conditionDto = new MeetingToTaskDto();
        conditionDto.setBasicId(basicId_);
        conditionDto.setOffset(offset_);
        conditionDto.setLimit(limit_);
        MeetingToTaskDto[] liveMeetingToTaskDto = meetingService_
                .getTasksByBasicId(conditionDto);
        MeetingToTaskDto toTaskDto = meetingService_
                .getTaskCountByBasicId(conditionDto);
        // currentPageNumber_ and limit_ go to the helper unchanged; offset_ is never derived from
        // the page number, so the caller must send matching values.
        String result = meetingHelper_.createSidebarTasks(liveMeetingToTaskDto,
                toTaskDto.getRowCount(), currentPageNumber_, limit_);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Reflection lists every field in multi-line style, the injected services included.
        return ReflectionToStringBuilder.toString(this,
                ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * 議事録情報をメールにより配信させます。
     *
     * @return 空文字列
     */
    public String sendMail() {
        long userId = SessionUtil.getLoginUser().getUserId();
        // ミーティング基本情報の取得
        MeetingBasicDto dto = new MeetingBasicDto();
        dto.setId(this.basicId_);
        dto.setUserId(userId);
        // The meeting is read with the sender's user id, and its activity id, not activityId_,
        // chooses the activity fetched below.
        MeetingBasicDto meetingBasicDto = meetingService_
                .getMeetingBasic(dto);
        // アジェンダと発言が取得可能なDtoにアジェンダのリストを取得
        MeetingAgendaDto[] agendaDtos = meetingService_
                .getAgendasWithDiscuss(this.basicId_);
        // アクティビティ情報の取得
        ActivityDto activityDto = activityService_
                .getActivityById(meetingBasicDto
                        .getActivityId());

        MeetingToTaskDto meetingToTaskDto = new MeetingToTaskDto();
        meetingToTaskDto.setBasicId(basicId_);
        // The count query returns a new DTO that replaces the local one, so basicId is set again
        // on it before it serves as the task query.
        meetingToTaskDto = meetingService_
                .getTaskCountByBasicId(meetingToTaskDto);

        // タスクの取得
        meetingToTaskDto.setBasicId(this.basicId_);
        // Offset 0 and limit equal to the row count select every task in one page; with a count of
        // 7, for example, the query asks for offset 0 and limit 7.
        meetingToTaskDto.setOffset(0);
        meetingToTaskDto.setLimit(meetingToTaskDto.getRowCount());
        MeetingToTaskDto[] meetingToTaskDtos = meetingService_.getTasksByBasicId(meetingToTaskDto);

        // メールサービスのsendを実行
        mailService_.send(meetingBasicDto, agendaDtos, activityDto, meetingToTaskDtos, userId);

        // The mail is handed to MailService before returning, and the empty string is the whole
        // reply.
        return "";
    }

    /**
     * 発言の種別を変更します。
     *
     * @return ミーティングと議題のステータスのJSONデータ
     */
    public String changeType() {
        long userId = SessionUtil.getLoginUser().getUserId();
        // The type change happens first, so the active-agenda count read below already includes
        // its effect; the agenda status it returns is echoed back.
        int agendaStatus = meetingService_
                .updateAgendaDiscussionType(this.agendaId_, discussionId_,
                        postedType_, userId);
        /*
         * ミーティングステータスを変更します。
         * ・現在のミーティング基本情報の未解決議題数を取得
         *     0の場合は「完了」とする
         *     1以上の場合は、「進行中」とする。
         */
        MeetingBasicDto meeting = new MeetingBasicDto();
        meeting.setId(basicId_);
        meeting.setUserId(userId);
        MeetingBasicDto meetingBasicDto = meetingService_
                .getMeetingBasic(meeting);
        // The status is always rewritten: 0 active agendas gives STATUS_CLOSE and 1 or more gives
        // STATUS_OPEN, so a closed meeting reopens when a post becomes unresolved again.
        int meetingStatus = (meetingBasicDto.getActiveAgendas() == 0) ?
                MeetingBasic.STATUS_CLOSE :
                    MeetingBasic.STATUS_OPEN;
        meetingService_.updateStatus(meetingBasicDto.getId(), meetingStatus,
                userId);

        StringBuilder json = new StringBuilder();
        // The reply is a parenthesised object literal with single-quoted keys, not strict JSON; an
        // agenda status of 3, for example, ends it with ",'agendaStatus':3})".
        json.append("({").append("'meetingStatus':").append(meetingStatus)
                .append(",").append("'agendaStatus':").append(agendaStatus)
                .append("})");
        return json.toString();
    }
}
