package org.seasar.tugboat.gtd.contents.meeting.service.impl;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.seasar.tugboat.gtd.commons.util.CalendarUtil;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.container.service.SearchService;
import org.seasar.tugboat.gtd.contents.common.entity.Classification;
import org.seasar.tugboat.gtd.contents.meeting.dao.MeetingAgendaBodiesDao;
import org.seasar.tugboat.gtd.contents.meeting.dao.MeetingAgendaDiscussionBodiesDao;
import org.seasar.tugboat.gtd.contents.meeting.dao.MeetingAgendaDiscussionsDao;
import org.seasar.tugboat.gtd.contents.meeting.dao.MeetingAgendasDao;
import org.seasar.tugboat.gtd.contents.meeting.dao.MeetingBasicBodiesDao;
import org.seasar.tugboat.gtd.contents.meeting.dao.MeetingBasicsDao;
import org.seasar.tugboat.gtd.contents.meeting.dao.MeetingRelationsDao;
import org.seasar.tugboat.gtd.contents.meeting.dao.MeetingToTasksDao;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDiscussionDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingBasicDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingToTaskDto;
import org.seasar.tugboat.gtd.contents.meeting.dxo.MeetingDxo;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgenda;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgendaBody;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgendaDiscussion;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgendaDiscussionBody;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingBasic;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingBasicBody;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingBrowsePageCondition;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingRelation;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingToTask;
import org.seasar.tugboat.gtd.contents.meeting.service.MeetingService;
import org.seasar.tugboat.gtd.contents.task.dao.TaskRelationsDao;
import org.seasar.tugboat.gtd.contents.task.dto.TaskBodyDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.task.dxo.TaskDxo;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;
import org.seasar.tugboat.gtd.contents.task.service.TaskService;

public class MeetingServiceImpl implements MeetingService {

    /**
     * Converts between meeting DTOs and entities in both directions; every public method except
     * updateAgendaDiscussionType, checkBelongActivityMeeting and addAgendaDiscussion's helper
     * returns its result through it.
     */
    private MeetingDxo meetingDxo_;

    private MeetingBasicsDao meetingBasicsDao_;

    private MeetingAgendasDao meetingAgendasDao_;

    private MeetingAgendaDiscussionsDao meetingAgendaDiscussionsDao_;

    private MeetingRelationsDao meetingRelationsDao_;

    private MeetingToTasksDao meetingToTasksDao_;

    private MeetingBasicBodiesDao meetingBasicBodiesDao_;

    private MeetingAgendaBodiesDao meetingAgendaBodiesDao_;

    private MeetingAgendaDiscussionBodiesDao meetingAgendaDiscussionBodiesDao_;

    private TaskService taskService_;

    private TaskDxo taskDxo_;

    private TaskRelationsDao taskRelationsDao_;

    /**
     * Receives the reloaded entity after each content write so the search index matches the stored
     * rows.
     */
    private SearchService searchService_;

    /**
     * These setters are the injection points for the container; none checks for null, so an unset
     * collaborator fails with a NullPointerException on the first method that uses it.
     */
    public void setMeetingDxo(MeetingDxo meetingDxo) {
        meetingDxo_ = meetingDxo;
    }

    public void setMeetingBasicsDao(MeetingBasicsDao meetingBasicsDao) {
        meetingBasicsDao_ = meetingBasicsDao;
    }

    public void setMeetingAgendasDao(MeetingAgendasDao meetingAgendasDao) {
        meetingAgendasDao_ = meetingAgendasDao;
    }

    public void setMeetingAgendaDiscussionsDao(
            MeetingAgendaDiscussionsDao meetingAgendaDiscussionsDao) {
        meetingAgendaDiscussionsDao_ = meetingAgendaDiscussionsDao;
    }

    public void setMeetingRelationsDao(MeetingRelationsDao meetingRelationsDao) {
        meetingRelationsDao_ = meetingRelationsDao;
    }

