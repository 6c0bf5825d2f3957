package org.seasar.tugboat.gtd.contents.login.service;

import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * <pre>
 * 管理者ユーザログイン サービス
 * </pre>
 */
public interface LoginAdminService {
    /** ログイン処理 */
    UserDto login(String loginId, String password);
}
