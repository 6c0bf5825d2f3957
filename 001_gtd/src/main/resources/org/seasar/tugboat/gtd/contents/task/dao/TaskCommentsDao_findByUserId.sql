-- The user's comments between startDate and endDate (yyyyMMddHHmmss; a deleted comment has lost
-- its body row), with the poster and the user's colour of the task's activity; the timeline reads them.
SELECT tc.ID, tc.TASK_ID, cb.BODY, tc.USER_ID, u.FIRST_NAME, u.LAST_NAME, u.PHOTO_IMG_URL, tc.REGISTERED,
       ar.COLOR_ID, c.VALUE AS COLOR_VALUE
  FROM task_comments tc
  JOIN task_comment_bodies cb ON cb.COMMENT_ID = tc.ID
  JOIN task_relations r ON r.TASK_ID = tc.TASK_ID AND r.DEL_FLAG = 0
  LEFT JOIN users u ON u.ID = tc.USER_ID
  LEFT JOIN activity_relations ar ON ar.ACTIVITY_ID = r.ACTIVITY_ID AND ar.USER_ID = tc.USER_ID
  LEFT JOIN activity_colors c ON c.ID = ar.COLOR_ID
 WHERE tc.USER_ID = /*userId*/1
   AND tc.REGISTERED BETWEEN /*startDate*/'20260101000000' AND /*endDate*/'20261231999999'
 ORDER BY tc.REGISTERED, tc.ID