    public void setMeetingToTasksDao(MeetingToTasksDao meetingToTasksDao) {
        meetingToTasksDao_ = meetingToTasksDao;
    }

    public void setMeetingBasicBodiesDao(
            MeetingBasicBodiesDao meetingBasicBodiesDao) {
        meetingBasicBodiesDao_ = meetingBasicBodiesDao;
    }

    public void setMeetingAgendaBodiesDao(
            MeetingAgendaBodiesDao meetingAgendaBodiesDao) {
        meetingAgendaBodiesDao_ = meetingAgendaBodiesDao;
    }

    public void setMeetingAgendaDiscussionBodiesDao(
            MeetingAgendaDiscussionBodiesDao meetingAgendaDiscussionBodiesDao) {
        meetingAgendaDiscussionBodiesDao_ = meetingAgendaDiscussionBodiesDao;
    }

    public void setTaskService(TaskService taskService) {
        taskService_ = taskService;
    }

    public void setTaskDxo(TaskDxo taskDxo) {
        taskDxo_ = taskDxo;
    }

    public void setTaskRelationsDao(TaskRelationsDao taskRelationsDao) {
        taskRelationsDao_ = taskRelationsDao;
    }

    public void setSearchService(SearchService searchService) {
        searchService_ = searchService;
    }

    /**
     * 議事情報の一覧検索
     * 
     * @param meetingBasicDto
     * @return MeetingBasicDto の配列
     */
    public MeetingBasicDto[] getMeetingBasicList(
            MeetingBasicDto meetingBasicDto) {
        // Only the user, the three query filters and paging are copied; any other field set on the
        // DTO has no effect on the search. The DTO's register ids feed the condition's
        // registration ids.
        MeetingBrowsePageCondition condition = new MeetingBrowsePageCondition();
        condition.setUserId(meetingBasicDto.getUserId());
        condition.setQueryStatusIds(meetingBasicDto.getQueryStatusIds());
        condition.setQueryActivityIds(meetingBasicDto.getQueryActivityIds());
        condition.setQueryRegistrationIds(meetingBasicDto.getQueryRegisterIds());
        // Offset and limit page the list; getMeetingCountByQueryParams uses the same three filters
        // without paging, so a change to one filter set should be made in both places to keep page
        // counts consistent.
        condition.setOffset(meetingBasicDto.getOffset());
        condition.setLimit(meetingBasicDto.getLimit());
        MeetingBasic[] basicList = meetingBasicsDao_.findByUserId(condition);
        return meetingDxo_.convertMeetingBasicDtoList(basicList);
    }

    public MeetingBasicDto getDefaultCountByFolder(
            MeetingBasicDto meetingBasicDto) {
        // Only the user id is set, so the count query runs with no status, activity or
        // registration filter; the counts come back packed into one MeetingBasic row.
        MeetingBrowsePageCondition condition = new MeetingBrowsePageCondition();
        condition.setUserId(meetingBasicDto.getUserId());
        MeetingBasic basic = meetingBasicsDao_.findDefaultCountByFolder(condition);
        return meetingDxo_.convertMeetingBasicDto(basic);
    }

    public MeetingBasicDto getMeetingCountByQueryParams(
            MeetingBasicDto meetingBasicDto) {
        MeetingBrowsePageCondition condition = new MeetingBrowsePageCondition();
        condition.setUserId(meetingBasicDto.getUserId());
        condition.setQueryStatusIds(meetingBasicDto.getQueryStatusIds());
        condition.setQueryActivityIds(meetingBasicDto.getQueryActivityIds());
        condition.setQueryRegistrationIds(meetingBasicDto.getQueryRegisterIds());
        // Returns a single row carrying the count rather than a list, which the Dxo turns into one
        // DTO.
        MeetingBasic basic = meetingBasicsDao_.findCountByQueryParams(condition);
        return meetingDxo_.convertMeetingBasicDto(basic);
    }

