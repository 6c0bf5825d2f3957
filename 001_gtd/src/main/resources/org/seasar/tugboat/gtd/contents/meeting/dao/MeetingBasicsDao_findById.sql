-- A live meeting of an activity the user is a member of, with its text, the activity, the user's
-- colour for it, the poster's name and the numbers of open (status other than 3) and done agendas.
SELECT b.ID, b.ACTIVITY_ID, a.NAME AS ACTIVITY_NAME, c.VALUE AS COLOR, b.STATUS_ID, b.TITLE, b.START_DATE,
       b.POSTED_USER_ID, bb.BODY, u.FIRST_NAME, u.LAST_NAME, b.DEL_FLAG, b.REGISTERED, b.MODIFIED,
       (SELECT COUNT(*) FROM meeting_relations mr JOIN meeting_agendas ag ON ag.ID = mr.AGENDA_ID
         WHERE mr.BASIC_ID = b.ID AND COALESCE(ag.DEL_FLAG, '0') = '0' AND ag.STATUS <> 3) AS ACTIVE_AGENDAS,
       (SELECT COUNT(*) FROM meeting_relations mr JOIN meeting_agendas ag ON ag.ID = mr.AGENDA_ID
         WHERE mr.BASIC_ID = b.ID AND COALESCE(ag.DEL_FLAG, '0') = '0' AND ag.STATUS = 3) AS DONE_AGENDAS
  FROM meeting_basics b
  JOIN activities a ON a.ID = b.ACTIVITY_ID AND a.DEL_FLAG = '0'
  LEFT JOIN activity_relations r ON r.ACTIVITY_ID = b.ACTIVITY_ID AND r.USER_ID = /*userId*/1
  LEFT JOIN activity_colors c ON c.ID = r.COLOR_ID
  LEFT JOIN meeting_basic_bodies bb ON bb.BASIC_ID = b.ID
  LEFT JOIN users u ON u.ID = b.POSTED_USER_ID
 WHERE b.ID = /*basicId*/1 AND COALESCE(b.DEL_FLAG, '0') = '0'
   AND EXISTS (SELECT 1 FROM activity_members m WHERE m.ACTIVITY_ID = b.ACTIVITY_ID
                  AND m.USER_ID = /*userId*/1 AND COALESCE(m.DEL_FALG, '0') = '0')
