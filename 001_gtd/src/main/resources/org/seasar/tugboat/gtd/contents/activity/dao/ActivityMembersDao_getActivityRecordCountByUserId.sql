-- The number of live members of an activity (the rows selectByActivityIdPerPage pages through).
SELECT COUNT(*)
  FROM activity_members m
  JOIN users u ON u.ID = m.USER_ID AND u.DEL_FLAG = '0'
 WHERE m.ACTIVITY_ID = /*activityId*/1 AND COALESCE(m.DEL_FALG, '0') = '0'