    public MeetingBasicDto getMeetingBasic(MeetingBasicDto dto) {
        // findById takes the user id first and the meeting id second, the reverse of this class's
        // own getMeetingBasicWithTask(id, userId) parameter order.
        MeetingBasic basic = meetingBasicsDao_.findById(dto.getUserId(),
                dto.getId());
        return meetingDxo_.convertMeetingBasicDto(basic);
    }

    public MeetingBasicDto getMeetingBasicWithTask(long id, long userId) {
        // The DAO returns several rows for one meeting and the Dxo folds them into a single DTO
        // with its tasks.
        MeetingBasic[] basicList = meetingBasicsDao_.findWithTaskById(id, userId);
        return meetingDxo_.convertMeetingBasicDtoWithTask(basicList);
    }

    /**
     * 議事に紐付くアジェンダ情報を発言数・タスク数付きで抽出
     * 
     * @param id
     * @return MeetingAgendaDto の配列
     */
    public MeetingAgendaDto[] getAgendaList(final long id) {
        // Agendas are loaded first; their comment and task counts are filled in afterwards by two
        // separate queries.
        MeetingAgenda[] agendas = meetingAgendasDao_.findByMeetingId(id);

        // id一覧を取得
        List<Long> list = new ArrayList<Long>();
        for (MeetingAgenda a : agendas)
            list.add(a.getId());

        Long[] ids = list.toArray(new Long[list.size()]);
        // An empty id list skips both count queries, so a meeting with no agendas costs one query
        // and converts an empty array.
        if (ids != null && ids.length > 0) {
            // Each query returns rows keyed by agenda id, with the count held in commentRows or
            // taskRows respectively.
            MeetingAgenda[] commentRows = meetingAgendasDao_.getCommentRows(ids);
            MeetingAgenda[] taskRows = meetingAgendasDao_.getTaskRows(ids);

            // Counts are matched by id with nested loops, costing agendas times rows comparisons.
            // An agenda with no matching row keeps the value it had from findByMeetingId; for
            // agendas 3 and 5 with a comment row only for 5, agenda 3 is left as loaded.
            for (MeetingAgenda a : agendas) {
                for (MeetingAgenda c : commentRows) {
                    if (a.getId() == c.getId()) {
                        a.setCommentRows(c.getCommentRows());
                        break;
                    }
                }

                for (MeetingAgenda t : taskRows) {
                    if (a.getId() == t.getId()) {
                        a.setTaskRows(t.getTaskRows());
                        break;
                    }
                }
            }
        }

        return meetingDxo_.convertAgendaDtos(agendas);
    }

    /**
     * アジェンダ取得
     * 
     * @param id
     * @param agendaId
     * @return MeetingAgendaDto[]
     */
    public MeetingAgendaDto[] getAgendasWithDiscussionByIdAndAgendaId(long id,
            long agendaId) {
        // Narrows the join to one agenda inside the meeting, so the array normally holds the rows
        // for that single agenda.
        MeetingAgenda[] agendas = meetingAgendasDao_.findWithDiscussionByMeetingIdAndAgendaId(
                id, agendaId);
        return meetingDxo_.convertMeetingAgendaDtoList(agendas);
    }

    public MeetingAgendaDto[] getAgendasWithDiscuss(long id) {
        MeetingAgenda[] agendas = meetingAgendasDao_.findWithDiscussionByMeetingId(id);
        return meetingDxo_.convertMeetingAgendaDtoList(agendas);
    }

