INSERT INTO user_roles (USER_ID, ROLE_ID) VALUES (/*user.userId*/1, /*roleId*/2)
