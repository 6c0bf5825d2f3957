/*
 * Handles the task detail page: adding, updating and deleting task comments, and creating, listing
 * and removing child tasks. Each comment change goes through the comment DAOs, then re-indexes the
 * comment through searchService_ and calls sendMail. sendMail reloads the comment, the task's
 * comment list, the task relation and the activity with its members, and passes them to
 * mailService_. addTaskToTasks turns one TaskToTaskDto into rows in the task, relation, body,
 * history and task-to-task tables, optionally a group relation and tags, and then indexes the
 * task. Every collaborator comes in through a setter and is used without a null check, so all of
 * them must be set before any service method runs.
 */
package org.seasar.tugboat.gtd.contents.task.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.seasar.tugboat.gtd.commons.util.CalendarUtil;
import org.seasar.tugboat.gtd.container.service.SearchService;
import org.seasar.tugboat.gtd.contents.activity.dao.ActivitiesDao;
import org.seasar.tugboat.gtd.contents.activity.dao.ActivityMembersDao;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.dxo.ActivityDxo;
import org.seasar.tugboat.gtd.contents.activity.entity.Activity;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityMember;
import org.seasar.tugboat.gtd.contents.task.dao.TagsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskBodiesDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskCommentBodiesDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskCommentRelatiosDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskCommentsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskGroupRelationsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskHistoriesDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskRelationsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskTagsDao;
import org.seasar.tugboat.gtd.contents.task.dao.TaskToTasksDao;
import org.seasar.tugboat.gtd.contents.task.dao.TasksDao;
import org.seasar.tugboat.gtd.contents.task.dto.TaskCommentBodyDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskCommentDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskToTaskDto;
import org.seasar.tugboat.gtd.contents.task.dxo.TaskDxo;
import org.seasar.tugboat.gtd.contents.task.entity.Tag;
import org.seasar.tugboat.gtd.contents.task.entity.Task;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBody;
import org.seasar.tugboat.gtd.contents.task.entity.TaskComment;
import org.seasar.tugboat.gtd.contents.task.entity.TaskCommentBody;
import org.seasar.tugboat.gtd.contents.task.entity.TaskCommentRelation;
import org.seasar.tugboat.gtd.contents.task.entity.TaskGroupRelation;
import org.seasar.tugboat.gtd.contents.task.entity.TaskHistory;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;
import org.seasar.tugboat.gtd.contents.task.entity.TaskTag;
import org.seasar.tugboat.gtd.contents.task.entity.TaskToTask;
import org.seasar.tugboat.gtd.contents.task.service.TaskDetailService;
import org.seasar.tugboat.gtd.mailservices.service.MailService;

/**
 * タスク詳細ページ実装です。
 */
public class TaskDetailServiceImpl implements TaskDetailService {

    /**
     * Performs every entity and DTO conversion in this class, including the child-task conversions
     * that derive a Task, TaskBody, TaskRelation and TaskHistory from one TaskToTask.
     */
    private TaskDxo taskDxo_;

    private TasksDao tasksDao_;

    private TaskRelationsDao taskRelationsDao_;

    private TaskBodiesDao taskBodiesDao_;

    private TaskHistoriesDao taskHistoriesDao_;

    private TaskToTasksDao taskToTasksDao_;

    private TaskCommentsDao taskCommentsDao_;

    private TaskCommentBodiesDao taskCommentBodiesDao_;

    private TaskCommentRelatiosDao taskCommentRelatiosDao_;

    /**
     * Called after each comment add, update and delete, and after each child task is created, so
     * that search results follow the stored data.
     */
    private SearchService searchService_;

    private MailService mailService_;

    private ActivitiesDao activitiesDao_;

    private ActivityMembersDao activityMembersDao_;

    private ActivityDxo activityDxo_;

    private TaskTagsDao taskTagsDao_;

    private TagsDao tagsDao_;

    /**
     * Used only by addTaskToTasks, and only when the DTO carries a destination task group ID
     * greater than zero.
     */
    private TaskGroupRelationsDao taskGroupRelationDao_;

