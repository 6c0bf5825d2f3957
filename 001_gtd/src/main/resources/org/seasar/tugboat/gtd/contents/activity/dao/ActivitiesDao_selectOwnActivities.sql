-- The live activities the user is a member of, with the user's colour and feed token.
SELECT a.ID, a.NAME, a.ABBREVIATION, a.START_DATE, a.END_DATE, a.STATUS, a.DESCRIPTION, a.REGISTERED,
       a.MODIFIED, a.MODIFIED_USER_ID, a.CLASS_ID, a.IS_SEND_MAIL,
       r.COLOR_ID, c.VALUE AS COLOR_VALUE, c.NAME AS COLOR_NAME,
       (SELECT t.TOKEN FROM feed_tokens t
         WHERE t.ACTIVITY_ID = a.ID AND t.USER_ID = m.USER_ID AND COALESCE(t.DEL_FLAG, '0') = '0'
         ORDER BY t.ID DESC LIMIT 1) AS FEED_TOKEN
  FROM activity_members m
  JOIN activities a ON a.ID = m.ACTIVITY_ID
  LEFT JOIN activity_relations r ON r.ACTIVITY_ID = a.ID AND r.USER_ID = m.USER_ID
  LEFT JOIN activity_colors c ON c.ID = r.COLOR_ID
 WHERE m.USER_ID = /*userId*/1 AND COALESCE(m.DEL_FALG, '0') = '0' AND a.DEL_FLAG = '0'
 ORDER BY a.ID
