/*
 * Manages a task's lifecycle by coordinating many DAOs, two converters, a search indexer and a
 * mail sender around one task record. Adding or editing a task writes the task, relation and body
 * rows, appends a history row, and rewrites tag rows and task-group membership. It then re-reads
 * the stored relation to rebuild the search index and mails the activity's members. Reads go
 * through the relation DAO, either by ID or by a two-step browse query that first pages task IDs
 * and then loads the rows for those IDs. A second group of methods keeps per-user view state: one
 * select-view row for folder, mode, tab and browser visibility, and four filter lists that are
 * replaced wholesale. All collaborators arrive through setters and are shared by every method, so
 * each must be set before the methods that use it are called.
 */
package org.seasar.tugboat.gtd.contents.task.service.impl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.seasar.tugboat.gtd.commons.util.CalendarUtil;
import org.seasar.tugboat.gtd.container.service.SearchService;
import org.seasar.tugboat.gtd.contents.activity.dao.ActivitiesDao;
import org.seasar.tugboat.gtd.contents.activity.dao.ActivityMembersDao;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.dxo.ActivityDxo;
import org.seasar.tugboat.gtd.contents.activity.entity.Activity;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityMember;
import org.seasar.tugboat.gtd.contents.common.entity.Classification;
import org.seasar.tugboat.gtd.contents.task.dao.TagsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskBodiesDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskBrowserActivitiesDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskBrowserClassificationsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskBrowserPersonsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskBrowserStatusesDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskCommentsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskGroupRelationsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskHistoriesDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskRelationsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskSelectViewsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskTagsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TasksDao;
import org.seasar.tugboat.gtd.contents.task.dto.TaskBodyDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskBrowseActivityDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskBrowseClassificationDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskBrowsePersonDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskBrowseStatusDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskCommentDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskSelectViewDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskViewStateRelationDto;
import org.seasar.tugboat.gtd.contents.task.dxo.TaskDxo;
import org.seasar.tugboat.gtd.contents.task.entity.Tag;
import org.seasar.tugboat.gtd.contents.task.entity.Task;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBody;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBrowsePageCondition;
import org.seasar.tugboat.gtd.contents.task.entity.TaskComment;
import org.seasar.tugboat.gtd.contents.task.entity.TaskGroupRelation;
import org.seasar.tugboat.gtd.contents.task.entity.TaskHistory;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;
import org.seasar.tugboat.gtd.contents.task.entity.TaskSelectView;
import org.seasar.tugboat.gtd.contents.task.entity.TaskTag;
import org.seasar.tugboat.gtd.contents.task.service.TaskService;
import org.seasar.tugboat.gtd.mailservices.service.MailService;

/**
 * TASKService実装クラス
 */
public class TaskServiceImpl implements TaskService {
    /** タスクDxo */
    private TaskDxo taskDxo_;
    /** タスクDao */
    private TasksDao tasksDao_;
    /** タスク関連Dao */
    private TaskRelationsDao taskRelationsDao_;
    /** タスク詳細Dao */
    private TaskBodiesDao taskBodiesDao_;
    /** タスク履歴Dao */
    private TaskHistoriesDao taskHistoriesDao_;
    /** アクティビティDao */
    private ActivitiesDao activitiesDao_;
    /** 検索サービス */
    private SearchService searchService_;
    /** タスク表示Dao */
    private TaskSelectViewsDao taskSelectViewsDao_;
    /** タスクブラウザアクティビティDAO */
    private TaskBrowserActivitiesDao taskBrowserActivitiesDao_;
    /** タスクブラウザ分類DAO */
    private TaskBrowserClassificationsDao taskBrowserClassificationsDao_;
    /** タスクブラウザ人物DAO */
    private TaskBrowserPersonsDao taskBrowserPersonsDao_;
    /** タスクブラウザステータスDAO */
    private TaskBrowserStatusesDao taskBrowserStatusesDao_;
    /** タスクタグDAO */
    private TaskTagsDao taskTagsDao_;
    /** タグDAO */
    private TagsDao tagsDao_;
    /** アクティビティメンバーDAO */
    private ActivityMembersDao activityMembersDao_;
    /** メールサービス */
    private MailService mailService_;
    /** アクティビティ Dxo */
    private ActivityDxo activityDxo_;
    /** タスクコメント DAO */
    private TaskCommentsDao taskCommentsDao_;
    /** タスクグループ関連Dao */
    private TaskGroupRelationsDao taskGroupRelationDao_;

    /**
     * タスク Dxo を設定します。
     * @param taskDxo タスク Dxo
     */
    public void setTaskDxo(TaskDxo taskDxo) {
        // Each setter only stores its argument. The service methods dereference these fields
        // without null checks, so a collaborator left unset fails at its first use rather than
        // here.
        taskDxo_ = taskDxo;
    }

    /**
     * タスク DAO を設定します。
     * @param tasksDao タスク DAO
     */
    public void setTasksDao(TasksDao tasksDao) {
        tasksDao_ = tasksDao;
    }

    /**
     * タスク関連DAO を設定します。
     * @param taskRelationsDao タスク関連DAO
     */
    public void setTaskRelationsDao(TaskRelationsDao taskRelationsDao) {
        taskRelationsDao_ = taskRelationsDao;
    }

    /**
     * タスク詳細DAO を設定します。
     * @param taskBodiesDao タスク詳細DAO
     */
    public void setTaskBodiesDao(TaskBodiesDao taskBodiesDao) {
        taskBodiesDao_ = taskBodiesDao;
    }