    /**
     * タスクのDXOを設定します。
     * @param taskDxo タスクDXO
     */
    public void setTaskDxo(TaskDxo taskDxo) {
        taskDxo_ = taskDxo;
    }

    /**
     * タスクのDaoを設定します。
     * @param tasksDao タスクDao
     */
    public void setTasksDao(TasksDao tasksDao) {
        tasksDao_ = tasksDao;
    }

    /**
     * タスクRelationのDaoを設定します。
     * @param taskRelationsDao タスクRelationDao
     */
    public void setTaskRelationsDao(TaskRelationsDao taskRelationsDao) {
        taskRelationsDao_ = taskRelationsDao;
    }

    /**
     * タスクBodyのDaoを設定します。
     * @param taskBodiesDao タスクBodyDao
     */
    public void setTaskBodiesDao(TaskBodiesDao taskBodiesDao) {
        taskBodiesDao_ = taskBodiesDao;
    }

    /**
     * タスク履歴のDaoを設定します。
     * @param taskHistoriesDao タスク履歴Dao
     */
    public void setTaskHistoriesDao(TaskHistoriesDao taskHistoriesDao) {
        taskHistoriesDao_ = taskHistoriesDao;
    }

    /**
     * タスクtoタスクのDaoを設定します。
     * @param taskToTasksDao
     */
    public void setTaskToTasksDao(TaskToTasksDao taskToTasksDao) {
        taskToTasksDao_ = taskToTasksDao;
    }

    /**
     * タスクコメントのDaoを設定します。
     * @param taskCommentsDao
     */
    public void setTaskCommentsDao(TaskCommentsDao taskCommentsDao) {
        taskCommentsDao_ = taskCommentsDao;
    }

    /**
     * タスクコメント本文のDaoを設定します。
     * @param taskCommentBodiesDao
     */
    public void setTaskCommentBodiesDao(
        TaskCommentBodiesDao taskCommentBodiesDao) {
        taskCommentBodiesDao_ = taskCommentBodiesDao;
    }

    /**
     * タスクコメントリレーションのDaoを設定します。
     * @param taskCommentRelatiosDao
     */
    public void setTaskCommentRelatiosDao(
        TaskCommentRelatiosDao taskCommentRelatiosDao) {
        taskCommentRelatiosDao_ = taskCommentRelatiosDao;
    }

    /**
     * SearchServiceを設定します。
     * @param searchService
     */
    public void setSearchService(SearchService searchService) {
        this.searchService_ = searchService;
    }

    /**
     * メールServiceを設定します。
     * @param mailService
     */
    public void setMailService(MailService mailService) {
        mailService_ = mailService;
    }

    /**
     * アクティビティDaoを設定します。
     * @param activitiesDao アクティビティDao
     */
    public void setActivitiesDao(ActivitiesDao activitiesDao) {
        activitiesDao_ = activitiesDao;
    }

    /**
     * アクティビティメンバーDaoを設定します。
     * @param activityMembersDao アクティビティメンバーDao
     */
    public void setActivityMembersDao(ActivityMembersDao activityMembersDao) {
        activityMembersDao_ = activityMembersDao;
    }

    /**
     * アクティビティDXOを設定します。
     * @param activityDxo アクティビティDXO
     */
    public void setActivityDxo(ActivityDxo activityDxo) {
        activityDxo_ = activityDxo;
    }

    /**
     * タグ-タスク紐付けテーブルのDaoを設定します。
     * @param taskTagsDao
     */
    public void setTaskTagsDao(TaskTagsDao taskTagsDao) {
        taskTagsDao_ = taskTagsDao;
    }

    /**
     * タグテーブルのDaoを設定します。
     * @param tagsDao
     */
    public void setTagsDao(TagsDao tagsDao) {
        tagsDao_ = tagsDao;
    }

    /**
     * タスクグループリレーションDaoを設定します。
     * @param taskGroupRelationsDao
     */
    public void setTaskGroupRelationsDao(
        TaskGroupRelationsDao taskGroupRelationsDao) {
        this.taskGroupRelationDao_ = taskGroupRelationsDao;
    }

