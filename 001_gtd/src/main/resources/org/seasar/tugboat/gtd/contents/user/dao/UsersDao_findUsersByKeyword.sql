-- The keyword arrives lower-cased with its wildcard ("ab%").
SELECT u.ID, u.LOGIN_ID, u.EMAIL, u.FIRST_NAME, u.LAST_NAME, u.PASSWORD, u.PHOTO_IMG_URL,
       u.MODIFIED_USER_ID, ur.ROLE_ID, r.name AS ROLE_NAME, u.REGISTERED, u.MODIFIED
  FROM users u
  LEFT JOIN user_roles ur ON ur.USER_ID = u.ID
  LEFT JOIN roles r ON r.id = ur.ROLE_ID
 WHERE u.DEL_FLAG = '0'
   AND (LOWER(u.LOGIN_ID) LIKE /*keyword*/'ta%' OR LOWER(u.LAST_NAME) LIKE /*keyword*/'ta%'
        OR LOWER(u.FIRST_NAME) LIKE /*keyword*/'ta%' OR LOWER(u.EMAIL) LIKE /*keyword*/'ta%')
 ORDER BY u.LOGIN_ID
