package org.seasar.tugboat.gtd.contents.user.page;

/**
 * User administrator action.
 *
 */

public interface UserAdminAction
{
    /**
     * initializer
     * @return
     */
    public String initialize();

    /**
     * add user from xls file
     * @return
     */
    public String addFromXls();
}
