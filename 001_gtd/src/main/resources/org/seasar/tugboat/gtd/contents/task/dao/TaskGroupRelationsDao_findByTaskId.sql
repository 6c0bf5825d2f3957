-- The live group a task is in, with the group's activity (the method names no arguments: arg0 is
-- the task id).
SELECT gr.id, gr.task_group_id, gr.task_id, ga.activity_id, g.name
  FROM task_group_relations gr
  JOIN task_groups g ON g.id = gr.task_group_id AND g.del_flag = 0
  LEFT JOIN task_group_activities ga ON ga.task_group_id = gr.task_group_id
 WHERE gr.task_id = /*arg0*/1
 ORDER BY gr.id
