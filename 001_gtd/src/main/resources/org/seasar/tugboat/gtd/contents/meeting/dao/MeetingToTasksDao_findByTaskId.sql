-- The meeting statements (ToDo, type 5) a task came from, live ones only, with the meeting's title
-- and the task's title, due date, status, folder, person in charge and poster.
SELECT mt.ID, mt.BASIC_ID, mb.TITLE AS BASIC_TITLE, mt.AGENDA_ID, mt.DISCUSSION_ID, mt.TASK_ID,
       t.TITLE, t.DEAD_LINE, t.REGISTERED, r.STATUS_ID, r.CLASSIFICATION_ID, r.PERSON_ID,
       r.POSTED_USER_ID, u.FIRST_NAME, u.LAST_NAME
  FROM meeting_to_tasks mt
  JOIN meeting_agenda_discussions d ON d.ID = mt.DISCUSSION_ID AND COALESCE(d.DEL_FLAG, '0') = '0'
  JOIN meeting_basics mb ON mb.ID = mt.BASIC_ID AND COALESCE(mb.DEL_FLAG, '0') = '0'
  JOIN tasks t ON t.ID = mt.TASK_ID
  LEFT JOIN task_relations r ON r.TASK_ID = mt.TASK_ID
  LEFT JOIN users u ON u.ID = r.POSTED_USER_ID
 WHERE mt.TASK_ID = /*taskId*/1
 ORDER BY mt.ID
