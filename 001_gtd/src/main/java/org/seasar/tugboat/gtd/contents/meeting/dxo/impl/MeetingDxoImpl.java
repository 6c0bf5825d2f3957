/*
 * Converts meeting, agenda, discussion and meeting-to-task records between entity and DTO forms by
 * copying same-named bean properties with Commons BeanUtils. It then rewrites compact timestamp
 * strings (yyyyMMdd, yyyyMMddHHmmss) into display forms (yyyy-MM-dd, yyyy-MM-dd HH:mm). Two
 * methods take flat joined rows, where each row repeats a parent meeting or agenda plus one child,
 * and fold consecutive rows that share an id into one parent DTO carrying an array of children;
 * both build the parent through the single-record converters in this class. Reflection and
 * date-parse failures are rethrown as SystemUnexpectedRuntimeException, except for task deadlines
 * in discussion rows, which are tolerated.
 */
package org.seasar.tugboat.gtd.contents.meeting.dxo.impl;

import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.seasar.tugboat.gtd.container.exception.SystemUnexpectedRuntimeException;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDiscussionDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingAgendaDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingBasicDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingRelatedTaskDto;
import org.seasar.tugboat.gtd.contents.meeting.dto.MeetingToTaskDto;
import org.seasar.tugboat.gtd.contents.meeting.dxo.MeetingDxo;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgenda;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingAgendaDiscussion;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingBasic;
import org.seasar.tugboat.gtd.contents.meeting.entity.MeetingToTask;

/**
 * 議事録(会議)関連のDXO
 * @see org.seasar.tugboat.gtd.contents.meeting.dxo.MeetingDxo
 */
public class MeetingDxoImpl implements MeetingDxo {

    /**
     * 議事録(会議)エンティティの配列をDTOの配列に変換して返す。
     *
     * @param basicList
     *            議事録(会議)エンティティ
     * @return MeetingBasicDto[]
     *            議事録(会議)DTO
     */
    public MeetingBasicDto[] convertMeetingBasicDtoList(MeetingBasic[] basicList) {

        // The result has the same length and order as the input, and an empty array gives an empty
        // array. Each element goes through convertMeetingBasicDto, so every DTO gets its start
        // date and registered text reformatted.
        MeetingBasicDto[] basicDtoList = new MeetingBasicDto[basicList.length];

        for(int i = 0; i < basicList.length; i++) {
            basicDtoList[i] = convertMeetingBasicDto(basicList[i]);
        }

        return basicDtoList;
    }

    /**
     * 議事録(会議)DTOをエンティティに変換して返す。
     *
     * @param basicDto 議事録(会議)DTO
     * @return meetingBasic 議事録(会議)Entity
     */
    public MeetingBasic convertMeetingBasic(MeetingBasicDto basicDto) {
        // A null DTO yields null rather than an empty entity.
        if (basicDto == null) {
            return null;
        }

        try {
            MeetingBasic meetingBasic = new MeetingBasic();
            // BeanUtils takes the destination first and the source second; it copies by name each
            // property the DTO can read and the entity can write, converting types where it can.
            // Entity properties the DTO lacks keep their constructed values.
            BeanUtils.copyProperties(meetingBasic, basicDto);
            return meetingBasic;
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }

    }

