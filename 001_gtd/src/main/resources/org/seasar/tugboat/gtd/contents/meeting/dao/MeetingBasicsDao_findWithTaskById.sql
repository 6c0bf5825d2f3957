-- The meeting (as findById reads it) once per linked task: the tasks made from the live ToDo
-- discussions of its live agendas, with their status, folder and person in charge. Without a
-- linked task it is one row with TASK_ID null.
SELECT b.ID, b.ACTIVITY_ID, a.NAME AS ACTIVITY_NAME, c.VALUE AS COLOR, b.STATUS_ID, b.TITLE, b.START_DATE,
       b.POSTED_USER_ID, bb.BODY, u.FIRST_NAME, u.LAST_NAME, b.REGISTERED, b.MODIFIED,
       t.ID AS TASK_ID, t.TITLE AS TASK_TITLE, tr.STATUS_ID AS TASK_STATUS_ID,
       tr.CLASSIFICATION_ID AS TASK_CLASS_ID, tr.PERSON_ID AS TASK_PERSON_ID,
       p.FIRST_NAME AS TASK_PERSON_FNAME, p.LAST_NAME AS TASK_PERSON_LNAME
  FROM meeting_basics b
  JOIN activities a ON a.ID = b.ACTIVITY_ID AND a.DEL_FLAG = '0'
  LEFT JOIN activity_relations r ON r.ACTIVITY_ID = b.ACTIVITY_ID AND r.USER_ID = /*userId*/1
  LEFT JOIN activity_colors c ON c.ID = r.COLOR_ID
  LEFT JOIN meeting_basic_bodies bb ON bb.BASIC_ID = b.ID
  LEFT JOIN users u ON u.ID = b.POSTED_USER_ID
  LEFT JOIN (meeting_to_tasks mt
             JOIN meeting_agenda_discussions d ON d.ID = mt.DISCUSSION_ID AND COALESCE(d.DEL_FLAG, '0') = '0'
             JOIN meeting_agendas ag ON ag.ID = mt.AGENDA_ID AND COALESCE(ag.DEL_FLAG, '0') = '0'
             JOIN tasks t ON t.ID = mt.TASK_ID
             JOIN task_relations tr ON tr.TASK_ID = t.ID) ON mt.BASIC_ID = b.ID
  LEFT JOIN users p ON p.ID = tr.PERSON_ID
 WHERE b.ID = /*id*/1 AND COALESCE(b.DEL_FLAG, '0') = '0'
   AND EXISTS (SELECT 1 FROM activity_members m WHERE m.ACTIVITY_ID = b.ACTIVITY_ID
                  AND m.USER_ID = /*userId*/1 AND COALESCE(m.DEL_FALG, '0') = '0')
 ORDER BY b.ID, mt.ID
