-- The live members of the live activities whose name or description holds the keyword ("%ab%"),
-- the same activities ActivitiesDao.selectActivitiesSearch finds.
SELECT m.ID, m.ACTIVITY_ID, m.USER_ID, m.ROLE_ID, ro.name AS ROLE_NAME, m.START_DATE, m.END_DATE, m.DEL_FALG,
       m.REGISTERED, m.MODIFIED, m.MODIFIED_USER_ID, u.FIRST_NAME, u.LAST_NAME, u.MIDDLE_NAME,
       u.PHOTO_IMG_URL, u.EMAIL
  FROM activity_members m
  JOIN users u ON u.ID = m.USER_ID AND u.DEL_FLAG = '0'
  LEFT JOIN roles ro ON ro.id = m.ROLE_ID
  JOIN activities a ON a.ID = m.ACTIVITY_ID AND a.DEL_FLAG = '0'
 WHERE COALESCE(m.DEL_FALG, '0') = '0'
   AND (a.NAME LIKE /*keyword*/'%ab%' OR a.DESCRIPTION LIKE /*keyword*/'%ab%')
 ORDER BY m.ACTIVITY_ID, m.ID
