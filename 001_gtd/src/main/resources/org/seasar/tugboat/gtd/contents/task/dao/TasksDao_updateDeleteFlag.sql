UPDATE tasks SET DELETE_FLAG = /*task.deleteFlag*/'1' WHERE ID = /*task.id*/1
