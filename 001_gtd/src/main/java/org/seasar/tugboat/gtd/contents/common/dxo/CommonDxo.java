/*
 * Declares conversions from the Preference and Version entities to their DTO subclasses;
 * CommonDxoImpl provides them by copying bean properties.
 */
package org.seasar.tugboat.gtd.contents.common.dxo;

import org.seasar.tugboat.gtd.contents.common.dto.PreferenceDto;
import org.seasar.tugboat.gtd.contents.common.dto.VersionDto;
import org.seasar.tugboat.gtd.contents.common.entity.Preference;
import org.seasar.tugboat.gtd.contents.common.entity.Version;

public interface CommonDxo {

    PreferenceDto convertCalendarPreferenceDto(Preference calendarPreference);
    
    VersionDto convertVersionDto(Version version);

}
