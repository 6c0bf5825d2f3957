DELETE FROM task_browser_activities WHERE USER_ID = /*userId*/1
