/*
 * Implements user administration on top of DAOs and the userDxo_ converter. New users, whether
 * read row by row from an HSSF Excel workbook or passed as a single DTO, are inserted and given a
 * role row. Each then gets a personal activity with a member row, a colour relation and a feed
 * token, all keyed on the new user's id. Listing, lookup and updates convert between User entities
 * and UserDto through userDxo_. Deletions call the DAO's delete-flag update methods, and
 * timestamps are written as yyyyMMddHHmmss strings.
 */
package org.seasar.tugboat.gtd.contents.user.service.impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.seasar.tugboat.gtd.commons.util.CalendarUtil;
import org.seasar.tugboat.gtd.contents.activity.dao.ActivitiesDao;
import org.seasar.tugboat.gtd.contents.activity.dao.ActivityMembersDao;
import org.seasar.tugboat.gtd.contents.activity.dao.ActivityRelationsDao;
import org.seasar.tugboat.gtd.contents.activity.entity.Activity;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityMember;
import org.seasar.tugboat.gtd.contents.activity.entity.ActivityRelation;
import org.seasar.tugboat.gtd.contents.common.entity.Role;
import org.seasar.tugboat.gtd.contents.user.dao.UserRolesDao;
import org.seasar.tugboat.gtd.contents.user.dao.UsersDao;
import org.seasar.tugboat.gtd.contents.user.dto.UserAdminMessageDto;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.contents.user.dxo.UserDxo;
import org.seasar.tugboat.gtd.contents.user.entity.User;
import org.seasar.tugboat.gtd.contents.user.entity.UserBrowsePageCondition;
import org.seasar.tugboat.gtd.contents.user.entity.UserRole;
import org.seasar.tugboat.gtd.contents.user.service.UserService;
import org.seasar.tugboat.gtd.webservices.service.FeedTokenService;

public class UserServiceImpl implements UserService {

    /**
     * These values fill every activity that addPersonalActivity creates: its name, its empty
     * description, the relation colour id and the member role id.
     */
    public static final String ACTIVITY_NAME = "Personal";
    public static final String ACTIVITY_DESCRIPTION = "";
    public static final int ACTIVITY_RELATIONS_COLOR = 1;
    public static final int ACTIVITY_MEMBERS_ROLEID = 1;
    public static final int USER_ROLEID = 2;
    /**
     * The setters below fill these collaborators, and the methods use them without null checks, so
     * each must be set before any method that needs it runs.
     */
    UsersDao usersDao_;
    ActivitiesDao activitiesDao_;
    ActivityRelationsDao activityRelationsDao_;
    ActivityMembersDao activityMembersDao_;
    UserRolesDao userRolesDao_;
    UserDxo userDxo_;
    FeedTokenService feedTokenService_;

    public void setUsersDao(UsersDao usersDao) {
        this.usersDao_ = usersDao;
    }

    public void setActivitiesDao(ActivitiesDao activitiesDao) {
        this.activitiesDao_ = activitiesDao;
    }

    public void setActivityRelationsDao(
            ActivityRelationsDao activityRelationsDao) {
        this.activityRelationsDao_ = activityRelationsDao;
    }

    public void setActivityMembersDao(ActivityMembersDao activityMembersDao) {
        this.activityMembersDao_ = activityMembersDao;
    }

    public void setUserRolesDao(UserRolesDao userRolesDao) {
        this.userRolesDao_ = userRolesDao;
    }

    public void setUserDxo(UserDxo userDxo) {
        this.userDxo_ = userDxo;
    }

    public void setFeedTokenService(FeedTokenService feedTokenService) {
        feedTokenService_ = feedTokenService;
    }

