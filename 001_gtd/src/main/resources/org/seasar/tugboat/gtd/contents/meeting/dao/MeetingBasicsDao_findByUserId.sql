-- The live meetings of the activities the user is a member of, newest first, filtered by status,
-- activity and poster when the condition names them (findCountByQueryParams counts the same rows).
-- The condition pages the rows.
SELECT b.ID, b.ACTIVITY_ID, a.NAME AS ACTIVITY_NAME, c.VALUE AS COLOR, b.STATUS_ID, b.TITLE, b.START_DATE,
       b.POSTED_USER_ID, u.FIRST_NAME, u.LAST_NAME, b.REGISTERED, b.MODIFIED
  FROM meeting_basics b
  JOIN activities a ON a.ID = b.ACTIVITY_ID AND a.DEL_FLAG = '0'
  LEFT JOIN activity_relations r ON r.ACTIVITY_ID = b.ACTIVITY_ID AND r.USER_ID = /*condition.userId*/1
  LEFT JOIN activity_colors c ON c.ID = r.COLOR_ID
  LEFT JOIN users u ON u.ID = b.POSTED_USER_ID
 WHERE COALESCE(b.DEL_FLAG, '0') = '0'
   AND EXISTS (SELECT 1 FROM activity_members m WHERE m.ACTIVITY_ID = b.ACTIVITY_ID
                  AND m.USER_ID = /*condition.userId*/1 AND COALESCE(m.DEL_FALG, '0') = '0')
/*IF condition.queryStatusIds != null*/   AND b.STATUS_ID IN /*condition.queryStatusIds*/(1)/*END*/
/*IF condition.queryActivityIds != null*/   AND b.ACTIVITY_ID IN /*condition.queryActivityIds*/(1)/*END*/
/*IF condition.queryRegistrationIds != null*/   AND b.POSTED_USER_ID IN /*condition.queryRegistrationIds*/(1)/*END*/
 ORDER BY b.ID DESC
