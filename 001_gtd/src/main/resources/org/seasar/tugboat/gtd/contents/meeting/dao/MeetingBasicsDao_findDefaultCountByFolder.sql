-- The folders of the user's meetings: the library holds those not closed (status other than 3), the
-- archives the closed ones (status 3).
SELECT COALESCE(SUM(CASE WHEN b.STATUS_ID = 3 THEN 0 ELSE 1 END), 0) AS LIBRARY_COUNT,
       COALESCE(SUM(CASE WHEN b.STATUS_ID = 3 THEN 1 ELSE 0 END), 0) AS ARCHIVES_COUNT
  FROM meeting_basics b
  JOIN activities a ON a.ID = b.ACTIVITY_ID AND a.DEL_FLAG = '0'
 WHERE COALESCE(b.DEL_FLAG, '0') = '0'
   AND EXISTS (SELECT 1 FROM activity_members m WHERE m.ACTIVITY_ID = b.ACTIVITY_ID
                  AND m.USER_ID = /*condition.userId*/1 AND COALESCE(m.DEL_FALG, '0') = '0')