    /**
     * ユーザデータ一括登録
     * 
     * @param userXls
     * @param modifiedUser
     * @return
     * @throws IOException
     */
    public UserAdminMessageDto[] addFromExcelFile(InputStream userXls,
            UserDto modifiedUser) throws IOException {

        // Holds one message per rejected row; stored rows add nothing, so an empty result means no
        // row was rejected.
        List<UserAdminMessageDto> lstMessage = new ArrayList<UserAdminMessageDto>();

        int success = 0;
        // Reads the whole stream as an .xls workbook, so an unreadable stream raises IOException
        // before any row is stored; every sheet is then processed the same way.
        HSSFWorkbook workbook = new HSSFWorkbook(userXls);
        for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
            HSSFSheet sheet = workbook.getSheetAt(i);
            // getLastRowNum is the 0-based index of the last row, and the row+1 below skips row 0
            // as a header; when the last row index is 3, sheet rows 1, 2 and 3 are read.
            int rows = sheet.getLastRowNum();
            for (int row = 0; row < rows; row++) {
                HSSFRow roww = sheet.getRow(row + 1);
                // A User is taken from usersDao_.getUserId() for each row before its cells are
                // read; its user id is the one the role, activity member and relation rows use
                // later.
                User user = usersDao_.getUserId();
                int roleId = 0;
                // Columns 0 to 5 are login id, password, email, last name, first name and role id.
                // Any exception here turns into a FORMAT message and the row is skipped: a null
                // row or cell, a role string that Integer.parseInt rejects, or the -1 check below.
                try {
                    user.setLoginId(getString(roww.getCell((short) 0)));
                    user.setPassword(getString(roww.getCell((short) 1)));
                    user.setEmail(getString(roww.getCell((short) 2)));
                    user.setLastName(getString(roww.getCell((short) 3)));
                    user.setFirstName(getString(roww.getCell((short) 4)));
                    user.setModifiedUserId(modifiedUser.getUserId());
                    roleId = getInt(roww.getCell((short) 5));
                    if (roleId == -1) {
                        throw new IllegalArgumentException("role cell is blank or not a number");
                    }
                } catch (Exception e) {
                    UserAdminMessageDto message = new UserAdminMessageDto();
                    // The reported line is the 1-based spreadsheet row: loop index 0 reads sheet
                    // row 1, which users see as row 2.
                    message.setLine(row + 2);
                    message.setCode(UserAdminMessageDto.FORMAT);
                    lstMessage.add(message);

                    System.err.println("xls file syntax error. (row="
                            + (row + 2) + ")");
                    e.printStackTrace();
                    continue;
                }
                // 既にログインIDが存在する場合
                if (hasLoginId(user.getLoginId())) {
                    UserAdminMessageDto message = new UserAdminMessageDto();
                    message.setLine(row + 2);
                    message.setCode(UserAdminMessageDto.EXIST);
                    message.setUser(user.getLoginId());
                    lstMessage.add(message);
                } else {
                    success++;
                    // A single timestamp string fills both registered and modified, so the two
                    // match exactly.
                    String nowString = CalendarUtil.now("yyyyMMddHHmmss");
                    user.setRegistered(nowString);
                    user.setModified(nowString);
                    // The user row is inserted before the role and personal activity rows, which
                    // carry this user's id.
                    usersDao_.insert(user);
                    // roleId comes from column 5. A blank cell or one of another type was
                    // rejected above with code 1.
                    userRolesDao_.add(user, roleId);

                    addPersonalActivity(user);
                }
            }
        }

