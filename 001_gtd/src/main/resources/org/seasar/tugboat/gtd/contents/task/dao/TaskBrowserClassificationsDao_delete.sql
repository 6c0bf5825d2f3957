DELETE FROM task_browser_classifications WHERE USER_ID = /*userId*/1
