-- Timeline: every status change (task_histories row) the user made between startDate and endDate
-- (yyyyMMddHHmmss), one row each, with the task's title and description, the status and time of
-- that change, and the user's colour of the task's activity.
SELECT r.ID, r.TASK_ID, t.TITLE, b.BODY, h.STATUS_ID, r.ACTIVITY_ID, r.CLASSIFICATION_ID, r.POSTED_USER_ID,
       ar.COLOR_ID, c.VALUE AS COLOR_VALUE, h.REGISTERED
  FROM task_histories h
  JOIN tasks t ON t.ID = h.TASK_ID AND COALESCE(t.DELETE_FLAG, '0') = '0'
  JOIN task_relations r ON r.TASK_ID = h.TASK_ID AND r.DEL_FLAG = 0
  LEFT JOIN task_bodies b ON b.TASK_ID = h.TASK_ID
  LEFT JOIN activity_relations ar ON ar.ACTIVITY_ID = r.ACTIVITY_ID AND ar.USER_ID = h.USER_ID
  LEFT JOIN activity_colors c ON c.ID = ar.COLOR_ID
 WHERE h.USER_ID = /*userId*/1
   AND h.REGISTERED BETWEEN /*startDate*/'20260101000000' AND /*endDate*/'20261231999999'
 ORDER BY h.REGISTERED, h.ID