        // Messages come back in sheet order, then row order.
        return lstMessage.toArray(new UserAdminMessageDto[lstMessage.size()]);
    }

    /**
     * 個人用のアクティビティ追加
     * 
     * @param user
     */
    void addPersonalActivity(User user) {
        // アクティビティ登録
        Activity activity = activitiesDao_.selectNewId();
        // The id from selectNewId keys the member row, the relation row and the feed token below,
        // so the activity row is inserted first.
        activity.setName(ACTIVITY_NAME);
        activity.setDescription(ACTIVITY_DESCRIPTION);
        // The activity and member rows record the user's modifiedUserId; on the Excel path that is
        // the id of the modifiedUser passed in.
        activity.setModifiedUserId(user.getModifiedUserId());
        String nowString = CalendarUtil.now("yyyyMMddHHmmss");
        // substring(0, 8) keeps the yyyyMMdd part of the timestamp as the start date.
        activity.setStartDate(nowString.substring(0, 8));
        activity.setRegistered(nowString);
        activity.setModified(nowString);
        activitiesDao_.insert(activity);

        // アクティビティメンバー登録
        ActivityMember activityMember = new ActivityMember();
        activityMember.setActivityId(activity.getId());
        activityMember.setUserId(user.getUserId());
        activityMember.setRoleId(ACTIVITY_MEMBERS_ROLEID);
        activityMember.setModifiedUserId(user.getModifiedUserId());
        activityMember.setStartDate(nowString.substring(0, 8));
        activityMember.setRegistered(nowString);
        activityMember.setModified(nowString);
        activityMembersDao_.insert(activityMember);

        // アクティビティ関連登録
        ActivityRelation activityRelation = new ActivityRelation();
        activityRelation.setActivityId(activity.getId());
        activityRelation.setColorId(ACTIVITY_RELATIONS_COLOR);
        activityRelation.setUserId(user.getUserId());
        activityRelationsDao_.insert(activityRelation);

        // フィードトークン登録
        feedTokenService_.create(activity.getId(), user.getUserId());
    }

    /**
     * ログインIDの有無
     * 
     * @param loginId
     * @return
     */
    boolean hasLoginId(String loginId) {
        // Returns true when the DAO finds any user for the login id; a null result means the id is
        // free.
        return null != usersDao_.findByLoginId(loginId);
    }

    /**
     * 数値取得
     * 
     * @param cell
     * @return
     */
    int getInt(HSSFCell cell) {
        // Blank cells and any type other than numeric or string give -1, which the caller rejects,
        // so a numeric cell holding -1 is rejected as well. Numeric values are truncated toward
        // zero (2.9 gives 2), and a string such as "abc" makes Integer.parseInt throw
        // NumberFormatException.
        switch (cell.getCellType()) {
        case HSSFCell.CELL_TYPE_NUMERIC:
            return (int) cell.getNumericCellValue();

        case HSSFCell.CELL_TYPE_STRING:
            return Integer.parseInt(cell.getStringCellValue());

        case HSSFCell.CELL_TYPE_BLANK:
            return -1;

        default:
        }
        return -1;
    }

    /**
     * 文字列取得
     * 
     * @param cell
     * @return
     */
    String getString(HSSFCell cell) {
        // Blank cells give an empty string, and types other than numeric, string or blank give
        // null, which the Excel import passes to the User setters without a check.
        switch (cell.getCellType()) {
        case HSSFCell.CELL_TYPE_NUMERIC:
            // Whole numbers read as typed: 1234, not 1234.0.
            double value = cell.getNumericCellValue();
            // A fractional value keeps the Double.toString form, so 12.5 gives "12.5".
            return value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);

        case HSSFCell.CELL_TYPE_STRING:
            return cell.getStringCellValue();

        case HSSFCell.CELL_TYPE_BLANK:
            return "";

        default:
        }
        return null;
    }

    /*
     * 全ての User 数の取得
     * 
     * @see org.seasar.tugboat.gtd.contents.user.service.UserService#getCount()
     */
    public int getCount() {
        return usersDao_.getCount();
    }

    /*
     * 全ての ユーザ情報一覧を、指定した範囲で取得
     * 
     * @see org.seasar.tugboat.gtd.contents.user.service.UserService#getUsers
     * (int, int)
     * 
     * @param offset ユーザ情報を取得する範囲の開始位置
     * @param limit ユーザ情報を取得する範囲のユーザ件数
     * @return ユーザ情報の配列
     */
    public UserDto[] getUsers(int offset, int limit) {

        // 条件クラスの設定
        UserBrowsePageCondition condition = new UserBrowsePageCondition();
        // offset and limit go unchanged to usersDao_.getAllUser, and the entities it returns are
        // converted in one call.
        condition.setOffset(offset);
        condition.setLimit(limit);

        User[] users = usersDao_.getAllUser(condition);
        UserDto[] userDtos = userDxo_.convertUserDtos(users);

        return userDtos;
    }

    /*
     * ユーザ情報を追加
     * 
     * @see
     * org.seasar.tugboat.gtd.contents.user.service.UserService#addUser(org.seasar
     * .tugboat.gtd.contents.user.dto.UserDto)
     * 
     * @param userDto 設定したいユーザ情報
     * @return 追加されたユーザ情報
     */
    public UserDto addUser(UserDto userDto) {

        // Returns null without inserting when the login id is already taken, so callers must check
        // for null.
        if (usersDao_.findByLoginId(userDto.getLoginId()) != null) {
            return null;
        }
        // The id from getUserId() replaces whatever id the converted entity carried.
        long id = getUserId().getUserId();
        User user = userDxo_.convertUserDto(userDto);
        UserRole role = userDxo_.convertUserRole(userDto);

        user.setUserId(id);
        String nowString = CalendarUtil.now("yyyyMMddHHmmss");
        user.setRegistered(nowString);
        user.setModified(nowString);
        usersDao_.insert(user);
        userRolesDao_.add(user, role.getRoleId());

        // The returned DTO is read back by id, with role id and name from the role lookup, so it
        // shows what was stored rather than the input DTO.
        UserDto reloadUserDto = userDxo_.convertUserDto(usersDao_
                .findUserById(id));
        Role userRole = userRolesDao_.findUserRoleByUserId(id);
        reloadUserDto.setRoleId(userRole.getId());
        reloadUserDto.setRoleName(userRole.getName());

        addPersonalActivity(user);

        return reloadUserDto;
    }

    /*
     * ユーザ情報削除
     * 
     * @see
     * org.seasar.tugboat.gtd.contents.user.service.UserService#delete(org.seasar
     * .tugboat.gtd.contents.user.dto.UserDto)
     * 
     * @param userDto 削除したいユーザ情報
     * @return 削除された個数
     */
    public int delete(UserDto userDto) {
        User user = userDxo_.convertUserDto(userDto);
        // Returns the row count of the delete-flag update for the converted entity; unlike
        // deleteByLoginId, no modified timestamp is set here.
        return usersDao_.updateDeleteFlagByUser(user);
    }

    /*
     * ユーザ情報削除
     * 
     * @see
     * org.seasar.tugboat.gtd.contents.user.service.UserService#deleteByUserId(long)
     * 
     * @param userId 削除したいユーザの ID
     * @return 削除された個数
     */
    public int deleteByUserId(long userId) {
        // Flags the user by id directly, without loading the row first.
        return usersDao_.updateDeleteFlagByUserId(userId);
    }

    /*
     * ユーザ ID でユーザ情報を取得
     * 
     * @see
     * org.seasar.tugboat.gtd.contents.user.service.UserService#getUserById(long)
     * 
     * @param userId ユーザ ID
     * @return ユーザ情報
     */
    public UserDto getUserById(long userId) {
        User user = usersDao_.findUserById(userId);
        UserDto userDto = userDxo_.convertUserDto(user);
        Role role = userRolesDao_.findUserRoleByUserId(userId);
        // Returns null when no user row exists for the id; otherwise the role id and name are
        // copied into the DTO.
        if (user == null) {
            return null;
        }
        userDto.setRoleId(role.getId());
        userDto.setRoleName(role.getName());

        return userDto;
    }

    /*
     * 引数のユーザ情報のユーザ ID に該当するユーザ情報を引数の情報に更新
     * 
     * @see
     * org.seasar.tugboat.gtd.contents.user.service.UserService#update(org.seasar
     * .tugboat.gtd.contents.user.dto.UserDto)
     * 
     * @param userDto 設定したいユーザ情報
     * @return 更新された件数
     */
    public int update(UserDto userDto) {
        User user = userDxo_.convertUserDto(userDto);
        user.setModified(CalendarUtil.now("yyyyMMddHHmmss"));
        UserRole role = userDxo_.convertUserRole(userDto);
        // The role row is updated before the user row, and only the user row count is returned.
        userRolesDao_.update(user, role.getRoleId());
        return usersDao_.update(user);
    }

    public UserDto getUserId() {
        // Wraps the DAO's getUserId entity as a DTO; addUser reads the new user's id from it.
        User user = usersDao_.getUserId();
        return userDxo_.convertUserDto(user);
    }

    public int deleteByLoginId(String loginId) {
        // A login id with no matching user returns 0 and writes nothing; otherwise modified is
        // refreshed on the loaded entity before its delete flag is updated.
        User user = usersDao_.findByLoginId(loginId);
        if (user == null)
            return 0;
        user.setModified(CalendarUtil.now("yyyyMMddHHmmss"));
        return usersDao_.updateDeleteFlagByUser(user);
    }

    public int updateUserInfo(UserDto userDto) {
        // Unlike update, this writes only the user row: the role is unchanged and no new modified
        // timestamp is set.
        User user = userDxo_.convertUserDto(userDto);
        return usersDao_.update(user);
    }

}
