SELECT ID, CLASS_ID, USER_ID FROM task_browser_classifications WHERE USER_ID = /*userId*/1 ORDER BY ID
