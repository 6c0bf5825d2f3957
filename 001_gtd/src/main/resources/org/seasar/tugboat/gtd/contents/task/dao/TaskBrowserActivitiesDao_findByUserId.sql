SELECT ID, ACTIVITY_ID, USER_ID FROM task_browser_activities WHERE USER_ID = /*userId*/1 ORDER BY ID
