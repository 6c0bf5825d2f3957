-- ============================================================================================
-- tugboat GTD: database schema and seed data for MariaDB 10.11 / MySQL.
-- Load it with:  mariadb -u root < 001_gtd/src/main/resources/schema.sql
-- You can run it again: it uses CREATE ... IF NOT EXISTS, and the seeds use INSERT IGNORE or
-- INSERT ... ON DUPLICATE KEY UPDATE.
--
-- Conventions (all taken from the Java code in org.seasar.tugboat.gtd):
--  * Column names are the entities' @Column values, spelled as written there (also the odd
--    ones: activity_members.DEL_FALG, task_select_views.IS_ViSIBLE_BROWSER). For entities
--    without @Column, the name is the property name in UPPER_SNAKE form. MariaDB column names
--    are case-insensitive.
--  * Every table with an ID has ID ... AUTO_INCREMENT PRIMARY KEY. Generated INSERTs send ID 0,
--    and MariaDB then assigns the next value (NO_AUTO_VALUE_ON_ZERO is not set).
--  * Dates and times are text, as the Java code builds them: date-times are 'yyyyMMddHHmmss'
--    (14 chars, CalendarUtil.now("yyyyMMddHHmmss")) and dates are 'yyyyMMdd' (8 chars). The
--    code compares, substrings and parses these strings, so they are VARCHAR and not DATETIME.
--    The one exception is web_service_securities.CREATED_AT, which holds the WSSE
--    "yyyy-MM-dd'T'HH:mm:ss'Z'" text (20 chars).
--  * Columns behind a Java primitive (int/long) are NOT NULL DEFAULT 0 (or the value the code
--    treats as the default). Columns behind a Java String/object property are NULL-able and
--    have a DEFAULT, because the bean can hold null. Columns that no entity property maps to
--    (only hand-written SQL reads or writes them) are NOT NULL DEFAULT ..., since generated
--    INSERTs never name them.
--  * Delete flags: '0' / 0 = live, '1' / 1 = deleted. A String flag that arrives as NULL
--    (MeetingBasic, MeetingAgenda, MeetingAgendaDiscussion, ActivityMember and FeedToken leave
--    it null when inserting) means live. So SQL should test "deleted" as
--    COALESCE(flag,'0') = '1', or "live" as COALESCE(flag,'0') = '0'.
--  * Passwords are stored as plain text: the sign-in pages pass the typed password to
--    UsersDao.findUserByLoginIdAndPassword unchanged, and WSSE (WebServiceAuthorizeImpl) uses
--    the stored password as the digest secret, SHA1(nonce + created + password). The PASSWORD,
--    feed TOKEN and WSSE NONCE columns use utf8mb4_bin, so comparisons are case-sensitive.
--  * No foreign-key constraints and no triggers. KEYs are on the id-like columns.
--
-- Administrator: a user is an administrator exactly when the user has a user_roles row with
-- ROLE_ID = 3 (roles.name 'administrator'). UsersDao.findAdminUserByLoginIdAndPassword must join
-- users -> user_roles and require user_roles.ROLE_ID = 3, with LOGIN_ID and PASSWORD matching
-- and the user not deleted. UsersDao.findUserByLoginIdAndPassword checks only LOGIN_ID,
-- PASSWORD and the delete flag.
-- Role ids (one roles table serves both user_roles and activity_members):
--   1 manager       - manager of an activity (ActivityAjaxImpl.add, ActivityRESTWebServiceImpl,
--                     UserServiceImpl.ACTIVITY_MEMBERS_ROLEID = 1 for the personal activity)
--   2 member        - ordinary member of an activity, and the user role of an ordinary user
--                     (UserServiceImpl.USER_ROLEID = 2)
--   3 administrator - user role that allows sign-in to the admin tool (loginAdminAjax)
-- ============================================================================================

CREATE DATABASE IF NOT EXISTS tugboat DEFAULT CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
USE tugboat;

-- ============================================================================================
-- Lookup tables
-- ============================================================================================

