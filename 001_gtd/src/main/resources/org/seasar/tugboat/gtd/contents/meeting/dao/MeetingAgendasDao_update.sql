-- Callers hand partial agendas (updateAgenda: speaker, modifier, modified; the text is in
-- meeting_agenda_bodies): only the values they carry are written. The status has its own method.
UPDATE meeting_agendas SET MODIFIED = MODIFIED
/*IF agenda.priority != null*/, PRIORITY = /*agenda.priority*/'0'/*END*/
/*IF agenda.postedUserId > 0*/, POSTED_USER_ID = /*agenda.postedUserId*/1/*END*/
/*IF agenda.modifiedUserId > 0*/, MODIFIED_USER_ID = /*agenda.modifiedUserId*/1/*END*/
/*IF agenda.modified != null*/, MODIFIED = /*agenda.modified*/'20260101000000'/*END*/
 WHERE ID = /*agenda.id*/1
