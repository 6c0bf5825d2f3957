/*
 * Converts the task module's persistence entities to the DTOs used by the screens, and back again.
 * Most methods make a new target object, copy same-named properties with BeanUtils.copyProperties,
 * and rethrow the two reflective checked exceptions as SystemUnexpectedRuntimeException, so
 * callers only ever see unchecked failures. A few methods also derive display strings from compact
 * date fields (yyyyMMdd and yyyyMMddHHmmss). convertTaskDtosIncludeTags folds one-row-per-tag
 * query results into one DTO per task. The convertFromTaskToTask* family splits one task-to-task
 * link into the Task, TaskBody, TaskRelation and TaskHistory rows for the destination task. The
 * class holds no fields, and every formatter is created locally per call.
 */
package org.seasar.tugboat.gtd.contents.task.dxo.impl;

import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.common.entity.Classification;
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
import org.seasar.tugboat.gtd.contents.task.dxo.TaskDxo;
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
 * org.seasar.tugboat.gtd.contents.task.dto.*Dto の値をentityにコピーし<br>
 * entityの内容をDtoにコピーする TaskDxo の実装です。
 */
public class TaskDxoImpl implements TaskDxo {

    /* entity から Dto にデータを移送する
     * (非 Javadoc)
     * @see org.seasar.tugboat.gtd.contents.task.dxo.TaskDxo#convertTaskDto(org.seasar.tugboat.gtd.contents.task.entity.Task)
     */
    public TaskDto convertTaskDto(Task task){
    	// A null entity gives null. Otherwise the result is a fresh TaskDto holding every readable
    	// Task property that TaskDto can also write.
    	if(task == null) return null;
    	try {
            TaskDto taskDto = new TaskDto();
            // BeanUtils.copyProperties takes the destination first and the source second. Swapping
            // the arguments would silently copy the empty DTO over the entity.
            BeanUtils.copyProperties(taskDto,task);
    		return taskDto;
    	}catch(IllegalAccessException e){
    		throw new SystemUnexpectedRuntimeException(e);
        }catch (InvocationTargetException e){
        	throw new SystemUnexpectedRuntimeException(e);
        } 
    }
    