    /**
     * 議事の登録
     * 
     * @param dto
     * @return MeetingBasicDto
     */
    public MeetingBasicDto addMeeting(MeetingBasicDto dto) {
        /** 次のMeetingBasicsのidを取得する */
        MeetingBasic nextId = meetingBasicsDao_.findNewId();
        // The new id is written into the DTO before conversion so the entity, the body row and the
        // reload below all use the same id.
        dto.setId(nextId.getId());

        MeetingBasic basic = meetingDxo_.convertMeetingBasic(dto);
        // The start date has day precision while registered and modified share one
        // second-precision string, so both stamps are equal on a new meeting.
        basic.setStartDate(CalendarUtil.now("yyyyMMdd"));

        String nowString = CalendarUtil.now("yyyyMMddHHmmss");
        basic.setRegistered(nowString);
        basic.setModified(nowString);
        meetingBasicsDao_.insert(basic);

        // The body text is stored in its own table, keyed by the same id as the meeting row
        // inserted just before.
        MeetingBasicBody basicBody = new MeetingBasicBody();
        basicBody.setBody(basic.getBody());
        basicBody.setBasicId(nextId.getId());

        meetingBasicBodiesDao_.insert(basicBody);

        // Reloading through the DAO means the indexed and returned entity is what the database
        // holds, not the converted DTO.
        basic = meetingBasicsDao_.findById(dto.getUserId(), basic.getId());
        searchService_.generateMeetingIndex(basic);
        return meetingDxo_.convertMeetingBasicDto(basic);
    }

    /**
     * 議事内容の更新
     * 
     * @param dto
     * @return MeetingBasicDto
     */
    public MeetingBasicDto updateMeeting(MeetingBasicDto dto) {
        MeetingBasic basic = meetingDxo_.convertMeetingBasic(dto);
        // Only the modified stamp is refreshed; the registered stamp from the DTO passes through
        // unchanged.
        basic.setModified(CalendarUtil.now("yyyyMMddHHmmss"));
        meetingBasicsDao_.update(basic);

        MeetingBasicBody basicBody = new MeetingBasicBody();
        basicBody.setBody(basic.getBody());
        basicBody.setBasicId(basic.getId());
        // The body row is located by the meeting id, mirroring the insert in addMeeting.
        meetingBasicBodiesDao_.update(basicBody);
        basic = meetingBasicsDao_.findById(dto.getUserId(), basic.getId());
        searchService_.generateMeetingIndex(basic);

        return meetingDxo_.convertMeetingBasicDto(basic);
    }

    public MeetingBasicDto updateStatus(long id, int statusId, long userId) {
        // A partial entity carries just the id, new status, posting user and modified stamp for
        // the status-only update.
        MeetingBasic entity = new MeetingBasic();
        entity.setId(id);
        entity.setStatusId(statusId);
        entity.setPostedUserId(userId);
        entity.setModified(CalendarUtil.now("yyyyMMddHHmmss"));
        meetingBasicsDao_.updateStatus(entity);

        // The meeting is reloaded for the return value; unlike updateMeeting, a status change does
        // not regenerate the search index.
        MeetingBasic basic = meetingBasicsDao_.findById(userId, id);
        return meetingDxo_.convertMeetingBasicDto(basic);
    }

    /**
     * アジェンダ情報登録
     * 
     * @param dto
     * @param id
     * @return MeetingAgendaDto
     */
    public MeetingAgendaDto addAgenda(MeetingAgendaDto dto, long id) {
        /** 次のMeetingAgendasのidを取得する */
        MeetingAgenda nextId = meetingAgendasDao_.findNewId();
        // The new id goes into the DTO first so the agenda row, relation row and body row all
        // share it.
        dto.setId(nextId.getId());

        meetingDxo_.convertMeetingAgenda(dto);
        // The DTO itself serves as the agenda entity, which this assignment allows because
        // MeetingAgendaDto is a MeetingAgenda.
        MeetingAgenda agenda = dto;
        // The relation row links the meeting id passed in to the new agenda id; without it the
        // agenda would not be found under its meeting.
        MeetingRelation relations = new MeetingRelation();
        relations.setBasicId(id);
        relations.setAgendaId(nextId.getId());

        String nowString = CalendarUtil.now("yyyyMMddHHmmss");
        agenda.setRegistered(nowString);
        agenda.setModified(nowString);

        meetingAgendasDao_.insert(agenda);
        meetingRelationsDao_.insert(relations);

        MeetingAgendaBody agendaBody = new MeetingAgendaBody();
        agendaBody.setAgendaId(nextId.getId());
        agendaBody.setBody(agenda.getBody());
        meetingAgendaBodiesDao_.insert(agendaBody);
        // findAgendaRelationById reloads the agenda together with its meeting link, which is what
        // the index generator receives.
        agenda = meetingAgendasDao_.findAgendaRelationById(agenda.getId());
        searchService_.generateMeetingAgendaIndex(agenda);
        return meetingDxo_.convertMeetingAgendaDto(agenda);
    }

