-- Empties the user's trash: the live tasks of the user's activities in the Trash folder are
-- marked deleted.
UPDATE tasks t
  JOIN task_relations r ON r.TASK_ID = t.ID
   SET t.DELETE_FLAG = '1'
 WHERE r.CLASSIFICATION_ID = 99 AND r.DEL_FLAG = 0 AND COALESCE(t.DELETE_FLAG, '0') = '0'
   AND r.ACTIVITY_ID IN (SELECT m.ACTIVITY_ID FROM activity_members m
                          WHERE m.USER_ID = /*userId*/1 AND COALESCE(m.DEL_FALG, '0') = '0')
