/*
 * Serves activities over REST: request values land in the fields through the setters, and handlers
 * build DTOs from them and call ActivityService. The acting user comes from the inherited userId_,
 * which each write handler stamps as the modifying user. getOwnActivities renders its result with
 * WebServiceHelper and the inherited acceptType_, and the write handlers return null after the
 * service call.
 */
package org.seasar.tugboat.gtd.webservices.service.impl;

import org.seasar.tugboat.gtd.container.annotation.RestMethod;
import org.seasar.tugboat.gtd.container.constant.HttpMethod;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityMemberDto;
import org.seasar.tugboat.gtd.contents.activity.dto.ActivityRelationDto;
import org.seasar.tugboat.gtd.contents.activity.service.ActivityService;
import org.seasar.tugboat.gtd.webservices.helper.WebServiceHelper;
import org.seasar.tugboat.gtd.webservices.service.ActivityWebService;
import org.seasar.tugboat.gtd.container.service.DefaultRESTfulWebService;

public class ActivityRESTWebServiceImpl extends DefaultRESTfulWebService
		implements ActivityWebService {

	/** ID */
	private int id_;

	/** name */
	private String name_;

	/** description */
	private String description_;

	/** color */
	private int color_;

	/** service */
	private ActivityService activityService_;

	/** web service helper */
	private WebServiceHelper webServiceHelper_;

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id_ = id;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name_ = name;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description_ = description;
	}

	/**
	 * @param color
	 *            the color to set
	 */
	public void setColor(int color) {
		this.color_ = color;
	}

	/**
	 * @param activityService
	 *            the activityService to set
	 */
	public void setActivityService(ActivityService activityService) {
		this.activityService_ = activityService;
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
	 * ActivityWebService
	 * ----------------------------------------------------------
	 */
	@Override
	@RestMethod(methods = HttpMethod.GET, parameters = { "id" })
	public String findById() {
		return null;
	}

	@Override
	@RestMethod(methods = HttpMethod.GET)
	public String getOwnActivities() {
		// Lists the activities of the inherited userId_ and renders them through createActities.
		ActivityDto[] activities = activityService_.getOwnActivities(userId_);
		return webServiceHelper_.createActities(acceptType_, activities);
	}

	@Override
	@RestMethod(methods = HttpMethod.POST, parameters = { "name", "description",
			"color" })
	public String create() {
		// Assembles three DTOs for one addWithMember call: the activity, the caller's relation
		// carrying the colour id, and the caller's membership.
		ActivityDto activity = new ActivityDto();
		activity.setId(id_);
		activity.setName(name_);
		activity.setDescription(description_);
		activity.setModifiedUserId(userId_);
		ActivityRelationDto relationsDto = new ActivityRelationDto();
		relationsDto.setColorId(color_);
		relationsDto.setUserId(userId_);
		ActivityMemberDto member = new ActivityMemberDto();
		member.setUserId(userId_);
		// The creator joins with the fixed role id 1; changing it changes the role every new
		// activity gives its creator.
		member.setRoleId(1);
		member.setModifiedUserId(userId_);
		activityService_.addWithMember(activity, relationsDto, member);
		return null;
	}

	@Override
	@RestMethod(methods = HttpMethod.PUT, parameters = { "id", "name",
			"description", "color" })
	public String update() {
		// Same activity fields as create; the relation is tied to this activity id and the caller,
		// so updateWithRelations receives the caller's colour along with the activity.
		ActivityDto activity = new ActivityDto();
		activity.setId(id_);
		activity.setName(name_);
		activity.setDescription(description_);
		activity.setModifiedUserId(userId_);

		ActivityRelationDto relation = new ActivityRelationDto();
		relation.setActivityId(id_);
		relation.setUserId(userId_);
		relation.setColorId(color_);
		activityService_.updateWithRelations(activity, relation);
		return null;
	}

	@Override
	@RestMethod(methods = HttpMethod.DELETE, parameters = { "id" })
	public String delete() {
		// Only the id and the modifying user are filled in; remove gets no name or description.
		ActivityDto dto = new ActivityDto();
		dto.setId(id_);
		dto.setModifiedUserId(userId_);
		activityService_.remove(dto);
		return null;
	}
}
