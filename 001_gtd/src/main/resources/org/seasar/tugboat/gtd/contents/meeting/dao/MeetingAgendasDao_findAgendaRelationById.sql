-- An agenda, deleted or not, with its meeting, the meeting's activity, its text and the speaker's name.
SELECT ag.ID, mr.BASIC_ID, b.ACTIVITY_ID, ag.PRIORITY, ag.STATUS, ag.POSTED_USER_ID, ag.DEL_FLAG,
       ag.REGISTERED, ag.MODIFIED, ag.MODIFIED_USER_ID, ab.BODY, u.FIRST_NAME, u.LAST_NAME
  FROM meeting_agendas ag
  LEFT JOIN meeting_relations mr ON mr.AGENDA_ID = ag.ID
  LEFT JOIN meeting_basics b ON b.ID = mr.BASIC_ID
  LEFT JOIN meeting_agenda_bodies ab ON ab.AGENDA_ID = ag.ID
  LEFT JOIN users u ON u.ID = ag.POSTED_USER_ID
 WHERE ag.ID = /*id*/1
