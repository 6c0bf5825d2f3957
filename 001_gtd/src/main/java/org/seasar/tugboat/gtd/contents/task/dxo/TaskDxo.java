package org.seasar.tugboat.gtd.contents.task.dxo;

import org.seasar.tugboat.gtd.contents.task.dto.TagDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskBodyDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskBrowseActivityDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskBrowseClassificationDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskBrowsePersonDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskBrowseStatusDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskCommentBodyDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskCommentDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskGroupActivityDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskGroupDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskGroupRelationDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskSelectViewDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskTagDto;
import org.seasar.tugboat.gtd.contents.task.dto.TaskToTaskDto;
import org.seasar.tugboat.gtd.contents.task.entity.Tag;
import org.seasar.tugboat.gtd.contents.task.entity.Task;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBody;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBrowseActivity;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBrowseClassification;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBrowsePerson;
import org.seasar.tugboat.gtd.contents.task.entity.TaskBrowseStatus;
import org.seasar.tugboat.gtd.contents.task.entity.TaskComment;
import org.seasar.tugboat.gtd.contents.task.entity.TaskCommentBody;
import org.seasar.tugboat.gtd.contents.task.entity.TaskGroup;
import org.seasar.tugboat.gtd.contents.task.entity.TaskGroupActivity;
import org.seasar.tugboat.gtd.contents.task.entity.TaskGroupRelation;
import org.seasar.tugboat.gtd.contents.task.entity.TaskHistory;
import org.seasar.tugboat.gtd.contents.task.entity.TaskRelation;
import org.seasar.tugboat.gtd.contents.task.entity.TaskSelectView;
import org.seasar.tugboat.gtd.contents.task.entity.TaskTag;
import org.seasar.tugboat.gtd.contents.task.entity.TaskToTask;

/**
 * Conversions between task Dtos and task entities. Only signatures are declared here. Methods
 * whose names end in Dtos take and return arrays, alongside a single-object form. The four
 * convertFromTaskToTask methods each extract one part of a TaskToTask: the Task, the TaskBody, the
 * TaskRelation or the TaskHistory. The result for null or empty input is decided by the
 * implementation, so callers of the array forms should not assume a non-null result.
 */
public interface TaskDxo {

    /**
     * タスクDtoをタスクエンティティに変換します．
     * 
     * @param dto タスクDto
     * @return タスクエンティティ
     */
    Task convertTask(TaskDto dto);

    /**
     * タスクエンティティ群をタスクDto群に変換します．
     * 
     * @param entities タスクエンティティ群
     * @return タスクDto群
     */
    TaskDto[] convertTaskDtos(Task[] entities);

    /**
     * タスクエンティティをタスクDtoに変換します．
     * @param entity タスクエンティティ
     * @return タスクDto
     */
    TaskDto convertTaskDto(Task entity);
    
    /**
     * タスク関連Dtoから対応するタスクを取得し， エンティティに変換します
     * 
     * @param dto タスク関連Dto
     * @return タスクエンティティ
     */
    TaskRelation convertTaskRelations(TaskRelationDto dto);
    
    /**
     * タスクエンティティをタスク関連Dtoに変換します．
     * 
     * @param task タスクエンティティ
     * @return タスク関連Dto
     */
    TaskRelationDto convertTaskDtoWithoutDescription(TaskRelation task);

    /**
     * タスクエンティティ群を関連Dto群に変換します．
     * @param entity タスクエンティティ群
     * @return タスク関連Dto群
     */
    TaskRelationDto[] convertTaskDtosWithoutDescription(TaskRelation[] entity);

    /**
     * タスクエンティティ一覧からタスク関連Dto群に変換します．
     * 
     * @param taskRelation タスクエンティティ群
     * @return タスク関連Dto群
     */
    TaskRelationDto[] convertTaskRelationsDtos(TaskRelation[] taskRelation);
    
    /**
     * タスク関連Dtoを取得し必要なエンティティを詰めで返却します．
     * 
     * @param task タスクエンティティ
     * @param taskTags タスクのタグ群
     * @return タスク関連Dto
     */
    TaskRelationDto convertTaskRelationsDto(TaskRelation task,
            TaskTag[] taskTags);
    
    /**
     * エンティティに付随するタグへの参照をセットしたDTOを生成します．
     * 
     * @param taskRelation タスクエンティティ群
     * @return タスク関連Dto群
     */
    TaskRelationDto[] convertTaskDtosIncludeTags(TaskRelation[] taskRelation);
    
    /**
     * タスク本文Dtoをエンティティに変換します．
     * @param dto タスク本文Dto
     * @return タスク本文エンティティ
     */
    TaskBody convertTaskBody(TaskBodyDto dto);
    
    /**
     * タスク履歴登録用に  タスクエンティティを作成します．
     * 
     * @param dto タスク関連Dto
     * @return タスク履歴エンティティ
     */
    TaskHistory convertTaskHistory(TaskRelationDto dto);

    /**
     * タスクコメントエンティティをタスクコメントDtoに変換します．
     * @param entity タスクコメントエンティティ
     * @return タスクコメントDto
     */
    TaskCommentDto convertTaskCommentDto(TaskComment entity);
    
    /**
     * 配列を変換します．
     * @param entities タスクコメントエンティティ群
     * @return DTOの配列
     */
    TaskCommentDto[] convertTaskCommentDtos(TaskComment[] entities);
    
    /**
     * タスクコメントDtoをタスクコメントエンティティに変換します．
     * @param dto タスクコメントDto
     * @return タスクコメントエンティティ
     */
    TaskComment convertTaskComment(TaskCommentDto dto);


    
    /**
     * タスクコメントをエンティティに変換します．
     * @param dto タスクコメントDto
     * @return タスクコメントエンティティ
     */
    TaskCommentBody convertTaskCommentBody(TaskCommentBodyDto dto);
    
