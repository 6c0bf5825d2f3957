-- Callers hand partial discussions (updateAgendaDiscussion; changeType: type, user, modified): only
-- the values they carry are written.
UPDATE meeting_agenda_discussions SET MODIFIED = MODIFIED
/*IF discussion.agendaId > 0*/, AGENDA_ID = /*discussion.agendaId*/1/*END*/
/*IF discussion.type != null*/, TYPE = /*discussion.type*/'1'/*END*/
/*IF discussion.postedUserId > 0*/, POSTED_USER_ID = /*discussion.postedUserId*/1/*END*/
/*IF discussion.modifiedUserId > 0*/, MODIFIED_USER_ID = /*discussion.modifiedUserId*/1/*END*/
/*IF discussion.modified != null*/, MODIFIED = /*discussion.modified*/'20260101000000'/*END*/
 WHERE ID = /*discussion.id*/1
