/*
 * Ajax operations for reading and updating the current user's profile, each answering with a
 * string.
 */
package org.seasar.tugboat.gtd.contents.user.page;

public interface UserAjax {
    public String getUserInfo();

    public String update();
    
}