    /**
     * TaskComment・TaskCommentBody オブジェクトを作成します。
     * @param commentDto TaskCommentDtoオブジェクト
     * @param bodyDto TaskCommentBodyDtoオブジェクト
     * @return 作成後のタスクのTaskCommentDtoオブジェクト
     */
    public TaskCommentDto[] addTaskComment(TaskCommentDto commentDto,
        TaskCommentBodyDto bodyDto) {
        // The ID is reserved before any insert so that the comment, its body and the later
        // relation lookup all share it.
        int commentId = taskCommentsDao_.selectNewCommentId();

        TaskComment comment = taskDxo_.convertTaskComment(commentDto);
        comment.setId(commentId);
        // The timestamp has 14 digits in yyyyMMddHHmmss form, the same format addTaskToTasks
        // slices into date parts.
        comment.setRegistered(CalendarUtil.now("yyyyMMddHHmmss"));
        taskCommentsDao_.insert(comment);

        // TaskCommentBodyDto → TaskCommentBody に変換
        TaskCommentBody body = taskDxo_.convertTaskCommentBody(bodyDto);
        body.setCommentId(commentId);
        taskCommentBodiesDao_.insert(body);

        // 1. TaskCommentRelation を再取得
        TaskCommentRelation commentRelation = taskCommentRelatiosDao_
            .findByCommentId(commentId);
        // The relation is read only after both inserts, so the index is built from the comment and
        // body as stored.
        searchService_.generateTaskCommentIndex(commentRelation);

        // 2. 処理後のコメントリストを取得
        TaskComment[] taskComments = taskCommentsDao_.findByTaskId(commentDto
            .getTaskId());

        // The task ID passed to sendMail comes from the reloaded relation rather than from
        // commentDto. The returned list is read before the mail is sent, so it does not depend on
        // the mail step.
        sendMail(commentId, commentRelation.getTaskId());

        // 3. 2 に対し、DXO#convertTaskCommentDtos による 型変換
        return taskDxo_.convertTaskCommentDtos(taskComments);
    }

