-- The tasks made from the live ToDo discussions of an agenda.
SELECT mt.ID, mt.BASIC_ID, mt.AGENDA_ID, mt.DISCUSSION_ID, mt.TASK_ID
  FROM meeting_to_tasks mt
  JOIN meeting_agenda_discussions d ON d.ID = mt.DISCUSSION_ID AND COALESCE(d.DEL_FLAG, '0') = '0'
 WHERE mt.AGENDA_ID = /*agendaId*/1
 ORDER BY mt.ID
