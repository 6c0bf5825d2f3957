-- Empties a group (its tasks stay).
DELETE FROM task_group_relations WHERE task_group_id = /*taskGroupId*/1