    /**
     * アジェンダ情報更新
     * 
     * @param dto
     * @return MeetingAgendaDto
     */
    public MeetingAgendaDto updateAgenda(MeetingAgendaDto dto) {
        // Only the modified stamp is set here; the body is written to the body table by agenda id
        // next.
        MeetingAgenda agenda = meetingDxo_.convertMeetingAgenda(dto);
        agenda.setModified(CalendarUtil.now("yyyyMMddHHmmss"));
        meetingAgendasDao_.update(agenda);

        MeetingAgendaBody agendaBody = new MeetingAgendaBody();
        agendaBody.setAgendaId(agenda.getId());
        agendaBody.setBody(agenda.getBody());
        meetingAgendaBodiesDao_.update(agendaBody);
        agenda = meetingAgendasDao_.findAgendaRelationById(agenda.getId());
        searchService_.generateMeetingAgendaIndex(agenda);
        return meetingDxo_.convertMeetingAgendaDto(agenda);
    }

    /**
     * アジェンダ削除(紐づくタスクはゴミ箱へ移動)
     * 
     * @param dto
     */
    public void deleteAgenda(MeetingAgendaDto dto) {
        MeetingAgenda agenda = meetingDxo_.convertMeetingAgenda(dto);
        agenda.setModified(CalendarUtil.now("yyyyMMddHHmmss"));
        // The agenda is soft-deleted by flag, so its row and relation stay in the database.
        meetingAgendasDao_.updateDelFlag(agenda);

        // Linked tasks are found through the agenda-to-task link rows.
        MeetingToTask[] toTasks = meetingToTasksDao_.findTasksByAgendaId(agenda.getId());

        // When the agenda has no linked tasks the array is empty and is still passed on to
        // TaskService.
        long[] taskIds = new long[toTasks.length];
        for (int i = 0; i < toTasks.length; i++) {
            taskIds[i] = toTasks[i].getTaskId();
        }
        taskService_.updateClassificationId(Classification.TRASH, TaskRelation.STATUS_TODO, taskIds,
                agenda.getModifiedUserId());

        agenda = meetingAgendasDao_.findAgendaRelationById(agenda.getId());
        // The reloaded agenda is indexed with an empty body, so the index entry no longer carries
        // the agenda text.
        agenda.setBody("");
        searchService_.generateMeetingAgendaIndex(agenda);
    }

