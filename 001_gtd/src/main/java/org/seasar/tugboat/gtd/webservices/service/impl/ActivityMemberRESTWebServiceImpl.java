/*
 * Exposes activity membership as REST handlers: handlers read request values held in this
 * instance's fields, call ActivityMembersService, and turn the result into a string through
 * WebServiceHelper together with the inherited acceptType_. The @RestMethod annotation on each
 * handler names its HTTP method and the parameters it reads, and the setters carry matching names,
 * so those fields must hold the request's values before a handler runs. Read handlers return the
 * helper's string, while create and update hand a filled DTO to the service and return null.
 */
package org.seasar.tugboat.gtd.webservices.service.impl;

import org.seasar.tugboat.gtd.container.annotation.RestMethod;
import org.seasar.tugboat.gtd.container.constant.HttpMethod;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.activity.service.ActivityMembersService;
import org.seasar.tugboat.gtd.contents.user.dto.UserDto;
import org.seasar.tugboat.gtd.webservices.helper.WebServiceHelper;
import org.seasar.tugboat.gtd.webservices.service.ActivityMemberWebService;
import org.seasar.tugboat.gtd.container.service.DefaultRESTfulWebService;

public class ActivityMemberRESTWebServiceImpl extends
		DefaultRESTfulWebService implements ActivityMemberWebService {

	/** user id */
	private long id_;

	/** activity id */
	private long activityId_;

	/** activity ids */
	private Long[] activityIds_;

	/** keyword */
	private String keyword_;

	/** role id */
	private int roleId_;

	/** modified user id */
	private long userId_;

	/** service */
	ActivityMembersService activityMemberService_;

	/** web service helper */
	WebServiceHelper webServiceHelper_;

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(long id) {
		// id_ is the member being added or changed; create and update put it in the DTO's user id,
		// while userId_ goes to the modifying user id.
		this.id_ = id;
	}

	/**
	 * @param activityId
	 *            the activityId to set
	 */
	public void setActivityId(long activityId) {
		this.activityId_ = activityId;
	}

	/**
	 * @param activityIds
	 *            the activityIds to set
	 */
	public void setActivityIds(Long[] activityIds) {
		// Used as given by findByActivities; findByActivity builds its own one-element array
		// instead.
		this.activityIds_ = activityIds;
	}

	/**
	 * @param keyword
	 *            the keyword to set
	 */
	public void setKeyword(String keyword) {
		this.keyword_ = keyword;
	}

	/**
	 * @param roleId
	 *            the roleId to set
	 */
	public void setRoleId(int roleId) {
		this.roleId_ = roleId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(long userId) {
		// findByActivityAndUser reads userId_ as the member to look up, while create and update
		// record it as the modifying user.
		this.userId_ = userId;
	}

	/**
	 * @param activityMemberService
	 *            the activityMemberService to set
	 */
	public void setActivityMemberService(
			ActivityMembersService activityMemberService) {
		this.activityMemberService_ = activityMemberService;
	}

	/**
	 * @param webServiceHelper
	 *            the webServiceHelper to set
	 */
	public void setWebServiceHelper(WebServiceHelper webServiceHelper) {
		this.webServiceHelper_ = webServiceHelper;
	}

	/*
	 * ----------------------------------------------------------
	 * ActivityMemberWebService
	 * ----------------------------------------------------------
	 */
	@Override
	@RestMethod(methods = HttpMethod.GET, parameters = { "activityId", "userId" })
	public String findByActivityAndUser() {
		ActivityMemberDto member = activityMemberService_
				.getMemberByActivityIdAndUserId(activityId_, userId_);
		// Passes the inherited acceptType_ along with the DTO so the helper builds the returned
		// string.
		return webServiceHelper_.createActivityMember(acceptType_, member);
	}

	@Override
	@RestMethod(methods = HttpMethod.GET, parameters = { "activityId" })
	public String findByActivity() {
		// Wraps the single id in a one-element array so the multi-activity query also serves this
		// case; activityId 5 becomes {5}.
		Long[] targetActivityIds = { activityId_ };
		ActivityMemberDto[] members = activityMemberService_
				.getActivityMembersByActivities(targetActivityIds);
		return webServiceHelper_.createActivityMembers(acceptType_, members);
	}

	@Override
	@RestMethod(methods = HttpMethod.GET, parameters = { "activityIds" })
	public String findByActivities() {
		ActivityMemberDto[] members = activityMemberService_
				.getActivityMembersByActivities(activityIds_);
		return webServiceHelper_.createActivityMembers(acceptType_, members);
	}

	@Override
	@RestMethod(methods = HttpMethod.GET)
	public String findByBelongActivities() {
		// Looks members up through userId_, which this handler does not list among its parameters.
		ActivityMemberDto[] members = activityMemberService_
				.getMembersListRelatedToUser(userId_);
		return webServiceHelper_.createActivityMembers(acceptType_, members);
	}

	@Override
	@RestMethod(methods = HttpMethod.GET)
	public String findAllMembers() {
		ActivityMemberDto[] members = activityMemberService_.getAllMembers();
		return webServiceHelper_.createActivityMembers(acceptType_, members);
	}

	@Override
	@RestMethod(methods = HttpMethod.GET, parameters = { "keyword" })
	public String suggest() {
		// Suggestions come back as UserDto values and go to createSuggestedList, not to the member
		// renderers.
		UserDto[] members = activityMemberService_.getActivityMembers(keyword_);
		return webServiceHelper_.createSuggestedList(acceptType_, members);
	}

	@Override
	@RestMethod(methods = HttpMethod.POST, parameters = { "id", "roleId",
			"activityId" })
	public String create() {
		// The DTO's user id is the target member from id_, and its modifying user id is userId_.
		ActivityMemberDto memberDto = new ActivityMemberDto();
		memberDto.setUserId(id_);
		memberDto.setActivityId(activityId_);
		memberDto.setRoleId(roleId_);
		memberDto.setModifiedUserId(userId_);
		activityMemberService_.add(memberDto);
		return null;
	}

	@Override
	@RestMethod(methods = HttpMethod.PUT, parameters = { "id", "roleId",
			"activityId" })
	public String update() {
		// Same field mapping as create; only the service call differs.
		ActivityMemberDto memberDto = new ActivityMemberDto();
		memberDto.setUserId(id_);
		memberDto.setActivityId(activityId_);
		memberDto.setRoleId(roleId_);
		memberDto.setModifiedUserId(userId_);
		activityMemberService_.update(memberDto);
		return null;
	}

	@Override
	@RestMethod(methods = HttpMethod.DELETE, parameters = { "id", "activityId" })
	public String delete() {
		return null;
	}
}