    /**
     * 議事録(会議)エンティティをDTOに変換して返す。
     * <ul>
     *  <li> エンティティの本文(bodyConvertedTextile)をコピー</li>
     *  <li> 開始日(yyyy-MM-dd形式)</li>
     *  <li> 登録日(yyyy-MM-dd HH:mm形式)</li>
     * </ul>
     * @param meetingBasic エンティティ
     * @return MeetingBasicDto DTO
     */
    public MeetingBasicDto convertMeetingBasicDto(MeetingBasic meetingBasic) {
        // Start date is stored as yyyyMMdd and shown as yyyy-MM-dd. The registered timestamp is
        // read with a yyyyMMddHHmmss pattern created inline below and shown as yyyy-MM-dd HH:mm.
        // SimpleDateFormat is not thread-safe, so creating the formatters per call keeps
        // concurrent calls independent.
        SimpleDateFormat sdfParse = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdfFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat dfMedium = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            MeetingBasicDto meetingBasicDto = new MeetingBasicDto();
            // There is no null check, so the entity must be non-null. After the copy, the DTO's
            // body, start date and registered hold the entity's raw values, which the steps below
            // rewrite.
            BeanUtils.copyProperties(meetingBasicDto, meetingBasic);
            if(meetingBasicDto.getBody() != null) {
                // The textile field starts as a verbatim copy of body; nothing here renders
                // markup.
                meetingBasicDto.setBodyConvertedTextile(meetingBasicDto.getBody());
            }

            if (meetingBasicDto.getStartDate() != null) {
                // Start date is rewritten in place, so the DTO no longer holds the stored yyyyMMdd
                // form. An unparseable value aborts the whole conversion through the
                // ParseException handler.
                meetingBasicDto.setStartDate(sdfFormat.format(sdfParse.parse(meetingBasicDto.getStartDate())));
            }

            if (meetingBasicDto.getRegistered() != null) {
                // The null test reads the DTO, but the parse reads the entity's value. Registered
                // itself keeps the raw yyyyMMddHHmmss text, and only registeredFormated gets the
                // display form; convertMeetingBasicDtoWithTask rewrites registered itself.
                meetingBasicDto.setRegisteredFormated(dfMedium.format(new SimpleDateFormat("yyyyMMddHHmmss").parse(meetingBasic.getRegistered())));
            }

            return meetingBasicDto;
        } catch (ParseException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }

    }

    /**
     * 議事録（会議）エンティティの配列を関連タスク付きのDTOに変換して返す。
     * @param basicList
     * @return MeetingBasicDto
     */
    public MeetingBasicDto convertMeetingBasicDtoWithTask(MeetingBasic[] basicList) {
        // Rows are grouped by meeting id, with -1 marking that no group has started yet. All rows
        // of one meeting must be adjacent, because a repeated id after a different one starts a
        // separate DTO. For example, ids 7,7,9 with task ids 3,0,4 give meeting 7 with one link
        // (task 3) and meeting 9 with one link (task 4); only meeting 7 is returned.
        long basicId = -1;
        MeetingBasicDto basicDto = null ;
        ArrayList<MeetingBasicDto> arrayListBasic = new ArrayList<MeetingBasicDto>();
        ArrayList<MeetingRelatedTaskDto> arrayListLink = new ArrayList<MeetingRelatedTaskDto>();
        SimpleDateFormat sdfParse = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdfFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        //このメソッド内でParseExceptionの場合はthowsするのではなくSystemExceptionを発生させるようにする
        try {
            // basicList must not be null, since the loop reads its length directly.
            for (int i = 0; i < basicList.length; i++) {
                MeetingBasic basic = basicList[i];
                if (basicId != basic.getId()) {
                    //IDが異なるもので2回目以降の場合(1回目の時以外)に、リンクをセット
                    if (basicId != -1) {

                        //リンクリストを配列化
                        MeetingRelatedTaskDto[] linkDtoList = new MeetingRelatedTaskDto[arrayListLink.size()];
                        // The closed group's links are copied into an exact-size array, and the
                        // list is emptied so it can collect the next meeting's links.
                        arrayListLink.toArray(linkDtoList);
                        arrayListLink.clear();
                        arrayListLink.trimToSize();

                        //*** リンクセット
                        basicDto.setMeetingLinks(linkDtoList);

                        //ElementにBasicをセット
                        arrayListBasic.add(basicDto);
                    }

                    basicDto = convertMeetingBasicDto(basic);
                    // Registered and modified are parsed from yyyyMMddHHmmss and replaced with
                    // yyyy-MM-dd HH:mm; convertMeetingBasicDto left registered raw, so it is
                    // formatted here. Both must be non-null and parseable, or the call fails.
                    basicDto.setRegistered(sdfFormat.format(sdfParse.parse(basicDto.getRegistered())));
                    basicDto.setModified(sdfFormat.format(sdfParse.parse(basicDto.getModified())));
                    basicId = basic.getId();

                }

                //リンク情報セット
                if (basic.getTaskId() >= 1) {

                    // Only rows whose task id is 1 or more carry a linked task; a meeting with no
                    // tasks still appears, with an empty link array. Each qualifying row adds one
                    // link, so duplicated task rows give duplicated links.
                    MeetingRelatedTaskDto relatedTask = new MeetingRelatedTaskDto();
                    relatedTask.setId(basic.getTaskId());
                    relatedTask.setTitle(basic.getTaskTitle());
                    relatedTask.setActivityId(basic.getActivityId());
                    relatedTask.setActivityName(basic.getActivityName());
                    relatedTask.setActivityColor(basic.getColor());
                    relatedTask.setStatusId(basic.getTaskStatusId());
                    relatedTask.setClassid(basic.getTaskClassId());
                    relatedTask.setPersonId(basic.getTaskPersonId());
                    relatedTask.setPersonFirstName(basic.getTaskPersonFirstName());
                    relatedTask.setPersonLastName(basic.getTaskPersonLastName());

                    arrayListLink.add(relatedTask);
                }
            }

            //最後の議事録にlinkをセットしきれないため、ここで行う
            if (basicList != null && basicList.length > 0) {

                //リンクリストを配列化
                MeetingRelatedTaskDto[] linkDtoList = new MeetingRelatedTaskDto[arrayListLink.size()];
                // This flushes the final group, which the loop never closes because a group is
                // closed only when a new id appears. An empty array skips this step, so the
                // still-null basicDto is never touched.
                arrayListLink.toArray(linkDtoList);
                arrayListLink.clear();
                arrayListLink.trimToSize();

                //*** リンクセット
                basicDto.setMeetingLinks(linkDtoList);

                //ElementにBasicをセット
                arrayListBasic.add(basicDto);
            }
            MeetingBasicDto[] basicDtoList = new MeetingBasicDto[arrayListBasic.size()];
            arrayListBasic.toArray(basicDtoList);
            arrayListBasic.clear();
            arrayListBasic.trimToSize();

            // Only the first meeting's DTO is returned, or null when the input was empty; the
            // array itself is never null at this point.
            return (basicDtoList == null || basicDtoList.length == 0) ? null : basicDtoList[0];
        } catch (ParseException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    public MeetingAgendaDto[] convertAgendaDtos(MeetingAgenda[] agendas) {
        // Null and empty input both give null, not an empty array.
        if(agendas == null || agendas.length == 0) {
            return null;
        }

        List<MeetingAgendaDto> list = new ArrayList<MeetingAgendaDto>();

        try {
            for(MeetingAgenda a : agendas) {

                MeetingAgendaDto dto = new MeetingAgendaDto();
                // This is a plain property copy per agenda: unlike convertMeetingAgendaDto, it
                // sets no pid, copies no textile body, reformats no dates and attaches no
                // discussions.
                BeanUtils.copyProperties(dto, a);
                list.add(dto);
            }
            return list.toArray(new MeetingAgendaDto[list.size()]);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }

    /**
     * 議題エンティティの配列をコメント付きのDTOの配列に変換して返す。
     *
     * @param agendas
     *            議題エンティティ(配列)
     * @return MeetingAgendaDto[]
     *             議題DTO(配列)
     */
    public MeetingAgendaDto[] convertMeetingAgendaDtoList(MeetingAgenda[] agendas) {
        //ループ処理用のワーク
        long agendaId = -1;
        //データ退避用のワーク
        MeetingAgendaDto agendaDto = null;
        MeetingAgendaDiscussionDto discussionDto = null;
        MeetingAgendaDiscussion discussion = null;
        //DtoListのワーク配列
        ArrayList<MeetingAgendaDto> arrayListAgenda = new ArrayList<MeetingAgendaDto>();
        ArrayList<MeetingAgendaDiscussionDto> arrayListDiscussion = new ArrayList<MeetingAgendaDiscussionDto>();

        // This follows the same grouping as the meeting rows above: consecutive rows with the same
        // agenda id fold into one DTO, -1 means no agenda is open yet, and agendas must not be
        // null. Each row may also carry one discussion in its discussion-prefixed columns.
        for (int i = 0; i < agendas.length; i++) {
            MeetingAgenda agenda = agendas[i];
            if (agendaId != agenda.getId()) {
                //議題IDが異なるもので2回目以降の場合(1回目以外)に、コメントをセット
                if (agendaId != -1) {

                    //コメントリストを配列化
                    MeetingAgendaDiscussionDto[] discussionDtoList = new MeetingAgendaDiscussionDto[arrayListDiscussion.size()];
                    // This closes the previous agenda: its collected discussions become its array,
                    // and the list is cleared for the next agenda.
                    arrayListDiscussion.toArray(discussionDtoList);
                    arrayListDiscussion.clear();
                    arrayListDiscussion.trimToSize();

                    //*** コメントセット
                    agendaDto.setDiscussionList(discussionDtoList);

                    //Elementに議題をセット
                    arrayListAgenda.add(agendaDto);
                }

                // convertMeetingAgendaDto sets pid and reformats registered and modified. The
                // comment and task counters then count up from whatever values that copy left.
                agendaDto = convertMeetingAgendaDto(agenda);
                agendaId = agenda.getId();
            }
            //コメントがない議題の場合getDiscussionIdが０以下となる
            //タスク情報がない場合のコメントを登録させないようにする
            if (agenda.getDiscussionId() >= 1) {
                if (!String.valueOf(MeetingAgendaDiscussion.TYPE_TODO).equals(agenda.getType()) || agenda.getTaskTitle() != null ) {

                    // The discussion entity is assembled from the joined row's discussion columns.
                    // Body and task fields are not set here; the type-specific step fills them on
                    // the DTO.
                    discussion = new MeetingAgendaDiscussion();
                    discussion.setId(agenda.getDiscussionId());
                    discussion.setAgendaId(agenda.getId());
                    discussion.setType(agenda.getType());
                    discussion.setPostedUserId(agenda.getDiscussionPostedUserId());
                    discussion.setFirstName(agenda.getDiscussionFirstName());
                    discussion.setLastName(agenda.getDiscussionLastName());
                    discussion.setRegistered(agenda.getDiscussionRegistered());
                    discussion.setModified(agenda.getDiscussionModified());
                    discussion.setModifiedUserId(agenda.getDiscussionModifiedUserId());

                    // This conversion sets pid and reformats modified; registered is passed
                    // through in its stored form.
                    discussionDto = convertMeetingAgendaDiscussionDto(discussion);

                    // This must run after agendaDto has been assigned for this row's agenda,
                    // because it increments that agenda's comment or task counter.
                    assignToDisscussionDtoByDiscussionsType(agenda, discussionDto, agendaDto);

                    arrayListDiscussion.add(discussionDto);
                }
            }
        }

        //最後の議題のコメントにコメントをセットしきれないため、ここで行う
        if (agendas != null && agendas.length > 0) {

            //コメントリストを配列化
            MeetingAgendaDiscussionDto[] discussionDtoList = new MeetingAgendaDiscussionDto[arrayListDiscussion.size()];
            // This flushes the last agenda, because the loop closes an agenda only when the id
            // changes. An empty input skips it and returns an empty array.
            arrayListDiscussion.toArray(discussionDtoList);
            arrayListDiscussion.clear();
            arrayListDiscussion.trimToSize();

            //*** コメントセット
            agendaDto.setDiscussionList(discussionDtoList);

            //Elementに議題をセット
            arrayListAgenda.add(agendaDto);
        }

        // Agendas appear in the order in which each new id first starts a group.
        MeetingAgendaDto[] agendaDtoList = new MeetingAgendaDto[arrayListAgenda.size()];
        arrayListAgenda.toArray(agendaDtoList);
        arrayListAgenda.clear();
        arrayListAgenda.trimToSize();

        return agendaDtoList;

    }

    /**
     * コメントの種別に応じて、本文またはタスク関連の項目をコメントDTOにセットし、議題DTOの件数を加算する。
     *
     * @param agenda
     * @param discussionDto
     * @param agendaDto
     */
    private void assignToDisscussionDtoByDiscussionsType(MeetingAgenda agenda, MeetingAgendaDiscussionDto discussionDto, MeetingAgendaDto agendaDto) {
        // トピックかコメント(ID=1or2)の場合、本文と件数をセット
        int discussionType = Integer.parseInt(discussionDto.getType());
        // The type string was parsed with Integer.parseInt, so a null or non-numeric type throws
        // NumberFormatException, which nothing in this class catches.
        switch(discussionType) {
            case MeetingAgendaDiscussion.TYPE_COMMENT:
            case MeetingAgendaDiscussion.TYPE_CONCLUSION:
                // Comment and conclusion rows count toward commentRows, and their body and its
                // textile copy come from the row's discussion body.
                discussionDto.setBody(agenda.getDiscussionBody());
                if (agenda.getDiscussionBody()!= null) {
                    discussionDto.setBodyConvertedTextile(agenda.getDiscussionBody());
                }
                agendaDto.setCommentRows(agendaDto.getCommentRows() + 1);
                break;

            // ID=5(TASK)の場合、タスク関連の項目をセット
            case MeetingAgendaDiscussion.TYPE_TODO:
                // Task rows count toward taskRows, and the description is copied raw into both
                // description fields.
                discussionDto.setTaskId(agenda.getTaskId());
                discussionDto.setTaskTitle(agenda.getTaskTitle());
                discussionDto.setTaskDescription(agenda.getTaskDescription());
                discussionDto.setTaskDescriptionTextile(agenda.getTaskDescription());
                discussionDto.setTaskClassificationId(agenda.getTaskClassificationId());
                discussionDto.setTaskClassificationValue(agenda.getTaskClassificationValue());
                discussionDto.setTaskStatusId(agenda.getTaskStatusId());
                discussionDto.setTaskPersonId(agenda.getTaskPersonId());
                discussionDto.setTaskPersonFirstName(agenda.getTaskPersonFirstName());
                discussionDto.setTaskPersonLastName(agenda.getTaskPersonLastName());

                SimpleDateFormat sdfParse = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat sdfFormat = new SimpleDateFormat("yyyy-MM-dd");

                // A null deadline or the value 99999999 leaves the deadline unset. A deadline that
                // cannot be parsed becomes an empty string instead of failing the conversion.
                if(agenda.getTaskDeadLine() != null && !"99999999".equals(agenda.getTaskDeadLine())) {
                    try {
                        discussionDto.setTaskDeadLine(sdfFormat.format(sdfParse.parse(agenda.getTaskDeadLine())));
                    } catch (ParseException e) {
                        discussionDto.setTaskDeadLine("");
                    }
                }

                agendaDto.setTaskRows(agendaDto.getTaskRows() + 1);
                break;

            // Rows of other types stay in the list but get neither body nor task fields, and they
            // change no counter.
            default:
                break;
        }
    }

    /**
     * 議題DTOをエンティティに変換して返す。
     *
     * @param meetingAgendaDto 議題DTO
     * @return MeetingAgenda 議題Entity
     */
    public MeetingAgenda convertMeetingAgenda(MeetingAgendaDto meetingAgendaDto) {

        // Null in gives null out; otherwise this is a plain property copy with no date conversion,
        // so display-formatted dates in the DTO are copied as they stand.
        if (meetingAgendaDto == null) {
            return null;
        }

        try {
            MeetingAgenda meetingAgenda = new MeetingAgenda();
            BeanUtils.copyProperties(meetingAgenda, meetingAgendaDto);
            return meetingAgenda;
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }

    }

    /**
     * 議題エンティティをDTOに変換して返す。
     * <ul>
     *  <li> エンティティの本文(bodyConvertedTextile)をコピー</li>
     *  <li> 変更日(yyyy-MM-dd HH:mm形式)</li>
     *  <li> 登録日(yyyy-MM-dd HH:mm形式)</li>
     * </ul>
     * @param meetingAgenda エンティティ
     * @return MeetingAgendaDto DTO
     */
    public MeetingAgendaDto convertMeetingAgendaDto(MeetingAgenda meetingAgenda) {
        if (meetingAgenda == null) {
            return null;
        }

        try {
            MeetingAgendaDto meetingAgendaDto = new MeetingAgendaDto();
            BeanUtils.copyProperties(meetingAgendaDto, meetingAgenda);
            // pid mirrors the entity id.
            meetingAgendaDto.setPid(meetingAgenda.getId());

            if (meetingAgendaDto.getBody() != null) {
                meetingAgendaDto.setBodyConvertedTextile(meetingAgendaDto.getBody());
            }

            SimpleDateFormat sdfParse = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat sdfFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Missing or empty timestamps become empty strings, so after this method the DTO never
            // holds null for modified or registered. Non-empty values must be yyyyMMddHHmmss, or
            // the call fails.
            String modified = "";
            if (meetingAgendaDto.getModified() != null && !"".equals(meetingAgendaDto.getModified())) {
                modified = sdfFormat.format(sdfParse.parse(meetingAgendaDto.getModified()));
            }
            meetingAgendaDto.setModified(modified);

            String registered = "";
            if (meetingAgendaDto.getRegistered() != null && !"".equals(meetingAgendaDto.getRegistered())) {
                registered = sdfFormat.format(sdfParse.parse(meetingAgendaDto.getRegistered()));
            }
            meetingAgendaDto.setRegistered(registered);

            return meetingAgendaDto;
        } catch (ParseException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
    }


    /**
     * 議題コメントDTOをエンティティに変換して返す。
     *
     * @param meetingAgendaDiscussionDto
     * @return MeetingAgendaDiscussion
     */
    public MeetingAgendaDiscussion convertMeetingAgendaDiscussion(MeetingAgendaDiscussionDto meetingAgendaDiscussionDto) {

        // The DTO is not checked for null before the copy; the result is a new entity holding the
        // DTO's same-named properties.
        MeetingAgendaDiscussion meetingAgendaDiscussion = new MeetingAgendaDiscussion();
        try {
            BeanUtils.copyProperties(meetingAgendaDiscussion, meetingAgendaDiscussionDto);

        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
        return meetingAgendaDiscussion;
    }

    /**
     * 議題コメントエンティティをDtoに変換して返す。
     *
     * @param meetingAgendaDiscussion エンティティ
     * @return MeetingAgendaDiscussionDto DTO
     */
    public MeetingAgendaDiscussionDto convertMeetingAgendaDiscussionDto(MeetingAgendaDiscussion meetingAgendaDiscussion) {

        MeetingAgendaDiscussionDto meetingAgendaDiscussionDto = new MeetingAgendaDiscussionDto();

        try {
            BeanUtils.copyProperties(meetingAgendaDiscussionDto, meetingAgendaDiscussion);
            // pid mirrors the entity id, as in the agenda conversion.
            meetingAgendaDiscussionDto.setPid(meetingAgendaDiscussion.getId());

            if (meetingAgendaDiscussionDto.getBody() != null) {
                meetingAgendaDiscussionDto.setBodyConvertedTextile(meetingAgendaDiscussionDto.getBody());
            }

            // Only modified is reformatted here. Registered keeps its stored text, and a null or
            // empty modified becomes an empty string.
            SimpleDateFormat sdfParse = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat sdfFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String modified = "";
            if (meetingAgendaDiscussionDto.getModified() != null && !"".equals(meetingAgendaDiscussionDto.getModified())) {
                modified = sdfFormat.format(sdfParse.parse(meetingAgendaDiscussionDto.getModified()));
            }
            meetingAgendaDiscussionDto.setModified(modified);

            // "99999999" is skipped like null, so that value is kept as copied. The deadline has 8
            // digits and is shown as yyyy-MM-dd.
            if(meetingAgendaDiscussion.getTaskDeadLine() != null && !"99999999".equals(meetingAgendaDiscussion.getTaskDeadLine())) {
                try {
                    meetingAgendaDiscussionDto.setTaskDeadLine(new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyyMMdd").parse(meetingAgendaDiscussion.getTaskDeadLine())));
                } catch (ParseException e) {
                    // 変換できない期限はコピーした値のまま残す
                }
            }

        } catch (ParseException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }
        return meetingAgendaDiscussionDto;
    }


    /* (非 Javadoc)
     * @see org.seasar.tugboat.gtd.contents.meeting.dxo.MeetingDxo#convertMeetingToTask(org.seasar.tugboat.gtd.contents.meeting.dto.MeetingToTaskDto)
     */
    public MeetingToTask convertMeetingToTask(MeetingToTaskDto toTaskDto) {
        // Null yields null; otherwise this is a plain property copy.
        if(toTaskDto == null) {
            return null;
        }

        try {
            MeetingToTask liveMeetingToTask = new MeetingToTask();
            BeanUtils.copyProperties(liveMeetingToTask, toTaskDto);
            return liveMeetingToTask;
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }

    }

    /* (非 Javadoc)
     * @see org.seasar.tugboat.gtd.contents.meeting.dxo.MeetingDxo#convertMeetingToTaskDto(org.seasar.tugboat.gtd.contents.meeting.entity.MeetingToTask)
     */
    public MeetingToTaskDto convertMeetingToTaskDto(MeetingToTask toTask) {
        if(toTask == null) {
            return null;
        }
        try {
            MeetingToTaskDto meetingToTaskDto = new MeetingToTaskDto();
            BeanUtils.copyProperties(meetingToTaskDto, toTask);

            SimpleDateFormat sdfParse = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sdfFormat = new SimpleDateFormat("yyyy-MM-dd");
            String deadline = "";
            // The check against 99999999 trims the value, but the parse does not; a null deadline
            // or that value ends as an empty string. An empty, non-null deadline does not match
            // the value, so it reaches the parse and fails.
            if (meetingToTaskDto.getDeadline() != null && !"99999999".equals(meetingToTaskDto.getDeadline().trim())) {
                deadline = sdfFormat.format(sdfParse.parse(meetingToTaskDto.getDeadline()));
            }
            meetingToTaskDto.setDeadline(deadline);

            String registered = "";
            // The formatters are swapped for the timestamp patterns. Registered must be
            // yyyyMMddHHmmss, and a null or empty value becomes an empty string.
            sdfParse = new SimpleDateFormat("yyyyMMddHHmmss");
            sdfFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            if (meetingToTaskDto.getRegistered() != null && !"".equals(meetingToTaskDto.getRegistered())) {
                registered = sdfFormat.format(sdfParse.parse(meetingToTaskDto.getRegistered()));
            }
            meetingToTaskDto.setRegistered(registered);
            return meetingToTaskDto;
        } catch (ParseException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new SystemUnexpectedRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new SystemUnexpectedRuntimeException(e);
        }

    }

    /* (非 Javadoc)
     * @see org.seasar.tugboat.gtd.contents.meeting.dxo.MeetingDxo#convertMeetingToTaskDtoList(org.seasar.tugboat.gtd.contents.meeting.entity.MeetingToTask[])
     */
    public MeetingToTaskDto[] convertMeetingToTaskDtoList(MeetingToTask[] toTaskList) {

        // Null input gives an empty array, unlike convertAgendaDtos, which returns null. Null
        // elements become null entries because convertMeetingToTaskDto returns null for them.
        if(toTaskList == null) {
            return new MeetingToTaskDto[0];
        }

        List<MeetingToTaskDto> meetingToTaskList = new ArrayList<MeetingToTaskDto>();

        for (MeetingToTask t : toTaskList) {
            MeetingToTaskDto dto = convertMeetingToTaskDto(t);
            meetingToTaskList.add(dto);
        }
        return meetingToTaskList.toArray(new MeetingToTaskDto[meetingToTaskList.size()]);
    }

}
