package org.seasar.tugboat.gtd.contents.meeting.dxo;

import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDiscussionDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingBasicDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingToTaskDto;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgenda;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgendaDiscussion;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingBasic;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingToTask;

/**
 * 議事録(会議)関連のDXO
 */
public interface MeetingDxo {

    /**
     * 議事録(会議)エンティティの配列をDTOの配列に変換して返す。
     *
     * @param basicList
     *            議事録(会議)エンティティ
     * @return MeetingBasicDto[]
     *            議事録(会議)DTO
     */
    public MeetingBasicDto[] convertMeetingBasicDtoList(MeetingBasic[] basicList);

    /**
     * 議事録（会議）エンティティの配列を関連タスク付きのDTOに変換して返す。
     * @param basicList
     * @return MeetingBasicDto
     */
    public MeetingBasicDto convertMeetingBasicDtoWithTask(MeetingBasic[] basicList);

    /**
     * 議事録(会議)DTOをエンティティに変換して返す。
     *
     * @param basicDto 議事録(会議)DTO
     * @return meetingBasic 議事録(会議)Entity
     */
    public MeetingBasic convertMeetingBasic(MeetingBasicDto basicDto);

    /**
     * 議事録(会議)エンティティをDTOに変換して返す。
     * <ul>
     *  <li> エンティティの本文をコピー </li>
     *  <li> BodyConvertedTextile項目はbodyをコピー </li>
     *  <li> 開始日(yyyyMMdd形式より変換) </li>
     *  <li> 登録日(yyyyMMddHHmmss形式より変換) </li>
     * </ul>
     * @param meetingBasic エンティティ
     * @return MeetingBasicDto DTO
     */
    public MeetingBasicDto convertMeetingBasicDto(MeetingBasic meetingBasic);

    /**
     * 議題エンティティの配列を全件DTOに変換して返す。
     * @param agendaList
     * @return MeetingAgendaDto[]
     *             DTO
     */
    public MeetingAgendaDto[] convertAgendaDtos(MeetingAgenda[] agendaList);

    /**
     * 議題エンティティの配列をコメント付きのDTOの配列に変換して返す。
     *
     * @param meetingAgenda
     *            議題エンティティ(配列)
     * @return MeetingAgendaDto[]
     *             議題DTO(配列)
     */
    public MeetingAgendaDto[] convertMeetingAgendaDtoList(MeetingAgenda[] meetingAgenda);

    /**
     * 議題エンティティをDTOに変換して返す。
     * <ul>
     *  <li> エンティティの本文(bodyConvertedTextile)をコピー</li>
     *  <li> 変更日(yyyyMMddHHmmss形式より変換)</li>
     *  <li> 登録日(yyyyMMddHHmmss形式より変換)</li>
     * </ul>
     * @param meetingAgenda エンティティ
     * @return MeetingAgendaDto DTO
     */
    public MeetingAgendaDto convertMeetingAgendaDto(MeetingAgenda meetingAgenda);

    /**
     * 議題DTOをエンティティに変換して返す。
     *
     * @param meetingAgendaDto 議題DTO
     * @return MeetingAgenda 議題Entity
     */
    public MeetingAgenda convertMeetingAgenda(MeetingAgendaDto meetingAgendaDto);

    /**
     * 議題コメントエンティティをDtoに変換して返す。
     *
     * @param meetingAgendaDiscussion エンティティ
     * @return MeetingAgendaDiscussionDto DTO
     */
    public MeetingAgendaDiscussionDto convertMeetingAgendaDiscussionDto(MeetingAgendaDiscussion meetingAgendaDiscussion);

    /**
     * 議題コメントDTOをエンティティに変換して返す。
     * @param meetingAgendaDiscussionDto
     * @return MeetingAgendaDiscussion
     */
    public MeetingAgendaDiscussion convertMeetingAgendaDiscussion(MeetingAgendaDiscussionDto meetingAgendaDiscussionDto);

    /**
     * MeetingToTaskDtoをエンティティに変換して返す。
     *
     * @param taskDto meeting to taskのDto
     * @return MeetingToTask meeting to taskのEntity
     */
    public MeetingToTask convertMeetingToTask(MeetingToTaskDto taskDto);

    /**
     * meeting to taskエンティティをDtoに変換して返す。
     *
     * @param taskEntity taskエンティティ
     * @return meeting to taskのDto
     */
    public MeetingToTaskDto convertMeetingToTaskDto(MeetingToTask taskEntity);

    /**
     * meeting to taskエンティティの配列をDtoの配列に変換して返す。
     * @param toTaskList meeting to taskエンティティの配列
     * @return meeting to taskDtoの配列
     */
    public MeetingToTaskDto[] convertMeetingToTaskDtoList(MeetingToTask[] toTaskList);

}
