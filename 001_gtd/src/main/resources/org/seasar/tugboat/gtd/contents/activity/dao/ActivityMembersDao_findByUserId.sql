-- The users of the live activities the user is a member of (the user too), one membership row each.
SELECT m.ID, m.ACTIVITY_ID, m.USER_ID, m.ROLE_ID, ro.name AS ROLE_NAME, m.START_DATE, m.END_DATE, m.DEL_FALG,
       m.REGISTERED, m.MODIFIED, m.MODIFIED_USER_ID, u.FIRST_NAME, u.LAST_NAME, u.MIDDLE_NAME,
       u.PHOTO_IMG_URL, u.EMAIL
  FROM activity_members m
  JOIN users u ON u.ID = m.USER_ID AND u.DEL_FLAG = '0'
  LEFT JOIN roles ro ON ro.id = m.ROLE_ID
 WHERE m.ID IN (SELECT MIN(o.ID)
                  FROM activity_members own
                  JOIN activities a ON a.ID = own.ACTIVITY_ID AND a.DEL_FLAG = '0'
                  JOIN activity_members o ON o.ACTIVITY_ID = own.ACTIVITY_ID AND COALESCE(o.DEL_FALG, '0') = '0'
                 WHERE own.USER_ID = /*userId*/1 AND COALESCE(own.DEL_FALG, '0') = '0'
                 GROUP BY o.USER_ID)
 ORDER BY m.ACTIVITY_ID, m.ID
