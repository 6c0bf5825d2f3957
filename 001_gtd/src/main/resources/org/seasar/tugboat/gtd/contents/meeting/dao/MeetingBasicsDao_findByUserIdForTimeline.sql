-- Timeline: the live meetings the user posted between startDate and endDate (yyyyMMddHHmmss),
-- with the text and the user's colour of the meeting's activity.
SELECT b.ID, b.ACTIVITY_ID, b.STATUS_ID, b.TITLE, b.START_DATE, b.POSTED_USER_ID, b.DEL_FLAG, b.REGISTERED,
       b.MODIFIED, bb.BODY, c.VALUE AS COLOR
  FROM meeting_basics b
  LEFT JOIN meeting_basic_bodies bb ON bb.BASIC_ID = b.ID
  LEFT JOIN activity_relations ar ON ar.ACTIVITY_ID = b.ACTIVITY_ID AND ar.USER_ID = b.POSTED_USER_ID
  LEFT JOIN activity_colors c ON c.ID = ar.COLOR_ID
 WHERE b.POSTED_USER_ID = /*userId*/1 AND COALESCE(b.DEL_FLAG, '0') = '0'
   AND b.REGISTERED BETWEEN /*startDate*/'20260101000000' AND /*endDate*/'20261231999999'
 ORDER BY b.REGISTERED, b.ID