    /**
     * 発言追加
     * 
     * @param dto
     * @return MeetingAgendaDiscussionDto
     */
    public MeetingAgendaDiscussionDto addAgendaDiscussion(
            MeetingAgendaDiscussionDto dto, TaskDto taskDto,
            TaskRelationDto taskRelationsDto, MeetingToTaskDto toTaskDto) {
        // As in addAgenda, the new id is set on the DTO before conversion so the discussion, its
        // body row or its task link share it.
        MeetingAgendaDiscussion nextId = meetingAgendaDiscussionsDao_.findNewId();
        dto.setId(nextId.getId());
        MeetingAgendaDiscussion discussion = meetingDxo_.convertMeetingAgendaDiscussion(dto);
        String nowString = CalendarUtil.now("yyyyMMddHHmmss");
        discussion.setRegistered(nowString);
        discussion.setModified(nowString);
        meetingAgendaDiscussionsDao_.insert(discussion);

        // タスク化した発言はタスクとして登録する
        if (String.valueOf(MeetingAgendaDiscussion.TYPE_TODO).equals(discussion.getType())) {
            // The link DTO gets the discussion id before addTask so the stored link row points at
            // this discussion.
            toTaskDto.setDiscussionId(discussion.getId());
            addTask(taskDto, taskRelationsDto, toTaskDto);
        } else {
            MeetingAgendaDiscussionBody discussionBody = new MeetingAgendaDiscussionBody();
            discussionBody.setDiscussionId(discussion.getId());
            discussionBody.setAgendaId(discussion.getAgendaId());
            discussionBody.setBody(discussion.getBody());
            meetingAgendaDiscussionBodiesDao_.insert(discussionBody);

            // A conclusion marks its agenda done, attributed to the user who modified the
            // discussion.
            if (String.valueOf(MeetingAgendaDiscussion.TYPE_CONCLUSION).equals(
                    discussion.getType())) {
                MeetingAgenda agenda = new MeetingAgenda();
                agenda.setId(discussion.getAgendaId());
                agenda.setStatus(MeetingAgenda.STATUS_DONE);
                agenda.setModified(CalendarUtil.now("yyyyMMddHHmmss"));
                agenda.setModifiedUserId(dto.getModifiedUserId());
                meetingAgendasDao_.updateStatus(agenda);
            }
        }

        // The type is checked again on the reloaded row below, not on the converted DTO.
        discussion = meetingAgendaDiscussionsDao_.findDiscussionRelationById(discussion.getId());
        MeetingAgendaDiscussionDto discussionDto = meetingDxo_.convertMeetingAgendaDiscussionDto(discussion);

        if (String.valueOf(MeetingAgendaDiscussion.TYPE_TODO).equals(discussion.getType())) {
            discussionDto.setBody(taskDto.getTitle());
            discussionDto.setBodyConvertedTextile(taskDto.getTitle());
        } else {
            searchService_.generateMeetingAgendaDiscussionIndex(discussion);
        }

        return discussionDto;
    }

    private void addTask(TaskDto taskDto, TaskRelationDto taskRelationsDto,
            MeetingToTaskDto toTaskDto) {
        TaskBodyDto bodyDto = new TaskBodyDto();
        // The task body comes from the textile form of the description.
        bodyDto.setBody(taskDto.getDescriptionTextile());

        // The task is created first because its new id is needed for the link row.
        long taskId = taskService_.addTask(taskDto, bodyDto, taskRelationsDto);
        toTaskDto.setTaskId(taskId);

        // The link row ties the discussion, already set by the caller, to the task just created.
        MeetingToTask toTask = meetingDxo_.convertMeetingToTask(toTaskDto);

        meetingToTasksDao_.insert(toTask);
    }

