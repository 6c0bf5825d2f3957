-- The meeting an agenda belongs to.
SELECT ID, BASIC_ID, AGENDA_ID FROM meeting_relations WHERE AGENDA_ID = /*agendaId*/1
