-- Sets the user's one role (the row is made when the user has none yet); no role given, no change.
INSERT INTO user_roles (USER_ID, ROLE_ID)
SELECT /*user.userId*/1, /*roleId*/2 FROM DUAL WHERE /*roleId*/2 > 0
    ON DUPLICATE KEY UPDATE ROLE_ID = VALUES(ROLE_ID)
