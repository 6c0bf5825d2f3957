-- The user's own token (not tied to an activity).
SELECT ID, TOKEN, USER_ID, ACTIVITY_ID, CREATED_AT, DEL_FLAG FROM feed_tokens
 WHERE USER_ID = /*userId*/1 AND ACTIVITY_ID = 0 AND COALESCE(DEL_FLAG, '0') = '0'
 ORDER BY ID DESC LIMIT 1
