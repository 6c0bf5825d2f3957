-- Callers hand partial users (the profile form, the administrator's form): only the values they
-- carry are written.
UPDATE users SET MODIFIED_USER_ID = MODIFIED_USER_ID
/*IF user.loginId != null*/, LOGIN_ID = /*user.loginId*/'taro'/*END*/
/*IF user.password != null && user.password != ""*/, PASSWORD = /*user.password*/'secret'/*END*/
/*IF user.email != null*/, EMAIL = /*user.email*/'taro@example.com'/*END*/
/*IF user.firstName != null*/, FIRST_NAME = /*user.firstName*/'Taro'/*END*/
/*IF user.lastName != null*/, LAST_NAME = /*user.lastName*/'Yamada'/*END*/
/*IF user.photoImageUrl != null*/, PHOTO_IMG_URL = /*user.photoImageUrl*/'x.png'/*END*/
/*IF user.modifiedUserId > 0*/, MODIFIED_USER_ID = /*user.modifiedUserId*/1/*END*/
/*IF user.modified != null*/, MODIFIED = /*user.modified*/'20260101000000'/*END*/
 WHERE ID = /*user.userId*/1
