-- Per agenda, the number of its live comments and conclusions (discussion types 1 and 2).
SELECT d.AGENDA_ID AS ID, COUNT(*) AS COOMENT_ROWS
  FROM meeting_agenda_discussions d
 WHERE d.AGENDA_ID IN /*ids*/(1) AND COALESCE(d.DEL_FLAG, '0') = '0' AND d.TYPE IN ('1', '2')
 GROUP BY d.AGENDA_ID
