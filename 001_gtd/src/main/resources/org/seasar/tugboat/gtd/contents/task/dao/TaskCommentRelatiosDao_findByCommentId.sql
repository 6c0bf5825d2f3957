-- One task comment with its text, its poster and the task's activity.
SELECT c.ID, c.TASK_ID, cb.BODY, c.USER_ID, u.FIRST_NAME, u.LAST_NAME, c.REGISTERED, u.PHOTO_IMG_URL,
       r.ACTIVITY_ID
  FROM task_comments c
  LEFT JOIN task_comment_bodies cb ON cb.COMMENT_ID = c.ID
  LEFT JOIN users u ON u.ID = c.USER_ID
  LEFT JOIN task_relations r ON r.TASK_ID = c.TASK_ID
 WHERE c.ID = /*commentId*/1
