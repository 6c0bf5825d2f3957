-- Unlinks a child task from its parent (the child task itself stays).
DELETE FROM task_to_tasks
 WHERE SRC_TASK_ID = /*taskToTask.sourceTaskId*/1 AND DEST_TASK_ID = /*taskToTask.destinationTaskId*/2
