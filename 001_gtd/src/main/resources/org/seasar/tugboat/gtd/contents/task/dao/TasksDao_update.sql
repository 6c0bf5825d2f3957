-- The title and deadline of a task; a null title stays as it is.
UPDATE tasks
   SET TITLE = COALESCE(/*task.title*/'title', TITLE),
       DEAD_LINE = /*task.deadline*/'99999999', DEAD_LINE_YEAR = /*task.deadlineYear*/0,
       DEAD_LINE_MONTH = /*task.deadlineMonth*/0, DEAD_LINE_DAY_OF_MONTH = /*task.deadlineDayOfMonth*/0
 WHERE ID = /*task.id*/1
