-- Empties the trash: the live tasks of the Trash folder (99) in the user's activities.
UPDATE tasks t
  JOIN task_relations r ON r.TASK_ID = t.ID
  JOIN activity_members m ON m.ACTIVITY_ID = r.ACTIVITY_ID AND m.USER_ID = /*userId*/1
       AND COALESCE(m.DEL_FALG, '0') = '0'
   SET t.DELETE_FLAG = '1'
 WHERE r.CLASSIFICATION_ID = 99 AND COALESCE(t.DELETE_FLAG, '0') = '0'
