/*
 * Holds the filter selections for a task view: four arrays of selected activity, classification,
 * person and status Dtos, plus the chosen view Dto. The list getters turn each array into a list
 * of the ids its elements carry. They return null instead of an empty list when nothing is
 * selected, so callers must check for null before iterating. equals and hashCode compare the
 * arrays element by element through java.util.Arrays, so two instances with the same contents in
 * the same order are equal and share a hash.
 */
package org.seasar.tugboat.gtd.contents.task.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 絞込み表示状態に関するDto
 *
 */
public class TaskViewStateRelationDto implements Serializable{

    /**
     * Fixed serial version so serialized instances stay readable across builds of this class;
     * change it only when the serialized form is meant to break.
     */
    private static final long serialVersionUID = 7018237177403753014L;
    /** 選択された活動 */
    private TaskBrowseActivityDto[] taskBrowseActivityDtos_;
    /** 選択された分類 */
    private TaskBrowseClassificationDto[] taskBrowseClassificationDtos_;
    /** 選択された担当 */
    private TaskBrowsePersonDto[] taskBrowsePersonDtos_;
    /** 選択されたステータス */
    private TaskBrowseStatusDto[] taskBrowseStatusDtos_;
    /** 表示ビュー   */
    private TaskSelectViewDto taskSelectViewDto_;

    /**
     * 選択された活動を取得します．
     * @return 選択された活動
     */
    public TaskBrowseActivityDto[] getTaskBrowseActivityDtos() {
        return taskBrowseActivityDtos_;
    }

    /**
     * 選択された活動を設定します．
     * @param taskBrowseActivityDtos 選択された活動
     */
    public void setTaskBrowseActivityDtos(
            TaskBrowseActivityDto[] taskBrowseActivityDtos) {
        taskBrowseActivityDtos_ = taskBrowseActivityDtos;
    }

    /**
     * 選択された活動を取得します．
     * @return 選択された活動一覧
     */
    public List<Long> getTaskBrowseActivities(){
        // Both a null array and a zero-length array give null, never an empty list; for example, a
        // new TaskBrowseActivityDto[0] yields null here.
        if(taskBrowseActivityDtos_ == null || taskBrowseActivityDtos_.length == 0 ){
            return null;
        }
        // Ids keep the array order, and duplicates are not removed: two selections carrying the
        // same activity id give that id twice.
        List<Long> result = new ArrayList<Long>();
        for(int i=0;i < taskBrowseActivityDtos_.length; i++){
            // A null element in the array makes this call throw NullPointerException, because
            // elements are used without a check.
            result.add(taskBrowseActivityDtos_[i].getActivityId());

        }
        return result;
    }

    /**
     * 選択された分類を取得します．
     * @return 選択された分類
     */
    public TaskBrowseClassificationDto[] getTaskBrowseClassificationDtos() {
        return taskBrowseClassificationDtos_;
    }

    /**
     * 選択された分類を設定します．
     * @param taskBrowseClassificationDtos 選択された分類
     */
    public void setTaskBrowseClassificationDtos(
            TaskBrowseClassificationDto[] taskBrowseClassificationDtos) {
        taskBrowseClassificationDtos_ = taskBrowseClassificationDtos;
    }

    /**
     * 選択された分類を取得します．
     * @return 選択された分類一覧
     */
    public List<Integer> getTaskBrowseClassifications(){
        // Same null-for-empty rule as the activity list, here collecting the classification ids of
        // the selected Dtos in array order.
        if(taskBrowseClassificationDtos_ == null || taskBrowseClassificationDtos_.length == 0 ){
            return null;
        }
        List<Integer> result = new ArrayList<Integer>();
        for(int i=0;i < taskBrowseClassificationDtos_.length; i++){
            result.add(taskBrowseClassificationDtos_[i].getClassId());

        }
        return result;
    }


    /**
     * 選択された担当を取得します．
     * @return 選択された担当
     */
    public TaskBrowsePersonDto[] getTaskBrowsePersonDtos() {
        return taskBrowsePersonDtos_;
    }

    /**
     * 選択された担当を設定します．
     * @param taskBrowsePersonDtos 選択された担当
     */
    public void setTaskBrowsePersonDtos(
            TaskBrowsePersonDto[] taskBrowsePersonDtos) {
        taskBrowsePersonDtos_ = taskBrowsePersonDtos;
    }

