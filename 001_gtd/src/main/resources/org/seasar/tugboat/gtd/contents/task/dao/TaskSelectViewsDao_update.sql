-- The user's task screen state: -1 in a field leaves that column as it is.
UPDATE task_select_views SET USER_ID = USER_ID
/*IF entity.modeId != -1*/, MODE_ID = /*entity.modeId*/0/*END*/
/*IF entity.classId != -1*/, CLASS_ID = /*entity.classId*/9/*END*/
/*IF entity.isVisibleBrowser != -1*/, IS_ViSIBLE_BROWSER = /*entity.isVisibleBrowser*/0/*END*/
/*IF entity.selectedTabId != -1*/, SELECTED_TAB_ID = /*entity.selectedTabId*/0/*END*/
 WHERE USER_ID = /*entity.userId*/1
