package org.seasar.tugboat.gtd.contents.login.service;

import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * <pre>
 * ログイン サービス
 * </pre>
 */
public interface LoginService {
    /** ログイン処理 */
    UserDto login(String loginId, String password);

    /** ログインIDによるユーザ検索 */
    UserDto findByLoginId(String loginId);
}
