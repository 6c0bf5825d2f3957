-- The group a task is in, with the group's activity (the method names no argument: arg0 is the task id).
SELECT gr.id, gr.task_group_id, ga.activity_id, gr.task_id
  FROM task_group_relations gr
  LEFT JOIN task_group_activities ga ON ga.task_group_id = gr.task_group_id
 WHERE gr.task_id = /*arg0*/1
 ORDER BY gr.id
