-- The daily batch: live, unfinished tasks of Inbox, This Week, This Month and Someday whose
-- deadline (yyyyMMdd) has come by the given day; they move to Today.
SELECT t.ID
  FROM tasks t
  JOIN task_relations r ON r.TASK_ID = t.ID
 WHERE COALESCE(t.DELETE_FLAG, '0') = '0'
   AND r.DEL_FLAG = 0
   AND r.STATUS_ID <> 3
   AND r.CLASSIFICATION_ID IN (2, 3, 5, 9)
   AND LEFT(t.DEAD_LINE, 8) <= /*date*/'20260101'
