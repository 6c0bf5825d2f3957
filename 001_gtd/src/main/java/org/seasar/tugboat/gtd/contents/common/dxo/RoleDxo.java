package org.seasar.tugboat.gtd.contents.common.dxo;

import org.seasar.tugboat.gtd.contents.common.dto.RoleDto;
import org.seasar.tugboat.gtd.contents.common.entity.Role;

/**
 * Role 関連 DTO と ENTITY 完全コピーインターフェース
 */
public interface RoleDxo {
    RoleDto convertRoleDto(Role entity);
    Role convertRole(RoleDto dto);
}
