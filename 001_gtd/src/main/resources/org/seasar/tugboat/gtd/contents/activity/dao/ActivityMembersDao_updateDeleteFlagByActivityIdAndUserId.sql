UPDATE activity_members SET DEL_FALG = '1'
 WHERE ACTIVITY_ID = /*activityId*/1 AND USER_ID = /*userId*/1 AND COALESCE(DEL_FALG, '0') = '0'
