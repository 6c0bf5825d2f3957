-- Callers hand partial activities (the activity form sends id, name, description and the mail
-- flag): only the values they carry are written.
UPDATE activities SET MODIFIED_USER_ID = MODIFIED_USER_ID
/*IF activity.name != null*/, NAME = /*activity.name*/'activity'/*END*/
/*IF activity.abbreviation != null && activity.abbreviation != ""*/, ABBREVIATION = /*activity.abbreviation*/'act'/*END*/
/*IF activity.startDate != null && activity.startDate != ""*/, START_DATE = /*activity.startDate*/'20260101'/*END*/
/*IF activity.endDate != null && activity.endDate != ""*/, END_DATE = /*activity.endDate*/'20261231'/*END*/
/*IF activity.statusId > 0*/, STATUS = /*activity.statusId*/1/*END*/
/*IF activity.description != null*/, DESCRIPTION = /*activity.description*/'text'/*END*/
/*IF activity.classId > 0*/, CLASS_ID = /*activity.classId*/1/*END*/
/*IF activity.isSendMail != null*/, IS_SEND_MAIL = /*activity.isSendMail*/'0'/*END*/
/*IF activity.modifiedUserId > 0*/, MODIFIED_USER_ID = /*activity.modifiedUserId*/1/*END*/
/*IF activity.modified != null*/, MODIFIED = /*activity.modified*/'20260101000000'/*END*/
 WHERE ID = /*activity.id*/1 AND DEL_FLAG = '0'
