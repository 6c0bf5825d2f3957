/*
 * Converts between User entities and UserDto objects, singly or as arrays, by copying same-named
 * bean properties with Commons BeanUtils, and builds a UserRole from a DTO. Every method returns
 * null for null input. The two reflection exceptions that BeanUtils declares are wrapped in
 * SystemUnexpectedRuntimeException, so no method here declares a checked exception.
 */
package org.seasar.tugboat.gtd.contents.user.dxo.impl;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.contents.user.dxo.UserDxo;
import org.seasar.tugboat.gtd.contents.user.entity.User;
import org.seasar.tugboat.gtd.contents.user.entity.UserRole;

public class UserDxoImpl implements UserDxo {
    public User convertUser(UserDto userDto) {
        if (userDto == null) {
            return null;
        }
        try {
            User user = new User();
            // copyProperties takes the destination first, so the fresh User receives the DTO's
            // values; swapping the arguments would copy the empty User's defaults onto the DTO.
            BeanUtils.copyProperties(user, userDto);
            return user;
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    public UserDto convertUserDto(User user) {
        if (user == null) {
            return null;
        }
        try {
            UserDto userDto = new UserDto();
            BeanUtils.copyProperties(userDto, user);
            return userDto;
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    public UserDto[] convertUserDtos(User[] users) {
        if (users == null) {
            return null;
        }
        try {
            List<UserDto> list = new ArrayList<UserDto>();
            // Each element gets its own new DTO; unlike the array itself, elements are copied
            // without a null check.
            for (User user : users) {
                UserDto userDto = new UserDto();
                BeanUtils.copyProperties(userDto, user);
                list.add(userDto);
            }
            // The result keeps input order and length, e.g. three users give three DTOs; an empty
            // array gives an empty array, not null.
            return list.toArray(new UserDto[list.size()]);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    public User[] convertUsers(UserDto[] userDtos) {
        if (userDtos == null) {
            return null;
        }
        try {
            List<User> list = new ArrayList<User>();
            // Mirror of convertUserDtos, building one fresh User per DTO in input order.
            for (UserDto dto : userDtos) {
                User user = new User();
                BeanUtils.copyProperties(user, dto);
                list.add(user);
            }
            return list.toArray(new User[list.size()]);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    public UserRole convertUserRole(UserDto userDto) {
        if (userDto == null) {
            return null;
        }
        // Only the user id and role id are carried over, and no BeanUtils copy is involved, so no
        // reflection exception can arise here.
        UserRole role = new UserRole();
        role.setUserId(userDto.getUserId());
        role.setRoleId(userDto.getRoleId());
        return role;
    }

}
