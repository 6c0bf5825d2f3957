-- The live child tasks of a task, each with the parent's and the child's title, text, status,
-- folder, activity, due date (yyyyMMdd), registration time and poster ("last,first").
SELECT l.ID, l.SRC_TASK_ID, sr.ACTIVITY_ID AS SRC_ACTIVITY_ID, sr.STATUS_ID AS SRC_STATUS_ID,
       sr.CLASSIFICATION_ID AS SRC_CLASS_ID, s.TITLE AS SRC_TITLE, sb.BODY AS SRC_DESCRIPTION,
       s.DEAD_LINE AS SRC_DUE, s.REGISTERED AS SRC_POSTED_AT, sr.POSTED_USER_ID AS SRC_POSTED_USER_ID,
       CONCAT(su.LAST_NAME, ',', su.FIRST_NAME) AS SRC_POSTED_BY,
       l.DEST_TASK_ID, dr.ACTIVITY_ID AS DEST_ACTIVITY_ID, dr.STATUS_ID AS DEST_STATUS_ID,
       dr.CLASSIFICATION_ID AS DEST_CLASS_ID, d.TITLE AS DEST_TITLE, db.BODY AS DEST_DESCRIPTION,
       d.DEAD_LINE AS DEST_DUE, d.REGISTERED AS DEST_POSTED_AT, dr.POSTED_USER_ID AS DEST_POSTED_USER_ID,
       CONCAT(du.LAST_NAME, ',', du.FIRST_NAME) AS DEST_POSTED_BY, dr.PERSON_ID AS DEST_PERSON_ID,
       CONCAT(dp.LAST_NAME, ',', dp.FIRST_NAME) AS DEST_PERSON_NAME
  FROM task_to_tasks l
  JOIN tasks s ON s.ID = l.SRC_TASK_ID
  JOIN task_relations sr ON sr.TASK_ID = l.SRC_TASK_ID
  LEFT JOIN task_bodies sb ON sb.TASK_ID = l.SRC_TASK_ID
  LEFT JOIN users su ON su.ID = sr.POSTED_USER_ID
  JOIN tasks d ON d.ID = l.DEST_TASK_ID
  JOIN task_relations dr ON dr.TASK_ID = l.DEST_TASK_ID
  LEFT JOIN task_bodies db ON db.TASK_ID = l.DEST_TASK_ID
  LEFT JOIN users du ON du.ID = dr.POSTED_USER_ID
  LEFT JOIN users dp ON dp.ID = dr.PERSON_ID
 WHERE l.SRC_TASK_ID = /*taskId*/1 AND COALESCE(d.DELETE_FLAG, '0') = '0'
 ORDER BY l.ID
