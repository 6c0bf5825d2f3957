/*
 * Serves client-side calls with small string results built from session and configuration state.
 * The logged-in user and the current version record are turned into JSON strings, and mail
 * availability into a boolean wrapped in parentheses. Services and the activity ID arrive through
 * setters, so setActivityId and setActivityService must have been called before
 * getSendMailEnabled. The user is not held in a field; it is read from the singleton S2
 * container's "loginUser" component. Reflection failures while reading bean properties are
 * rethrown as SystemUnexpectedRuntimeException.
 */
package org.seasar.tugboat.gtd.contents.common.page.impl;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.beanutils.BeanUtils;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.tugboat.gtd.commons.util.SystemConfiguration;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.activity.service.ActivityService;
import org.seasar.tugboat.gtd.contents.common.dto.VersionDto;
import org.seasar.tugboat.gtd.contents.common.page.ApplicationCommonAjax;
import org.seasar.tugboat.gtd.contents.common.service.AboutInfoService;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;

/**
 * Registers this page under the form ID applicationCommonAjax, with authorization and
 * direct-access checks switched on and no error page.
 */
@FormAnnotation(
        formId="applicationCommonAjax",
        description="applicationCommonAjax",
        isAuthorizationCheck=true,
        isDirectAccessCheck=true,
        isAdminTool=false,
        errorPage="")
public class ApplicationCommonAjaxImpl implements ApplicationCommonAjax {
    
	/** JavaScript ソースパス */
    private String source_;
    
	/** アクティビティID */
	private long activityId;
	
	/**
	 * Injected; used only by getSendMailEnabled to read the activity's mail flag.
	 */
	private ActivityService activityService_;
	
	/**
	 * Injected; used only by getAboutInfo to fetch the current version record.
	 */
	private AboutInfoService aboutInfoService_;
    
    /**
     * JavaScript ソースパスを取得する。<BR>
     * 
     * @return JavaScript ソースパス
     */
    public String getSource() {
        return source_;
    }
    
    /**
     * JavaScript ソースパスを設定する。<BR>
     * 
     * @param source JavaScript ソースパス
     */
    public void setSource(String source) {
        source_ = source;
    }
    
    /**
     * アクティビティIDを設定する。<BR>
     * 
     * @param activityId アクティビティID
     */
    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }
    
    /**
     * アクティビティサービスを設定する。<BR>
     * 
     * @param activityService アクティビティサービス
     */
    public void setActivityService(ActivityService activityService) {
        activityService_ = activityService;
    }
    
    /**
     * バージョン情報サービスを設定する。<BR>
     * 
     * @param aboutInfoService バージョン情報サービス
     */
    public void setAboutInfoService(AboutInfoService aboutInfoService) {
        aboutInfoService_ = aboutInfoService;
    }
    
    /**
     * ログインユーザ情報を取得する。<BR>
     * 
     * @return ログインユーザ情報(JSON)
     */
    public String getLoginUserInfo() {
        // Looks up the session's user by component name in the singleton container, so this works
        // only once that container is initialised and a "loginUser" component is registered.
        S2Container container = SingletonS2ContainerFactory.getContainer();
        UserDto sessionLoginUser = (UserDto) container.getComponent("loginUser");
        
        try {
            // BeanUtils.describe reads every readable property, including "class", into a map of
            // string values, so each JSON value is a string; for example, a numeric user ID 5
            // becomes "5".
            Map<?, ?> map = BeanUtils.describe(sessionLoginUser);
            JSONObject json = JSONObject.fromObject(map);
            return json.toString();
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }
    
    /**
     * メールの送信可否を取得する。（DBのアクティビティデータを確認）<BR>
     * 
     * @return メールの送信可否
     */
    public String getSendMailEnabled() {
        // Sending needs all three mail settings non-empty and the activity's flag set; a null or
        // empty value for any of these keys gives false.
        String smtp = SystemConfiguration.getValue("tugboat.gtd.mail.smtp");
        String from = SystemConfiguration.getValue("tugboat.gtd.mail.from");
        String returnPath = SystemConfiguration.getValue("tugboat.gtd.mail.return_path");
        
        boolean bSmtp     = ((smtp != null)   && !"".equals(smtp));
        boolean bFrom     = ((from != null) && !"".equals(from));
        boolean bReturnPath   = ((returnPath != null) && !"".equals(returnPath));
        
        // The activity's send flag counts as on only when it is exactly the string "1"; any other
        // value, such as "0", gives false.
        boolean bSendMail = activityService_.getActivityById(activityId).getIsSendMail().equals("1");

        // Wraps the boolean in parentheses, so the client receives "(true)" or "(false)".
        return "(" + (bSmtp && bFrom && bReturnPath && bSendMail) + ")";
    }

    /**
     * GTDのバージョン情報を取得する。<BR>
     * 
     * @return GTDのバージョン情報(JSON)
     * 
     */
    public String getAboutInfo() {
        // Returns the version record's properties as a JSON string the same way getLoginUserInfo
        // does for the user, with identical conversion and error handling.
        VersionDto version = aboutInfoService_.getCurrent();
        try {
            Map<?, ?> map = BeanUtils.describe(version);
            JSONObject json = JSONObject.fromObject(map);
            return json.toString();
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

}
