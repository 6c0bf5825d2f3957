UPDATE activities SET DEL_FLAG = '1' WHERE ID = /*id*/1 AND DEL_FLAG = '0'
