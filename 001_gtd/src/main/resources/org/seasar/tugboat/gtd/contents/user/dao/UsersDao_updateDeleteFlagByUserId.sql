UPDATE users SET DEL_FLAG = '1' WHERE ID = /*userId*/1
