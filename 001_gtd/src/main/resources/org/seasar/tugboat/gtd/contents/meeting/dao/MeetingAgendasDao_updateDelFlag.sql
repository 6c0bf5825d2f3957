-- Deletes an agenda by its flag, noting who did it and when.
UPDATE meeting_agendas SET DEL_FLAG = '1', MODIFIED_USER_ID = /*agenda.modifiedUserId*/1,
       MODIFIED = /*agenda.modified*/'20260101000000'
 WHERE ID = /*agenda.id*/1