-- Task folders. Entity contents/common/entity/Classification (@Bean classifications); the ids
-- are its constants. Joined as CLASSIFICATION_VALUE (Task, TaskRelation) and
-- TASK_CLASSIFICATION_VALUE (meetings). NUMBER_OF_COUNT is a computed count, not stored.
CREATE TABLE IF NOT EXISTS classifications (
    ID    INT          NOT NULL PRIMARY KEY,
    TYPE  VARCHAR(32)  NOT NULL DEFAULT 'task',
    VALUE VARCHAR(255) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Task statuses. No entity of its own: TaskStatus / Task.STATUS_* are the ids, and joins fill
-- STATUS_VALUE (Task, TaskRelation, TaskHistory) and STATUS_VALUE_I18N (TaskHistory).
CREATE TABLE IF NOT EXISTS task_statuses (
    ID         INT          NOT NULL PRIMARY KEY,
    VALUE      VARCHAR(255) NOT NULL DEFAULT '',
    VALUE_I18N VARCHAR(255) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Meeting statuses. No entity: the ids are the MeetingBasic.STATUS_NEW/STATUS_OPEN/STATUS_CLOSE
-- constants, as used by MeetingDetailAjaxImpl (2 = in progress, 3 = closed).
CREATE TABLE IF NOT EXISTS meeting_statuses (
    ID         INT          NOT NULL PRIMARY KEY,
    VALUE      VARCHAR(255) NOT NULL DEFAULT '',
    VALUE_I18N VARCHAR(255) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Roles. Entity contents/common/entity/Role (@Bean roles), used by UserRolesDao and joined as
-- ROLE_NAME for User and ActivityMember. The ids are explained in the header.
CREATE TABLE IF NOT EXISTS roles (
    id          INT          NOT NULL PRIMARY KEY,
    name        VARCHAR(64)  NOT NULL DEFAULT '',
    description VARCHAR(255) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Activity colours. No entity of its own: ActivityRelation.COLOR_ID points here, and joins fill
-- COLOR_VALUE / COLOR_NAME (Activity, ActivityRelation, TaskRelation, TaskComment, meetings).
-- VALUE is an RGB hex string without '#'. The code uses it as "#" + value and as the icon file
-- <tugboat.gtd.activity_icon_path><value>.gif.
-- ActivityRelationsDao.findNotUsedActivityColorByMemberId picks an id from here. Colour 1 is
-- the fallback (ActivityMembersServiceImpl) and the personal activity's colour (UserServiceImpl).
CREATE TABLE IF NOT EXISTS activity_colors (
    ID    INT         NOT NULL PRIMARY KEY,
    VALUE VARCHAR(16) NOT NULL DEFAULT '',
    NAME  VARCHAR(64) NOT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Application version. Entity contents/common/entity/Version (no @Bean), read by
-- VersionsDao.getCurrent (AboutInfoServiceImpl). The current version is the row with the
-- highest id.
CREATE TABLE IF NOT EXISTS versions (
    id              BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    majour_num      INT         NOT NULL DEFAULT 0,
    minor_num       INT         NOT NULL DEFAULT 0,
    maintenance_num INT         NOT NULL DEFAULT 0,
    maintenance_sub INT         NOT NULL DEFAULT 0,
    registered      VARCHAR(14) NULL     DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- ============================================================================================
-- Users
-- ============================================================================================

-- Users. Entity contents/user/entity/User (@Bean users), UsersDao. ROLE_ID and ROLE_NAME come
-- from user_roles/roles by join. DEL_FLAG has no entity property; it is set by
-- updateDeleteFlagByUserId and updateDeleteFlagByUser. MIDDLE_NAME has no User property either.
-- It exists so that ActivityMember.MIDDLE_NAME can be joined from users.
CREATE TABLE IF NOT EXISTS users (
    ID               BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    LOGIN_ID         VARCHAR(255) NULL     DEFAULT NULL,
    EMAIL            VARCHAR(255) NULL     DEFAULT NULL,
    FIRST_NAME       VARCHAR(255) NULL     DEFAULT NULL,
    LAST_NAME        VARCHAR(255) NULL     DEFAULT NULL,
    MIDDLE_NAME      VARCHAR(255) NOT NULL DEFAULT '',
    PASSWORD         VARCHAR(255) CHARACTER SET utf8mb4 COLLATE utf8mb4_bin NULL DEFAULT NULL,
    PHOTO_IMG_URL    VARCHAR(255) NULL     DEFAULT NULL,
    MODIFIED_USER_ID BIGINT       NOT NULL DEFAULT 0,
    REGISTERED       VARCHAR(14)  NULL     DEFAULT NULL,
    MODIFIED         VARCHAR(14)  NULL     DEFAULT NULL,
    DEL_FLAG         CHAR(1)      NOT NULL DEFAULT '0',
    KEY idx_users_login_id (LOGIN_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- A user's role, one row per user. Entity contents/user/entity/UserRole (no @Bean), written by
-- UserRolesDao.add/update (user, roleId) and read by UserRolesDao.findUserRoleByUserId, which
-- joins roles.
CREATE TABLE IF NOT EXISTS user_roles (
    ID      BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    USER_ID BIGINT NOT NULL DEFAULT 0,
    ROLE_ID INT    NOT NULL DEFAULT 0,
    UNIQUE KEY uq_user_roles_user_id (USER_ID),
    KEY idx_user_roles_role_id (ROLE_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Calendar preferences per user. Entity contents/common/entity/Preference
-- (@Bean calendar_preference_relations). No DAO uses it yet.
CREATE TABLE IF NOT EXISTS calendar_preference_relations (
    ID                BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    TIMEZONE          VARCHAR(64) NULL     DEFAULT NULL,
    DATE_FORMAT       VARCHAR(64) NULL     DEFAULT NULL,
    TIME_FORMAT       VARCHAR(64) NULL     DEFAULT NULL,
    USER_ID           BIGINT      NOT NULL DEFAULT 0,
    FIRST_DAY_OF_WEEK INT         NOT NULL DEFAULT 1,
    KEY idx_cal_pref_user_id (USER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- ============================================================================================
-- Activities
-- ============================================================================================

-- Activities. Entity contents/activity/entity/Activity (@Bean activities), ActivitiesDao. The
-- following are joined, not stored: CLASS_NAME, COLOR_ID/COLOR_VALUE/COLOR_NAME (the viewing
-- user's activity_relations row and activity_colors), and FEED_TOKEN (the viewing user's
-- feed_tokens row). IS_SEND_MAIL is '1' to send mail and '0' not to
-- (MailServiceImpl: "0".equals(getIsSendMail())). DEL_FLAG has no entity property; it is set by
-- updateDeleteFlagById.
CREATE TABLE IF NOT EXISTS activities (
    ID               BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    NAME             VARCHAR(255) NULL     DEFAULT '',
    ABBREVIATION     VARCHAR(255) NULL     DEFAULT '',
    START_DATE       VARCHAR(8)   NULL     DEFAULT '',
    END_DATE         VARCHAR(8)   NULL     DEFAULT '',
    STATUS           INT          NOT NULL DEFAULT 0,
    DESCRIPTION      TEXT         NULL     DEFAULT NULL,
    REGISTERED       VARCHAR(14)  NULL     DEFAULT NULL,
    MODIFIED         VARCHAR(14)  NULL     DEFAULT NULL,
    MODIFIED_USER_ID BIGINT       NOT NULL DEFAULT 0,
    CLASS_ID         INT          NOT NULL DEFAULT 0,
    IS_SEND_MAIL     CHAR(1)      NULL     DEFAULT '0',
    DEL_FLAG         CHAR(1)      NOT NULL DEFAULT '0'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Members of an activity. Entity contents/activity/entity/ActivityMember (@Bean
-- activity_members), ActivityMembersDao. ROLE_NAME, FIRST_NAME, LAST_NAME, MIDDLE_NAME,
-- PHOTO_IMG_URL and EMAIL are joined from roles and users. The delete flag column is named
-- DEL_FALG, as the entity spells it (ActivityMember.DELETE = "1", NOT_DELETED = "0").
CREATE TABLE IF NOT EXISTS activity_members (
    ID               BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    ACTIVITY_ID      BIGINT      NOT NULL DEFAULT 0,
    USER_ID          BIGINT      NOT NULL DEFAULT 0,
    ROLE_ID          INT         NOT NULL DEFAULT 0,
    START_DATE       VARCHAR(8)  NULL     DEFAULT NULL,
    END_DATE         VARCHAR(8)  NULL     DEFAULT NULL,
    DEL_FALG         CHAR(1)     NULL     DEFAULT '0',
    REGISTERED       VARCHAR(14) NULL     DEFAULT NULL,
    MODIFIED         VARCHAR(14) NULL     DEFAULT NULL,
    MODIFIED_USER_ID BIGINT      NOT NULL DEFAULT 0,
    KEY idx_activity_members_activity_id (ACTIVITY_ID),
    KEY idx_activity_members_user_id (USER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Each user's colour for an activity. Entity contents/activity/entity/ActivityRelation (@Bean
-- activity_relations), ActivityRelationsDao. COLOR_VALUE is joined from activity_colors. The
-- entity has no ID, so generated INSERTs leave ID to AUTO_INCREMENT, and updates are keyed by
-- ACTIVITY_ID + USER_ID.
CREATE TABLE IF NOT EXISTS activity_relations (
    ID          BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    ACTIVITY_ID BIGINT NOT NULL DEFAULT 0,
    USER_ID     BIGINT NOT NULL DEFAULT 0,
    COLOR_ID    INT    NOT NULL DEFAULT 1,
    KEY idx_activity_relations_activity_user (ACTIVITY_ID, USER_ID),
    KEY idx_activity_relations_user_id (USER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- ============================================================================================
-- Tasks
-- ============================================================================================

-- Tasks, with their title and dates. Entity contents/task/entity/Task (@Bean tasks), TasksDao.
-- Status, activity and classification live in task_relations, and the description lives in
-- task_bodies. So STATUS_ID/STATUS_VALUE, ACTIVITY_ID/ACTIVITY_VALUE,
-- CLASSIFICATION_ID/CLASSIFICATION_VALUE, FIRST_NAME and LAST_NAME are joined. DEAD_LINE is
-- 'yyyyMMdd' or the no-deadline marker '99999999' (TaskDxoImpl.convertTask). It can also be
-- NULL or the raw page text (TaskDetailServiceImpl.addTaskToTasks,
-- TaskGroupServiceImpl.divideTaskAndCreateTaskGroup), hence VARCHAR(14). DELETE_FLAG is
-- "0"/"1" (Task.deleteFlag).
CREATE TABLE IF NOT EXISTS tasks (
    ID                     BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    TITLE                  VARCHAR(255) NULL     DEFAULT NULL,
    SHARE                  INT          NOT NULL DEFAULT 0,
    START_DATE             VARCHAR(8)   NULL     DEFAULT NULL,
    START_YEAR             INT          NOT NULL DEFAULT 0,
    START_MONTH            INT          NOT NULL DEFAULT 0,
    START_DAY_OF_MONTH     INT          NOT NULL DEFAULT 0,
    DEAD_LINE              VARCHAR(14)  NULL     DEFAULT '99999999',
    DEAD_LINE_YEAR         INT          NOT NULL DEFAULT 0,
    DEAD_LINE_MONTH        INT          NOT NULL DEFAULT 0,
    DEAD_LINE_DAY_OF_MONTH INT          NOT NULL DEFAULT 0,
    PRIVACY                INT          NOT NULL DEFAULT 0,
    PRIORITY_ORDER         INT          NOT NULL DEFAULT 0,
    POSTED_USER_ID         BIGINT       NOT NULL DEFAULT 0,
    REGISTERED             VARCHAR(14)  NULL     DEFAULT NULL,
    DELETE_FLAG            CHAR(1)      NULL     DEFAULT '0',
    KEY idx_tasks_posted_user_id (POSTED_USER_ID),
    KEY idx_tasks_dead_line (DEAD_LINE)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- A task's place: activity, status, folder, person in charge and poster, one row per task.
-- Entity contents/task/entity/TaskRelation (@Bean task_relations), TaskRelationsDao.
-- updateClassification, updateClassificationsForTransferTasks and
-- updateClassificationsMoveToArchive all write here. The entity also carries these, which are
-- joined or computed and not stored:
--   TITLE, SHARE, START_*, DEAD_LINE*, PRIVACY, PRIORITY_ORDER, REGISTERED  -> tasks
--   BODY (description)                                                      -> task_bodies
--   STATUS_VALUE / CLASSIFICATION_VALUE / ACTIVITY_VALUE / COLOR_ID / COLOR_VALUE -> lookups
--   PERSON_FIRST_NAME / PERSON_LAST_NAME / FIRST_NAME / LAST_NAME           -> users
--   TAG_ID / TAG_VALUE -> task_tags+tags, TASK_GROUP_ID / TASK_GROUP_NAME -> task_group_*
--   ALERT_VALUE, RECORDS, TOTAL_RECORDS, DONE_RECORDS, *_TASKS counts, FULL_DATE -> computed
--   MODIFIED -> computed: the latest task_histories.REGISTERED of the task, which the RSS feed
--               needs as at least 12 digits
-- ALERT_ID is stored because it is a primitive id on the bean. No alert table exists yet.
CREATE TABLE IF NOT EXISTS task_relations (
    ID                BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    TASK_ID           BIGINT NOT NULL DEFAULT 0,
    ACTIVITY_ID       BIGINT NOT NULL DEFAULT 0,
    STATUS_ID         INT    NOT NULL DEFAULT 1,
    CLASSIFICATION_ID INT    NOT NULL DEFAULT 9,
    ALERT_ID          INT    NOT NULL DEFAULT 0,
    PERSON_ID         BIGINT NOT NULL DEFAULT 0,
    POSTED_USER_ID    BIGINT NOT NULL DEFAULT 0,
    DEL_FLAG          INT    NOT NULL DEFAULT 0,
    KEY idx_task_relations_task_id (TASK_ID),
    KEY idx_task_relations_activity_id (ACTIVITY_ID),
    KEY idx_task_relations_person_id (PERSON_ID),
    KEY idx_task_relations_posted_user_id (POSTED_USER_ID),
    KEY idx_task_relations_class_status (CLASSIFICATION_ID, STATUS_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- A task's description. Entity contents/task/entity/TaskBody (@Bean task_bodies),
-- TaskBodiesDao (update/delete/find keyed by TASK_ID).
CREATE TABLE IF NOT EXISTS task_bodies (
    ID      BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    TASK_ID BIGINT NOT NULL DEFAULT 0,
    REV     INT    NOT NULL DEFAULT 0,
    BODY    TEXT   NULL     DEFAULT NULL,
    KEY idx_task_bodies_task_id (TASK_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Status history of a task: one row per add, update or folder move. Entity
-- contents/task/entity/TaskHistory (@Bean task_histories), TaskHistoriesDao. FIRST_NAME,
-- LAST_NAME, STATUS_VALUE, STATUS_VALUE_I18N and DESCRIPTION are joined.
CREATE TABLE IF NOT EXISTS task_histories (
    ID         BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    TASK_ID    BIGINT      NOT NULL DEFAULT 0,
    USER_ID    BIGINT      NOT NULL DEFAULT 0,
    STATUS_ID  INT         NOT NULL DEFAULT 1,
    REGISTERED VARCHAR(14) NULL     DEFAULT NULL,
    KEY idx_task_histories_task_id (TASK_ID),
    KEY idx_task_histories_user_registered (USER_ID, REGISTERED)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Comments on a task. Entity contents/task/entity/TaskComment (@Bean task_comments),
-- TaskCommentsDao and TaskCommentRelatiosDao (TaskCommentRelation adds ACTIVITY_ID by join).
-- The text is kept in task_comment_bodies. BODY, FIRST_NAME, LAST_NAME, PHOTO_IMG_URL,
-- COLOR_ID and COLOR_VALUE are joined.
CREATE TABLE IF NOT EXISTS task_comments (
    ID         BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    TASK_ID    BIGINT      NOT NULL DEFAULT 0,
    USER_ID    BIGINT      NOT NULL DEFAULT 0,
    REGISTERED VARCHAR(14) NULL     DEFAULT NULL,
    KEY idx_task_comments_task_id (TASK_ID),
    KEY idx_task_comments_user_id (USER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Comment text. Entity contents/task/entity/TaskCommentBody (@Bean task_comment_bodies),
-- TaskCommentBodiesDao (update/delete keyed by COMMENT_ID).
CREATE TABLE IF NOT EXISTS task_comment_bodies (
    ID         BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    TASK_ID    BIGINT NOT NULL DEFAULT 0,
    COMMENT_ID BIGINT NOT NULL DEFAULT 0,
    BODY       TEXT   NULL     DEFAULT NULL,
    KEY idx_task_comment_bodies_comment_id (COMMENT_ID),
    KEY idx_task_comment_bodies_task_id (TASK_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Parent -> child task links. Entity contents/task/entity/TaskToTask (@Bean task_to_tasks),
-- TaskToTasksDao (delete keyed by SRC_TASK_ID + DEST_TASK_ID). Only the two task ids are
-- stored. Every other SRC_* / DEST_* column is joined from tasks, task_relations, task_bodies
-- and users.
CREATE TABLE IF NOT EXISTS task_to_tasks (
    ID           BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    SRC_TASK_ID  BIGINT NOT NULL DEFAULT 0,
    DEST_TASK_ID BIGINT NOT NULL DEFAULT 0,
    KEY idx_task_to_tasks_src (SRC_TASK_ID),
    KEY idx_task_to_tasks_dest (DEST_TASK_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Tag names. Entity contents/task/entity/Tag (@Bean tags, no @Column), TagsDao
-- (insert(value), findByValue, findByKeyword). NUMBER_OF_COUNT is computed.
CREATE TABLE IF NOT EXISTS tags (
    ID    BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    VALUE VARCHAR(255) NOT NULL DEFAULT '',
    KEY idx_tags_value (VALUE)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- A tag on a task, one set per member of the task's activity. Entity
-- contents/task/entity/TaskTag (@Bean task_tags), TaskTagsDao (delete keyed by TASK_ID).
-- ACTIVITY_ID and TAG_VALUE are joined.
CREATE TABLE IF NOT EXISTS task_tags (
    ID        BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    TASK_ID   BIGINT      NOT NULL DEFAULT 0,
    TAG_ID    BIGINT      NOT NULL DEFAULT 0,
    USER_ID   BIGINT      NOT NULL DEFAULT 0,
    POSTED_AT VARCHAR(14) NULL     DEFAULT NULL,
    KEY idx_task_tags_task_user (TASK_ID, USER_ID),
    KEY idx_task_tags_user_id (USER_ID),
    KEY idx_task_tags_tag_id (TAG_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Tags a user has selected as a filter. Entity contents/task/entity/TaskSelectTag (@Bean
-- task_select_tags), TaskSelectTagsDao.
CREATE TABLE IF NOT EXISTS task_select_tags (
    ID      BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    TAG_ID  BIGINT NOT NULL DEFAULT 0,
    USER_ID BIGINT NOT NULL DEFAULT 0,
    KEY idx_task_select_tags_user_id (USER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Task screen state per user, one row: selected folder, list/block mode, whether the filter
-- browser is shown (0 = hidden, TaskHelperImpl), and the selected tab. Entity
-- contents/task/entity/TaskSelectView (@Bean task_select_views), TaskSelectViewsDao. -1 in a
-- bean field means "leave this column unchanged" (TaskServiceImpl). The defaults are the
-- entity's own: CLASS_ID = INBOX (9), the others 0. The column IS_ViSIBLE_BROWSER is spelled as
-- in @Column.
CREATE TABLE IF NOT EXISTS task_select_views (
    ID                 BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    MODE_ID            INT    NOT NULL DEFAULT 0,
    CLASS_ID           INT    NOT NULL DEFAULT 9,
    IS_ViSIBLE_BROWSER INT    NOT NULL DEFAULT 0,
    SELECTED_TAB_ID    INT    NOT NULL DEFAULT 0,
    USER_ID            BIGINT NOT NULL DEFAULT 0,
    UNIQUE KEY uq_task_select_views_user_id (USER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Task filter browser, the statuses the user last chose. Entity
-- contents/task/entity/TaskBrowseStatus (@Bean task_browser_statuses), TaskBrowserStatusesDao.
CREATE TABLE IF NOT EXISTS task_browser_statuses (
    id        BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    status_id INT    NOT NULL DEFAULT 0,
    user_id   BIGINT NOT NULL DEFAULT 0,
    KEY idx_task_browser_statuses_user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Task filter browser, the folders the user last chose. Entity
-- contents/task/entity/TaskBrowseClassification (@Bean task_browser_classifications),
-- TaskBrowserClassificationsDao.
CREATE TABLE IF NOT EXISTS task_browser_classifications (
    ID       BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CLASS_ID INT    NOT NULL DEFAULT 0,
    USER_ID  BIGINT NOT NULL DEFAULT 0,
    KEY idx_task_browser_classifications_user_id (USER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Task filter browser, the activities the user last chose. Entity
-- contents/task/entity/TaskBrowseActivity (@Bean task_browser_activities),
-- TaskBrowserActivitiesDao.
CREATE TABLE IF NOT EXISTS task_browser_activities (
    ID          BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    ACTIVITY_ID BIGINT NOT NULL DEFAULT 0,
    USER_ID     BIGINT NOT NULL DEFAULT 0,
    KEY idx_task_browser_activities_user_id (USER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Task filter browser, the people in charge the user last chose. Entity
-- contents/task/entity/TaskBrowsePerson (@Bean task_browser_persons), TaskBrowserPersonsDao.
CREATE TABLE IF NOT EXISTS task_browser_persons (
    id        BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    person_id BIGINT NOT NULL DEFAULT 0,
    user_id   BIGINT NOT NULL DEFAULT 0,
    KEY idx_task_browser_persons_user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Daily snapshots for the RSS feed: COLLECT_TYPE '1' = today's ToDo, '2' = yesterday's Done
-- (TaskCollectionOfRecord constants, compared as Strings), FULL_DATE 'yyyyMMdd'. Entity
-- contents/task/entity/TaskCollectionOfRecord (@Bean task_collection_of_records, no @Column),
-- TaskCollectionOfRecordsDao, TaskRelationsDao.findTaskCollectionOfRecordsByTerm.
CREATE TABLE IF NOT EXISTS task_collection_of_records (
    ID                BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    COLLECT_TYPE      CHAR(1)     NULL     DEFAULT NULL,
    FULL_DATE         VARCHAR(8)  NULL     DEFAULT NULL,
    TASK_ID           BIGINT      NOT NULL DEFAULT 0,
    ACTIVITY_ID       BIGINT      NOT NULL DEFAULT 0,
    STATUS_ID         INT         NOT NULL DEFAULT 0,
    CLASSIFICATION_ID INT         NOT NULL DEFAULT 0,
    CREATED_AT        VARCHAR(14) NULL     DEFAULT NULL,
    KEY idx_task_collection_type_date (COLLECT_TYPE, FULL_DATE),
    KEY idx_task_collection_task_id (TASK_ID),
    KEY idx_task_collection_activity_id (ACTIVITY_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Task groups. Entity contents/task/entity/TaskGroup (@Bean task_groups), TaskGroupsDao.
-- start_date and deadline are passed through from the page unchanged (TaskGroupAjaxImpl), or
-- copied from a task ('yyyyMMdd' / '99999999'), hence VARCHAR(14).
CREATE TABLE IF NOT EXISTS task_groups (
    id          BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    name        VARCHAR(255) NULL     DEFAULT NULL,
    description TEXT         NULL     DEFAULT NULL,
    start_date  VARCHAR(14)  NULL     DEFAULT NULL,
    deadline    VARCHAR(14)  NULL     DEFAULT NULL,
    del_flag    INT          NOT NULL DEFAULT 0,
    registered  VARCHAR(14)  NULL     DEFAULT NULL,
    modified    VARCHAR(14)  NULL     DEFAULT NULL,
    user_id     BIGINT       NOT NULL DEFAULT 0,
    KEY idx_task_groups_user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- The activity of a task group, one row per group. Entity
-- contents/task/entity/TaskGroupActivity (@Bean task_group_activities, no id property),
-- TaskGroupActivitiesDao (update/find keyed by task_group_id).
CREATE TABLE IF NOT EXISTS task_group_activities (
    id            BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    activity_id   BIGINT NOT NULL DEFAULT 0,
    task_group_id BIGINT NOT NULL DEFAULT 0,
    UNIQUE KEY uq_task_group_activities_group (task_group_id),
    KEY idx_task_group_activities_activity (activity_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Task -> group membership. Entity contents/task/entity/TaskGroupRelation (@Bean
-- task_group_relations), TaskGroupRelationsDao (delete keyed by task_group_id,
-- deleteByTaskIds by task_id). Only id, task_group_id and task_id are stored. activity_*,
-- name, description, start_date, deadline, counts and the task_* columns are joined.
CREATE TABLE IF NOT EXISTS task_group_relations (
    id            BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    task_group_id BIGINT NOT NULL DEFAULT 0,
    task_id       BIGINT NOT NULL DEFAULT 0,
    KEY idx_task_group_relations_group (task_group_id),
    KEY idx_task_group_relations_task (task_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- ============================================================================================
-- Meetings
-- ============================================================================================

-- Meetings. Entity contents/meeting/entity/MeetingBasic (@Bean meeting_basics),
-- MeetingBasicsDao. STATUS_ID points to meeting_statuses. BODY is kept in
-- meeting_basic_bodies. ACTIVITY_NAME, COLOR, FIRST_NAME, LAST_NAME, the TASK_* columns and
-- the counts (ROW_COUNT, LIBRARY_COUNT, ARCHIVES_COUNT, ACTIVE_AGENDAS, DONE_AGENDAS) are
-- joined or computed. START_DATE is 'yyyyMMdd' (MeetingServiceImpl.addMeeting).
CREATE TABLE IF NOT EXISTS meeting_basics (
    ID             BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    ACTIVITY_ID    BIGINT       NOT NULL DEFAULT 0,
    STATUS_ID      INT          NOT NULL DEFAULT 1,
    TITLE          VARCHAR(255) NULL     DEFAULT NULL,
    START_DATE     VARCHAR(8)   NULL     DEFAULT NULL,
    POSTED_USER_ID BIGINT       NOT NULL DEFAULT 0,
    DEL_FLAG       CHAR(1)      NULL     DEFAULT '0',
    REGISTERED     VARCHAR(14)  NULL     DEFAULT NULL,
    MODIFIED       VARCHAR(14)  NULL     DEFAULT NULL,
    KEY idx_meeting_basics_activity_id (ACTIVITY_ID),
    KEY idx_meeting_basics_posted_user_id (POSTED_USER_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Meeting text. Entity contents/meeting/entity/MeetingBasicBody (@Bean meeting_basic_bodies),
-- MeetingBasicBodiesDao (update keyed by BASIC_ID).
CREATE TABLE IF NOT EXISTS meeting_basic_bodies (
    ID       BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    BASIC_ID BIGINT NOT NULL DEFAULT 0,
    REV      INT    NOT NULL DEFAULT 0,
    BODY     TEXT   NULL     DEFAULT NULL,
    KEY idx_meeting_basic_bodies_basic_id (BASIC_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Agenda items. Entity contents/meeting/entity/MeetingAgenda (@Bean meeting_agendas),
-- MeetingAgendasDao. STATUS: 0 active, 1 pending, 2 freeze, 3 done (MeetingAgenda constants).
-- PRIORITY is the page's text. The meeting link is kept in meeting_relations, so BASIC_ID is
-- joined. So are BODY (meeting_agenda_bodies), the AGENDA_DISCUSSION_* and TYPE columns
-- (meeting_agenda_discussions), the names, the TASK_* columns, COLOR_VALUE and the counts.
CREATE TABLE IF NOT EXISTS meeting_agendas (
    ID               BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    PRIORITY         VARCHAR(32) NULL     DEFAULT NULL,
    STATUS           INT         NOT NULL DEFAULT 0,
    POSTED_USER_ID   BIGINT      NOT NULL DEFAULT 0,
    DEL_FLAG         CHAR(1)     NULL     DEFAULT '0',
    REGISTERED       VARCHAR(14) NULL     DEFAULT NULL,
    MODIFIED         VARCHAR(14) NULL     DEFAULT NULL,
    MODIFIED_USER_ID BIGINT      NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Agenda text. Entity contents/meeting/entity/MeetingAgendaBody (@Bean meeting_agenda_bodies),
-- MeetingAgendaBodiesDao (update keyed by AGENDA_ID).
CREATE TABLE IF NOT EXISTS meeting_agenda_bodies (
    ID        BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    AGENDA_ID BIGINT NOT NULL DEFAULT 0,
    REV       INT    NOT NULL DEFAULT 0,
    BODY      TEXT   NULL     DEFAULT NULL,
    KEY idx_meeting_agenda_bodies_agenda_id (AGENDA_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Meeting -> agenda links. Entity contents/meeting/entity/MeetingRelation (@Bean
-- meeting_relations), MeetingRelationsDao.
CREATE TABLE IF NOT EXISTS meeting_relations (
    ID        BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    BASIC_ID  BIGINT NOT NULL DEFAULT 0,
    AGENDA_ID BIGINT NOT NULL DEFAULT 0,
    KEY idx_meeting_relations_basic_id (BASIC_ID),
    KEY idx_meeting_relations_agenda_id (AGENDA_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Statements under an agenda item. Entity contents/meeting/entity/MeetingAgendaDiscussion
-- (@Bean meeting_agenda_discussions), MeetingAgendaDiscussionsDao. TYPE is a digit string,
-- parsed with Integer.parseInt: 1 comment, 2 conclusion, 3 memo, 4 attachment, 5 ToDo (the
-- statement became a task, linked through meeting_to_tasks). BASIC_ID, BODY
-- (meeting_agenda_discussion_bodies), the names, ACTIVITY_ID, COLOR_VALUE and the TASK_*
-- columns are joined.
CREATE TABLE IF NOT EXISTS meeting_agenda_discussions (
    ID               BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    AGENDA_ID        BIGINT      NOT NULL DEFAULT 0,
    TYPE             VARCHAR(2)  NULL     DEFAULT '1',
    POSTED_USER_ID   BIGINT      NOT NULL DEFAULT 0,
    DEL_FLAG         CHAR(1)     NULL     DEFAULT '0',
    REGISTERED       VARCHAR(14) NULL     DEFAULT NULL,
    MODIFIED         VARCHAR(14) NULL     DEFAULT NULL,
    MODIFIED_USER_ID BIGINT      NOT NULL DEFAULT 0,
    KEY idx_meeting_agenda_discussions_agenda_id (AGENDA_ID),
    KEY idx_meeting_agenda_discussions_posted_user (POSTED_USER_ID, REGISTERED)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Statement text. Entity contents/meeting/entity/MeetingAgendaDiscussionBody (@Bean
-- meeting_agenda_discussion_bodies), MeetingAgendaDiscussionBodiesDao (update keyed by
-- DISCUSSION_ID).
CREATE TABLE IF NOT EXISTS meeting_agenda_discussion_bodies (
    ID            BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    AGENDA_ID     BIGINT NOT NULL DEFAULT 0,
    DISCUSSION_ID BIGINT NOT NULL DEFAULT 0,
    REV           INT    NOT NULL DEFAULT 0,
    BODY          TEXT   NULL     DEFAULT NULL,
    KEY idx_meeting_discussion_bodies_discussion (DISCUSSION_ID),
    KEY idx_meeting_discussion_bodies_agenda (AGENDA_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Tasks created from a meeting statement (type 5). Entity
-- contents/meeting/entity/MeetingToTask (@Bean meeting_to_tasks), MeetingToTasksDao,
-- TaskRelationsDao.findTaskByDiscussionId. Only the four ids are stored. BASIC_TITLE, TITLE,
-- DEAD_LINE, REGISTERED, STATUS_ID, CLASSIFICATION_ID, PERSON_ID, POSTED_USER_ID, the names and
-- ROW_COUNT are joined or computed.
CREATE TABLE IF NOT EXISTS meeting_to_tasks (
    ID            BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    BASIC_ID      BIGINT NOT NULL DEFAULT 0,
    AGENDA_ID     BIGINT NOT NULL DEFAULT 0,
    DISCUSSION_ID BIGINT NOT NULL DEFAULT 0,
    TASK_ID       BIGINT NOT NULL DEFAULT 0,
    KEY idx_meeting_to_tasks_basic_id (BASIC_ID),
    KEY idx_meeting_to_tasks_agenda_id (AGENDA_ID),
    KEY idx_meeting_to_tasks_discussion_id (DISCUSSION_ID),
    KEY idx_meeting_to_tasks_task_id (TASK_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- ============================================================================================
-- Mail, feeds, web services
-- ============================================================================================

-- Message-IDs of the task mails sent, for In-Reply-To threading. Entity
-- mailservices/entity/TaskMail (@Bean task_mails), TaskMailsDao (findLatestByTaskId = highest
-- ID).
CREATE TABLE IF NOT EXISTS task_mails (
    ID         BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    MESSAGE_ID VARCHAR(255) NULL     DEFAULT NULL,
    SENT_BY    BIGINT       NOT NULL DEFAULT 0,
    TASK_ID    BIGINT       NOT NULL DEFAULT 0,
    KEY idx_task_mails_task_id (TASK_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- Message-IDs of the meeting mails sent. Entity mailservices/entity/MeetingMail (@Bean
-- meeting_mails), MeetingMailsDao (findLatestByBasicId = highest ID).
CREATE TABLE IF NOT EXISTS meeting_mails (
    ID         BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    MESSAGE_ID VARCHAR(255) NULL     DEFAULT NULL,
    SENT_BY    BIGINT       NOT NULL DEFAULT 0,
    BASIC_ID   BIGINT       NOT NULL DEFAULT 0,
    KEY idx_meeting_mails_basic_id (BASIC_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- RSS/iCalendar feed tokens: 36-char '8-4-4-4-12' tokens (FeedTokenServiceImpl), one per user
-- and activity. ACTIVITY_ID = 0 marks a user-wide token (FeedTokenService.create(userId)).
-- Entity webservices/entity/FeedToken (@Bean feed_tokens), FeedTokensDao. DEL_FLAG is '1' once
-- the token is revoked.
CREATE TABLE IF NOT EXISTS feed_tokens (
    ID          BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    TOKEN       VARCHAR(64) CHARACTER SET utf8mb4 COLLATE utf8mb4_bin NULL DEFAULT NULL,
    USER_ID     BIGINT      NOT NULL DEFAULT 0,
    ACTIVITY_ID BIGINT      NOT NULL DEFAULT 0,
    CREATED_AT  VARCHAR(14) NULL     DEFAULT NULL,
    DEL_FLAG    CHAR(1)     NULL     DEFAULT '0',
    KEY idx_feed_tokens_token (TOKEN),
    KEY idx_feed_tokens_user_activity (USER_ID, ACTIVITY_ID),
    KEY idx_feed_tokens_activity_id (ACTIVITY_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- WSSE nonces issued by the REST "authorize" service. Entity
-- container/entity/WebServiceSecurity (@Bean web_service_securities), used by
-- contents/login/dao/WebServiceSecuritiesDao (and container/dao/WebServiceSecuritiesDao,
-- which the build leaves out). CREATED_AT is "yyyy-MM-dd'T'HH:mm:ss'Z'"
-- (WebServiceAuthorizeImpl.getSecureToken).
CREATE TABLE IF NOT EXISTS web_service_securities (
    ID             BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CLIENT_ADDRESS VARCHAR(255) NULL     DEFAULT NULL,
    NONCE          VARCHAR(64)  CHARACTER SET utf8mb4 COLLATE utf8mb4_bin NULL DEFAULT NULL,
    CREATED_AT     VARCHAR(32)  NULL     DEFAULT NULL,
    KEY idx_web_service_securities_nonce (NONCE, CREATED_AT),
    KEY idx_web_service_securities_created (CREATED_AT)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

-- ============================================================================================
-- Seed data: only what the code relies on.
-- ============================================================================================

-- Folders: ids from Classification.java (TASKS = 0 means "all folders" and is not a row).
INSERT INTO classifications (ID, TYPE, VALUE) VALUES
    (1,  'task', 'Today'),
    (2,  'task', 'This Week'),
    (3,  'task', 'This Month'),
    (4,  'task', 'Hold'),
    (5,  'task', 'Someday'),
    (9,  'task', 'Inbox'),
    (21, 'task', 'Archives'),
    (99, 'task', 'Trash')
ON DUPLICATE KEY UPDATE TYPE = VALUES(TYPE), VALUE = VALUES(VALUE);

-- Task statuses: TaskStatus.java (TODO 1, DOING 2, DONE 3, PENDING 4). The RSS feed prints
-- 1 as "ToDo" and 2 as "Doing".
INSERT INTO task_statuses (ID, VALUE, VALUE_I18N) VALUES
    (1, 'ToDo',    '未着手'),
    (2, 'Doing',   '作業中'),
    (3, 'Done',    '完了'),
    (4, 'Pending', '保留')
ON DUPLICATE KEY UPDATE VALUE = VALUES(VALUE), VALUE_I18N = VALUES(VALUE_I18N);

-- Meeting statuses: MeetingBasic.STATUS_NEW 1, STATUS_OPEN 2 ("in progress" in
-- MeetingDetailAjaxImpl), STATUS_CLOSE 3.
INSERT INTO meeting_statuses (ID, VALUE, VALUE_I18N) VALUES
    (1, 'New',   '新規'),
    (2, 'Open',  '進行中'),
    (3, 'Close', '完了')
ON DUPLICATE KEY UPDATE VALUE = VALUES(VALUE), VALUE_I18N = VALUES(VALUE_I18N);

-- Roles (see the header for where each id comes from).
INSERT INTO roles (id, name, description) VALUES
    (1, 'manager',       'Manager of an activity'),
    (2, 'member',        'Member of an activity; ordinary user'),
    (3, 'administrator', 'Administrator: may sign in to the user administration tool')
ON DUPLICATE KEY UPDATE name = VALUES(name), description = VALUES(description);

-- Activity colours: RGB hex without '#'. The value is also the icon file name (<value>.gif).
INSERT INTO activity_colors (ID, VALUE, NAME) VALUES
    (1,  'CC3333', 'red'),
    (2,  '3366CC', 'blue'),
    (3,  '33AA33', 'green'),
    (4,  'FF9900', 'orange'),
    (5,  '9933CC', 'purple'),
    (6,  '00AAAA', 'cyan'),
    (7,  'FF66AA', 'pink'),
    (8,  '996633', 'brown'),
    (9,  'AAAA00', 'olive'),
    (10, '666666', 'gray'),
    (11, '006666', 'teal'),
    (12, '000099', 'navy')
ON DUPLICATE KEY UPDATE VALUE = VALUES(VALUE), NAME = VALUES(NAME);

-- Current version (VersionsDao.getCurrent): 1.0.0.0, matching the build's 1.0-SNAPSHOT.
INSERT IGNORE INTO versions (id, majour_num, minor_num, maintenance_num, maintenance_sub, registered)
VALUES (1, 1, 0, 0, 0, '20260801000000');

-- The one administrator account: login id 'admin', password 'admin' (plain text, see the
-- header), with its administrator role row (user_roles.ROLE_ID = 3). INSERT IGNORE keeps a
-- password that has since been changed.
INSERT IGNORE INTO users
    (ID, LOGIN_ID, EMAIL, FIRST_NAME, LAST_NAME, PASSWORD, PHOTO_IMG_URL,
     MODIFIED_USER_ID, REGISTERED, MODIFIED, DEL_FLAG)
VALUES
    (1, 'admin', 'admin@localhost', 'Administrator', 'tugboat', 'admin', NULL,
     1, '20260801000000', '20260801000000', '0');

INSERT IGNORE INTO user_roles (ID, USER_ID, ROLE_ID) VALUES (1, 1, 3);
