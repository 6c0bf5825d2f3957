/*
 * Looks up an administrator by login id and password through UsersDao and converts the entity to a
 * UserDto with UserDxo. Both collaborators are injected by setter and must be set before login()
 * runs.
 */
package org.seasar.tugboat.gtd.contents.login.service.impl;

import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.contents.login.service.LoginAdminService;
import org.seasar.tugboat.gtd.contents.user.dao.UsersDao;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.contents.user.dxo.UserDxo;
import org.seasar.tugboat.gtd.contents.user.entity.User;

/**
 * <pre>
 * 管理者ログイン Impl
 * </pre>
 *
 *
 */
public class LoginAdminServiceImpl implements LoginAdminService {

    Logger logger_ = Logger.getLogger(LoginAdminServiceImpl.class);

    /** USER Dao */
    UsersDao usersDao_;

    /** USER Dxo */
    UserDxo userDxo_;

    public void setUsersDao(UsersDao usersDao) {
        usersDao_ = usersDao;
    }

    public UserDto login(String loginId, String password) {
        User user = usersDao_.findAdminUserByLoginIdAndPassword(loginId, password);
        // The converted result is returned as is, and the login page reads null as a failed match.
        return userDxo_.convertUserDto(user);

    }
    public void setUserDxo(UserDxo userDxo) {
        this.userDxo_ = userDxo;
    }

}
