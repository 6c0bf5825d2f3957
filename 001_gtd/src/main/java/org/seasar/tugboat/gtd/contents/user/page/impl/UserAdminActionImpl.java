/*
 * Backs an admin page that bulk-adds users from an uploaded spreadsheet, lists users and deletes
 * one by login id, delegating all data work to the injected user service. The page binds the
 * upload, the login id and the user array through the getters and setters, then calls an action
 * method. addFromXls needs setUploadedFile to have run first, and it and initialize leave their
 * results in fields that the page reads back through getMessage and getUserDtos.
 */
package org.seasar.tugboat.gtd.contents.user.page.impl;

import java.io.IOException;

import org.apache.myfaces.custom.fileupload.UploadedFile;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.annotation.tiger.Binding;
import org.seasar.framework.container.annotation.tiger.BindingType;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;
import org.seasar.tugboat.gtd.commons.util.SessionUtil;
import org.seasar.tugboat.gtd.container.annotation.FormAnnotation;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.user.dto.UserAdminMessageDto;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.contents.user.page.UserAdminAction;
import org.seasar.tugboat.gtd.contents.user.service.UserService;

@FormAnnotation(formId = "userAdminAction",
        description = "userAdminAction",
        isAuthorizationCheck = true,
        isDirectAccessCheck = false,
        isAdminTool = true,
        errorPage = "admin_error")
public class UserAdminActionImpl implements UserAdminAction
{
    /**
     * User service.
     */
    public UserService userService_;    
    
    
    private UploadedFile uploadedFile_;

    private String message = "";

    private UserDto[] userDtos;
    
    private String loginId;
    
    
    public UploadedFile getUploadedFile()
    {
        return uploadedFile_;
    }

    
    /**
     * Binding type NONE keeps the container from injecting this property, so only the page's
     * upload binding fills it.
     */
    @Binding(bindingType = BindingType.NONE)
    public void setUploadedFile(UploadedFile uploadedFile)
    {
        System.out.println("UserAdminActionImpl#setUploadedFile");
        uploadedFile_ = uploadedFile;
    }

    
    /**
     * @see UserAdminAction#addFromXls()
     */
    public String addFromXls()
    {
        System.out.println("UserAdminActionImpl#addFormXls()");
        UserAdminMessageDto[] arrMessage;

        try
        {
            S2Container container = SingletonS2ContainerFactory.getContainer();
            // The acting admin user comes from the singleton container's "loginAdminUser"
            // component and is passed to the service with the upload stream.
            UserDto sessionLoginAdminUser = (UserDto) container.getComponent("loginAdminUser");
            
            arrMessage = userService_.addFromExcelFile(uploadedFile_.getInputStream(), sessionLoginAdminUser);
        }
        catch (IOException e)
        {
            // Read failures on the upload surface as an unchecked system exception, which the
            // form's error page setting can then handle.
            throw new SystemUnexpectedRuntimeException(e);
        }
        
        // Messages are joined with "<br>" between entries only: the loop breaks after appending
        // the last one, so three messages a, b, c give "a<br>b<br>c".
        if(arrMessage.length != 0)
        {
            StringBuilder strb= new StringBuilder();
            for (int i=0; i < arrMessage.length; i++) 
            {
                strb.append(arrMessage[i]);
                if(i > arrMessage.length - 2){
                    break;
                }
                strb.append("<br>");
            }
            message = strb.toString();
            // A null outcome keeps the user on the same page so the message is shown.
            return null;
        }
        else
        {
            message = "all user added!";
            return null;
        }
    }


    /**
     * logout the user
     * @return navigation string
     */
    public String logout()
    {
        // Logging out resets the session admin's user id to 0 and navigates to "login".
        SessionUtil.getLoginAdminUser().setUserId(0l);
        return "login";
    }

    public String hello(){
        System.out.println("hello");
        return null;
    }

    /**
     * @see UserAdminAction#initialize()
     */
    public String initialize()
    {
        userDtos = userService_.getUsers(0, -1);
        
        return null;      
    }
    
    /**
     * Deletes the user whose login id was bound by setLoginId before this call.
     */
    public String delete()
    {
        userService_.deleteByLoginId(loginId);
        
        return "";      
    }

    public void setUserService(UserService userService)
    {
        userService_ = userService;
    }


    public String getMessage()
    {
        return message;
    }


    public void setUserDtos(UserDto[] userDtos)
    {
        this.userDtos = userDtos;
    }


    public UserDto[] getUserDtos()
    {
        return userDtos;
    }


    public String getLoginId()
    {
        return loginId;
    }


    public void setLoginId(String loginId)
    {
        this.loginId = loginId;
    }
}
