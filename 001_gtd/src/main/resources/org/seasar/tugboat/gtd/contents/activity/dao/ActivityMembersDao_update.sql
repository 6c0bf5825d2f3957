-- Callers never set the member's id and hand partial members: keyed by activity and user, only the
-- values they carry are written.
UPDATE activity_members SET MODIFIED_USER_ID = MODIFIED_USER_ID
/*IF activityMembers.roleId > 0*/, ROLE_ID = /*activityMembers.roleId*/2/*END*/
/*IF activityMembers.startDate != null*/, START_DATE = /*activityMembers.startDate*/'20260101'/*END*/
/*IF activityMembers.endDate != null*/, END_DATE = /*activityMembers.endDate*/'20261231'/*END*/
/*IF activityMembers.modifiedUserId > 0*/, MODIFIED_USER_ID = /*activityMembers.modifiedUserId*/1/*END*/
/*IF activityMembers.modified != null*/, MODIFIED = /*activityMembers.modified*/'20260101000000'/*END*/
 WHERE ACTIVITY_ID = /*activityMembers.activityId*/1 AND USER_ID = /*activityMembers.userId*/1
   AND COALESCE(DEL_FALG, '0') = '0'
