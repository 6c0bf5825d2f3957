package org.seasar.tugboat.gtd.contents.task.service;

import org.seasar.tugboat.gtd.contents.task.dto.TaskGroupDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskGroupRelationDto;

/**
 * Task groups of a user and the tasks tied to them. Lookups take the viewing user's ID. add
 * returns the new group's ID. divideTaskAndCreateTaskGroup splits one task into the names in
 * values under a new group and returns the IDs it created in one array.
 * updateByTaskGroupIdAndTaskId moves many destination tasks into the single group of the source
 * task.
 */
public interface TaskGroupService {
    /**
     * 新規タスクグループを作成します。
     * @param activityId アクティビティID
     * @param taskGroupDto TaskGroupDtoオブジェクト
     * @return long タスクグループID
     */
    public long add(long activityId, TaskGroupDto taskGroupDto);

    /**
     * タスクグループ情報を更新します。
     * @param activityId アクティビティID
     * @param taskGroupDto TaskGroupDtoオブジェクト
     */
    public void update(long activityId, TaskGroupDto taskGroupDto);

    /**
     * タスクグループ情報を削除します。
     * @param taskGroup TaskGroupDtoオブジェクト
     */
    public void delete(TaskGroupDto taskGroup);

    /**
     * タスクグループと紐づいたタスク情報を取得します。
     * @param taskGroupId タスクグループID
     * @param currentUserId ユーザID
     * @return TaskGroupRelationDto
     */
    public TaskGroupRelationDto findById(
        long taskGroupId, long currentUserId);

    /**
     * アクティビティIDでタスクグループと紐づいたタスク情報を取得します。
     * @param activityId アクティビティID
     * @param currentUserId ログインユーザID
     * @return TaskGroupRelationDto（複数）
     */
    public TaskGroupRelationDto[] findByActivityId(
        long activityId, long currentUserId);

    /**
     * ユーザIDでアクティブなタスクグループと紐づいたタスク情報を取得します。
     * @param currentUserId ユーザID
     * @return TaskGroupRelationDto（複数）
     */
    public TaskGroupRelationDto[] findActiveGroupsByUserId(
        long currentUserId);

    /**
     * ユーザIDでアーカイブされたタスクグループと紐づいたタスク情報を取得します。
     * @param currentUserId ユーザID
     * @return TaskGroupRelationDto（複数）
     */
    public TaskGroupRelationDto[] findArchiveGroupsByUserId(
        long currentUserId);

    /**
     * タスクIDでタスクグループとそれに紐付く全タスク情報を取得します。
     * @param taskId タスクID
     * @return タスクグループと紐付いたタスク情報
     */
    public TaskGroupRelationDto findByTaskId(long taskId);

    /**
     * タスクグループIDでタスクグループと紐づいたタスクの情報を取得します。
     * @param taskGroupId タスクグループID
     * @param currentUserId ログインユーザID
     * @return TaskGroupRelationDto（複数）
     */
    public TaskGroupRelationDto[] getTasksByTaskGroupId(long taskGroupId,
        long currentUserId);

    /**
     * 終点タスクを起点タスクのタスクグループに更新します。
     * @param fTaskGroupId 起点タスクのタスクグループID
     * @param tTasksIds 終点タスクのタスクIDs
     */
    public void updateByTaskGroupIdAndTaskId(long fTaskGroupId,
        long[] tTasksIds);

    /**
     * 送信されたデータでタスクを分割しタスクグループを構築します。
     * @param activityId アクティビティID
     * @param taskId タスクID
     * @param taskGroupName タスクグループ名
     * @param tasks タスクグループに追加したいタスク名
     * @param userId ユーザID
     * @return 作成したタスクグループとタスクIDの配列
     */
    public long[] divideTaskAndCreateTaskGroup(long activityId, long taskId,
        String taskGroupName, String[] tasks, long userId);
}
