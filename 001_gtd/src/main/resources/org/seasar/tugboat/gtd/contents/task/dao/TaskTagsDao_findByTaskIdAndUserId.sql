-- A user's tags on a task, with the tag's text and the task's activity.
SELECT tt.ID, r.ACTIVITY_ID, tt.TASK_ID, tt.TAG_ID, tg.VALUE AS TAG_VALUE, tt.USER_ID, tt.POSTED_AT
  FROM task_tags tt
  JOIN tags tg ON tg.ID = tt.TAG_ID
  LEFT JOIN task_relations r ON r.TASK_ID = tt.TASK_ID
 WHERE tt.TASK_ID = /*taskId*/1 AND tt.USER_ID = /*userId*/1
 ORDER BY tt.ID
