/*
 * S2Dao interface for a user's Role: find it by user id, or add or update the role id for a User;
 * Arguments names bind parameters to query variables.
 */
package org.seasar.tugboat.gtd.contents.user.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.common.entity.Role;
import org.seasar.tugboat.gtd.contents.user.entity.User;

@S2Dao(bean = Role.class)
public interface UserRolesDao {

    @Arguments("userId")
    public Role findUserRoleByUserId(long userId);

    @Arguments(value={"user", "roleId"})
    public void add(User user, int roleId);

    @Arguments(value={"user", "roleId"})
    public void update(User user, int roleId);
}
