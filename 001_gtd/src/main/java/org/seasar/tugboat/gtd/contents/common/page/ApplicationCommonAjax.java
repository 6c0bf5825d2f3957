/*
 * Declares Ajax calls shared across the application; each returns its result as a String.
 */
package org.seasar.tugboat.gtd.contents.common.page;

/**
 * Ajaxのインターフェースです。 アプリ共通のAjax処理のみを定義します。
 */
public interface ApplicationCommonAjax {

    /**
     * ログイン者情報を返します。
     */
    String getLoginUserInfo();
    
    String getSendMailEnabled();

    String getAboutInfo();
}
