-- The daily records of one kind between two days (yyyyMMdd) of the tasks the user is in charge
-- of, by day, status and folder.
SELECT c.FULL_DATE, c.TASK_ID, c.ACTIVITY_ID, a.NAME AS ACTIVITY_VALUE, c.STATUS_ID, s.VALUE AS STATUS_VALUE,
       c.CLASSIFICATION_ID, cl.VALUE AS CLASSIFICATION_VALUE, t.TITLE, t.DEAD_LINE
  FROM task_collection_of_records c
  JOIN tasks t ON t.ID = c.TASK_ID
  JOIN task_relations r ON r.TASK_ID = c.TASK_ID
  LEFT JOIN activities a ON a.ID = c.ACTIVITY_ID
  LEFT JOIN task_statuses s ON s.ID = c.STATUS_ID
  LEFT JOIN classifications cl ON cl.ID = c.CLASSIFICATION_ID
 WHERE c.COLLECT_TYPE = /*collectType*/'1' AND r.PERSON_ID = /*userId*/1
   AND c.FULL_DATE BETWEEN /*startDate*/'20260101' AND /*endDate*/'20260107'
 ORDER BY c.FULL_DATE, c.STATUS_ID, c.CLASSIFICATION_ID, c.TASK_ID
