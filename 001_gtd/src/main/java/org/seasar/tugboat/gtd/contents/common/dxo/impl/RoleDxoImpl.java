/*
 * Converts between Role entities and RoleDto objects by copying same-named bean properties with
 * Commons BeanUtils. A null input yields null, and any copy failure is rethrown unchecked as
 * SystemUnexpectedRuntimeException.
 */
package org.seasar.tugboat.gtd.contents.common.dxo.impl;

import org.apache.commons.beanutils.BeanUtils;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.common.dto.RoleDto;
import org.seasar.tugboat.gtd.contents.common.dxo.RoleDxo;
import org.seasar.tugboat.gtd.contents.common.entity.Role;

/**
 * Role 関連 DTO と ENTITY 完全コピーImplement
 */
public class RoleDxoImpl implements RoleDxo {
    public Role convertRole(RoleDto roleDto) {
        if(roleDto == null) {
            return null;
        } else {
            try{
                Role role = new Role();
                // BeanUtils takes the destination first and the source second, so the new Role
                // receives the DTO's values; only properties readable on the DTO and writable on
                // Role are copied.
                BeanUtils.copyProperties(role, roleDto);
                return role;
            }catch(Exception e){
                throw new SystemUnexpectedRuntimeException(e);
            }
        }
    }

    public RoleDto convertRoleDto(Role role) {
        if(role == null) {
            return null;
        } else {
            try{
                RoleDto roleDto = new RoleDto();
                // The argument order matches convertRole, so here the entity is the source and the
                // new DTO is the target.
                BeanUtils.copyProperties(roleDto, role);
                return roleDto;
            }catch(Exception e){
                throw new SystemUnexpectedRuntimeException(e);
            }
        }
    }
}
