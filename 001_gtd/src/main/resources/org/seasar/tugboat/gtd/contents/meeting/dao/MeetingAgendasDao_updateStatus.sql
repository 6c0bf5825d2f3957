-- An agenda's status (0 active, 3 done), who changed it and when.
UPDATE meeting_agendas SET STATUS = /*agenda.status*/3, MODIFIED_USER_ID = /*agenda.modifiedUserId*/1,
       MODIFIED = /*agenda.modified*/'20260101000000'
 WHERE ID = /*agenda.id*/1
