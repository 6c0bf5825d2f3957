package org.seasar.tugboat.gtd.contents.user.dxo;

import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.contents.user.entity.User;
import org.seasar.tugboat.gtd.contents.user.entity.UserRole;

/**
 * This interface provides method for convert between {@link User} and {@link UserDto}
 * 
 * 
 */
public interface UserDxo
{
    /**
     * Convert {@link User} into {@link UserDto}
     * @param user
     *            object to convert
     * @return UserDto converted User object
     */
    public UserDto convertUserDto(User user);

    /**
     * Convert {@link User} array into {@link UserDto} array
     * 
     * @param users
     *            objects to convert
     * @return Array of converted objects
     */
    public UserDto[] convertUserDtos(User[] users);

    /**
     * Convert {@link UserDto} into {@link User}
     * @param userDto
     * @return
     */
    public User convertUser(UserDto userDto);

    /**
     * Convert {@link UserDto} array object into {@link User} array
     * 
     * @param userDtos
     *            objects to convert
     * @return Array of converted objects
     */
    public User[] convertUsers(UserDto[] userDtos);

    /**
     * Convert {@link UserDto} into {@link UserRole}
     * @param userDto
     * @return
     */
    public UserRole convertUserRole(UserDto userDto);
}
