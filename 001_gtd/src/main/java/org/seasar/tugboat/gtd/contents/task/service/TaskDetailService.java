package org.seasar.tugboat.gtd.contents.task.service;

import org.seasar.tugboat.gtd.contents.task.dto.TaskCommentBodyDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskCommentDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskToTaskDto;

/**
 * Comments and child-task links of one task. In the implementation, adding a comment returns the
 * task's full comment list and removing a child returns the children left, so callers can redraw
 * from the result.
 */
public interface TaskDetailService {
    /**
     * TaskComment・TaskCommentBody オブジェクトを作成します。
     * @param commentDto TaskCommentDtoオブジェクト
     * @param bodyDto TaskCommentBodyDtoオブジェクト
     * @return 作成後のタスクのTaskCommentDtoオブジェクト
     */
    public TaskCommentDto[] addTaskComment(
        TaskCommentDto commentDto, TaskCommentBodyDto bodyDto);

    /**
     * タスクコメントを取得します。
     * @param taskId タスクID
     * @return TaskCommentDto（複数）
     */
    public TaskCommentDto[] getTaskCommentsByTaskId(long taskId);

    /**
     * タスクコメントを１つ取得します。
     * @param commentId コメントID
     * @return TaskCommentDto
     */
    public TaskCommentDto getTaskCommentByCommentId(long commentId);

    /**
     * タスクコメント本文を更新します。
     * @param bodyDto TaskCommentBodyDtoオブジェクト
     */
    public void updateTaskComment(TaskCommentBodyDto bodyDto);

    /**
     * タスクコメント本文を削除します。
     * @param bodyDto TaskCommentBodyDtoオブジェクト
     */
    void deleteTaskComment(TaskCommentBodyDto bodyDto);

    /**
     * Task・TaskBody・TaskHistory・TaskRelations・TaskToTaskのオブジェクトを作成します。
     * @param taskToTasksDto TaskToTaskDtoオブジェクト
     */
    void addTaskToTasks(TaskToTaskDto taskToTasksDto);

    /**
     * 指定タスクに紐付く子タスクを取得します。
     * @param taskId タスクID
     * @return TaskToTaskDto
     */
    TaskToTaskDto[] getTaskToTasksByTaskId(long taskId);

    /**
     * 指定タスクに紐付く子タスクを削除します。
     * @param taskId タスクID
     * @param childTaskId 子タスクID
     * @return TaskToTaskDto
     */
    public TaskToTaskDto[] removeChildTask(long taskId, long childTaskId);
}