    /**
     * viewからeditに移動時に必要な情報をTaskToTaskに変換します．
     * @param dto taskToTask用Dto
     * @return taskToTaskエンティティ
     */
    TaskToTask convertTaskToTasks(TaskToTaskDto dto);

    /**
     * TaskToTaskエンティティ群をTaskToTaskDto群に変換します．
     * @param entities タスク変換中間テーブル
     * @return taskToTask用Dto群
     */
    TaskToTaskDto[] convertTasktoTaskDtos(TaskToTask[] entities);
    
    /**
     * TaskToTask から Taskエンティティを取得します．
     * @param entity taskToTask
     * @return タスク
     */
    Task convertFromTaskToTaskToTask(TaskToTask entity);
    
    /**
     * TaskToTask から TaskBodyエンティティを取得します．
     * @param entity taskToTask
     * @return TaskBody
     */
    TaskBody convertFromTaskToTaskToTaskBody(TaskToTask entity);
    
    /**
     * TaskToTask から TaskRelationを抽出し返却します. 
     * @param entity taskToTask 
     * @return TaskRelation
     */
    TaskRelation convertFromTaskToTaskToTaskRelations(TaskToTask entity);
    
    /**
     * TaskToTaskからHistoryを抽出し返却します
     * @param entity taskToTask
     * @return TaskHistoryエンティティ
     */
    TaskHistory convertFromTaskToTaskToTaskHistory(TaskToTask entity);

    
    /**
     * ステータスの絞り込み用リストを取得します．
     * 
     * @param taskBrowseStatus ステータス絞り込み
     * @return ステータスの絞り込み用リスト
     */
    TaskBrowseStatusDto[] convertTaskBrowseStatusDtos(
            TaskBrowseStatus[] taskBrowseStatus);

    /**
     * 分類の絞り込み用リストを取得します．
     * 
     * @param taskBrowseClassify 分類絞り込み
     * @return 分類の絞り込み用リスト
     */
    TaskBrowseClassificationDto[] convertTaskBrowseClassficationDtos(
            TaskBrowseClassification[] taskBrowseClassify);

    /**
     * 活動の絞り込み用リストを取得します．
     * 
     * @param taskBrowseActivity 活動絞り込み
     * @return 活動の絞り込み用リスト
     */
    TaskBrowseActivityDto[] convertTaskBrowseActivityDtos(
            TaskBrowseActivity[] taskBrowseActivity);

    /**
     * 担当の絞り込み用リストを取得します．
     * 
     * @param taskBrowsePerson 担当絞り込み
     * @return 担当の絞り込み用リスト
     */
    TaskBrowsePersonDto[] convertTaskBrowsePersonDtos(
            TaskBrowsePerson[] taskBrowsePerson);

    /**
     * 選択されたタスクビューの状態を取得します．
     * @param selectedView 選択されたタスクビュー
     * @return 選択されたタスクビュー
     */
    TaskSelectViewDto convertTaskSelectViewDto(TaskSelectView selectedView);

    /**
     * エンティティ郡をDTOに変換します．
     * @param entities タグエンティティ郡
     * @return 変換されたタグDTO
     */
    TagDto[] convertTagDtos(Tag[] entities);

    /**
     * タグのリストを変換します．
     * @param entities タグエンティティリスト
     * @return タグリスト
     */
    TaskTagDto[] convertTaskTagDtos(TaskTag[] entities);

    
    /**
     * タスクグループエンティティへ変換します．
     * 
     * @param dto タスクグループDto
     * @return タスクグループエンティティ
     */
    TaskGroup convertTaskGroup(TaskGroupDto dto);
    
    /**
     * タスクグループDtoへ変換します．
     * 
     * @param entity タスクグループエンティティ
     * @return タスクグループDto
     */
    TaskGroupDto convertTaskGroupDto(TaskGroup entity);
    
    /**
     * タスクグループエンティティ群をタスクグループDto群へ変換します．
     * 
     * @param entities タスクグループエンティティ群
     * @return タスクグループDto群
     */
    TaskGroupDto[] convertTaskGroupDtos(TaskGroup[] entities);
    
    /**
     * タスクグループ関連エンティティへ変換します．
     * 
     * @param dto タスクグループ関連Dto
     * @return タスクグループ関連エンティティ
     */
    TaskGroupRelation convertTaskGroupRelation(TaskGroupRelationDto dto);
    
    /**
     * タスクグループ関連Dtoへ変換します．
     * 
     * @param entity タスクグループ関連エンティティ
     * @return タスクグループ関連Dto
     */
    TaskGroupRelationDto convertTaskGroupRelationDto(TaskGroupRelation entity);
    
    /**
     * タスクグループ関連エンティティ群をタスクグループ関連Dto群へ変換します．
     * 
     * @param entities タスクグループ関連エンティティ群
     * @return タスクグループ関連Dto群
     */
    TaskGroupRelationDto[] convertTaskGroupRelationDtos(
            TaskGroupRelation[] entities);
    
    /**
     * TaskGroupActivityDtoを変換します．
     * 
     * @param dto TaskGroupActivityDto
     * @return エンティティ
     */
    TaskGroupActivity convertTaskGroupActivity(TaskGroupActivityDto dto);
    
    /**
     * TaskGroupActivityを変換します．
     * 
     * @param entity TaskGroupActivityエンティティ
     * @return Dto
     */
    TaskGroupActivityDto convertTaskGroupActivityDto(TaskGroupActivity entity);
}