    /**
     * Both null and a zero-length array give null, not an empty array, so callers must null-check
     * before iterating. Each element is copied the same way as in convertTaskDto.
     */
    public TaskDto[] convertTaskDtos(Task[] tasks){
    	if(tasks != null && tasks.length != 0){
    		try	{
    			List<TaskDto> list = new ArrayList<TaskDto>();
    			for (Task t : tasks) {
    				TaskDto taskDto = new TaskDto();
    				BeanUtils.copyProperties(taskDto, t);
    				list.add(taskDto);
    			}
    			// The array is sized to the list, so the result has exactly one DTO per input
    			// task, in input order.
    			return list.toArray(new TaskDto[list.size()]);
    		}catch(IllegalAccessException e){
    			throw new SystemUnexpectedRuntimeException(e);
    		}catch (InvocationTargetException e) {
    			throw new SystemUnexpectedRuntimeException(e);
    		}
    	}else {
    		return null;
    	}
    }
    
    
    /* (非 Javadoc)
     * @see org.seasar.tugboat.gtd.contents.task.dxo.TaskDxo#convertTaskRelations(org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto)
     * Dto-Entity間コピー
     */
    public TaskRelation convertTaskRelations(TaskRelationDto taskRelationsDto) {
        // This is the reverse of the DTO-building methods below: only same-named properties are
        // copied, and the derived *Formated display strings have no target here.
        if (taskRelationsDto == null) {
            return null;
        }
        try {
            TaskRelation taskRelations = new TaskRelation();
            BeanUtils.copyProperties(taskRelations, taskRelationsDto);
            return taskRelations;
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /* (非 Javadoc)
     * @see org.seasar.tugboat.gtd.contents.task.dxo.TaskDxo#convertTaskDtoWithoutDescription(org.seasar.tugboat.gtd.contents.task.entity.TaskRelation)
     * from Entity to Dto
     *  registedFormatedをふくむ
     */
    public TaskRelationDto convertTaskDtoWithoutDescription(
        TaskRelation taskRelations) {
        // After the bean copy, three display strings are derived: registeredFormated,
        // startDateFormated and deadlineFormated. Each one falls back to "" when its source is
        // missing, blank or too short, so the returned DTO never carries null in these fields. A
        // null argument gives null, which the array methods below pass straight into their
        // results.
        if (taskRelations == null) {
            return null;
        }
        try {

            TaskRelationDto taskWithoutDescriptionDto = new TaskRelationDto();
            BeanUtils.copyProperties(taskWithoutDescriptionDto,
                taskRelations);

            //登録日時のフォーマット変換
            final DateFormat dfShort = new SimpleDateFormat("yyyy-MM-dd");
            // The formatters are local, so no SimpleDateFormat instance is shared between calls or
            // threads.
            final DateFormat dfMedium = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // registered must have at least 14 characters (untrimmed length), and is read as
            // yyyyMMddHHmmss, then written as yyyy-MM-dd HH:mm, so seconds are dropped.
            // DateFormat.parse reads from the start of the string, so any characters past the
            // fourteenth are ignored.
            if (taskWithoutDescriptionDto.getRegistered() != null
                && !"".equals(taskWithoutDescriptionDto.getRegistered()
                    .trim())
                && taskWithoutDescriptionDto.getRegistered().length() >= 14) {
                taskWithoutDescriptionDto
                    .setRegisteredFormated(dfMedium.format(new SimpleDateFormat(
                        "yyyyMMddHHmmss").parse(taskWithoutDescriptionDto.getRegistered())));
            } else {
                taskWithoutDescriptionDto.setRegisteredFormated("");
            }
            // startDate needs at least 8 characters after trimming and is rewritten from yyyyMMdd
            // to yyyy-MM-dd. For example, an 8-digit value like 20xxMMdd gains two hyphens.
            if (taskWithoutDescriptionDto.getStartDate() != null
                && !"".equals(taskWithoutDescriptionDto.getStartDate().trim())
                && taskWithoutDescriptionDto.getStartDate().trim().length() >= 8) {
                taskWithoutDescriptionDto
                    .setStartDateFormated(dfShort.format(new SimpleDateFormat(
                        "yyyyMMdd").parse(taskWithoutDescriptionDto.getStartDate())));
            } else {
                taskWithoutDescriptionDto.setStartDateFormated("");
            }
            // deadline has no length check. The value "99999999" is what convertTask stores when
            // no 8-character deadline was given, so it is shown as "" rather than formatted as a
            // far-future date.
            if (taskWithoutDescriptionDto.getDeadline() != null
                && !"".equals(taskWithoutDescriptionDto.getDeadline().trim())
                && !"99999999".equals(taskWithoutDescriptionDto.getDeadline())) {
                taskWithoutDescriptionDto
                    .setDeadlineFormated(dfShort.format(new SimpleDateFormat(
                        "yyyyMMdd").parse(taskWithoutDescriptionDto.getDeadline())));
            } else {
                taskWithoutDescriptionDto.setDeadlineFormated("");
            }
            return taskWithoutDescriptionDto;
        } catch (ParseException e) {
            // A date that cannot be parsed aborts the whole conversion. No partly formatted DTO is
            // returned, and in the array callers one bad row fails the whole array.
            throw new SystemUnexpectedRuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /* (非 Javadoc)
     * @see org.seasar.tugboat.gtd.contents.task.dxo.TaskDxo#convertTaskDtosWithoutDescription(org.seasar.tugboat.gtd.contents.task.entity.TaskRelation[])
     * from Entity to Dto
     *  registedFormatedをふくむ
     */
    public TaskRelationDto[] convertTaskDtosWithoutDescription(
        TaskRelation[] taskRelations) {
        // Null or empty input gives null. A null element yields a null entry at the same index,
        // because convertTaskDtoWithoutDescription returns null for it.
        if (taskRelations == null || taskRelations.length == 0) {
            return null;
        }
        List<TaskRelationDto> dtos = new ArrayList<TaskRelationDto>();
        for (TaskRelation task : taskRelations) {
            dtos.add(convertTaskDtoWithoutDescription(task));
        }
        return dtos.toArray(new TaskRelationDto[dtos.size()]);
    }
    
    /**
     * This runs the same per-element conversion as convertTaskDtosWithoutDescription, so the two
     * methods return equal content for the same input. Unlike convertTaskDtosIncludeTags, the
     * TaskTagDtos are left as the bean copy set them.
     */
    public TaskRelationDto[] convertTaskRelationsDtos(TaskRelation[] taskRelations) {
        if (taskRelations == null || taskRelations.length == 0) {
            return null;
        }
        //registedFormated の取り出し
        List<TaskRelationDto> tempTaskList = new ArrayList<TaskRelationDto>();
        for (TaskRelation r : taskRelations) {
            TaskRelationDto taskRelationDto = convertTaskDtoWithoutDescription(r);
            tempTaskList.add(taskRelationDto);
        }             
        return tempTaskList.toArray(new TaskRelationDto[tempTaskList.size()]); 
    }
    
    /**
     * The formatted relation is built first and then given its tags. taskTags is iterated
     * directly, so it must be non-null. An empty array attaches a zero-length TaskTagDto array.
     */
    public TaskRelationDto convertTaskRelationsDto(TaskRelation taskRelations, TaskTag[] taskTags) {
        if (taskRelations == null) {
            return null;
        }
        try {
        	// Reusing the single-row converter keeps the date display rules identical to the list
        	// views.
        	TaskRelationDto taskRelationDto = convertTaskDtoWithoutDescription(taskRelations);
    		List<TaskTagDto > list = new ArrayList<TaskTagDto>();
            for (TaskTag t : taskTags) {
                TaskTagDto taskTagDto = new TaskTagDto();
                BeanUtils.copyProperties(taskTagDto, t);
                list.add(taskTagDto);
    		}
            // The tags are stored as an array, in the order the caller passed them.
            taskRelationDto.setTaskTagDtos(list.toArray(new TaskTagDto[list.size()]));
            return taskRelationDto;
		} catch (IllegalAccessException e) {
			throw new SystemUnexpectedRuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new SystemUnexpectedRuntimeException(e);
		}    	
    }    
    
    /**
     * Input rows are one per task-and-tag pair. Rows of the same task must be adjacent, because a
     * group closes as soon as taskId changes. Non-adjacent rows of one task therefore produce
     * separate DTOs. Each output DTO takes its plain fields from the last row of its group and its
     * tags from every row in the group. Null or empty input gives null.
     */
    public TaskRelationDto[] convertTaskDtosIncludeTags(TaskRelation[] relations){
        
        int counter = 0;
        // beforeTaskId is the task id of the group being collected, and 0 means no row has been
        // read yet. beforeTaskRelation is a copy of that group's latest row, taskRelation is the
        // DTO being filled, and tempTaskTagList holds that group's tags.
        long beforeTaskId = 0;
        TaskRelation beforeTaskRelation = null;
        TaskRelationDto taskRelation = null;
        List<TaskTagDto> tempTaskTagList = new ArrayList <TaskTagDto>();
        List<TaskRelationDto> tempTaskRelationList = new ArrayList <TaskRelationDto>();
        
        //Nullまたは空のときnull を返す
        if (relations == null || relations.length == 0) {
            return null;
        }else{
            
            //要素数より1回多く回し、最後の1回で残りのタスクを発行する
            for (Iterator<TaskRelation> itTask = Arrays.asList(relations).iterator(); counter <= relations.length ;){

                // The loop runs relations.length + 1 times. On the extra final pass the iterator
                // is exhausted, r stays null, and that null forces the last group to be emitted.
                TaskRelation r = null;
                if(itTask.hasNext()){
                    r = itTask.next();
                }
                
                //beforeTaskId が 0 なら つくる
                if(beforeTaskId == 0){
                    // This is reached only before any row has been read. It just creates the first
                    // DTO, since there is no finished group to emit yet.
                    taskRelation = new TaskRelationDto();
                    
                //beforeTaskId が変更されたのでものを発行する、じゅんびをする
                }else if(r == null || beforeTaskId !=  r.getTaskId()){
                    // A group closes when the input has ended or the task id differs from the
                    // previous row. For example, with rows (task 5, tag A), (task 5, tag B), (task
                    // 7, no tag): pass 0 starts task 5 and collects A. Pass 1 collects B. Pass 2
                    // emits task 5 with [A, B] and starts task 7. Pass 3 has r null and emits task
                    // 7 with no tags, giving 2 DTOs.
                    try {
                        //beforeTaskRelation を taskRelationDto へコピー
                        BeanUtils.copyProperties(taskRelation, beforeTaskRelation);
                
                        //deadline 変換
                        final DateFormat dfShort = new SimpleDateFormat("yyyy-MM-dd");
                        // This is the same deadline rule as convertTaskDtoWithoutDescription:
                        // blank or "99999999" becomes "", and anything else is parsed as yyyyMMdd.
                        taskRelation.setDeadlineFormated(
                                taskRelation.getDeadline() != null
                                && !"".equals(taskRelation.getDeadline().trim())
                                && !"99999999".equals(taskRelation.getDeadline()) ? dfShort.format(new SimpleDateFormat("yyyyMMdd").parse(taskRelation.getDeadline())) : "");                    
                        // registered: the same 14-character rule as convertTaskDtoWithoutDescription
                        taskRelation.setRegisteredFormated(taskRelation.getRegistered() != null
                                && taskRelation.getRegistered().trim().length() >= 14 ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new SimpleDateFormat("yyyyMMddHHmmss").parse(taskRelation.getRegistered())) : "");
                    } catch (ParseException e) {
                        throw new SystemUnexpectedRuntimeException(e);
                    } catch (IllegalAccessException e) {
                        throw new SystemUnexpectedRuntimeException(e);
                    } catch (InvocationTargetException e) {
                        throw new SystemUnexpectedRuntimeException(e);
                    }
                    
                    //taskRelationDto にタグのセットをする。Listオブジェクトは避け、arrayにする                    
                    taskRelation.setTaskTagDtos(tempTaskTagList.toArray(new TaskTagDto[tempTaskTagList.size()]));
                    //リストに格納する
                    tempTaskRelationList.add(taskRelation);
                    //taskRelation を再生成
                    taskRelation = new TaskRelationDto();
                    //tagsのリストを初期化
                    tempTaskTagList = new ArrayList <TaskTagDto>();
                    
                }                
                
                
                //とってきたものから１レコード分の主にタグを作成する
                if(r != null){
                    // Every row updates beforeTaskRelation and beforeTaskId. Only rows with a
                    // non-null tagId add a tag, so a task whose rows carry no tag ends up with a
                    // zero-length tag array.
                    try{
                        //タグがあれば追加する
                        if(r.getTagId() != null){
                            tempTaskTagList.add(new TaskTagDto(
                                    r.getTagId().intValue(), r.getTagValue()));
                        }                        
                        //beforeTaskRelation をコピーして保持する
                        beforeTaskRelation = new TaskRelation();
                        // Each row is copied into a new TaskRelation. The emitted DTO therefore
                        // reflects the last row of its group as it was when that row was read.
                        BeanUtils.copyProperties(beforeTaskRelation, r);
                    } catch (IllegalAccessException e) {
                        throw new SystemUnexpectedRuntimeException(e);
                    } catch (InvocationTargetException e) {
                        throw new SystemUnexpectedRuntimeException(e);
                    }
                    
                    //このIDを記録
                    beforeTaskId = r.getTaskId();
                }
                
                // counter rises on every pass, including the final one with r null. That is what
                // ends the loop after exactly length + 1 passes.
                counter ++;
            }
            
            // The output order follows the order in which each group first appears in the input.
            return tempTaskRelationList.toArray(new TaskRelationDto[tempTaskRelationList.size()]);            
        }        

    }

    /* (非 Javadoc)
     * @see org.seasar.tugboat.gtd.contents.task.dxo.TaskDxo#convertTask(org.seasar.tugboat.gtd.contents.task.dto.TaskDto)
     * from Dto to Entity
     */
    public Task convertTask(TaskDto taskDto) {
        // The bean copy is followed by one of two outcomes. Either the deadline is split into
        // numeric parts, or it is replaced with "99999999", which the DTO formatters in this class
        // show as "".
        if (taskDto == null) {
            return null;
        }
        try {
            Task entity = new Task();
            BeanUtils.copyProperties(entity, taskDto);
            //taskDtoは、 year month dayOfMonth に値がないので、deadlineからつくる。できるのは8文字のときのみ
            if (entity.getDeadline() != null
                && !"".equals(entity.getDeadline().trim())
                && entity.getDeadline().trim().length() == 8) {
                // The trimmed 8-character deadline is cut at 0–4, 4–6 and 6–8. Integer.parseInt
                // drops leading zeros, so a month of "03" becomes 3. A non-digit character throws
                // NumberFormatException, which is not caught or wrapped here.
                entity.setDeadlineYear(Integer.parseInt(entity.getDeadline().trim().substring(0,4)));
                entity.setDeadlineMonth(Integer.parseInt(entity.getDeadline().trim().substring(4,6)));
                entity.setDeadlineDayOfMonth(Integer.parseInt(entity.getDeadline().trim().substring(6,8)));
            }else{
                // The year, month and day parts are left as the bean copy set them. Only the
                // deadline string itself is replaced by the marker.
                entity.setDeadline("99999999");
            }
            return entity;
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /* (非 Javadoc)
     * @see org.seasar.tugboat.gtd.contents.task.dxo.TaskDxo#convertTaskBody(org.seasar.tugboat.gtd.contents.task.dto.TaskBodyDto)
     */
    public TaskBody convertTaskBody(TaskBodyDto taskBodyDto) {
        // This is a plain property copy from the DTO to a new TaskBody. A null argument gives
        // null.
        if (taskBodyDto == null) {
            return null;
        }
        try {
            TaskBody taskBody = new TaskBody();
            BeanUtils.copyProperties(taskBody, taskBodyDto);
            return taskBody;
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /* (非 Javadoc)
     * @see org.seasar.tugboat.gtd.contents.task.dxo.TaskDxo#convertTaskHistory(org.seasar.tugboat.gtd.contents.task.dto.TaskRelationDto)
     */
    public TaskHistory convertTaskHistory(TaskRelationDto taskRelationsDto) {
        // Only taskId, statusId and userId are copied, by hand. All other TaskHistory properties
        // keep the defaults of a newly constructed entity.
        if (taskRelationsDto == null) {
            return null;
        }
        TaskHistory taskHistory = new TaskHistory();
        taskHistory.setTaskId(taskRelationsDto.getTaskId());
        taskHistory.setStatusId(taskRelationsDto.getStatusId());
        taskHistory.setUserId(taskRelationsDto.getUserId());
        return taskHistory;
    }

    /* (非 Javadoc)
     * @see org.seasar.tugboat.gtd.contents.task.dxo.TaskDxo#convertTaskCommentDto(org.seasar.tugboat.gtd.contents.task.entity.TaskComment)
     * from Entity to Dto: Not Include Registered Formated
     */
    public TaskCommentDto convertTaskCommentDto(TaskComment entity) {
        // A single comment is copied as is. Callers that need the display date must use
        // convertTaskCommentDtos, which derives registeredFormated.
        if (entity == null) {
            return null;
        }
        try {
            TaskCommentDto dto = new TaskCommentDto();
            BeanUtils.copyProperties(dto, entity);
            return dto;
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /* (非 Javadoc)
     * @see org.seasar.tugboat.gtd.contents.task.dxo.TaskDxo#convertTaskCommentDtos(org.seasar.tugboat.gtd.contents.task.entity.TaskComment[])
     * from Entity to Dto:Include registeredFormated
     */
    public TaskCommentDto[] convertTaskCommentDtos(TaskComment[] entities) {
        // Null or empty input gives null. Each comment is copied, then given registeredFormated.
        if (entities == null || entities.length == 0) {
            return null;
        }
        try {
            List<TaskCommentDto> list = new ArrayList<TaskCommentDto>();
            for (TaskComment comment: entities) {
                TaskCommentDto dto = new TaskCommentDto();
                BeanUtils.copyProperties(dto, comment);

                // A new formatter is made for each comment, so no SimpleDateFormat is shared.
                final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // Unlike convertTaskDtoWithoutDescription, the 14-character minimum is checked on
                // the trimmed value. The mapping is the same: yyyyMMddHHmmss becomes yyyy-MM-dd
                // HH:mm, or "" when too short or blank.
                if(dto.getRegistered() != null && !"".equals(dto.getRegistered().trim())
                        && dto.getRegistered().trim().length() >= 14){
                    dto.setRegisteredFormated(df.format(new SimpleDateFormat("yyyyMMddHHmmss").parse(dto.getRegistered())));
                }else {
                    dto.setRegisteredFormated("");
                }
                list.add(dto);
            }
            return list.toArray(new TaskCommentDto[list.size()]);
        } catch (ParseException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /* (非 Javadoc)
     * @see org.seasar.tugboat.gtd.contents.task.dxo.TaskDxo#convertTaskComment(org.seasar.tugboat.gtd.contents.task.dto.TaskCommentDto)
     */
    public TaskComment convertTaskComment(TaskCommentDto dto) {
        // This is a plain DTO-to-entity copy. A null argument gives null.
        if (dto == null) {
            return null;
        }
        try {
            TaskComment entity = new TaskComment();
            BeanUtils.copyProperties(entity, dto);
            return entity;
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /* (非 Javadoc)
     * @see org.seasar.tugboat.gtd.contents.task.dxo.TaskDxo#convertTaskCommentBody(org.seasar.tugboat.gtd.contents.task.dto.TaskCommentBodyDto)
     */
    public TaskCommentBody convertTaskCommentBody(TaskCommentBodyDto dto) {
        // This is a plain DTO-to-entity copy for the comment body. A null argument gives null.
        if (dto == null) {
            return null;
        }
        try {
            TaskCommentBody taskCommentBody = new TaskCommentBody();
            BeanUtils.copyProperties(taskCommentBody, dto);
            return taskCommentBody;
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * This is a plain DTO-to-entity copy for a task-to-task link. A null argument gives null.
     */
    public TaskToTask convertTaskToTasks(TaskToTaskDto taskToTaskDto) {
        if (taskToTaskDto == null) {
            return null;
        }
        try {
            TaskToTask taskToTask = new TaskToTask();
            BeanUtils.copyProperties(taskToTask, taskToTaskDto);
            return taskToTask;
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * Null or empty input gives null. Each link is copied, then its two due fields are rewritten
     * for display.
     */
    public TaskToTaskDto[] convertTasktoTaskDtos(TaskToTask[] taskToTasks) {
        if (taskToTasks == null || taskToTasks.length == 0) {
            return null;
        }
        try {
            List<TaskToTaskDto> list = new ArrayList<TaskToTaskDto>();
            for (TaskToTask t : taskToTasks) {
                TaskToTaskDto taskToTaskDto = new TaskToTaskDto();
                BeanUtils.copyProperties(taskToTaskDto, t);

                //YYYY-MM-DD か空文字にする
                final DateFormat dfMedium = new SimpleDateFormat(
                        "yyyy-MM-dd");
                // destinationDue is replaced in place: a yyyyMMdd value becomes yyyy-MM-dd, and
                // null, "" or "99999999" become "". The returned DTO no longer holds the raw
                // 8-digit form. The value is not trimmed, so a whitespace-only due reaches parse
                // and surfaces as SystemUnexpectedRuntimeException.
                taskToTaskDto
                    .setDestinationDue(taskToTaskDto.getDestinationDue() != null
                        && !"".equals(taskToTaskDto.getDestinationDue())
                        && !"99999999".equals(taskToTaskDto
                                .getDestinationDue()) ? dfMedium
                        .format(new SimpleDateFormat("yyyyMMdd")
                            .parse(taskToTaskDto.getDestinationDue())) : "");
                // sourceDue follows exactly the same rule as destinationDue.
                taskToTaskDto
                    .setSourceDue(taskToTaskDto.getSourceDue() != null
                        && !"".equals(taskToTaskDto.getSourceDue())
                        && !"99999999".equals(taskToTaskDto
                                .getSourceDue()) ? dfMedium
                        .format(new SimpleDateFormat("yyyyMMdd")
                            .parse(taskToTaskDto.getSourceDue())) : "");

                list.add(taskToTaskDto);
            }
            return list.toArray(new TaskToTaskDto[list.size()]);
        } catch (ParseException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * The Task for the destination side of a link is built by hand from its destination*
     * properties. There is no null check, so taskToTask must be non-null. The raw due string
     * becomes the deadline even when it is not a valid date.
     */
    public Task convertFromTaskToTaskToTask(TaskToTask taskToTask) {
        Task task = new Task();
        task.setId(taskToTask.getDestinationTaskId());
        task.setTitle(taskToTask.getDestinationTitle());
        task.setUserId(taskToTask.getDestinationPostedUserId());
        task.setDeadline(taskToTask.getDestinationDue());

        // The year, month and day are filled only for exactly 8 numeric characters.
        // StringUtils.isNumeric guards the parseInt calls, so unlike convertTask a malformed value
        // leaves the parts unset instead of throwing.
        if (taskToTask.getDestinationDue() != null
            && !"".equals(taskToTask.getDestinationDue())
            && taskToTask.getDestinationDue().length() == 8
            && StringUtils.isNumeric(taskToTask.getDestinationDue())) {
            task.setDeadlineYear(Integer.parseInt(taskToTask.getDestinationDue().substring(0,4)));
            task.setDeadlineMonth(Integer.parseInt(taskToTask.getDestinationDue().substring(4,6)));
            task.setDeadlineDayOfMonth(Integer.parseInt(taskToTask.getDestinationDue().substring(6,8)));
        }

        return task;
    }

    /**
     * Only the destination task id and description are carried over. taskToTask must be non-null.
     */
    public TaskBody convertFromTaskToTaskToTaskBody(TaskToTask taskToTask) {
        TaskBody taskBody = new TaskBody();
        taskBody.setTaskId(taskToTask.getDestinationTaskId());
        taskBody.setBody(taskToTask.getDestinationDescription());
        return taskBody;
    }

    /**
     * The relation takes activity, person in charge and posting user from the destination side.
     * The classification and status are fixed rather than copied.
     */
    public TaskRelation convertFromTaskToTaskToTaskRelations(TaskToTask taskToTask) {
        TaskRelation taskRelations = new TaskRelation();
        taskRelations.setTaskId(taskToTask.getDestinationTaskId());
        taskRelations.setActivityId(taskToTask.getDestinationActivityId());
        // The new destination task always starts in INBOX with STATUS_TODO, the same status
        // convertFromTaskToTaskToTaskHistory writes.
        taskRelations.setClassificationId(Classification.INBOX);
        taskRelations.setStatusId(TaskRelation.STATUS_TODO);
        taskRelations.setPersonInChargeId(taskToTask.getDestinationPersonInChargeId());
        taskRelations.setUserId(taskToTask.getDestinationPostedUserId());
        return taskRelations;
    }

    /**
     * The history row records the destination task with the same fixed STATUS_TODO that
     * convertFromTaskToTaskToTaskRelations assigns, posted by the destination's user.
     */
    public TaskHistory convertFromTaskToTaskToTaskHistory(TaskToTask taskToTask) {
        TaskHistory taskHistory = new TaskHistory();
        taskHistory.setTaskId(taskToTask.getDestinationTaskId());
        taskHistory.setStatusId(TaskRelation.STATUS_TODO);
        taskHistory.setUserId(taskToTask.getDestinationPostedUserId());
        return taskHistory;
    }

    /**
     * Null or empty input gives null. Otherwise each browse-status row is copied one to one, in
     * order.
     */
    public TaskBrowseStatusDto[] convertTaskBrowseStatusDtos(
        TaskBrowseStatus[] browseStatuses) {
        if (browseStatuses == null || browseStatuses.length == 0) {
            return null;
        }
        try {
            List<TaskBrowseStatusDto> list = new ArrayList<TaskBrowseStatusDto>();
            for (TaskBrowseStatus b : browseStatuses) {
                TaskBrowseStatusDto toDto = new TaskBrowseStatusDto();
                BeanUtils.copyProperties(toDto, b);
                list.add(toDto);
            }
            return list.toArray(new TaskBrowseStatusDto[list.size()]);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * This follows the same pattern as convertTaskBrowseStatusDtos, for classification rows: null
     * or empty gives null.
     */
    public TaskBrowseClassificationDto[] convertTaskBrowseClassficationDtos(
        TaskBrowseClassification[] browseClassifications) {
        if (browseClassifications == null || browseClassifications.length == 0) {
            return null;
        }
        try {
            List<TaskBrowseClassificationDto> list = new ArrayList<TaskBrowseClassificationDto>();
            for (TaskBrowseClassification b : browseClassifications) {
                TaskBrowseClassificationDto toDto = new TaskBrowseClassificationDto();
                BeanUtils.copyProperties(toDto, b);
                list.add(toDto);
            }
            return list.toArray(new TaskBrowseClassificationDto[list.size()]);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * This follows the same pattern as convertTaskBrowseStatusDtos, for activity rows: null or
     * empty gives null.
     */
    public TaskBrowseActivityDto[] convertTaskBrowseActivityDtos(
        TaskBrowseActivity[] browseActivities) {
        if (browseActivities == null || browseActivities.length == 0) {
            return null;
        }
        try {
            List<TaskBrowseActivityDto> list = new ArrayList<TaskBrowseActivityDto>();
            for (TaskBrowseActivity b : browseActivities) {
                TaskBrowseActivityDto toDto = new TaskBrowseActivityDto();
                BeanUtils.copyProperties(toDto, b);
                list.add(toDto);
            }
            return list.toArray(new TaskBrowseActivityDto[list.size()]);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * This follows the same pattern as convertTaskBrowseStatusDtos, for person rows: null or empty
     * gives null.
     */
    public TaskBrowsePersonDto[] convertTaskBrowsePersonDtos(
        TaskBrowsePerson[] browsePersons) {
        if (browsePersons == null || browsePersons.length == 0) {
            return null;
        }
        try {
            List<TaskBrowsePersonDto> list = new ArrayList<TaskBrowsePersonDto>();
            for (TaskBrowsePerson b : browsePersons) {
                TaskBrowsePersonDto toDto = new TaskBrowsePersonDto();
                BeanUtils.copyProperties(toDto, b);
                list.add(toDto);
            }
            return list.toArray(new TaskBrowsePersonDto[list.size()]);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * Unlike its siblings, a null entity gives an empty TaskSelectViewDto rather than null, so
     * callers always get an object to read from.
     */
    public TaskSelectViewDto convertTaskSelectViewDto(TaskSelectView entity) {
        if (entity == null) {
            return new TaskSelectViewDto();
        }
        try {
            TaskSelectViewDto dto = new TaskSelectViewDto();
            BeanUtils.copyProperties(dto, entity);
            return dto;
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * Only null is turned into null. A zero-length array gives a zero-length TagDto array, unlike
     * most array methods here.
     */
    public TagDto[] convertTagDtos(Tag[] tags) {
        if(tags == null) return null;
        try {
            List<TagDto> list = new ArrayList<TagDto>();
            for (Tag t : tags) {
                TagDto tagDto = new TagDto();
                BeanUtils.copyProperties(tagDto, t);
                list.add(tagDto);
            }
            return list.toArray(new TagDto[list.size()]);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * Null or empty input gives null. Otherwise each TaskTag is copied one to one.
     */
    public TaskTagDto[] convertTaskTagDtos(TaskTag[] taskTags) {
        if(taskTags == null || taskTags.length == 0) return null;
        try {
            List<TaskTagDto> list = new ArrayList<TaskTagDto>();
            for (TaskTag t : taskTags) {
                TaskTagDto taskTagDto = new TaskTagDto();
                BeanUtils.copyProperties(taskTagDto, t);
                list.add(taskTagDto);
            }
            return list.toArray(new TaskTagDto[list.size()]);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

	/**
	 * This is a plain DTO-to-entity copy for a task group. A null argument gives null.
	 */
	public TaskGroup convertTaskGroup(TaskGroupDto taskGroupDto) {
		if(taskGroupDto == null) {
			return null;
		}
        try {
			TaskGroup taskGroup = new TaskGroup();
			BeanUtils.copyProperties(taskGroup, taskGroupDto);
			return taskGroup;
		} catch (IllegalAccessException e) {
			throw new SystemUnexpectedRuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new SystemUnexpectedRuntimeException(e);
		}
	}

	/**
	 * This is a plain entity-to-DTO copy for a task group. A null argument gives null.
	 */
	public TaskGroupDto convertTaskGroupDto(TaskGroup taskGroup) {
		if(taskGroup == null) {
			return null;
		}
        try {
			TaskGroupDto taskGroupDto = new TaskGroupDto();
			BeanUtils.copyProperties(taskGroupDto, taskGroup);
	        return taskGroupDto;
		} catch (IllegalAccessException e) {
			throw new SystemUnexpectedRuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new SystemUnexpectedRuntimeException(e);
		}
    }

	/**
	 * Null or empty input gives null. Otherwise each group is copied in order.
	 */
	public TaskGroupDto[] convertTaskGroupDtos(TaskGroup[] taskGroups) {
		if(taskGroups == null || taskGroups.length == 0) {
			return null;
		}
        try {
			List<TaskGroupDto> list = new ArrayList<TaskGroupDto>();
			for(TaskGroup t: taskGroups) {
				TaskGroupDto taskGroupDto = new TaskGroupDto();
				BeanUtils.copyProperties(taskGroupDto, t);
				list.add(taskGroupDto);
			}
	        return list.toArray(new TaskGroupDto[list.size()]);
		} catch (IllegalAccessException e) {
			throw new SystemUnexpectedRuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new SystemUnexpectedRuntimeException(e);
		}
	}

	/**
	 * This is a plain DTO-to-entity copy for a group relation. A null argument gives null.
	 */
	public TaskGroupRelation convertTaskGroupRelation(TaskGroupRelationDto taskGroupRelationDto) {
		if(taskGroupRelationDto == null) {
			return null;
		}
        try {
			TaskGroupRelation taskGroupRelation = new TaskGroupRelation();
			BeanUtils.copyProperties(taskGroupRelation, taskGroupRelationDto);
			return taskGroupRelation;
		} catch (IllegalAccessException e) {
			throw new SystemUnexpectedRuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new SystemUnexpectedRuntimeException(e);
		}
	}

	/**
	 * This is a plain entity-to-DTO copy for a group relation. A null argument gives null.
	 */
	public TaskGroupRelationDto convertTaskGroupRelationDto(TaskGroupRelation taskGroupRelation) {
		if(taskGroupRelation == null) {
			return null;
		}
        try {
			TaskGroupRelationDto taskGroupRelationDto = new TaskGroupRelationDto();
			BeanUtils.copyProperties(taskGroupRelationDto, taskGroupRelation);
			return taskGroupRelationDto;
		} catch (IllegalAccessException e) {
			throw new SystemUnexpectedRuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new SystemUnexpectedRuntimeException(e);
		}
	}

	/**
	 * Null or empty input gives null. Otherwise each group relation is copied in order.
	 */
	public TaskGroupRelationDto[] convertTaskGroupRelationDtos(TaskGroupRelation[] taskGroupRelations) {
		if(taskGroupRelations == null || taskGroupRelations.length == 0) {
			return null;
		}
        try {
			List<TaskGroupRelationDto> list = new ArrayList<TaskGroupRelationDto>();
			for(TaskGroupRelation t: taskGroupRelations) {
				TaskGroupRelationDto taskGroupRelationDto = new TaskGroupRelationDto();
				BeanUtils.copyProperties(taskGroupRelationDto, t);
				list.add(taskGroupRelationDto);
			}
	        return list.toArray(new TaskGroupRelationDto[list.size()]);
		} catch (IllegalAccessException e) {
			throw new SystemUnexpectedRuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new SystemUnexpectedRuntimeException(e);
		}
	}

	/**
	 * This is a plain DTO-to-entity copy for a group activity. A null argument gives null.
	 */
	public TaskGroupActivity convertTaskGroupActivity(TaskGroupActivityDto taskGroupActivityDto) {
		if(taskGroupActivityDto == null) {
			return null;
		}
        try {
			TaskGroupActivity taskGroupActivity = new TaskGroupActivity();
			BeanUtils.copyProperties(taskGroupActivity, taskGroupActivityDto);
			return taskGroupActivity;
		} catch (IllegalAccessException e) {
			throw new SystemUnexpectedRuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new SystemUnexpectedRuntimeException(e);
		}
	}

	/**
	 * This is a plain entity-to-DTO copy for a group activity. A null argument gives null.
	 */
	public TaskGroupActivityDto convertTaskGroupActivityDto(TaskGroupActivity taskGroupActivity) {
		if(taskGroupActivity == null) {
			return null;
		}
        try {
			TaskGroupActivityDto taskGroupActivityDto = new TaskGroupActivityDto();
			BeanUtils.copyProperties(taskGroupActivityDto, taskGroupActivity);
			return taskGroupActivityDto;
		} catch (IllegalAccessException e) {
			throw new SystemUnexpectedRuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new SystemUnexpectedRuntimeException(e);
		}
	}

}
