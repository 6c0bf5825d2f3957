-- The live members of an activity, a page at a time (condition.offset, condition.limit).
SELECT m.ID, m.ACTIVITY_ID, m.USER_ID, m.ROLE_ID, ro.name AS ROLE_NAME, m.START_DATE, m.END_DATE, m.DEL_FALG,
       m.REGISTERED, m.MODIFIED, m.MODIFIED_USER_ID, u.FIRST_NAME, u.LAST_NAME, u.MIDDLE_NAME,
       u.PHOTO_IMG_URL, u.EMAIL
  FROM activity_members m
  JOIN users u ON u.ID = m.USER_ID AND u.DEL_FLAG = '0'
  LEFT JOIN roles ro ON ro.id = m.ROLE_ID
 WHERE m.ACTIVITY_ID = /*condition.activityId*/1 AND COALESCE(m.DEL_FALG, '0') = '0'
 ORDER BY m.ID