    /**
     * 選択された担当を取得します．
     * @return 選択された担当一覧
     */
    public List<Integer> getTaskBrowsePersons(){
        // Same null-for-empty rule, collecting each selected person Dto's id in array order.
        if(taskBrowsePersonDtos_  == null || taskBrowsePersonDtos_.length == 0 ){
            return null;
        }
        List<Integer> result = new ArrayList<Integer>();
        for(int i=0;i < taskBrowsePersonDtos_.length; i++){
            result.add(taskBrowsePersonDtos_[i].getPersonId());

        }
        return result;
    }


    /**
     * 選択されたステータスを取得します．
     * @return 選択されたステータス
     */
    public TaskBrowseStatusDto[] getTaskBrowseStatusDtos() {
        return taskBrowseStatusDtos_;
    }

    /**
     * 選択されたステータスを設定します．
     * @param taskBrowseStatusDtos 選択されたステータス
     */
    public void setTaskBrowseStatusDtos(
            TaskBrowseStatusDto[] taskBrowseStatusDtos) {
        taskBrowseStatusDtos_ = taskBrowseStatusDtos;
    }

    /**
     * 選択されたステータスを取得します．
     * @return 選択されたステータス一覧
     */
    public List<Integer> getTaskBrowseStatuses(){
        // Same null-for-empty rule, collecting each selected status Dto's id in array order.
        if(taskBrowseStatusDtos_ == null || taskBrowseStatusDtos_.length == 0 ){
            return null;
        }
        List<Integer> result = new ArrayList<Integer>();
        for(int i=0;i < taskBrowseStatusDtos_.length; i++){
            result.add(taskBrowseStatusDtos_[i].getStatusId());

        }
        return result;
    }



    /**
     * 表示ビューを取得します．
     * @return 表示ビュー
     */
    public TaskSelectViewDto getTaskSelectViewDto() {
        return taskSelectViewDto_;
    }


    /**
     * 表示ビューを設定します．
     * @param taskSelectViewDto 表示ビュー
     */
    public void setTaskSelectViewDto(TaskSelectViewDto taskSelectViewDto) {
        taskSelectViewDto_ = taskSelectViewDto;
    }


    /*
     * (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Lists every field by reflection, one per line, including the selection arrays and the
        // view Dto.
        return ReflectionToStringBuilder.toString(this,
                ToStringStyle.MULTI_LINE_STYLE);
    }


    /*
     * (非 Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Arrays.hashCode hashes by content and gives 0 for a null array, which matches the
        // content comparison used by equals.
        result = prime * result + Arrays.hashCode(taskBrowseActivityDtos_);
        result = prime * result + Arrays.hashCode(taskBrowseClassificationDtos_);
        result = prime * result + Arrays.hashCode(taskBrowsePersonDtos_);
        result = prime * result + Arrays.hashCode(taskBrowseStatusDtos_);
        result = prime * result + ((taskSelectViewDto_ == null) ? 0 : taskSelectViewDto_.hashCode());
        return result;
    }


    /*
     * (非 Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing runtime classes means an instance of a subclass is never equal to a plain
        // TaskViewStateRelationDto.
        if (getClass() != obj.getClass())
            return false;
        TaskViewStateRelationDto other = (TaskViewStateRelationDto) obj;
        // Arrays.equals treats two null arrays as equal but a null array and an empty one as
        // unequal, even though the list getters return null for both.
        if (!Arrays.equals(taskBrowseActivityDtos_, other.taskBrowseActivityDtos_))
            return false;
        if (!Arrays.equals(taskBrowseClassificationDtos_, other.taskBrowseClassificationDtos_))
            return false;
        if (!Arrays.equals(taskBrowsePersonDtos_, other.taskBrowsePersonDtos_))
            return false;
        if (!Arrays.equals(taskBrowseStatusDtos_, other.taskBrowseStatusDtos_))
            return false;
        // Null-safe comparison of the view: two null views are equal; otherwise the view Dto's own
        // equals decides.
        if (taskSelectViewDto_ == null) {
            if (other.taskSelectViewDto_ != null)
                return false;
        } else if (!taskSelectViewDto_.equals(other.taskSelectViewDto_))
            return false;
        return true;
    }




}
