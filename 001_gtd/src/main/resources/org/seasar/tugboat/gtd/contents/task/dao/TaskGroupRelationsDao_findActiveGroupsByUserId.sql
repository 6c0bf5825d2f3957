-- The live groups of the user's activities that have a task not done yet, or no task, ordered by activity
-- (select lists them per activity), with the activity in the user's colour and the number of
-- their live tasks, all and done.
SELECT g.id AS task_group_id, ga.activity_id, a.NAME AS activity_name, c.VALUE AS activity_color,
       g.name, g.description, g.start_date, g.deadline,
       (SELECT COUNT(*) FROM task_group_relations gr
          JOIN task_relations r ON r.TASK_ID = gr.task_id AND r.DEL_FLAG = 0
          JOIN tasks t ON t.ID = gr.task_id AND COALESCE(t.DELETE_FLAG, '0') = '0'
         WHERE gr.task_group_id = g.id) AS all_tasks,
       (SELECT COUNT(*) FROM task_group_relations gr
          JOIN task_relations r ON r.TASK_ID = gr.task_id AND r.DEL_FLAG = 0 AND r.STATUS_ID = 3
          JOIN tasks t ON t.ID = gr.task_id AND COALESCE(t.DELETE_FLAG, '0') = '0'
         WHERE gr.task_group_id = g.id) AS done_tasks
  FROM task_groups g
  JOIN task_group_activities ga ON ga.task_group_id = g.id
  JOIN activities a ON a.ID = ga.activity_id AND a.DEL_FLAG = '0'
  LEFT JOIN activity_relations ar ON ar.ACTIVITY_ID = ga.activity_id AND ar.USER_ID = /*userId*/1
  LEFT JOIN activity_colors c ON c.ID = ar.COLOR_ID
 WHERE g.del_flag = 0
   AND ga.activity_id IN (SELECT m.ACTIVITY_ID FROM activity_members m
                           WHERE m.USER_ID = /*userId*/1 AND COALESCE(m.DEL_FALG, '0') = '0')
HAVING all_tasks = 0 OR done_tasks < all_tasks
 ORDER BY ga.activity_id, g.id
