-- Marks the group deleted (callers hand only its id).
UPDATE task_groups SET del_flag = 1 WHERE id = /*taskGroup.id*/1
