-- The description of a task, keyed by TASK_ID; a null body leaves it as it is.
UPDATE task_bodies SET BODY = COALESCE(/*taskBody.body*/'text', BODY) WHERE TASK_ID = /*taskBody.taskId*/1
