/*
 * Holds one task as public fields: poster, assignee, users and followers, subject, priority, a
 * State value, attachments, notes with a separate latest_note, location and timestamps. Small
 * helpers test for attachments, pick the first note and format created_at.
 */
package io.talvilia.client.model;

import io.talvilia.client.R;
import io.talvilia.client.bean.LocationModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TaskModel extends BaseModel {

    public UserModel posted_by;
    public String subject;
    public String source;
    public List<AttachmentModel> attachments;
    public String priority;
    public State state;
    public List<UserModel> users;
    /**
     * object_type, obj_id, due_date and completed_at are typed Object, so readers must check the
     * runtime type before casting.
     */
    public Object object_type;
    public Object obj_id;
    public List<UserModel> followers;
    public List<NoteModel> notes;
    public UserModel assigned_to;
    public String location_id;
    public String subtype;
    public Object due_date;
    public Object completed_at;
    public String task_type;
    public NoteModel latest_note;
    public Date created_at;
    public Date updated_at;
    public LocationModel location;

    /**
     * As in ReservationModel.Progress, each constant holds a label, a drawable and a color
     * resource, and the field name is separate from Enum.name().
     */
    public enum State {
        in_progress("进行中", R.drawable.icon_common_ongoing_bj, R.color.progress_white),
        completed("已完成", R.drawable.icon_common_complete_bj, R.color.progress_red),
        pending("等待确认", R.drawable.icon_common_ongoing_bj, R.color.progress_blue),
        submit_task("提交", R.drawable.icon_common_ongoing_bj, R.color.progress_blue),
        received("接单", R.drawable.icon_common_ongoing_bj, R.color.progress_blue),
        reopen("重新打开", R.drawable.icon_common_ongoing_bj, R.color.progress_blue),
        overdue("过期", R.drawable.icon_common_gray, R.color.progress_blue)

        ;

        public int bgRes;
        public int colorRes;
        public String name;

        State(String name, int bgRes, int colorRes) {
            this.name = name;
            this.bgRes = bgRes;
            this.colorRes = colorRes;
        }
    }

    /**
     * False for a null or empty list, true otherwise.
     */
    public boolean hasAttachments() {
        return attachments == null || attachments.size() == 0 ? false : true;
    }

    /**
     * Returns null when notes is null or empty, so callers must check; latest_note plays no part
     * here.
     */
    public NoteModel getFirstNote() {
        return notes != null && notes.size() > 0 ? notes.get(0) : null;
    }

    /**
     * Gives the full date and time in the default time zone and needs created_at to be non-null.
     */
    public String getCreatedAtFormatString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(created_at);
    }
}
