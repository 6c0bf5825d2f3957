-- Callers hand the group's form: what they leave null stays as it is; owner, registration and
-- delete flag are not changed here.
UPDATE task_groups SET id = id
/*IF taskGroup.name != null*/, name = /*taskGroup.name*/'group'/*END*/
/*IF taskGroup.description != null*/, description = /*taskGroup.description*/'text'/*END*/
/*IF taskGroup.startDate != null*/, start_date = /*taskGroup.startDate*/'20260101'/*END*/
/*IF taskGroup.deadline != null*/, deadline = /*taskGroup.deadline*/'20260131'/*END*/
/*IF taskGroup.modified != null*/, modified = /*taskGroup.modified*/'20260101000000'/*END*/
 WHERE id = /*taskGroup.id*/1
