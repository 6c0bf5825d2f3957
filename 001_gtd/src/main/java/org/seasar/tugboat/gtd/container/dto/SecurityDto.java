/*
 * Serializable holder of per-form access settings: the form id, a description, whether
 * authorization and direct-access checks apply, the error page and an admin-tool flag. equals and
 * hashCode both cover all six fields, and toString lists them reflectively on several lines.
 */
package org.seasar.tugboat.gtd.container.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class SecurityDto implements Serializable {

	private static final long serialVersionUID = -4649125184263004898L;

    String formId_;
    String description_;
    boolean isAuthorizationCheck_;
    boolean isDirectAccessCheck_;
    String errorPage_;

    public String getFormId() {
        return formId_;
    }
    public void setFormId(String formId) {
        formId_ = formId;
    }
    public String getDescription() {
        return description_;
    }
    public void setDescription(String description) {
        description_ = description;
    }
    public boolean isAuthorizationCheck() {
        return isAuthorizationCheck_;
    }
    public void setAuthorizationCheck(boolean isAuthorizationCheck) {
        isAuthorizationCheck_ = isAuthorizationCheck;
    }
    public boolean isDirectAccessCheck() {
        return isDirectAccessCheck_;
    }
    public void setDirectAccessCheck(boolean isDirectAccessCheck) {
        isDirectAccessCheck_ = isDirectAccessCheck;
    }
    public String getErrorPage() {
        return errorPage_;
    }
    public void setErrorPage(String errorPage) {
        errorPage_ = errorPage;
    }

    /**
     * This flag is exposed through getIsAdminTool and setIsAdminTool, so bean introspection sees a
     * property named "isAdminTool". The other two flags appear as "authorizationCheck" and
     * "directAccessCheck".
     */
    boolean isAdminTool_ = false;

    public boolean getIsAdminTool(){
        return isAdminTool_;
    }

    public void setIsAdminTool(boolean isAdminTool){
        isAdminTool_ = isAdminTool;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((description_ == null) ? 0 : description_.hashCode());
		result = prime * result + ((errorPage_ == null) ? 0 : errorPage_.hashCode());
		result = prime * result + ((formId_ == null) ? 0 : formId_.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (isAdminTool_ ? 1231 : 1237);
		result = prime * result + (isAuthorizationCheck_ ? 1231 : 1237);
		result = prime * result + (isDirectAccessCheck_ ? 1231 : 1237);
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SecurityDto other = (SecurityDto) obj;
		// For each string field, null matches only null; otherwise String.equals decides. This
		// keeps equal objects giving equal hashCode results.
		if (description_ == null) {
			if (other.description_ != null)
				return false;
		} else if (!description_.equals(other.description_))
			return false;
		if (errorPage_ == null) {
			if (other.errorPage_ != null)
				return false;
		} else if (!errorPage_.equals(other.errorPage_))
			return false;
		if (formId_ == null) {
			if (other.formId_ != null)
				return false;
		} else if (!formId_.equals(other.formId_))
			return false;
		if (isAdminTool_ != other.isAdminTool_)
			return false;
		if (isAuthorizationCheck_ != other.isAuthorizationCheck_)
			return false;
		if (isDirectAccessCheck_ != other.isDirectAccessCheck_)
			return false;
		return true;
	}
}
