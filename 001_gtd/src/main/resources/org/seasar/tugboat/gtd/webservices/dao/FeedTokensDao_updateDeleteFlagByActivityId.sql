UPDATE feed_tokens SET DEL_FLAG = '1' WHERE ACTIVITY_ID = /*activityId*/1
