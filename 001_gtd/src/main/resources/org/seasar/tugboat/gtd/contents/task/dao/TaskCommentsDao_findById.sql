-- One task comment with its text and its poster.
SELECT c.ID, c.TASK_ID, cb.BODY, c.USER_ID, u.FIRST_NAME, u.LAST_NAME, c.REGISTERED, u.PHOTO_IMG_URL
  FROM task_comments c
  LEFT JOIN task_comment_bodies cb ON cb.COMMENT_ID = c.ID
  LEFT JOIN users u ON u.ID = c.USER_ID
 WHERE c.ID = /*id*/1