    /**
     * タスク履歴DAO を設定します。
     * @param taskHistoriesDao タスク履歴DAO
     */
    public void setTaskHistoriesDao(TaskHistoriesDao taskHistoriesDao) {
        taskHistoriesDao_ = taskHistoriesDao;
    }

    /**
     * アクティビティDAO を設定します。
     * @param activitiesDao  アクティビティDAO
     */
    public void setActivitiesDao(ActivitiesDao activitiesDao) {
        activitiesDao_ = activitiesDao;
    }

    /**
     * 検索サービス を設定します。
     * @param searchService 検索サービス
     */
    public void setSearchService(SearchService searchService) {
        searchService_ = searchService;
    }

    /**
     * タスク表示DAO を設定します。
     * @param taskSelectViewsDao タスク表示DAO
     */
    public void setTaskSelectViewsDao(TaskSelectViewsDao taskSelectViewsDao) {
        taskSelectViewsDao_ = taskSelectViewsDao;
    }

    /**
     * タスクブラウザアクティビティDAO を設定します。
     * @param taskBrowserActivitiesDao  タスクブラウザアクティビティDAO
     */
    public void setTaskBrowserActivitiesDao(
            TaskBrowserActivitiesDao taskBrowserActivitiesDao) {
        taskBrowserActivitiesDao_ = taskBrowserActivitiesDao;
    }

    /**
     * タスクブラウザ分類DAO を設定します。
     * @param taskBrowserClassificationsDao タスクブラウザ分類DAO
     */
    public void setTaskBrowserClassificationsDao(
            TaskBrowserClassificationsDao taskBrowserClassificationsDao) {
        taskBrowserClassificationsDao_ = taskBrowserClassificationsDao;
    }

    /**
     * タスクブラウザ人物DAO を設定します。
     * @param taskBrowserPersonsDao タスクブラウザ人物DAO
     */
    public void setTaskBrowserPersonsDao(
            TaskBrowserPersonsDao taskBrowserPersonsDao) {
        taskBrowserPersonsDao_ = taskBrowserPersonsDao;
    }

    /**
     * タスクブラウザステータスDAO を設定します。
     * @param taskBrowserStatusesDao タスクブラウザステータスDAO
     */
    public void setTaskBrowserStatusesDao(
            TaskBrowserStatusesDao taskBrowserStatusesDao) {
        taskBrowserStatusesDao_ = taskBrowserStatusesDao;
    }

    /**
     * タスクタグDAO を設定します。
     * @param taskTagsDao タスクタグDAO
     */
    public void setTaskTagsDao(TaskTagsDao taskTagsDao) {
        taskTagsDao_ = taskTagsDao;
    }

    /**
     * タグDAO を設定します。
     * @param tagsDao タグDAO
     */
    public void setTagsDao(TagsDao tagsDao) {
        tagsDao_ = tagsDao;
    }

    /**
     * アクティビティメンバーDAO を設定します。
     * @param activityMembersDao アクティビティメンバーDAO
     */
    public void setActivityMembersDao(ActivityMembersDao activityMembersDao) {
        activityMembersDao_ = activityMembersDao;
    }

    /**
     * メールサービス を設定します。
     * @param mailService メールサービス
     */
    public void setMailService(MailService mailService) {
        mailService_ = mailService;
    }

    /**
     * アクティビティ Dxo を設定します。
     * @param activityDxo アクティビティ Dxo
     */
    public void setActivityDxo(ActivityDxo activityDxo) {
        activityDxo_ = activityDxo;
    }

    /**
     * タスクコメント DAO を設定します。
     * @param taskCommentsDao タスクコメント DAO
     */
    public void setTaskCommentsDao(TaskCommentsDao taskCommentsDao) {
        taskCommentsDao_ = taskCommentsDao;
    }

