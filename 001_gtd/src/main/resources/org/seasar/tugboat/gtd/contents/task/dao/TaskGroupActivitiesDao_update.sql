-- Moves a group to another activity, keyed by task_group_id.
UPDATE task_group_activities SET activity_id = /*taskGroupActivity.activityId*/1
 WHERE task_group_id = /*taskGroupActivity.taskGroupId*/1