    /**
     * Task・TaskBody・TaskHistory・TaskRelations・TaskToTaskのオブジェクトを作成します。
     * @param taskToTasksDto TaskToTaskDtoオブジェクト
     */
    public void addTaskToTasks(TaskToTaskDto taskToTasksDto) {
        // The new child's ID is set on the DTO before conversion, so the Task, body, relation,
        // history and link all carry the same destination ID.
        long taskId = tasksDao_.getId();
        taskToTasksDto.setDestinationTaskId(taskId);
        TaskToTask taskToTask = taskDxo_.convertTaskToTasks(taskToTasksDto);

        Task task = taskDxo_.convertFromTaskToTaskToTask(taskToTask);
        String nowString = CalendarUtil.now("yyyyMMddHHmmss");
        // The date fields come from slices of the 14-digit timestamp. Characters 0–8 give
        // yyyyMMdd, 0–4 the year, 4–6 the month and 6–8 the day; parseInt turns a slice such as
        // "07" into 7.
        task.setStartDate(nowString.substring(0, 8));
        task.setStartYear(Integer.parseInt(nowString.substring(0, 4)));
        task.setStartMonth(Integer.parseInt(nowString.substring(4, 6)));
        task.setStartDayOfMonth(Integer.parseInt(nowString.substring(6, 8)));
        task.setRegistered(nowString);

        TaskBody body = taskDxo_.convertFromTaskToTaskToTaskBody(taskToTask);
        TaskRelation relations = taskDxo_
            .convertFromTaskToTaskToTaskRelations(taskToTask);

        TaskHistory history = taskDxo_
            .convertFromTaskToTaskToTaskHistory(taskToTask);
        // This is a separate now() call, so the history time can differ slightly from the task's
        // registered time.
        history.setRegistered(CalendarUtil.now("yyyyMMddHHmmss"));

        // The task row is inserted first, before the rows that refer to its ID.
        tasksDao_.insert(task);
        taskRelationsDao_.insert(relations);
        taskBodiesDao_.insert(body);
        taskHistoriesDao_.insert(history);
        taskToTasksDao_.insert(taskToTask);

        // A positive group ID means the new task is assigned to that group. Any existing group
        // rows for the ID are deleted first, so only this one relation remains.
        if (taskToTasksDto.getDestinationTaskGroupId() > 0) {
            taskGroupRelationDao_.deleteByTaskIds(new long[] {taskId});
            taskGroupRelationDao_.insert(new TaskGroupRelation(taskToTasksDto
                .getDestinationTaskGroupId(), taskId));
        }

        // ■タグ 子タスク
        List<Long> tagIds = new ArrayList<Long>();
        // A null or empty tag array skips the whole tag block, including the copying of tags to
        // other members below.
        String[] tags = taskToTasksDto.getDestinationTags();
        if (tags != null && tags.length > 0) {
            for (int i = 0; i < tags.length; i++) {
                // Finds or creates the tag by its value, then reads it again after the insert to
                // obtain its generated ID.
                Tag tag = tagsDao_.findByValue(tags[i]);
                if (tag == null) {
                    tagsDao_.insert(tags[i]);
                    tag = tagsDao_.findByValue(tags[i]);
                }
                TaskTag taskTag = new TaskTag();
                taskTag.setTaskId(taskToTask.getDestinationTaskId());
                taskTag.setUserId(task.getUserId());
                taskTag.setTagId(tag.getId());
                taskTag.setPostedAt(CalendarUtil.now("yyyyMMddHHmmss"));
                // Collects each tag ID so the same set can be attached for every other activity
                // member without looking the tags up again.
                tagIds.add(tag.getId());
                taskTagsDao_.insert(taskTag);
            }
            // アクティビティの他のメンバーにも同じタグを付ける
            ActivityMember[] members = activityMembersDao_
                .selectByActivityId(relations.getActivityId());
            for (ActivityMember m : members) {
                if (m.getUserId() != task.getUserId()) {
                    for (Long id : tagIds) {
                        TaskTag taskTag = new TaskTag();
                        taskTag.setTaskId(taskToTask.getDestinationTaskId());
                        taskTag.setUserId(m.getUserId());
                        taskTag.setTagId(id);
                        taskTag.setPostedAt(CalendarUtil.now("yyyyMMddHHmmss"));
                        taskTagsDao_.insert(taskTag);
                    }
                }
            }

        }

        // The relation is read after all inserts so the search index sees the finished task.
        TaskRelation relationsEntityForSearch = taskRelationsDao_.findByTaskId(
            task.getId(), task.getUserId());
        searchService_.generateTaskIndex(relationsEntityForSearch);
    }

    /**
     * タスクコメント本文を削除します。
     * @param bodyDto TaskCommentBodyDtoオブジェクト
     */
    public void deleteTaskComment(TaskCommentBodyDto bodyDto) {
        TaskCommentBody body = taskDxo_.convertTaskCommentBody(bodyDto);
        // TaskCommentRelation を取得
        TaskCommentRelation commentRelation = taskCommentRelatiosDao_
            .findByCommentId(body.getCommentId());
        // Blanking the comment text before indexing overwrites the indexed text with an empty
        // string. The relation is loaded while the body row still exists.
        commentRelation.setComment("");
        searchService_.generateTaskCommentIndex(commentRelation);
        // Only the body row is deleted. The TaskComment row stays, which sendMail relies on when
        // it reloads the comment to find its author.
        taskCommentBodiesDao_.delete(body);

        // Mail is sent with the IDs from the incoming DTO, after the body is gone, so the mailed
        // comment list reflects the deletion.
        sendMail(bodyDto.getCommentId(), bodyDto.getTaskId());
    }

    /**
     * タスクコメントを１つ取得します。
     * @param commentId コメントID
     * @return TaskCommentDto
     */
    public TaskCommentDto getTaskCommentByCommentId(long commentId) {
        // コメントを取得
        TaskComment comment = taskCommentsDao_.findById(commentId);
        // 型変換（Entity→Dto）
        return taskDxo_.convertTaskCommentDto(comment);
    }

