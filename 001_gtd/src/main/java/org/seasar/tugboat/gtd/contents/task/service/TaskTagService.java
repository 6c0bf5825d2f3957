package org.seasar.tugboat.gtd.contents.task.service;

import org.seasar.tugboat.gtd.contents.task.dto.TagDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskTagDto;

/**
 * Tag links of tasks. The update overloads differ by direction: one sets many tag names on one
 * task, the other sets one tag ID on many tasks. findTasksByHasTags and getRowsByHasTags come in
 * matching pairs, so a page read with offset and limit can be shown beside the row count for the
 * same filter.
 */
public interface TaskTagService {
    /**
     * タスクIDに紐付くタスクタグ情報を更新します。
     * @param taskId タスクID
     * @param tags タグ名の配列
     * @param userId ログインユーザID
     * @return TaskTagDto
     */
    public TaskTagDto[] update(
        long taskId, String[] tags, long userId);

    /**
     * タグIDに紐付くタスクタグ情報を更新します。
     * @param taskIds タスクIDの配列
     * @param tagId タグID
     * @param userId ログインユーザID
     * @return TaskTagDto
     */
    public TaskTagDto[] update(
        long[] taskIds, long tagId, long userId);

    /**
     * ユーザIDに紐付くすべてのタスクタグ情報を取得します。
     * @param userId ログインユーザID
     * @return TaskTagDto
     */
    public TaskTagDto[] findByUserId(long userId);

    /**
     * タスクIDに紐付くタスクタグ情報を取得します。
     * @param taskId タスクID
     * @param userId ログインユーザID
     * @return TaskTagDto
     */
    public TaskTagDto[] findByTaskId(long taskId, long userId);

    /**
     * 入力された文字で前方一致検索をしたタグ情報を取得します。
     * @param value 前方一致させる文字
     * @return TagDto
     */
    public TagDto[] findTagsByKeyword(String value);

    /**
     * 指定したタグが付けられたタスクを取得します。
     * @param userId ユーザID
     * @param offset 検索開始位置
     * @param limit 検索上限件数
     * @return 指定したタグが付けられたTaskRelationDto
     */
    public TaskRelationDto[] findTasksByHasTags(long userId,
        int offset, int limit);

    /**
     * 指定したタグが付けられたタスクIDでそのタスクデータを取得します。
     * @param tagIds タグIDの配列
     * @param userId ユーザID
     * @param offset 検索開始位置
     * @param limit 検索上限件数
     * @return 指定したタグが付けられたTaskRelationDto
     */
    public TaskRelationDto[] findTasksByHasTags(Long[] tagIds, long userId,
        int offset, int limit);

    /**
     * 指定したタグが付けられたタスクの行数を取得します。
     * @param userId ユーザID
     * @return 指定したタグが付けられたタスクの行数
     */
    public int getRowsByHasTags(long userId);

    /**
     * 指定したタグが付けられたタスクIDでそのタスク行数を取得します。
     * @param tagIds タグIDの配列
     * @param userId ユーザID
     * @return 指定したタグが付けられたタスクの行数
     */
    public int getRowsByHasTags(Long[] tagIds, long userId);
}
