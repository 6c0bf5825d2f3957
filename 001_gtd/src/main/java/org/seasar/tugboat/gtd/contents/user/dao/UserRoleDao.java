/*
 * Reads and writes user-role data as Role beans through S2Dao, naming each method's parameters
 * with @Arguments so the SQL can refer to them.
 */
package org.seasar.tugboat.gtd.contents.user.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.common.entity.Role;
import org.seasar.tugboat.gtd.contents.user.entity.User;

/**
 * ユーザロールのS2Daoです。
 */
@S2Dao(bean = Role.class)
public interface UserRoleDao {

	/**
	 * S2Dao binds the int parameter under the name userId for the query.
	 */
	@Arguments ({"userId"})
	public Role findUserRoleByUserId(int userId);
	
	/**
	 * Both the User object and roleId are passed under these names, so the SQL can read roleId and
	 * properties of user.
	 */
	@Arguments({"user","roleId"})
	public void add(User user,int roleId);

	@Arguments({"user","roleId"})
    public void update(User user,int roleId);
}
