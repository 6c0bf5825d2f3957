-- Takes the tasks out of their groups.
DELETE FROM task_group_relations WHERE task_id IN /*taskIds*/(1)
