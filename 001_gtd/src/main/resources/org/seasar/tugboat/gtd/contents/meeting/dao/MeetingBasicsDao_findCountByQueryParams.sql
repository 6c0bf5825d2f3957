-- The number of meetings findByUserId lists for the same condition.
SELECT COUNT(*) AS ROW_COUNT
  FROM meeting_basics b
  JOIN activities a ON a.ID = b.ACTIVITY_ID AND a.DEL_FLAG = '0'
 WHERE COALESCE(b.DEL_FLAG, '0') = '0'
   AND EXISTS (SELECT 1 FROM activity_members m WHERE m.ACTIVITY_ID = b.ACTIVITY_ID
                  AND m.USER_ID = /*condition.userId*/1 AND COALESCE(m.DEL_FALG, '0') = '0')
/*IF condition.queryStatusIds != null*/   AND b.STATUS_ID IN /*condition.queryStatusIds*/(1)/*END*/
/*IF condition.queryActivityIds != null*/   AND b.ACTIVITY_ID IN /*condition.queryActivityIds*/(1)/*END*/
/*IF condition.queryRegistrationIds != null*/   AND b.POSTED_USER_ID IN /*condition.queryRegistrationIds*/(1)/*END*/
