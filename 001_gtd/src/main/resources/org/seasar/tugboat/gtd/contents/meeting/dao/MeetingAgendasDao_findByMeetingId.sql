-- The live agendas of a meeting with their text and the speaker's name.
SELECT ag.ID, mr.BASIC_ID, ag.PRIORITY, ag.STATUS, ag.POSTED_USER_ID, ag.DEL_FLAG, ag.REGISTERED, ag.MODIFIED,
       ag.MODIFIED_USER_ID, ab.BODY, u.FIRST_NAME, u.LAST_NAME
  FROM meeting_relations mr
  JOIN meeting_agendas ag ON ag.ID = mr.AGENDA_ID AND COALESCE(ag.DEL_FLAG, '0') = '0'
  LEFT JOIN meeting_agenda_bodies ab ON ab.AGENDA_ID = ag.ID
  LEFT JOIN users u ON u.ID = ag.POSTED_USER_ID
 WHERE mr.BASIC_ID = /*meetingId*/1
 ORDER BY ag.ID