    /**
     * タスクコメントを取得します。
     * @param taskId タスクID
     * @return TaskCommentDto（複数）
     */
    public TaskCommentDto[] getTaskCommentsByTaskId(long taskId) {
        // sendMail also uses this to build the full comment list included in the mail.
        TaskComment[] comments = taskCommentsDao_.findByTaskId(taskId);
        return taskDxo_.convertTaskCommentDtos(comments);

    }

    /**
     * 指定タスクに紐付く子タスクを取得します。
     * @param taskId タスクID
     * @return TaskToTaskDto
     */
    public TaskToTaskDto[] getTaskToTasksByTaskId(long taskId) {
        // Returns the links whose source is the given task, which removeChildTask reuses to report
        // the remaining children.
        TaskToTask[] taskToTasks = taskToTasksDao_
            .findTaskToTasksByTaskId(taskId);
        return taskDxo_.convertTasktoTaskDtos(taskToTasks);
    }

    /**
     * タスクコメント本文を更新します。
     * @param bodyDto TaskCommentBodyDtoオブジェクト
     */
    public void updateTaskComment(TaskCommentBodyDto bodyDto) {
        TaskCommentBody body = taskDxo_.convertTaskCommentBody(bodyDto);

        // The body is updated before the relation is read, so the index built below contains the
        // new text.
        taskCommentBodiesDao_.update(body);

        // TaskCommentRelation を取得
        TaskCommentRelation commentRelation = taskCommentRelatiosDao_
            .findByCommentId(body.getCommentId());
        // Unlike addTaskComment, the mail here is sent before the comment is re-indexed.
        sendMail(bodyDto.getCommentId(), bodyDto.getTaskId());
        searchService_.generateTaskCommentIndex(commentRelation);
    }

    /**
     * メールを送信します。
     */
    private void sendMail(long commentId, long taskId){
        // コメントから投稿者IDを取得
        TaskCommentDto taskCommentDto = getTaskCommentByCommentId(commentId);
        // The comment author's ID is used both to look up the task relation and as the sender
        // passed to the mail service.
        long userId = taskCommentDto.getUserId();
        // コメント一覧を取得
        TaskCommentDto[] comments = getTaskCommentsByTaskId(taskId);
        // タスク情報を取得
        taskRelationsDao_.findByTaskId(taskId, userId);
        TaskRelation task = taskRelationsDao_.findByTaskId(taskId, userId);
        // The task is converted without its description before it goes into the mail.
        TaskRelationDto taskDto = taskDxo_.convertTaskDtoWithoutDescription(task);
        // アクティビティ情報をDXOから取得（DXOを使うことで所属メンバー一覧も取得可能）
        // アクティビティ基本情報を取得
        Activity activity = activitiesDao_
            .selectActivityById(task.getActivityId());
        // 所属メンバー情報を取得
        ActivityMember[] members = activityMembersDao_.findActivityMembersByActivityId(task.getActivityId());
        // DXOに詰めて
        ActivityDto activityDto = activityDxo_.convertActivityDto(activity, members);
        // それを渡す
        mailService_.sendMail(taskDto, comments,
                activityDto, userId);
    }
    /**
     * 指定したタスクが持つ子タスクを削除します。
     * @param parentTaskId 削除対象の親タスクIDを渡す。
     * @param childTaskId 削除対象の子タスクIDを渡す。
     * @return TaskToTaskDto
     */
    public TaskToTaskDto[] removeChildTask(long parentTaskId,
        long childTaskId) {
        // Builds a link object holding only the source and destination IDs to identify the row to
        // delete. Other fields stay unset.
        TaskToTask taskToTask = new TaskToTask();
        taskToTask.setSourceTaskId(parentTaskId);
        taskToTask.setDestinationTaskId(childTaskId);
        // 指定した子タスクを削除します。
        taskToTasksDao_.delete(taskToTask);
        // 指定した子タスクを削除した後の親タスクに紐付く子タスクを取得します。
        final TaskToTaskDto[] childTasks = this
            .getTaskToTasksByTaskId(parentTaskId);
        return childTasks;
    }
}
