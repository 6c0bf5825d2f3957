-- A meeting's status (1 new, 2 open, 3 closed) and its modified time.
UPDATE meeting_basics SET STATUS_ID = /*basic.statusId*/2, MODIFIED = /*basic.modified*/'20260101000000'
 WHERE ID = /*basic.id*/1
