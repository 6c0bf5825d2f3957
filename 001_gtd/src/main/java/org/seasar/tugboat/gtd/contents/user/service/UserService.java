/*
 * Declares the user administration operations: bulk registration from an Excel stream that reports
 * per-row messages, paged listing and counting, single add, lookup, update, and deletion by DTO,
 * user id or login id.
 */
package org.seasar.tugboat.gtd.contents.user.service;

import java.io.IOException;
import java.io.InputStream;

import org.seasar.tugboat.gtd.contents.user.dto.UserAdminMessageDto;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

public interface UserService {

    public UserAdminMessageDto[] addFromExcelFile(InputStream userXls, UserDto modifiedUser) throws IOException;

    public UserDto[] getUsers(int offset, int limit);

    public UserDto addUser(UserDto userDto);

    public int update(UserDto userDto);

    public UserDto getUserById(long userId);

    public int delete(UserDto userDto);

    public UserDto getUserId();

    public int deleteByUserId(long userId);

    public int deleteByLoginId(String loginId);

    public int updateUserInfo(UserDto userDto);

    public int getCount();
}