    /**
     * 発言更新
     * 
     * @param discussionDto
     * @return MeetingAgendaDiscussionDto
     */
    public MeetingAgendaDiscussionDto updateAgendaDiscussion(
            MeetingAgendaDiscussionDto discussionDto,
            MeetingToTaskDto toTaskDto, TaskDto taskDto,
            TaskRelationDto taskRelationDto) {

        MeetingAgendaDiscussion discussion = meetingDxo_.convertMeetingAgendaDiscussion(discussionDto);
        // Only the modified stamp is refreshed before the general update; the branches below then
        // handle the task or the body row.
        discussion.setModified(CalendarUtil.now("yyyyMMddHHmmss"));
        meetingAgendaDiscussionsDao_.update(discussion);

        if (String.valueOf(MeetingAgendaDiscussion.TYPE_TODO).equals(discussion.getType())) {
            MeetingToTask toTask = meetingDxo_.convertMeetingToTask(toTaskDto);

            // The task is located by the discussion id carried on the link DTO, not the one on the
            // discussion DTO.
            TaskRelation taskRelations = taskRelationsDao_.findTaskByDiscussionId(toTask.getDiscussionId());

            // The stored task is loaded without its description, then the edited title,
            // description, deadline, user and person in charge are laid over it.
            TaskRelationDto taskRelationsDto = taskDxo_.convertTaskDtoWithoutDescription(taskRelations);

            taskRelationsDto.setTitle(taskDto.getTitle());
            taskRelationsDto.setDescription(taskDto.getDescription());
            taskRelationsDto.setDescriptionTextile(taskDto.getDescriptionTextile());
            taskRelationsDto.setDeadline(taskDto.getDeadline());
            taskRelationsDto.setUserId(taskDto.getUserId());
            taskRelationsDto.setPersonInChargeId(taskRelationDto.getPersonInChargeId());

            try {
                // copyProperties(dest, orig) copies every matching readable property from the
                // relation DTO into taskDto; the next line then replaces whatever id was copied
                // with the task's own id.
                BeanUtils.copyProperties(taskDto, taskRelationsDto);
                taskDto.setId(taskRelationsDto.getTaskId());
                TaskBodyDto taskBodyDto = new TaskBodyDto();
                // The body DTO is filled the same way, then its body is set from the plain
                // description rather than the textile form.
                BeanUtils.copyProperties(taskBodyDto, taskRelationsDto);
                taskBodyDto.setBody(taskRelationsDto.getDescription());

                // The fourth argument is passed as null; the returned relation is assigned but not
                // read later in this method.
                taskRelations = taskService_.updateTask(taskDto, taskBodyDto,
                        taskRelationsDto, null);
            } catch (IllegalAccessException e) {
                throw new SystemUnexpectedRuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new SystemUnexpectedRuntimeException(e);
            }

        } else {
            MeetingAgendaDiscussionBody discussionBody = new MeetingAgendaDiscussionBody();
            discussionBody.setDiscussionId(discussion.getId());
            discussionBody.setAgendaId(discussion.getAgendaId());
            discussionBody.setBody(discussion.getBody());
            meetingAgendaDiscussionBodiesDao_.update(discussionBody);

            // A conclusion sets its agenda to done here as well; this branch never sets the agenda
            // back to active.
            if (String.valueOf(MeetingAgendaDiscussion.TYPE_CONCLUSION).equals(
                    discussion.getType())) {
                MeetingAgenda agenda = new MeetingAgenda();
                agenda.setId(discussion.getAgendaId());
                agenda.setStatus(MeetingAgenda.STATUS_DONE);
                agenda.setModified(CalendarUtil.now("yyyyMMddHHmmss"));
                agenda.setModifiedUserId(discussionDto.getModifiedUserId());
                meetingAgendasDao_.updateStatus(agenda);
            }
        }

        discussion = meetingAgendaDiscussionsDao_.findDiscussionRelationById(discussion.getId());
        discussionDto = meetingDxo_.convertMeetingAgendaDiscussionDto(discussion);

        if (String.valueOf(MeetingAgendaDiscussion.TYPE_TODO).equals(discussion.getType())) {
            discussionDto.setBody(taskDto.getTitle());
            discussionDto.setBodyConvertedTextile(taskDto.getTitle());
        } else {
            searchService_.generateMeetingAgendaDiscussionIndex(discussion);
        }

        return discussionDto;

    }

    public int updateAgendaDiscussionType(long agendaId, long discussId,
            String discussionType, long userId) {
        // A partial entity with id, type, both user ids and the modified stamp goes through the
        // general update to change only the type.
        MeetingAgendaDiscussion discussion = new MeetingAgendaDiscussion();
        discussion.setId(discussId);
        discussion.setType(discussionType);
        discussion.setPostedUserId(userId);
        discussion.setModifiedUserId(userId);
        discussion.setModified(CalendarUtil.now("yyyyMMddHHmmss"));
        meetingAgendaDiscussionsDao_.update(discussion);

        // The result is used only as null or non-null to choose the agenda status below.
        MeetingAgendaDiscussion entity = meetingAgendaDiscussionsDao_.findExistsDiscussionByAgendaId(agendaId);

        // status更新
        MeetingAgenda agenda = new MeetingAgenda();
        agenda.setId(agendaId);
        agenda.setModifiedUserId(userId);
        agenda.setModified(CalendarUtil.now("yyyyMMddHHmmss"));
        // The status is STATUS_DONE when findExistsDiscussionByAgendaId returns a row and
        // STATUS_ACTIVE when it returns null. The return value repeats the same choice, so keep the two expressions equal.
        agenda.setStatus(entity == null ? MeetingAgenda.STATUS_ACTIVE
                : MeetingAgenda.STATUS_DONE);
        meetingAgendasDao_.updateStatus(agenda);

        // The chosen status is returned as an int so the caller can show it without reloading the
        // agenda.
        return (entity == null ? MeetingAgenda.STATUS_ACTIVE
                : MeetingAgenda.STATUS_DONE);
    }

