-- The daily batch: done tasks outside Archives and Trash whose last change came before the given
-- time (yyyyMMddHHmmss); they move to Archives.
SELECT r.TASK_ID
  FROM task_relations r
 WHERE r.DEL_FLAG = 0
   AND r.STATUS_ID = 3
   AND r.CLASSIFICATION_ID NOT IN (21, 99)
   AND (SELECT MAX(h.REGISTERED) FROM task_histories h WHERE h.TASK_ID = r.TASK_ID) < /*date*/'20260101000000'
