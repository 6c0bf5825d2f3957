-- The live agendas of a meeting, once per live discussion (or once with no discussion), ordered by agenda and
-- discussion: the agenda's text and speaker, the discussion's text and speaker, and for a ToDo
-- discussion (type 5) the task made from it with its description, deadline, status, folder and person
-- in charge.
SELECT ag.ID, mr.BASIC_ID, ag.PRIORITY, ag.STATUS, ag.POSTED_USER_ID, ag.REGISTERED, ag.MODIFIED,
       ag.MODIFIED_USER_ID, ab.BODY, u.FIRST_NAME, u.LAST_NAME,
       d.ID AS AGENDA_DISCUSSION_ID, d.TYPE, d.POSTED_USER_ID AS AGENDA_DISCUSSION_POSTED_USER_ID,
       d.REGISTERED AS AGENDA_DISCUSSION_REGISTERED, d.MODIFIED AS AGENDA_DISCUSSION_MODIFIED,
       d.MODIFIED_USER_ID AS AGENDA_DISCUSSION_MODIFIED_USER_ID, db.BODY AS AGENDA_DISCUSSION_BODY,
       du.FIRST_NAME AS AGENDA_DISCUSSION_FIRST_NAME, du.LAST_NAME AS AGENDA_DISCUSSION_LAST_NAME,
       t.ID AS TASK_ID, t.TITLE AS TASK_TITLE, t.DEAD_LINE AS TASK_DEAD_LINE, tb.BODY AS TASK_DESCRIPTION,
       tr.PERSON_ID AS TASK_PERSON_ID, p.FIRST_NAME AS TASK_PERSON_FIRST_NAME,
       p.LAST_NAME AS TASK_PERSON_LAST_NAME, tr.STATUS_ID AS TASK_STATUS_ID,
       tr.CLASSIFICATION_ID AS TASK_CLASSIFICATION_ID, cl.VALUE AS TASK_CLASSIFICATION_VALUE
  FROM meeting_relations mr
  JOIN meeting_agendas ag ON ag.ID = mr.AGENDA_ID AND COALESCE(ag.DEL_FLAG, '0') = '0'
  LEFT JOIN meeting_agenda_bodies ab ON ab.AGENDA_ID = ag.ID
  LEFT JOIN users u ON u.ID = ag.POSTED_USER_ID
  LEFT JOIN meeting_agenda_discussions d ON d.AGENDA_ID = ag.ID AND COALESCE(d.DEL_FLAG, '0') = '0'
  LEFT JOIN meeting_agenda_discussion_bodies db ON db.DISCUSSION_ID = d.ID
  LEFT JOIN users du ON du.ID = d.POSTED_USER_ID
  LEFT JOIN meeting_to_tasks mt ON mt.DISCUSSION_ID = d.ID
  LEFT JOIN tasks t ON t.ID = mt.TASK_ID
  LEFT JOIN task_bodies tb ON tb.TASK_ID = t.ID
  LEFT JOIN task_relations tr ON tr.TASK_ID = t.ID
  LEFT JOIN users p ON p.ID = tr.PERSON_ID
  LEFT JOIN classifications cl ON cl.ID = tr.CLASSIFICATION_ID
 WHERE mr.BASIC_ID = /*meetingId*/1
 ORDER BY ag.ID, d.ID
