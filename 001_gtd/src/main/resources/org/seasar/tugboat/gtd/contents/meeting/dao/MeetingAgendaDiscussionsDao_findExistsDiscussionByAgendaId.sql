-- A live conclusion (type 2) of the agenda, if it has one: then the agenda is done.
SELECT d.ID, d.AGENDA_ID, d.TYPE, d.POSTED_USER_ID, d.DEL_FLAG, d.REGISTERED, d.MODIFIED, d.MODIFIED_USER_ID
  FROM meeting_agenda_discussions d
 WHERE d.AGENDA_ID = /*agendaId*/1 AND d.TYPE = '2' AND COALESCE(d.DEL_FLAG, '0') = '0'
 ORDER BY d.ID
 LIMIT 1
