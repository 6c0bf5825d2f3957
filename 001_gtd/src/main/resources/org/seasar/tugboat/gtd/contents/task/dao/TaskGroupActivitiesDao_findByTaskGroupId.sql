SELECT activity_id, task_group_id FROM task_group_activities WHERE task_group_id = /*taskGroupId*/1
