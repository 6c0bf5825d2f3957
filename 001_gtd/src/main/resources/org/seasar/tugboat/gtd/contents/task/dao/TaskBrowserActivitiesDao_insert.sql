-- The filter browser's activities the user chose last.
INSERT INTO task_browser_activities (ACTIVITY_ID, USER_ID) VALUES (/*activityId*/1, /*userId*/1)
