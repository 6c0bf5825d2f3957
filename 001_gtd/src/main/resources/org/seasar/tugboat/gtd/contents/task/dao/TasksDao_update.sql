-- Callers hand partial tasks (the detail form, web services, meetings): the title when given and
-- the deadline, which convertTask always fills (yyyyMMdd or '99999999'). Poster, start and
-- registration stay as they are.
UPDATE tasks SET ID = ID
/*IF task.title != null*/, TITLE = /*task.title*/'title'/*END*/
/*IF task.deadline != null*/, DEAD_LINE = /*task.deadline*/'20260101', DEAD_LINE_YEAR = /*task.deadlineYear*/2026,
    DEAD_LINE_MONTH = /*task.deadlineMonth*/1, DEAD_LINE_DAY_OF_MONTH = /*task.deadlineDayOfMonth*/1/*END*/
 WHERE ID = /*task.id*/1