    /**
     * タスクグループ関連Daoを設定します。
     *
     * @param taskGroupRelationsDao タスクグループ関連Dao
     */
    public void setTaskGroupRelationsDao(
            TaskGroupRelationsDao taskGroupRelationsDao) {
        taskGroupRelationDao_ = taskGroupRelationsDao;
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#addTask(org.seasar.tugboat.gtd.contents.task.dto.TaskDto,
     * org.seasar.tugboat.gtd.contents.task.dto.TaskBodyDto,
     * org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto)
     */
    public long addTask(final TaskDto task, final TaskBodyDto body,
            final TaskRelationDto relations) {
        // Delegates with null tags, so no tag rows are written. The group, index and mail steps of
        // the four-argument form still run.
        return this.addTask(task, body, relations, null);
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#addTask(org.seasar.tugboat.gtd.contents.task.dto.TaskDto,
     * org.seasar.tugboat.gtd.contents.task.dto.TaskBodyDto,
     * org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto,
     * java.lang.String[])
     */
    public long addTask(TaskDto task, TaskBodyDto body,
            TaskRelationDto relations, String[] tags) {
        // The new ID is drawn before any conversion and is written onto the task, body and
        // relation DTOs. The converted task, body and relation entities therefore share it. The
        // history entity is converted from the relation DTO only after that DTO carries the ID.
        long taskId = this.tasksDao_.getId();
        task.setId(taskId);
        body.setTaskId(taskId);
        relations.setTaskId(taskId);
        Task taskEntity = this.taskDxo_.convertTask(task);
        // One clock read supplies both the start-date fields and the registration stamp, so they
        // always agree. The slicing relies on the yyyyMMddHHmmss layout: characters 0–8 are the
        // date, 0–4 the year, 4–6 the month and 6–8 the day. parseInt turns a month field such as
        // "03" into 3.
        String nowString = CalendarUtil.now("yyyyMMddHHmmss");
        taskEntity.setStartDate(nowString.substring(0, 8));
        taskEntity.setStartYear(Integer.parseInt(nowString.substring(0, 4)));
        taskEntity.setStartMonth(Integer.parseInt(nowString.substring(4, 6)));
        taskEntity
                .setStartDayOfMonth(Integer.parseInt(nowString.substring(6, 8)));
        taskEntity.setRegistered(nowString);
        TaskBody bodyEntity = this.taskDxo_.convertTaskBody(body);
        TaskRelation relationsEntity = this.taskDxo_
                .convertTaskRelations(relations);
        TaskHistory historyEntity = this.taskDxo_
                .convertTaskHistory(relations);
        // This is a second clock read. When the call crosses a second boundary, the history stamp
        // can be one second later than the task's registration stamp.
        historyEntity.setRegistered(CalendarUtil.now("yyyyMMddHHmmss"));
        // The task row is inserted first, then the relation, body and history rows, each of which
        // carries the new task's ID.
        this.tasksDao_.insert(taskEntity);
        this.taskRelationsDao_.insert(relationsEntity);
        this.taskBodiesDao_.insert(bodyEntity);
        this.taskHistoriesDao_.insert(historyEntity);
        // Tag rows are written only for a non-empty array; a null or empty array leaves the new
        // task without tags.
        if (tags != null && tags.length > 0) {
            addTaskTags(task, tags, taskId);
        }

        // Only a positive group ID places the new task in a group; zero or a negative value leaves
        // it ungrouped.
        if (relations.getTaskGroupId() > 0) {
            // Group ID設定がある場合タスクグループに登録する
            // 既に登録されている場合は削除して登録
            taskGroupRelationDao_.deleteByTaskIds(new long[] { task.getId() });
            // グループ設定を追加します
            taskGroupRelationDao_.insert(new TaskGroupRelation(relations
                    .getTaskGroupId(), task.getId()));
        }
        
        // インデックス化
        TaskRelation relationsEntityForSearch = this.taskRelationsDao_
                .findByTaskId(task.getId(), task.getUserId());
        // The relation is re-read rather than reused from the converted entity. The index and the
        // mail therefore see the task as the DAO returns it for this user after all inserts.
        this.searchService_.generateTaskIndex(relationsEntityForSearch);
        // メールを送信
        TaskRelationDto taskDto = this.taskDxo_
                .convertTaskDtoWithoutDescription(relationsEntityForSearch);

        // The task's activity and its members are combined into one DTO for the mail service.
        // Comments are passed as null because a new task has none yet. The relation DTO's user is
        // passed as the acting user.
        Activity activity = this.activitiesDao_.selectActivityById(task
                .getActivityId());
        ActivityMember[] members = this.activityMembersDao_
                .findActivityMembersByActivityId(task.getActivityId());
        ActivityDto activityDto = this.activityDxo_.convertActivityDto(
                activity, members);
        this.mailService_.sendMail(taskDto, null, activityDto, relations
                .getUserId());

        // Returns the ID drawn at the start, not a value read back from storage.
        return taskId;
    }

