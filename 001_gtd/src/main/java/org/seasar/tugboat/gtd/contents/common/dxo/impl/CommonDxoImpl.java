/*
 * Converts Preference and Version entities into PreferenceDto and VersionDto by creating the
 * subclass instance and copying each readable property onto it with commons-beanutils. Both
 * methods pass null through as null and rethrow the reflection exceptions wrapped in
 * SystemUnexpectedRuntimeException, so callers handle no checked exceptions.
 */
package org.seasar.tugboat.gtd.contents.common.dxo.impl;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.common.dto.PreferenceDto;
import org.seasar.tugboat.gtd.contents.common.dto.VersionDto;
import org.seasar.tugboat.gtd.contents.common.dxo.CommonDxo;
import org.seasar.tugboat.gtd.contents.common.entity.Preference;
import org.seasar.tugboat.gtd.contents.common.entity.Version;

public class CommonDxoImpl implements CommonDxo {

    public PreferenceDto convertCalendarPreferenceDto(
            Preference calendarPreference) {
        // Null input yields null rather than an empty DTO, in both methods.
        if (calendarPreference == null) {
            return null;
        }

        try {
            PreferenceDto dto = new PreferenceDto();
            // Destination comes first and source second; swapped, the entity would be overwritten
            // with the new DTO's defaults.
            BeanUtils.copyProperties(dto, calendarPreference);
            return dto;
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    public VersionDto convertVersionDto(Version version) {
        if (version == null) {
            return null;
        }

        try {
            VersionDto dto = new VersionDto();
            BeanUtils.copyProperties(dto, version);
            return dto;
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }
}
