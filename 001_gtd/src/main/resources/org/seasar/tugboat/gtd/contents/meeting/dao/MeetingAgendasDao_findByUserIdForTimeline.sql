-- Timeline: the live agenda items the user posted between startDate and endDate
-- (yyyyMMddHHmmss) in live meetings, with the meeting id, the text and the user's colour of the
-- meeting's activity.
SELECT a.ID, mr.BASIC_ID, a.PRIORITY, a.STATUS, a.POSTED_USER_ID, a.DEL_FLAG, a.REGISTERED, a.MODIFIED,
       a.MODIFIED_USER_ID, ab.BODY, b.ACTIVITY_ID, c.VALUE AS COLOR_VALUE
  FROM meeting_agendas a
  JOIN meeting_relations mr ON mr.AGENDA_ID = a.ID
  JOIN meeting_basics b ON b.ID = mr.BASIC_ID AND COALESCE(b.DEL_FLAG, '0') = '0'
  LEFT JOIN meeting_agenda_bodies ab ON ab.AGENDA_ID = a.ID
  LEFT JOIN activity_relations ar ON ar.ACTIVITY_ID = b.ACTIVITY_ID AND ar.USER_ID = a.POSTED_USER_ID
  LEFT JOIN activity_colors c ON c.ID = ar.COLOR_ID
 WHERE a.POSTED_USER_ID = /*userId*/1 AND COALESCE(a.DEL_FLAG, '0') = '0'
   AND a.REGISTERED BETWEEN /*startDate*/'20260101000000' AND /*endDate*/'20261231999999'
 ORDER BY a.REGISTERED, a.ID