    /**
     * タスク追加画面からのタスクタグDB追加を行う
     * 
     * @param task タスク
     * @param tags タグ
     * @param taskNewId 追加したタスクのID
     */
    private void addTaskTags(TaskDto task, String[] tags, long taskNewId) {
        // アクティビティーのメンバーにタグ情報を追加する
        List<Long> tagIds = new ArrayList<Long>();

        Tag tag;
        TaskTag taskTag;

        // Each element is resolved to a tag row by its text. A missing tag is inserted and then
        // looked up again, because the insert takes only the text and the ID comes from the second
        // lookup. Each element yields one row for the author and adds its ID to tagIds, so a value
        // repeated in the array produces repeated rows.
        for (int i = 0; i < tags.length; i++) {
            tag = tagsDao_.findByValue(tags[i]);
            if (tag == null) {
                tagsDao_.insert(tags[i]);
                tag = tagsDao_.findByValue(tags[i]);
            }
            taskTag = new TaskTag();
            taskTag.setTaskId(taskNewId);
            taskTag.setUserId(task.getUserId());
            taskTag.setTagId(tag.getId());
            taskTag.setPostedAt(CalendarUtil.now("yyyyMMddHHmmss"));
            tagIds.add(tag.getId());
            taskTagsDao_.insert(taskTag);
        }
        // The same tag IDs are then copied to the activity's other members. Example: two tags and
        // a member list holding the author plus two others give 2 author rows plus 2 × 2 = 4
        // member rows, six inserts in all. Members come from selectByActivityId here, whereas the
        // mail step uses findActivityMembersByActivityId.
        ActivityMember[] members = activityMembersDao_
                .selectByActivityId(task.getActivityId());
        for (ActivityMember m : members) {
            // ユーザー以外ならデータ追加
            if (m.getUserId() != task.getUserId()) {
                for (Long id : tagIds) {
                    taskTag = new TaskTag();
                    taskTag.setTaskId(taskNewId);
                    taskTag.setUserId(m.getUserId());
                    taskTag.setTagId(id);
                    taskTag.setPostedAt(CalendarUtil.now("yyyyMMddHHmmss"));
                    taskTagsDao_.insert(taskTag);
                }
            }
        }
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#updateTask(org.seasar.tugboat.gtd.contents.task.dto.TaskDto,
     * org.seasar.tugboat.gtd.contents.task.dto.TaskBodyDto,
     * org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto,
     * java.lang.String[])
     */
    public TaskRelationDto updateTask(TaskDto taskDto, TaskBodyDto bodyDto,
            TaskRelationDto relationsDto, String[] tags) {
        // All four entities are converted from the incoming DTOs. Task, relation and body are
        // updated in place, while history is appended as a new row, so every edit leaves one more
        // history entry with the current timestamp.
        Task task = this.taskDxo_.convertTask(taskDto);
        TaskBody body = this.taskDxo_.convertTaskBody(bodyDto);
        TaskRelation relations = this.taskDxo_
                .convertTaskRelations(relationsDto);
        TaskHistory history = this.taskDxo_
                .convertTaskHistory(relationsDto);
        history.setRegistered(CalendarUtil.now("yyyyMMddHHmmss"));

        this.tasksDao_.update(task);
        this.taskRelationsDao_.update(relations);
        this.taskBodiesDao_.update(body);
        this.taskHistoriesDao_.insert(history);
        
        // Membership is settled in three checks on the new activity and group IDs. Example:
        // activity changed and group ID 0 removes the task from its group and does not re-add it.
        // Group ID −1 removes membership even when the activity is unchanged. Group ID 7 removes
        // it and inserts a row for group 7. Group ID 0 with an unchanged activity leaves
        // membership as it was.
        TaskGroupRelation taskGroupRelation = taskGroupRelationDao_.findByTaskId(task.getId());
        if (taskGroupRelation != null) {
            //既にグループに登録されているが、アクティビティが変更された場合はグループから外します
            if (relations.getActivityId() != taskGroupRelation.getActivityId()) {
                taskGroupRelationDao_.deleteByTaskIds(new long [] {task.getId()});    
            }
        }
        
        if (relations.getTaskGroupId() != 0) {
            // Group ID設定がある場合は既存のグループ登録を削除する
            taskGroupRelationDao_.deleteByTaskIds(new long [] {task.getId()});
        }

        if (relations.getTaskGroupId() > 0) {
            // Group ID設定がある場合タスクグループに登録する
            // 既に登録されている場合は削除して登録
            taskGroupRelationDao_.deleteByTaskIds(new long[] { task.getId() });
            // グループ設定を追加します
            taskGroupRelationDao_.insert(new TaskGroupRelation(relations
                    .getTaskGroupId(), task.getId()));
            
        }
        
        // TODO ここも、タスク追加編集のたびに、現状の全てのtag情報を更新してるのと変わらない。
        updateTaskTags(task.getId(), tags, task.getUserId());

        // インデックス化
        TaskRelation relationsEntityForSearch = this.taskRelationsDao_
                .findByTaskId(task.getId(), task.getUserId());
        // The relation is re-read only after tags and group membership have been rewritten, so the
        // index reflects the finished edit.
        this.searchService_.generateTaskIndex(relationsEntityForSearch);

        // メールを送信
        TaskRelationDto taskRelationDto = this.taskDxo_
                .convertTaskDtoWithoutDescription(relationsEntityForSearch);

        // Unlike the add path, the mail carries the task's current comments. The acting user comes
        // from the relation DTO rather than the task DTO.
        Activity activity = this.activitiesDao_.selectActivityById(task
                .getActivityId());
        ActivityMember[] members = this.activityMembersDao_
                .findActivityMembersByActivityId(task.getActivityId());
        ActivityDto activityDto = this.activityDxo_.convertActivityDto(
                activity, members);
        TaskCommentDto[] taskCommentDtos = getTaskCommentsByTaskId(task.getId());
        this.mailService_.sendMail(taskRelationDto, taskCommentDtos,
                activityDto, relationsDto.getUserId());
        
        // Returns a fresh read for the task DTO's user, so the caller gets the stored state,
        // including that user's tags, rather than an echo of the input DTOs.
        return getTaskById(task.getId(), taskDto.getUserId());
    }

