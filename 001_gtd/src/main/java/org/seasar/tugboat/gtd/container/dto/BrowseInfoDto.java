/*
 * Serializable holder for the type, pid and url strings that SessionUtil fetches from the
 * container and clears.
 */
package org.seasar.tugboat.gtd.container.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class BrowseInfoDto implements Serializable{

	static final long serialVersionUID = 1L;
	
	String type_;
	String pid_;
	String url_;
	
	
	public String getType() {
		return type_;
	}


	public void setType(String type) {
		this.type_ = type;
	}


	public String getPid() {
		return pid_;
	}


	public void setPid(String pid) {
		this.pid_ = pid;
	}


	public String getUrl() {
		return url_;
	}


	public void setUrl(String url) {
		this.url_ = url;
	}


	@Override
	public String toString(){
		// Reflection reads every field, so a newly added field shows up in this multi-line output
		// without changing this method.
		return ReflectionToStringBuilder.toString(this,	ToStringStyle.MULTI_LINE_STYLE );
	}
}
