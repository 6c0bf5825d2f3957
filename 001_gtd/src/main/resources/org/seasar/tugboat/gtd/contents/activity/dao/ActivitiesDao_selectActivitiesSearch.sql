-- Live activities whose name or description holds the keyword ("%ab%").
SELECT a.ID, a.NAME, a.ABBREVIATION, a.START_DATE, a.END_DATE, a.STATUS, a.DESCRIPTION, a.REGISTERED,
       a.MODIFIED, a.MODIFIED_USER_ID, a.CLASS_ID, a.IS_SEND_MAIL
  FROM activities a
 WHERE a.DEL_FLAG = '0' AND (a.NAME LIKE /*keyword*/'%ab%' OR a.DESCRIPTION LIKE /*keyword*/'%ab%')
 ORDER BY a.ID
