SELECT r.id, r.name, r.description
  FROM user_roles ur JOIN roles r ON r.id = ur.ROLE_ID
 WHERE ur.USER_ID = /*userId*/1
