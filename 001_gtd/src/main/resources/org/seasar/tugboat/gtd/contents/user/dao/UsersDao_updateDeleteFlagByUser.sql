UPDATE users SET DEL_FLAG = '1'
/*IF user.modified != null*/, MODIFIED = /*user.modified*/'20260101000000'/*END*/
 WHERE ID = /*user.userId*/1