    /**
     * 発言削除
     * 
     * @param discussionDto
     */
    public void deleteAgendaDiscussion(MeetingAgendaDiscussionDto discussionDto) {
        MeetingAgendaDiscussion discussion = meetingDxo_.convertMeetingAgendaDiscussion(discussionDto);
        discussion.setModified(CalendarUtil.now("yyyyMMddHHmmss"));
        // The discussion is soft-deleted by flag before its linked task is handled.
        meetingAgendaDiscussionsDao_.updateDelFlag(discussion);

        if (String.valueOf(MeetingAgendaDiscussion.TYPE_TODO).equals(discussion.getType())) {
            TaskRelation taskRelation = taskRelationsDao_.findTaskByDiscussionId(discussionDto.getId());
            taskService_.updateClassificationId(Classification.TRASH, TaskRelation.STATUS_TODO,
                    new long[] { taskRelation.getTaskId() },
                    discussionDto.getModifiedUserId());
        }

        // The discussion is reloaded so the type check and indexing below act on the stored row.
        discussion = meetingAgendaDiscussionsDao_.findDiscussionRelationById(discussion.getId());

        // タスク化した発言はINDEXを生成しない
        if (!String.valueOf(MeetingAgendaDiscussion.TYPE_TODO).equals(discussion.getType())) {
            // The body is blanked before reindexing, so the index entry no longer carries the
            // discussion text.
            discussion.setBody("");
            searchService_.generateMeetingAgendaDiscussionIndex(discussion);
        }
    }

    /**
     * 議事のtoTaskが紐づいたタスクの取得(表示用)
     * 
     * @param meetingToTaskDto
     * @return MeetingToTaskDto の配列
     */
    public MeetingToTaskDto[] getTasksByBasicId(
            MeetingToTaskDto meetingToTaskDto) {
        // The whole DTO is passed to the DAO as its search condition.
        MeetingToTask[] toTasks = meetingToTasksDao_.findTasksByBasicId(meetingToTaskDto);
        return meetingDxo_.convertMeetingToTaskDtoList(toTasks);
    }

    /**
     * 議事に紐づくタスクのtoTaskの件数を取得
     * 
     * @param liveMeetingToTaskDto
     * @return MeetingToTaskDto
     */
    public MeetingToTaskDto getTaskCountByBasicId(
            MeetingToTaskDto liveMeetingToTaskDto) {
        // Only the meeting id from the DTO is used for the count; the count comes back in one row.
        MeetingToTask toTask = meetingToTasksDao_.findTaskCountByBasicId(liveMeetingToTaskDto.getBasicId());
        return meetingDxo_.convertMeetingToTaskDto(toTask);
    }

    public MeetingToTaskDto[] getMeetingToTasksByTaskId(long taskId) {
        // Reverse lookup: lists the link rows that point at a given task.
        MeetingToTask[] meetingToTasks = meetingToTasksDao_.findByTaskId(taskId);
        return meetingDxo_.convertMeetingToTaskDtoList(meetingToTasks);

    }

    public boolean checkBelongActivityMeeting(long id, long userId) {
        // Returns true when findById finds the meeting for this user id, which is passed first as
        // findById expects.
        MeetingBasic basic = meetingBasicsDao_.findById(userId, id);
        return (basic != null);
    }

}
