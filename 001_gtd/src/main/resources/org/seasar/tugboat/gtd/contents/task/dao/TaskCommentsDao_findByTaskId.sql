-- The comments of a task whose text is not deleted, oldest first, with the poster and the
-- poster's colour for the task's activity.
SELECT c.ID, c.TASK_ID, cb.BODY, c.USER_ID, u.FIRST_NAME, u.LAST_NAME, c.REGISTERED, u.PHOTO_IMG_URL,
       ar.COLOR_ID, co.VALUE AS COLOR_VALUE
  FROM task_comments c
  JOIN task_comment_bodies cb ON cb.COMMENT_ID = c.ID
  LEFT JOIN users u ON u.ID = c.USER_ID
  LEFT JOIN task_relations r ON r.TASK_ID = c.TASK_ID
  LEFT JOIN activity_relations ar ON ar.ACTIVITY_ID = r.ACTIVITY_ID AND ar.USER_ID = c.USER_ID
  LEFT JOIN activity_colors co ON co.ID = ar.COLOR_ID
 WHERE c.TASK_ID = /*taskId*/1
 ORDER BY c.ID
