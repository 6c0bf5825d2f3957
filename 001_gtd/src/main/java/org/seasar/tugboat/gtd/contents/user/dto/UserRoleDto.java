/*
 * Reuses the Role entity as a user-role transfer object, adding only a serialVersionUID.
 */
package org.seasar.tugboat.gtd.contents.user.dto;

import org.seasar.tugboat.gtd.contents.common.entity.Role;

/**
 * ユーザロールクラスdto
 *
 *
 */
public class UserRoleDto extends Role {

    private static final long serialVersionUID = 1L;

}
