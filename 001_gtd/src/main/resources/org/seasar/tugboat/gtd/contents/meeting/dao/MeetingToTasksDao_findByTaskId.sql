-- The meeting discussions a task was made from, with the meeting's title.
SELECT mt.ID, mt.BASIC_ID, b.TITLE AS BASIC_TITLE, mt.AGENDA_ID, mt.DISCUSSION_ID, mt.TASK_ID
  FROM meeting_to_tasks mt
  LEFT JOIN meeting_basics b ON b.ID = mt.BASIC_ID
 WHERE mt.TASK_ID = /*taskId*/1
 ORDER BY mt.ID
