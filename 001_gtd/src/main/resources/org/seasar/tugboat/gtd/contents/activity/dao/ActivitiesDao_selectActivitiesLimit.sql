-- Live activities (those the user is a member of, when condition.userId is set), a page at a time.
SELECT a.ID, a.NAME, a.ABBREVIATION, a.START_DATE, a.END_DATE, a.STATUS, a.DESCRIPTION, a.REGISTERED,
       a.MODIFIED, a.MODIFIED_USER_ID, a.CLASS_ID, a.IS_SEND_MAIL
  FROM activities a
 WHERE a.DEL_FLAG = '0'
/*IF condition.userId > 0*/
   AND EXISTS (SELECT 1 FROM activity_members m
                WHERE m.ACTIVITY_ID = a.ID AND m.USER_ID = /*condition.userId*/1 AND COALESCE(m.DEL_FALG, '0') = '0')
/*END*/
 ORDER BY a.ID
