-- Every member's tags on a task.
DELETE FROM task_tags WHERE TASK_ID = /*taskId*/1
