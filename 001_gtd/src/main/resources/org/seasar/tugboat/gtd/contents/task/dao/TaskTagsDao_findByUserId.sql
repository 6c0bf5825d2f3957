-- The tags the user has on live tasks, one row per tag, by name.
SELECT MIN(tt.ID) AS ID, tt.TAG_ID, tg.VALUE AS TAG_VALUE, tt.USER_ID
  FROM task_tags tt
  JOIN tags tg ON tg.ID = tt.TAG_ID
  JOIN tasks t ON t.ID = tt.TASK_ID AND COALESCE(t.DELETE_FLAG, '0') = '0'
 WHERE tt.USER_ID = /*userId*/1
 GROUP BY tt.TAG_ID, tg.VALUE, tt.USER_ID
 ORDER BY tg.VALUE, tt.TAG_ID
