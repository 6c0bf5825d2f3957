-- The agenda's text, keyed by the agenda id; a body the caller does not carry is kept.
UPDATE meeting_agenda_bodies SET REV = REV
/*IF agendaBody.body != null*/, BODY = /*agendaBody.body*/'text'/*END*/
 WHERE AGENDA_ID = /*agendaBody.agendaId*/1
