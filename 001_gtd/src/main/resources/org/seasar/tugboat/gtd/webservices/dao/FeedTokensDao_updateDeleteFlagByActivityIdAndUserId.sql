UPDATE feed_tokens SET DEL_FLAG = '1'
 WHERE ACTIVITY_ID = /*feedToken.activityId*/1 AND USER_ID = /*feedToken.userId*/1
