-- The live tasks of the user's activities in one folder, with what the search index keeps.
SELECT r.ID, r.TASK_ID, t.TITLE, b.BODY, r.STATUS_ID, r.ACTIVITY_ID, r.CLASSIFICATION_ID, r.PERSON_ID,
       r.POSTED_USER_ID, u.FIRST_NAME, u.LAST_NAME, t.DEAD_LINE, t.REGISTERED
  FROM task_relations r
  JOIN tasks t ON t.ID = r.TASK_ID
  LEFT JOIN task_bodies b ON b.TASK_ID = t.ID
  LEFT JOIN users u ON u.ID = r.POSTED_USER_ID
 WHERE r.CLASSIFICATION_ID = /*classId*/99 AND r.DEL_FLAG = 0 AND COALESCE(t.DELETE_FLAG, '0') = '0'
   AND r.ACTIVITY_ID IN (SELECT m.ACTIVITY_ID FROM activity_members m
                          WHERE m.USER_ID = /*userId*/1 AND COALESCE(m.DEL_FALG, '0') = '0')
 ORDER BY r.TASK_ID
