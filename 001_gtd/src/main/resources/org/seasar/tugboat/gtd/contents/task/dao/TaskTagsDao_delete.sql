-- Removes every member's tags from a task.
DELETE FROM task_tags WHERE TASK_ID = /*taskId*/1