    /**
     * タスク更新画面で、入力したitemパラメータから、タスク情報を更新する
     * 
     * @param taskId タスクID
     * @param tags タグ
     * @param userId ユーザーID
     */
    private void updateTaskTags(long taskId, String[] tags, long userId) {
        // とりあえず現状のタスクに対するタグ情報を削除
        taskTagsDao_.delete(taskId);

        // アクティビティーのメンバーにタグ情報を追加する
        List<Long> tagIds = new ArrayList<Long>();

        // The existing rows for this task are deleted before this check. Passing null or an empty
        // array therefore clears the task's tags rather than keeping the old ones.
        if (tags == null || tags.length == 0) {
            return;
        }

        Tag tag;
        TaskTag taskTag;

        // Same lookup-or-insert per tag as addTaskTags: each element yields one row for the
        // editing user, and a repeated value yields repeated rows.
        for (int i = 0; i < tags.length; i++) {
            tag = tagsDao_.findByValue(tags[i]);
            if (tag == null) {
                tagsDao_.insert(tags[i]);
                tag = tagsDao_.findByValue(tags[i]);
            }
            taskTag = new TaskTag();
            taskTag.setTaskId(taskId);
            taskTag.setUserId(userId);
            taskTag.setTagId(tag.getId());
            taskTag.setPostedAt(CalendarUtil.now("yyyyMMddHHmmss"));
            tagIds.add(tag.getId());
            taskTagsDao_.insert(taskTag);
        }

        // アクティビティの他のメンバーにも同じタグを登録する
        TaskRelation task = taskRelationsDao_.findByTaskId(taskId, userId);
        // The activity is taken from the stored relation, which updateTask has already rewritten,
        // so after an activity change the tags go to the new activity's members. A relation row
        // must exist for this task and user, since getActivityId is called on the result directly.
        ActivityMember[] members = activityMembersDao_
                .selectByActivityId(task.getActivityId());
        for (ActivityMember m : members) {
            // ユーザー以外ならデータ追加
            if (m.getUserId() != userId) {
                for (Long id : tagIds) {
                    taskTag = new TaskTag();
                    taskTag.setTaskId(taskId);
                    taskTag.setUserId(m.getUserId());
                    taskTag.setTagId(id);
                    taskTag.setPostedAt(CalendarUtil.now("yyyyMMddHHmmss"));
                    taskTagsDao_.insert(taskTag);
                }
            }
        }
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#getTaskById(long, long)
     */
    public TaskRelationDto getTaskById(long taskId, long userId) {
        // Tags are stored per user, so only this user's tag rows are combined with the relation in
        // the returned DTO.
        TaskRelation task;
        task = this.taskRelationsDao_.findByTaskId(taskId, userId);
        TaskTag[] taskTags = taskTagsDao_.findByTaskIdAndUserId(taskId, userId);
        return this.taskDxo_.convertTaskRelationsDto(task, taskTags);
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#getDefaultFoloderTasks(long)
     */
    public TaskRelationDto getDefaultFoloderTasks(long userId) {
        // Gathers the IDs of activities the user owns for the default-folder query. With no such
        // activities the DAO receives a zero-length array.
        Activity[] activities = this.activitiesDao_.selectOwnActivities(userId);
        long[] activityIds = new long[activities.length];
        for (int i = 0; i < activities.length; i++) {
            activityIds[i] = activities[i].getId();
        }
        TaskRelation task = this.taskRelationsDao_.getDefaultFolderTasks(
                userId, activityIds);
        return this.taskDxo_.convertTaskDtoWithoutDescription(task);
    }

    /**
     * 
     * @param taskDto 検索条件
     * @param selectFolderId 選択中のフォルダID
     * @param saveViewState trueの場合、選択フォルダとブラウザ検索条件を保存する
     * @param withTaskBody 拡張情報付き取得かどうか
     * @return Dto
     */
    private TaskRelationDto[] getTasksByQueryParams(TaskDto taskDto,
            int selectFolderId, boolean saveViewState,
            boolean withTaskBody) {

        // When saving, the folder ID is stored as the view's classification ID. The other view
        // fields get −1, the same value the single-field update methods below use for fields they
        // are not setting. updateSelectedView writes nothing when the folder ID itself is −1.
        if (saveViewState) {

            // 左側のフォルダ情報を分類ステータスとして登録する
            TaskSelectView taskSelectView = new TaskSelectView();
            taskSelectView.setClassId(selectFolderId);
            taskSelectView.setModeId(-1);
            taskSelectView.setIsVisibleBrowser(-1);
            taskSelectView.setSelectedTabId(-1);
            taskSelectView.setUserId(taskDto.getUserId());
            this.updateSelectedView(taskSelectView);

            // The user's stored filters are replaced with the ones about to be executed, so a
            // later getViewStateRelations returns exactly this query.
            this.updateUserSelectedBrowserInfo(taskDto.getUserId(), taskDto
                    .getQueryStatusIds(), taskDto
                    .getQueryClassificationIds(), taskDto
                    .getQueryActivityIds(), taskDto.getQueryPersonIds());
        }

        // This condition includes offset and limit, so the first query returns only one page of
        // task IDs. getTaskCountByQueryParams builds the same condition without paging to count
        // every match.
        TaskBrowsePageCondition condition = new TaskBrowsePageCondition();
        condition.setUserId(taskDto.getUserId());
        condition.setQueryStatusIds(taskDto.getQueryStatusIds());
        condition
                .setQueryClassificationIds(taskDto.getQueryClassificationIds());
        condition.setQueryActivityIds(taskDto.getQueryActivityIds());
        condition.setQueryPersonIds(taskDto.getQueryPersonIds());
        condition.setQueryPersonIsNull(taskDto.getQueryPersonIsNull());
        condition.setOffset(taskDto.getOffset());
        condition.setLimit(taskDto.getLimit());
        
        TaskRelation[] targetTasks = this.taskRelationsDao_
                .findTaskIdsByQueryParams(condition);
        List<Long> taskIdList = new ArrayList<Long>();
        // A null or empty ID result leaves the list empty. The second query is then skipped, tasks
        // stays null, and null is what the converter receives.
        if (targetTasks != null && targetTasks.length > 0) {
            for (TaskRelation r : targetTasks) {
                taskIdList.add(r.getTaskId());
            }
        }
        Long[] targetTaskIds = taskIdList.toArray(new Long[taskIdList.size()]);

        TaskRelation[] tasks = null;
        if (targetTaskIds != null && targetTaskIds.length != 0) {
            // With withTaskBody the query that also loads descriptions is used, and it takes no
            // folder ID. Otherwise the folder ID goes to the query. Example: getTasksByUserId
            // passes true, so its folder constant only matters for the saved view, which it does
            // not save.
            tasks = withTaskBody ? this.taskRelationsDao_
                    .findByQueryParamsWithTaskDescription(targetTaskIds,
                            taskDto.getUserId()) : this.taskRelationsDao_
                    .findByQueryParams(targetTaskIds, selectFolderId, taskDto
                            .getUserId());
        }
        return this.taskDxo_.convertTaskDtosIncludeTags(tasks);
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#getTasksByQueryParams(org.seasar.tugboat.gtd.contents.task.dto.TaskDto,
     * int, boolean)
     */
    public TaskRelationDto[] getTasksByQueryParams(TaskDto taskDto,
            int selectFolderId, boolean saveViewState) {
        // The public form never loads task descriptions.
        return getTasksByQueryParams(taskDto, selectFolderId,
                saveViewState, false);
    }

    /**
     * セレクトビューを更新する。 分類IDが-1の場合は処理しない。
     * 
     * @param selectView 更新するセレクトビュー
     */
    private void updateSelectedView(TaskSelectView selectView) {

        if (selectView.getClassId() == -1) {
            return;
        }

        // The view is stored as one row per user: the lookup by user ID chooses insert for the
        // first save and update afterwards, and the whole object, including its −1 fields, is
        // written.
        TaskSelectView result = this.taskSelectViewsDao_
                .findByUserId(selectView.getUserId());
        if (result == null) {
            this.taskSelectViewsDao_.insert(selectView);
        } else {
            this.taskSelectViewsDao_.update(selectView);
        }
    }

    /**
     * ブラウザ検索条件を一度全て削除してから登録
     * 
     * @param userId ユーザーID
     * @param statusIds ステータスID
     * @param classIds 分類ID
     * @param activityIds アクティビティID
     * @param personIds 人物ID
     */
    private void updateUserSelectedBrowserInfo(long userId, Integer[] statusIds,
            Integer[] classIds, Long[] activityIds, Long[] personIds) {
        // クエリの変更はこのタイミングで行う
        taskBrowserStatusesDao_.delete(userId);
        // Each category is cleared and then rewritten from its array. A null or empty array leaves
        // that category with no stored IDs rather than keeping the previous ones.
        if (statusIds != null && statusIds.length > 0) {
            for (Integer id : statusIds) {
                taskBrowserStatusesDao_.insert(id, userId);
            }
        }
        taskBrowserClassificationsDao_.delete(userId);
        if (classIds != null && classIds.length > 0) {
            for (Integer id : classIds) {
                taskBrowserClassificationsDao_.insert(id, userId);
            }
        }
        taskBrowserActivitiesDao_.delete(userId);
        if (activityIds != null && activityIds.length > 0) {
            for (Long id : activityIds) {
                // Activity and person IDs arrive as Long but are stored through intValue, which
                // keeps only the low 32 bits. IDs must fit in the int range to be stored as given.
                taskBrowserActivitiesDao_.insert(id.intValue(), userId);
            }
        }
        taskBrowserPersonsDao_.delete(userId);
        if (personIds != null && personIds.length > 0) {
            for (Long id : personIds) {
                taskBrowserPersonsDao_.insert(id.intValue(), userId);
            }
        }
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#getTaskCountByQueryParams
     * (org.seasar.tugboat.gtd.contents.task.dto.TaskDto)
     */
    public int getTaskCountByQueryParams(TaskDto taskDto) {
        // Same filters as the browse query but without offset or limit, so the count spans all
        // pages.
        TaskBrowsePageCondition condition = new TaskBrowsePageCondition();
        condition.setUserId(taskDto.getUserId());
        condition.setQueryStatusIds(taskDto.getQueryStatusIds());
        condition
                .setQueryClassificationIds(taskDto.getQueryClassificationIds());
        condition.setQueryActivityIds(taskDto.getQueryActivityIds());
        condition.setQueryPersonIds(taskDto.getQueryPersonIds());
        condition.setQueryPersonIsNull(taskDto.getQueryPersonIsNull());
        
        // Returns the row-count field of the DAO's result object.
        return this.taskRelationsDao_.getRowsByQueryParams(condition)
                .getRows();
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#updateClassificationId (int, int, long[],
     * long)
     */
    public int updateClassificationId(int classId, int statusId,
            long[] taskIds, long userId) {
        // Each task is handled completely before the next: classification change, history row,
        // re-index and mail. The return value is the length of the input array, not a count of
        // rows changed. An empty array performs no writes and returns 0.
        for (long taskId : taskIds) {
            // 分類変更
            this.taskRelationsDao_.updateClassification(taskId, classId,
                    statusId);

            // タスク履歴追加
            TaskHistory history = new TaskHistory();
            history.setTaskId(taskId);
            // The history status is clamped to at least 1, while the relation update above
            // received the raw value. Example: statusId 0 or −1 records 1 in history; statusId 3
            // records 3.
            history.setStatusId(statusId < 1 ? 1 : statusId);
            history.setUserId(userId);
            history.setRegistered(CalendarUtil.now("yyyyMMddHHmmss"));
            this.taskHistoriesDao_.insert(history);
            // インデックス化
            TaskRelation relationsEntityForSearch = this.taskRelationsDao_
                    .findByTaskId(taskId, userId);
            this.searchService_.generateTaskIndex(relationsEntityForSearch);
            // メールを送信
            TaskRelationDto taskRelationDto = this.taskDxo_
                    .convertTaskDtoWithoutDescription(relationsEntityForSearch);
            // The activity is read from the re-read relation rather than passed in, so each task's
            // mail goes to its own activity's members.
            Activity activity = this.activitiesDao_
                    .selectActivityById(taskRelationDto.getActivityId());
            ActivityMember[] members = this.activityMembersDao_
                    .findActivityMembersByActivityId(taskRelationDto
                            .getActivityId());
            ActivityDto activityDto = this.activityDxo_.convertActivityDto(
                    activity, members);
            TaskCommentDto[] taskCommentDtos = getTaskCommentsByTaskId(taskId);
            this.mailService_.sendMail(taskRelationDto, taskCommentDtos,
                    activityDto, userId);
        }
        return taskIds.length;
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#getWeekStartDateAndWeekEndDate(long)
     */
    public String[] getWeekStartDateAndWeekEndDate(long userId) {
        // TODO: ユーザーごとにカレンダー情報をDBに記録し、取得するようにする
        int startWeek = 1; // 日曜始まり

        // With startWeek 1, Calendar.SUNDAY, the week starts on Sunday, and setting DAY_OF_WEEK to
        // 1 moves the current date to that week's Sunday. The result holds two yyyy-MM-dd strings
        // formatted in the JVM's default time zone.
        String[] result = new String[2];
        Calendar calendar = new GregorianCalendar();
        calendar.setFirstDayOfWeek(startWeek);
        calendar.set(GregorianCalendar.DAY_OF_WEEK, startWeek);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        result[0] = df.format(calendar.getTime());

        calendar.setFirstDayOfWeek(startWeek);
        // The end day is six days after the start, wrapped into 1–7. For startWeek 1, 1 + 6 = 7,
        // which is Calendar.SATURDAY. For a start of 2 (Monday), 2 + 6 = 8 exceeds 7 and gives 1,
        // Sunday.
        calendar.set(GregorianCalendar.DAY_OF_WEEK,
                startWeek + 6 <= 7 ? startWeek + 6 : startWeek + 6 - 7);
        result[1] = df.format(calendar.getTime());
        return result;
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#emptyTrashBox(long)
     */
    public int emptyTrashBox(long userId) {
        // インデックス更新のため、ゴミ箱のタスクを個別に処理する
        TaskRelation[] tasks = this.taskRelationsDao_.findByClassId(
                Classification.TRASH, userId);
        // Trashed relations are read and re-indexed with an empty title and description before the
        // delete flag is set, so each task's index entry no longer carries its text. The method
        // returns whatever count the flag update reports.
        for (TaskRelation t : tasks) {
            // タイトルと本文を空にしてインデックスを更新する
            t.setTitle("");
            t.setDescription("");
            this.searchService_.generateTaskIndex(t);
        }
        // タスクテーブルの削除フラグを立てる
        return this.tasksDao_.updateDeleteFlagByUserId(userId);
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#updateSelectedMode(int,
     * long)
     */
    public void updateSelectedMode(int modeId, long userId) {

        // Only the mode carries a real value; the other fields are −1, as in the other
        // single-field view updates. The existing row decides between insert and update.
        TaskSelectView result = this.taskSelectViewsDao_.findByUserId(userId);

        TaskSelectView selectView = new TaskSelectView();
        selectView.setClassId(-1);
        selectView.setModeId(modeId);
        selectView.setIsVisibleBrowser(-1);
        selectView.setSelectedTabId(-1);
        selectView.setUserId(userId);
        if (result == null) {
            this.taskSelectViewsDao_.insert(selectView);
        } else {
            this.taskSelectViewsDao_.update(selectView);
        }
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#updateIsVisibleBrowser
     * (int, long)
     */
    public void updateIsVisibleBrowser(int isVisible, long userId) {
        // Same find-then-insert-or-update pattern; only the browser-visibility flag carries a real
        // value.
        TaskSelectView result = this.taskSelectViewsDao_.findByUserId(userId);

        TaskSelectView selectView = new TaskSelectView();
        selectView.setClassId(-1);
        selectView.setModeId(-1);
        selectView.setIsVisibleBrowser(isVisible);
        selectView.setSelectedTabId(-1);
        selectView.setUserId(userId);
        if (result == null) {
            this.taskSelectViewsDao_.insert(selectView);
        } else {
            this.taskSelectViewsDao_.update(selectView);
        }
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#updateSelectedTab(int,
     * long)
     */
    public void updateSelectedTab(int tabId, long userId) {
        // Same pattern; only the selected tab ID carries a real value.
        TaskSelectView result = this.taskSelectViewsDao_.findByUserId(userId);

        TaskSelectView selectView = new TaskSelectView();
        selectView.setClassId(-1);
        selectView.setModeId(-1);
        selectView.setIsVisibleBrowser(-1);
        selectView.setSelectedTabId(tabId);
        selectView.setUserId(userId);
        if (result == null) {
            this.taskSelectViewsDao_.insert(selectView);
        } else {
            this.taskSelectViewsDao_.update(selectView);
        }
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#getViewStateRelations(long)
     */
    public TaskViewStateRelationDto getViewStateRelations(long userId) {
        // ブラウザ情報用ステータス群の取得
        TaskBrowseStatusDto[] statusDtos = this.taskDxo_
                .convertTaskBrowseStatusDtos(this.taskBrowserStatusesDao_
                        .findByUserId(userId));

        // ブラウザ情報用分類群の取得
        TaskBrowseClassificationDto[] classDtos = this.taskDxo_
                .convertTaskBrowseClassficationDtos(this.taskBrowserClassificationsDao_
                        .findByUserId(userId));

        // ブラウザ情報用アクティビティ群の取得
        TaskBrowseActivityDto[] activityDtos = this.taskDxo_
                .convertTaskBrowseActivityDtos(this.taskBrowserActivitiesDao_
                        .findByUserId(userId));

        // ブラウザ情報用人物群の取得
        TaskBrowsePersonDto[] personDtos = this.taskDxo_
                .convertTaskBrowsePersonDtos(this.taskBrowserPersonsDao_
                        .findByUserId(userId));

        // 管理用、タスク表示情報の取得
        TaskSelectViewDto selectViewDto = this.taskDxo_
                .convertTaskSelectViewDto(this.taskSelectViewsDao_
                        .findByUserId(userId));

        // 返り値を作成
        TaskViewStateRelationDto viewStateRelations = new TaskViewStateRelationDto();
        // The four filter lists and the select-view row are read independently and returned
        // together. This gives the page what it needs to restore a user's browser as last saved by
        // getTasksByQueryParams with saveViewState set.
        viewStateRelations.setTaskBrowseStatusDtos(statusDtos);
        viewStateRelations.setTaskBrowseClassificationDtos(classDtos);
        viewStateRelations.setTaskBrowseActivityDtos(activityDtos);
        viewStateRelations.setTaskBrowsePersonDtos(personDtos);
        viewStateRelations.setTaskSelectViewDto(selectViewDto);
        return viewStateRelations;
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#getTaskCommentsByTaskId(long)
     */
    public TaskCommentDto[] getTaskCommentsByTaskId(long taskId) {
        TaskComment[] comments = this.taskCommentsDao_.findByTaskId(taskId);
        // Also used by the update paths to attach the current comments to the notification mail.
        return this.taskDxo_.convertTaskCommentDtos(comments);
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#checkBelongActivityTask(long, long)
     */
    public boolean checkBelongActivityTask(long id, long userId) {
        TaskRelation relation = this.taskRelationsDao_.findByTaskId(id,
                userId);
        // True only when the relation DAO finds a row for this task and user, so the check depends
        // on that query's own user filtering.
        return relation != null;
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#getTasksByActivityAndUserId
     * (long, long, int)
     */
    public TaskRelationDto[] getTasksByActivityAndUserId(long activity,
            long userId, int limit) {
        // Builds a fixed query: one activity, the six listed classifications, the user as the only
        // person, and the first page sized by limit. View state is not saved, so the user's
        // browser filters stay as they were, and descriptions are loaded.
        TaskDto taskDto = new TaskDto();
        taskDto.setUserId(userId);
        taskDto.setQueryActivityIds(new Long[] { activity });
        taskDto.setQueryClassificationIds(new Integer[] { Classification.TODAY,
                Classification.WEEK, Classification.MONTH, Classification.HOLD,
                Classification.SOMEDAY, Classification.INBOX });
        taskDto.setQueryPersonIds(new Long[] { userId });
        taskDto.setOffset(0);
        taskDto.setLimit(limit);
        return getTasksByQueryParams(taskDto, Classification.TASKS, false, true);
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#getTasksByUserId(long,
     * int)
     */
    public TaskRelationDto[] getTasksByUserId(long userId, int limit) {
        // Same fixed query as the activity variant but without an activity filter, so it spans
        // every activity the DAO matches for the user.
        TaskDto taskDto = new TaskDto();
        taskDto.setUserId(userId);
        taskDto.setQueryClassificationIds(new Integer[] { Classification.TODAY,
                Classification.WEEK, Classification.MONTH, Classification.HOLD,
                Classification.SOMEDAY, Classification.INBOX });
        taskDto.setQueryPersonIds(new Long[] { userId });
        taskDto.setOffset(0);
        taskDto.setLimit(limit);
        return getTasksByQueryParams(taskDto, Classification.TASKS, false, true);
    }

    /*
     * @see org.seasar.tugboat.gtd.contents.task.service.TaskService#getDueListByUserId(long)
     */
    public TaskRelationDto[] getDueListByUserId(long userId) {

        TaskRelation[] taskRelations = taskRelationsDao_
                .getDueListByUserId(userId);
        // Passes the DAO's due list straight to the converter, without the tag lookup that
        // convertTaskDtosIncludeTags implies.
        return taskDxo_.convertTaskRelationsDtos(taskRelations);
    }
    
    @Override
    public TaskRelationDto[] getTasksByDue(String due, long userId) {
        // 期限と今日の日付を条件にタスクを取得する
        DateFormat dfShort = new SimpleDateFormat("yyyyMMdd");
        // Today is formatted as yyyyMMdd from the current clock in the JVM's default time zone. It
        // goes to the deadline query together with the caller's due value, which is passed
        // unchanged.
        Calendar tempCal = new GregorianCalendar();
        String today = dfShort.format(tempCal.getTime());
        TaskRelation[] tasks = taskRelationsDao_.findByDeadline(due, today, userId);
        return taskDxo_.convertTaskDtosIncludeTags(tasks);
    }

    @Override
    public TaskRelationDto[] getTasksByTaskGroupId(long taskGroupId,
            long userId) {
        // Reads the group's tasks for this user with no further filtering and converts them
        // together with their tags.
        TaskRelation[] tasks = this.taskRelationsDao_.findByTaskGroupId(taskGroupId, userId);
        return this.taskDxo_.convertTaskDtosIncludeTags(tasks);
    }

    @Override
    public TaskRelationDto[] findTaskCollectionOfRecordsByTerm(
            String collectType, String startDateStr, String endDateStr,
            long userId) {
        // The collect type and both date strings go to the DAO unchanged; their format is whatever
        // that query expects.
        TaskRelation[] taskRelations = taskRelationsDao_.findTaskCollectionOfRecordsByTerm(collectType
                , startDateStr, endDateStr, userId);
        return taskDxo_.convertTaskRelationsDtos(taskRelations);
    }
}
