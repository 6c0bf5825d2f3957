-- Deletes a discussion by its flag, noting who did it and when.
UPDATE meeting_agenda_discussions SET DEL_FLAG = '1', MODIFIED_USER_ID = /*discussion.modifiedUserId*/1,
       MODIFIED = /*discussion.modified*/'20260101000000'
 WHERE ID = /*discussion.id*/1
