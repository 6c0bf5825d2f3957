/*
 * S2Dao interface over User records: insert and update, lookups by id, login id, keyword or
 * activity, a listing filtered by a browse condition, credential lookups for normal and admin
 * users, delete-flag updates, and a count. Each Arguments annotation names the query variables its
 * parameters bind to.
 */
package org.seasar.tugboat.gtd.contents.user.dao;

import org.seasar.dao.annotation.tiger.Arguments;
import org.seasar.dao.annotation.tiger.S2Dao;
import org.seasar.tugboat.gtd.contents.user.entity.User;
import org.seasar.tugboat.gtd.contents.user.entity.UserBrowsePageCondition;

@S2Dao(bean = User.class)
public interface UsersDao {

    public User getUserId();

    @Arguments("user")
    public int insert(User user);

    @Arguments("user")
    public int update(User user);

    @Arguments("userId")
    public User findUserById(long userId);

    @Arguments("keyword")
    public User[] findUsersByKeyword(String keyword);

    @Arguments(value={"activityId", "keyword"})
    public User[] findUsersByActivityIdAndKeyword(long activityId, String keyword);

    @Arguments("loginId")
    public User findByLoginId(String loginId);

    @Arguments("condition")
    public User[] getAllUser(UserBrowsePageCondition condition);

    /**
     * The delete flag can be set in two ways, either from the id alone or from a whole User.
     */
    @Arguments("userId")
    public int updateDeleteFlagByUserId(long userId);

    @Arguments("user")
    public int updateDeleteFlagByUser(User user);

    @Arguments(value={"loginId", "password"})
    public User findUserByLoginIdAndPassword(String loginId, String password);

    @Arguments(value={"loginId", "password"})
    public User findAdminUserByLoginIdAndPassword(String loginId, String password);

    public int getCount();

}
