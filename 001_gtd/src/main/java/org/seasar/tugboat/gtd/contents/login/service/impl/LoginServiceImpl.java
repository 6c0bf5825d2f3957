/*
 * Serves ordinary user lookups. login() queries UsersDao by login id and password, and
 * findByLoginId() queries by login id alone. Each passes the User entity through UserDxo to
 * produce the UserDto it returns. UsersDao and UserDxo arrive through setters and must both be
 * injected before either lookup is called.
 */
package org.seasar.tugboat.gtd.contents.login.service.impl;

import org.seasar.framework.log.Logger;
import org.seasar.tugboat.gtd.contents.login.service.LoginService;
import org.seasar.tugboat.gtd.contents.user.dao.UsersDao;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.contents.user.dxo.UserDxo;
import org.seasar.tugboat.gtd.contents.user.entity.User;

/**
 * <pre>
 * ログイン Impl
 * </pre>
 *
 *
 */
public class LoginServiceImpl implements LoginService {

    Logger logger_ = Logger.getLogger(LoginServiceImpl.class);

    /** USER Dao */
    UsersDao usersDao_;

    /** USER Dxo */
    UserDxo userDxo_;

    public void setUsersDao(UsersDao usersDao) {
        usersDao_ = usersDao;
    }

    public UserDto login(String loginId, String password) {
        // Uses the non-administrator query, unlike LoginAdminServiceImpl.
        User user = usersDao_.findUserByLoginIdAndPassword(loginId, password);
        return userDxo_.convertUserDto(user);

    }

    public UserDto findByLoginId(String loginId) {
        return userDxo_.convertUserDto(usersDao_.findByLoginId(loginId));
    }

    public void setUserDxo(UserDxo userDxo) {
        this.userDxo_ = userDxo;
    }

}
