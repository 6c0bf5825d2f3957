-- The discussion's text, keyed by the discussion id; what the caller does not carry is kept.
UPDATE meeting_agenda_discussion_bodies SET REV = REV
/*IF discussionBody.agendaId > 0*/, AGENDA_ID = /*discussionBody.agendaId*/1/*END*/
/*IF discussionBody.body != null*/, BODY = /*discussionBody.body*/'text'/*END*/
 WHERE DISCUSSION_ID = /*discussionBody.discussionId*/1
