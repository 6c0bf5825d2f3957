-- A discussion, deleted or not, with its meeting and the meeting's activity, its text, the speaker's
-- name and, for a ToDo discussion (type 5), the task made from it.
SELECT d.ID, mr.BASIC_ID, b.ACTIVITY_ID, d.AGENDA_ID, d.TYPE, d.POSTED_USER_ID, d.DEL_FLAG, d.REGISTERED,
       d.MODIFIED, d.MODIFIED_USER_ID, db.BODY, u.FIRST_NAME, u.LAST_NAME,
       t.ID AS TASK_ID, t.TITLE AS TASK_TITLE, tb.BODY AS TASK_DESCRIPTION, t.DEAD_LINE AS TASK_DEAD_LINE,
       tr.PERSON_ID AS TASK_PERSON_ID, p.FIRST_NAME AS TASK_PERSON_FIRST_NAME,
       p.LAST_NAME AS TASK_PERSON_LAST_NAME, tr.STATUS_ID AS TASK_STATUS_ID,
       tr.CLASSIFICATION_ID AS TASK_CLASSIFICATION_ID, cl.VALUE AS TASK_CLASSIFICATION_VALUE
  FROM meeting_agenda_discussions d
  LEFT JOIN meeting_relations mr ON mr.AGENDA_ID = d.AGENDA_ID
  LEFT JOIN meeting_basics b ON b.ID = mr.BASIC_ID
  LEFT JOIN meeting_agenda_discussion_bodies db ON db.DISCUSSION_ID = d.ID
  LEFT JOIN users u ON u.ID = d.POSTED_USER_ID
  LEFT JOIN meeting_to_tasks mt ON mt.DISCUSSION_ID = d.ID
  LEFT JOIN tasks t ON t.ID = mt.TASK_ID
  LEFT JOIN task_bodies tb ON tb.TASK_ID = t.ID
  LEFT JOIN task_relations tr ON tr.TASK_ID = t.ID
  LEFT JOIN users p ON p.ID = tr.PERSON_ID
  LEFT JOIN classifications cl ON cl.ID = tr.CLASSIFICATION_ID
 WHERE d.ID = /*id*/1
 ORDER BY mt.ID
