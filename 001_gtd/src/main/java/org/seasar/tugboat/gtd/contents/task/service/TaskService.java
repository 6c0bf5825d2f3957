package org.seasar.tugboat.gtd.contents.task.service;

import org.seasar.tugboat.gtd.contents.task.dto.TaskBodyDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskViewStateRelationDto;

/**
 * Task registration, search and per-user view state. Classification, mode, tab and visibility
 * values are int codes, while task and user IDs are long. The addTask overload without tags
 * registers no tag rows. updateClassificationId moves only the given task IDs and returns how many
 * rows changed, which can be fewer than taskIds.length. getWeekStartDateAndWeekEndDate returns a
 * two-element array, start first and end second. emptyTrashBox deletes rows physically, so nothing
 * it returns can be restored. The three update methods for mode, browser visibility and tab each
 * store one piece of the state that getViewStateRelations reads back together.
 * getTasksByQueryParams and getTaskCountByQueryParams take the same query DTO, so a page of the
 * list can be shown with the full count.
 */
public interface TaskService {

    /**
     * タスクDTO、タスク本文DTO、タスクリレーションDTO を元に、新しくタスクを登録します。
     * @param taskDto Task の DTO
     * @param bodyDto TaskBody の DTO
     * @param relationDto TaskRelation の DTO
     * @return ID
     */
    public long addTask(TaskDto taskDto, TaskBodyDto bodyDto,
        TaskRelationDto relationDto);

    /**
     * タスクDTO、タスク本文DTO、タスクリレーションDTOを元に、新しくタスクを登録します。
     * @param taskDto Task の DTO
     * @param bodyDto TaskBody の DTO
     * @param relationDto TaskRelation の DTO
     * @param tags タグの配列
     * @return ID
     */
    public long addTask(TaskDto taskDto, TaskBodyDto bodyDto,
        TaskRelationDto relationDto, String[] tags);

    /**
     * タスクDTO、タスク本文DTO、タスクリレーションDTO を元に、それらのデータを更新します。
     * @param taskDto Task の DTO
     * @param bodyDto TaskBody の DTO
     * @param relationDto TaskRelation の DTO
     * @param tags タグの配列
     * @return TaskRelationDto
     */
    public TaskRelationDto updateTask(TaskDto taskDto, TaskBodyDto bodyDto,
        TaskRelationDto relationDto, String[] tags);

    /**
     * 各種リストの初期表示用タスク（ユーザのデフォルトフォルダのタスク）全件取得
     * @param userId ユーザID
     * @return TaskRelationDto
     */
    public TaskRelationDto getDefaultFoloderTasks(long userId);

    /**
     * 指定された taskId に対応する、タスクリレーション情報を取得します。
     * @param taskId タスクID
     * @param userId 自分のユーザID
     * @return TaskRelationDto（1件分）
     */
    public TaskRelationDto getTaskById(long taskId, long userId);

    /**
     * パラメータで指定された検索条件に該当する、タスクリレーション情報を取得します。
     * @param queryDto 検索条件 DTO
     * @param selectFolderId 選択中のフォルダID
     * @param saveViewState trueの場合、選択フォルダとブラウザ検索条件を保存する
     * @return タスクリレーション情報の配列
     */
    public TaskRelationDto[] getTasksByQueryParams(TaskDto queryDto,
        int selectFolderId, boolean saveViewState);

    /**
     * パラメータで指定された検索条件に該当する、タスクの件数を取得します。
     * @param queryDto 検索条件
     * @return タスクの件数
     */
    public int getTaskCountByQueryParams(TaskDto queryDto);

    /**
     * 指定されたタスクをclassificationIdに移動し、statusIdを設定します。
     * @param classificationId 移動先の分類ID
     * @param statusId ステータスID
     * @param taskIds タスクのID配列（移動対象）
     * @param userId ユーザID
     * @return 更新されたタスク件数
     */
    public int updateClassificationId(int classificationId,
        int statusId, long[] taskIds, long userId);

    /**
     * 該当ユーザの当週の開始日と、当週の終了日を返します。
     * @param userId ユーザId
     * @return 当週開始日・当週終了日を格納した配列
     */
    public String[] getWeekStartDateAndWeekEndDate(long userId);

    /**
     * ゴミ箱を空にします。（ユーザのゴミ箱のタスクをすべて物理削除します）
     * @param userId ユーザID
     * @return 削除した件数
     */
    public int emptyTrashBox(long userId);

    /**
     * 選択されたモード情報を更新します。
     * @param selectedMode モードの種類
     * @param userId ユーザID
     */
    public void updateSelectedMode(int selectedMode, long userId);

    /**
     * ツリーブラウザの表示の状態を変更します。
     * @param isVisible 表示/非表示
     * @param userId ユーザID
     */
    public void updateIsVisibleBrowser(int isVisible, long userId);

    /**
     * 選択されたタブ情報を更新します。
     * @param selectedTab タブの種類
     * @param userId ユーザID
     */
    public void updateSelectedTab(int selectedTab, long userId);

    /**
     * ビューに関連する情報を取得します。
     * @param userId ユーザID
     * @return TaskViewStateRelationDto
     */
    public TaskViewStateRelationDto getViewStateRelations(long userId);

    /**
     * 指定したタスクが、指定したユーザのアクティビティに属しているかをチェックします。
     * @param taskId タスクID
     * @param userId ユーザID
     * @return 指定したタスクがアクティビティに属している：true それ以外：false
     */
    public boolean checkBelongActivityTask(long taskId, long userId);

    /**
     * 指定したアクティビティIDに属するタスクの一覧を取得します。
     * @param activityId アクティビティID
     * @param userId ユーザーID
     * @param limit 最大取得件数
     * @return タスクの一覧
     */
    public TaskRelationDto[] getTasksByActivityAndUserId(long activityId,
        long userId, int limit);

    /**
     * 指定したユーザIDに属する全てのタスク一覧を取得します。
     * @param userId ユーザーID
     * @param limit 最大取得件数
     * @return タスクの一覧
     */
    public TaskRelationDto[] getTasksByUserId(long userId, int limit);

    /**
     * 全sub-タブのデータを取得します。
     * @param userId ユーザID
     * @return TaskRelationDto（複数）
     */
    public TaskRelationDto[] getDueListByUserId(long userId);

    /**
     * 指定したDueの値に属するタスクを取得します。
     * @param due Dueの種類
     * @param userId ユーザID
     * @return TaskRelationDto（複数）
     */
    public TaskRelationDto[] getTasksByDue(String due, long userId);

    /**
     * 指定したタスクグループに属するタスク一覧を取得します。
     * @param taskGroupId タスクグループID
     * @param currentUserId ユーザID
     * @return TaskRelationDto（複数）
     */
    public TaskRelationDto[] getTasksByTaskGroupId(long taskGroupId,
        long currentUserId);

    /**
     * 起点・期間・キーワードをもとにタスクで実行した記録を絞り込みます。
     * @return TaskRelationDtoの配列
     */
    public TaskRelationDto[] findTaskCollectionOfRecordsByTerm(String collectType, String startDate, String endDate, long userId);
}
