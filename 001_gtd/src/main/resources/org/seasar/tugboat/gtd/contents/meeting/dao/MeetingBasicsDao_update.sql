-- Callers hand partial meetings (updateMeeting: title, activity, status, poster, modified): only
-- the values they carry are written.
UPDATE meeting_basics SET MODIFIED = MODIFIED
/*IF basic.activityId > 0*/, ACTIVITY_ID = /*basic.activityId*/1/*END*/
/*IF basic.statusId > 0*/, STATUS_ID = /*basic.statusId*/1/*END*/
/*IF basic.title != null*/, TITLE = /*basic.title*/'title'/*END*/
/*IF basic.startDate != null*/, START_DATE = /*basic.startDate*/'20260101'/*END*/
/*IF basic.postedUserId > 0*/, POSTED_USER_ID = /*basic.postedUserId*/1/*END*/
/*IF basic.registered != null*/, REGISTERED = /*basic.registered*/'20260101000000'/*END*/
/*IF basic.modified != null*/, MODIFIED = /*basic.modified*/'20260101000000'/*END*/
 WHERE ID = /*basic.id*/1
