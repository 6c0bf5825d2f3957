-- A page (condition.offset, condition.limit) of the tasks made from the live ToDo discussions of a
-- meeting's live agendas, in the order they were made, with the task's status, folder and poster.
SELECT mt.ID, mt.BASIC_ID, mt.AGENDA_ID, mt.DISCUSSION_ID, mt.TASK_ID, t.TITLE, t.DEAD_LINE, t.REGISTERED,
       tr.STATUS_ID, tr.CLASSIFICATION_ID, tr.PERSON_ID, tr.POSTED_USER_ID, u.FIRST_NAME, u.LAST_NAME
  FROM meeting_to_tasks mt
  JOIN meeting_agenda_discussions d ON d.ID = mt.DISCUSSION_ID AND COALESCE(d.DEL_FLAG, '0') = '0'
  JOIN meeting_agendas ag ON ag.ID = mt.AGENDA_ID AND COALESCE(ag.DEL_FLAG, '0') = '0'
  JOIN tasks t ON t.ID = mt.TASK_ID
  JOIN task_relations tr ON tr.TASK_ID = t.ID
  LEFT JOIN users u ON u.ID = tr.POSTED_USER_ID
 WHERE mt.BASIC_ID = /*condition.basicId*/1
 ORDER BY mt.ID
 LIMIT /*condition.limit*/10 OFFSET /*condition.offset*/0
