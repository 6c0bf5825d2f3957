-- Timeline: the live statements the user posted between startDate and endDate (yyyyMMddHHmmss)
-- in live meetings, with the meeting id, the text (a ToDo statement, type 5, has none: its task's
-- title and description come instead) and the user's colour of the meeting's activity.
SELECT d.ID, mr.BASIC_ID, d.AGENDA_ID, d.TYPE, d.POSTED_USER_ID, d.DEL_FLAG, d.REGISTERED, d.MODIFIED,
       d.MODIFIED_USER_ID, db.BODY, b.ACTIVITY_ID, c.VALUE AS COLOR_VALUE,
       mt.TASK_ID, t.TITLE AS TASK_TITLE, tb.BODY AS TASK_DESCRIPTION
  FROM meeting_agenda_discussions d
  JOIN meeting_relations mr ON mr.AGENDA_ID = d.AGENDA_ID
  JOIN meeting_basics b ON b.ID = mr.BASIC_ID AND COALESCE(b.DEL_FLAG, '0') = '0'
  LEFT JOIN meeting_agenda_discussion_bodies db ON db.DISCUSSION_ID = d.ID
  LEFT JOIN meeting_to_tasks mt ON mt.DISCUSSION_ID = d.ID
  LEFT JOIN tasks t ON t.ID = mt.TASK_ID
  LEFT JOIN task_bodies tb ON tb.TASK_ID = mt.TASK_ID
  LEFT JOIN activity_relations ar ON ar.ACTIVITY_ID = b.ACTIVITY_ID AND ar.USER_ID = d.POSTED_USER_ID
  LEFT JOIN activity_colors c ON c.ID = ar.COLOR_ID
 WHERE d.POSTED_USER_ID = /*userId*/1 AND COALESCE(d.DEL_FLAG, '0') = '0'
   AND d.REGISTERED BETWEEN /*startDate*/'20260101000000' AND /*endDate*/'20261231999999'
 ORDER BY d.REGISTERED, d.ID
