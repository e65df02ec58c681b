// Part of the stand-in server (package standin.server): the commands of the project and task jobs
// (9667 with its inner commands, and 9654). Written for this project from the app's callers
// (TaskManager and its handlers, the task screens) and the structs.
package standin.server;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.esecureshark.MESecure.CSESecureTaskDel;
import com.tencent.esecureshark.MESecure.CSESecureTaskDel01;
import com.tencent.esecureshark.MESecure.CSESecureTaskEntry;
import com.tencent.esecureshark.MESecure.CSESecureTaskGetList;
import com.tencent.esecureshark.MESecure.CSESecureTaskGetMyFocusByPoject;
import com.tencent.esecureshark.MESecure.CSESecureTaskGetProjectByIds;
import com.tencent.esecureshark.MESecure.CSESecureTaskGetProjectCalendar;
import com.tencent.esecureshark.MESecure.CSESecureTaskGetProjectPercentLog;
import com.tencent.esecureshark.MESecure.CSESecureTaskMyTaskGet;
import com.tencent.esecureshark.MESecure.CSESecureTaskSetFollow;
import com.tencent.esecureshark.MESecure.CSESecureTaskSetPercent;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.CommonObject;
import com.tencent.esecureshark.MESecure.Group_Get_01;
import com.tencent.esecureshark.MESecure.Group_New_01;
import com.tencent.esecureshark.MESecure.Project_Get_01;
import com.tencent.esecureshark.MESecure.Project_New_01;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureTaskDel;
import com.tencent.esecureshark.MESecure.SCESecureTaskEntry;
import com.tencent.esecureshark.MESecure.SCESecureTaskGetList;
import com.tencent.esecureshark.MESecure.SCESecureTaskGetMyFocusByPoject;
import com.tencent.esecureshark.MESecure.SCESecureTaskGetMyTask;
import com.tencent.esecureshark.MESecure.SCESecureTaskGetProjectByIds;
import com.tencent.esecureshark.MESecure.SCESecureTaskGetProjectCalendar;
import com.tencent.esecureshark.MESecure.SCESecureTaskGetProjectPercentLog;
import com.tencent.esecureshark.MESecure.Story_Get_01;
import com.tencent.esecureshark.MESecure.Story_New_01;
import com.tencent.esecureshark.MESecure.TaskAllTimeStamp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Projects, their task groups and tasks (one id space: a project is the root group of its tree),
 * who follows which task, and each project's log of its actual percent. 9667 carries an inner
 * command and the inner request's bytes (CSESecureTaskEntry); its reply carries the inner reply's
 * bytes (SCESecureTaskEntry.value).
 */
public final class TaskHandlers {
    static final int RET_BAD_ARGUMENT = -1;
    static final int RET_NOT_FOUND = -2;
    static final int RET_NOT_ALLOWED = -3;
    static final int RET_NO_SUCH_CMD = -4;

    static final long DAY = 86400L;
    /** At most this many days in one schedule or calendar answer. */
    static final int MAX_DAYS = 1000;

    private TaskHandlers() {
    }

    /** What these commands keep (ServerState.area). */
    public static final class Area {
        public static final class Project {
            public long id;
            public int corpId;
            public long creatorId;
            public long createTime;
            public String title = "";
            public String desc = "";
            public long forecastStart;
            public long forecastEnd;
            public long leader;
            public final List<Long> members = new ArrayList<Long>();
            public final List<Long> orgIds = new ArrayList<Long>();
            /** 0: the project is open to its members' departments. */
            public int memberOpenFlag;
        }

        public static final class Group {
            public long id;
            public long projectId;
            public long parentId;
            public String title = "";
            public String desc = "";
            public long creatorId;
            public long createTime;
        }

        public static final class Task {
            public long id;
            public long projectId;
            public long parentId;
            public String title = "";
            public String desc = "";
            public int priority;
            public int percent;
            public long forecastStart;
            public long forecastEnd;
            /** When work began (percent first above 0) and ended (percent 100); 0 if not yet. */
            public long actualStart;
            public long actualEnd;
            public long creatorId;
            public long createTime;
            public final List<Long> members = new ArrayList<Long>();
        }

        public static final class Follow {
            public long userId;
            public long taskId;
            public long time;
        }

        /** The project's actual percent from time on. */
        public static final class PercentLog {
            public long projectId;
            public long time;
            public int percent;
        }

        public final Map<Long, Project> projects = new LinkedHashMap<Long, Project>();
        public final Map<Long, Group> groups = new LinkedHashMap<Long, Group>();
        public final Map<Long, Task> tasks = new LinkedHashMap<Long, Task>();
        public final List<Follow> follows = new ArrayList<Follow>();
        public final List<PercentLog> percentLogs = new ArrayList<PercentLog>();
        private long nextId = 1001;

        /** A new project of corp, led by leader, with these members (leader and creator included). */
        public Project addProject(int corpId, long creatorId, String title, long forecastStart, long forecastEnd,
                long leader, long... members) {
            Project p = new Project();
            p.id = nextId++;
            p.corpId = corpId;
            p.creatorId = creatorId;
            p.createTime = System.currentTimeMillis() / 1000L;
            p.title = title;
            p.forecastStart = forecastStart;
            p.forecastEnd = forecastEnd;
            p.leader = leader;
            for (long m : members) {
                if (!p.members.contains(m)) {
                    p.members.add(m);
                }
            }
            projects.put(p.id, p);
            return p;
        }

        /** A new group under parentId (the project or one of its groups). */
        public Group addGroup(long parentId, long creatorId, String title) {
            long projectId = projectOf(parentId);
            if (projectId == 0) {
                throw new IllegalArgumentException("no project or group " + parentId);
            }
            Group g = new Group();
            g.id = nextId++;
            g.projectId = projectId;
            g.parentId = parentId;
            g.creatorId = creatorId;
            g.createTime = System.currentTimeMillis() / 1000L;
            g.title = title;
            groups.put(g.id, g);
            return g;
        }

        /** A new task under parentId (the project or one of its groups), done by members. */
        public Task addTask(long parentId, long creatorId, String title, long forecastStart, long forecastEnd,
                int percent, long... members) {
            long projectId = projectOf(parentId);
            if (projectId == 0) {
                throw new IllegalArgumentException("no project or group " + parentId);
            }
            Task t = new Task();
            t.id = nextId++;
            t.projectId = projectId;
            t.parentId = parentId;
            t.creatorId = creatorId;
            t.createTime = System.currentTimeMillis() / 1000L;
            t.title = title;
            t.forecastStart = forecastStart;
            t.forecastEnd = forecastEnd;
            for (long m : members) {
                t.members.add(m);
            }
            tasks.put(t.id, t);
            setPercent(t, percent, t.createTime);
            return t;
        }

        /** The project that id (a project, group or task) belongs to; 0 if none. */
        public long projectOf(long id) {
            if (projects.containsKey(id)) {
                return id;
            }
            if (groups.containsKey(id)) {
                return groups.get(id).projectId;
            }
            if (tasks.containsKey(id)) {
                return tasks.get(id).projectId;
            }
            return 0;
        }

        /** Sets a task's percent, its actual start and end, and logs its project's percent. */
        void setPercent(Task t, int percent, long now) {
            t.percent = percent;
            if (percent > 0 && t.actualStart == 0) {
                t.actualStart = now;
            }
            t.actualEnd = percent >= 100 ? now : 0;
            logPercent(t.projectId, now);
        }

        void logPercent(long projectId, long now) {
            PercentLog log = new PercentLog();
            log.projectId = projectId;
            log.time = now;
            log.percent = realPercent(projectId);
            percentLogs.add(log);
        }

        public List<Task> tasksOf(long projectId) {
            List<Task> list = new ArrayList<Task>();
            for (Task t : tasks.values()) {
                if (t.projectId == projectId) {
                    list.add(t);
                }
            }
            return list;
        }

        /** The mean percent of the project's tasks; 0 without tasks. */
        public int realPercent(long projectId) {
            List<Task> list = tasksOf(projectId);
            if (list.isEmpty()) {
                return 0;
            }
            int sum = 0;
            for (Task t : list) {
                sum += t.percent;
            }
            return sum / list.size();
        }

        /** The mean share of each task's planned time that has passed at time; 0 without tasks. */
        public int planPercent(long projectId, long time) {
            List<Task> list = tasksOf(projectId);
            if (list.isEmpty()) {
                return 0;
            }
            double sum = 0;
            for (Task t : list) {
                if (time >= t.forecastEnd) {
                    sum += 100;
                } else if (time > t.forecastStart && t.forecastEnd > t.forecastStart) {
                    sum += 100.0 * (time - t.forecastStart) / (t.forecastEnd - t.forecastStart);
                }
            }
            return (int) (sum / list.size());
        }

        /** The project's actual percent as logged at time (the last log at or before it); 0 before any. */
        public int loggedPercent(long projectId, long time) {
            int percent = 0;
            for (PercentLog log : percentLogs) {
                if (log.projectId == projectId && log.time <= time) {
                    percent = log.percent;
                }
            }
            return percent;
        }

        public boolean follows(long userId, long taskId) {
            return findFollow(userId, taskId) != null;
        }

        Follow findFollow(long userId, long taskId) {
            for (Follow f : follows) {
                if (f.userId == userId && f.taskId == taskId) {
                    return f;
                }
            }
            return null;
        }

        /** Deletes a task or a group with all below it; the ids deleted. */
        List<Long> delete(long id) {
            List<Long> deleted = new ArrayList<Long>();
            if (tasks.remove(id) != null) {
                deleted.add(id);
            } else if (groups.containsKey(id)) {
                List<Long> children = new ArrayList<Long>();
                for (Group g : groups.values()) {
                    if (g.parentId == id) {
                        children.add(g.id);
                    }
                }
                for (Task t : tasks.values()) {
                    if (t.parentId == id) {
                        children.add(t.id);
                    }
                }
                for (Long child : children) {
                    deleted.addAll(delete(child));
                }
                groups.remove(id);
                deleted.add(id);
            }
            for (Iterator<Follow> it = follows.iterator(); it.hasNext();) {
                if (deleted.contains(it.next().taskId)) {
                    it.remove();
                }
            }
            return deleted;
        }
    }

    /** One inner command of 9667: its request struct and its work. */
    abstract static class Inner<Q extends JceStruct> {
        /** An empty inner request to decode req into; null when the command has no inner body. */
        abstract Q newRequest();

        /** The inner reply, or null when the command answers only with retVal. */
        abstract JceStruct handle(Q request, Caller caller, Area area, ServerState state, ReturnValue[] ret);
    }

    /** Who asks: user and corp from the request's CommonInput. */
    static final class Caller {
        final long userId;
        final int corpId;

        Caller(CommonInput comInput) {
            userId = comInput == null ? 0 : comInput.userId;
            corpId = comInput == null ? 0 : comInput.corpId;
        }
    }

    static final Map<Integer, Inner<?>> INNER = new HashMap<Integer, Inner<?>>();

    static void register(StandInServer server) {
        INNER.put(0, new SetFollow());
        INNER.put(1, new GetMyTask());
        INNER.put(4, new SetPercent());
        INNER.put(6, new Del01());
        INNER.put(7, new GetList());
        INNER.put(10, new GetProjectCalendar());
        INNER.put(11, new GetMyFocus());
        INNER.put(13, new GetPercentLog());
        INNER.put(18, new GetProjectByIds());
        server.register(9667, new Entry());
        server.register(9654, new TaskDel());
    }

    // ---- shared checks and builders -----------------------------------------------------------

    static boolean isCorpOwner(ServerState state, Caller caller) {
        ServerState.Corp corp = state.corps.get(caller.corpId);
        return corp != null && corp.ownerId == caller.userId && caller.userId != 0;
    }

    /** The caller takes part in the project: creator, leader or member. */
    static boolean inProject(Area.Project p, long userId) {
        return userId != 0 && (p.creatorId == userId || p.leader == userId || p.members.contains(userId));
    }

    /** The caller sees the project: its corp, and a part in it or the corp's owner. */
    static boolean canSee(ServerState state, Caller caller, Area.Project p) {
        return p != null && p.corpId == caller.corpId && (inProject(p, caller.userId) || isCorpOwner(state, caller));
    }

    /** May delete or change the plan: the project's creator or leader, or the corp's owner. */
    static boolean canManage(ServerState state, Caller caller, Area.Project p) {
        return p.creatorId == caller.userId || p.leader == caller.userId || isCorpOwner(state, caller);
    }

    static String nameOf(ServerState state, int corpId, long userId) {
        ServerState.Staff staff = state.staffOf(corpId, (int) userId);
        if (staff != null) {
            return staff.name;
        }
        ServerState.User user = state.users.get((int) userId);
        return user == null ? "" : user.name;
    }

    static Project_Get_01 project(ServerState state, Area area, Area.Project p, long viewer) {
        Project_Get_01 out = new Project_Get_01();
        out.createinfo = new CommonObject(p.id, p.createTime, p.creatorId, nameOf(state, p.corpId, p.creatorId));
        Project_New_01 info = new Project_New_01();
        info.Title = p.title;
        info.Description = p.desc;
        info.ForecastStartTime = p.forecastStart;
        info.ForecastEndTime = p.forecastEnd;
        info.vMembers = new ArrayList<Long>(p.members);
        info.vOrgIds = new ArrayList<Long>(p.orgIds);
        info.MemberOpenFlag = p.memberOpenFlag;
        info.leader = p.leader;
        out.info = info;
        int followed = 0;
        for (Area.Task t : area.tasksOf(p.id)) {
            if (t.percent <= 0) {
                out.unbegin++;
            } else if (t.percent >= 100) {
                out.finish++;
            } else {
                out.begin++;
            }
            if (area.follows(viewer, t.id)) {
                followed++;
            }
        }
        out.PlanPercent = area.planPercent(p.id, state.now());
        out.RealPercent = area.realPercent(p.id);
        out.FollowStoryNum = followed;
        return out;
    }

    static Story_Get_01 story(ServerState state, Area area, Area.Task t, long viewer) {
        Area.Project p = area.projects.get(t.projectId);
        Story_Get_01 out = new Story_Get_01();
        out.createinfo = new CommonObject(t.id, t.createTime, t.creatorId,
                nameOf(state, p == null ? 0 : p.corpId, t.creatorId));
        Story_New_01 info = new Story_New_01();
        info.Title = t.title;
        info.Description = t.desc;
        info.ForecastStartTime = t.forecastStart;
        info.ForecastEndTime = t.forecastEnd;
        info.Priority = t.priority;
        info.ParentId = t.parentId;
        info.Percent = t.percent;
        info.vMembers = new ArrayList<Long>(t.members);
        info.vOrgIds = new ArrayList<Long>();
        info.fileid = new ArrayList<Long>();
        out.info = info;
        out.StartTime = t.actualStart;
        out.EndTime = t.actualEnd;
        out.vTaskProgress = new ArrayList();
        out.projectid = t.projectId;
        out.projecttitle = p == null ? "" : p.title;
        Area.Follow follow = area.findFollow(viewer, t.id);
        out.followflag = follow != null;
        out.followtime = follow == null ? 0 : follow.time;
        return out;
    }

    static Group_Get_01 group(ServerState state, Area area, Area.Group g) {
        Area.Project p = area.projects.get(g.projectId);
        Group_Get_01 out = new Group_Get_01();
        out.createinfo = new CommonObject(g.id, g.createTime, g.creatorId,
                nameOf(state, p == null ? 0 : p.corpId, g.creatorId));
        Group_New_01 info = new Group_New_01();
        info.Title = g.title;
        info.Description = g.desc;
        info.ParentId = g.parentId;
        out.info = info;
        long children = 0;
        for (Area.Group child : area.groups.values()) {
            if (child.parentId == g.id) {
                children++;
            }
        }
        for (Area.Task child : area.tasks.values()) {
            if (child.parentId == g.id) {
                children++;
            }
        }
        out.ChildrenNum = children;
        out.ProjectId = g.projectId;
        return out;
    }

    /** Null when the caller may delete every id, else why not; ids not found are refused too. */
    static ReturnValue checkDelete(ServerState state, Area area, Caller caller, List<?> ids) {
        if (ids == null || ids.isEmpty()) {
            return Handler.fail(RET_BAD_ARGUMENT, "没有要删除的任务");
        }
        for (Object o : ids) {
            long id = ((Number) o).longValue();
            if (!area.tasks.containsKey(id) && !area.groups.containsKey(id)) {
                return Handler.fail(RET_NOT_FOUND, "任务不存在");
            }
            Area.Project p = area.projects.get(area.projectOf(id));
            if (p == null || p.corpId != caller.corpId) {
                return Handler.fail(RET_NOT_FOUND, "任务不存在");
            }
            long creator = area.tasks.containsKey(id) ? area.tasks.get(id).creatorId : area.groups.get(id).creatorId;
            if (creator != caller.userId && !canManage(state, caller, p)) {
                return Handler.fail(RET_NOT_ALLOWED, "没有权限进行此操作");
            }
        }
        return null;
    }

    static void deleteAll(ServerState state, Area area, List<?> ids) {
        List<Long> projects = new ArrayList<Long>();
        for (Object o : ids) {
            long id = ((Number) o).longValue();
            long projectId = area.projectOf(id);
            area.delete(id);
            if (projectId != 0 && !projects.contains(projectId)) {
                projects.add(projectId);
            }
        }
        for (Long projectId : projects) {
            area.logPercent(projectId, state.now());
        }
    }

    // ---- 9667: the entry and its inner commands ------------------------------------------------

    static final class Entry extends Handler<CSESecureTaskEntry, SCESecureTaskEntry> {
        @Override
        protected CSESecureTaskEntry newRequest() {
            return new CSESecureTaskEntry();
        }

        @Override
        protected SCESecureTaskEntry handle(CSESecureTaskEntry request, ServerState state) {
            SCESecureTaskEntry reply = new SCESecureTaskEntry();
            Inner<?> inner = INNER.get(request.cmd);
            if (inner == null) {
                reply.retVal = fail(RET_NO_SUCH_CMD, "不支持的任务命令");
                return reply;
            }
            Caller caller = new Caller(request.comInput);
            if (state.staffOf(caller.corpId, (int) caller.userId) == null) {
                reply.retVal = fail(RET_NOT_ALLOWED, "不是本企业成员");
                return reply;
            }
            return run(inner, request.req, caller, state, reply);
        }

        private <Q extends JceStruct> SCESecureTaskEntry run(Inner<Q> inner, byte[] body, Caller caller,
                ServerState state, SCESecureTaskEntry reply) {
            Q q = inner.newRequest();
            if (q != null && body != null && body.length > 0) {
                q.readFrom(new JceInputStream(body));
            }
            ReturnValue[] ret = { ok() };
            JceStruct out = inner.handle(q, caller, state.area(Area.class), state, ret);
            reply.retVal = ret[0];
            if (ret[0].ret == 0 && out != null) {
                reply.value = out.toByteArray();
            }
            return reply;
        }
    }

    /** 0: follow (vAddTaskIds) or stop following (vDelTaskIds) tasks of projects the caller sees. */
    static final class SetFollow extends Inner<CSESecureTaskSetFollow> {
        @Override
        CSESecureTaskSetFollow newRequest() {
            return new CSESecureTaskSetFollow();
        }

        @Override
        JceStruct handle(CSESecureTaskSetFollow q, Caller caller, Area area, ServerState state, ReturnValue[] ret) {
            List<Long> add = ids(q.vAddTaskIds);
            List<Long> del = ids(q.vDelTaskIds);
            if (add.isEmpty() && del.isEmpty()) {
                ret[0] = Handler.fail(RET_BAD_ARGUMENT, "没有要关注的任务");
                return null;
            }
            List<Long> all = new ArrayList<Long>(add);
            all.addAll(del);
            for (Long id : all) {
                Area.Task t = area.tasks.get(id);
                if (t == null) {
                    ret[0] = Handler.fail(RET_NOT_FOUND, "任务不存在");
                    return null;
                }
                if (!canSee(state, caller, area.projects.get(t.projectId))) {
                    ret[0] = Handler.fail(RET_NOT_ALLOWED, "没有权限进行此操作");
                    return null;
                }
            }
            for (Long id : add) {
                if (!area.follows(caller.userId, id)) {
                    Area.Follow f = new Area.Follow();
                    f.userId = caller.userId;
                    f.taskId = id;
                    f.time = state.now();
                    area.follows.add(f);
                }
            }
            for (Long id : del) {
                Area.Follow f = area.findFollow(caller.userId, id);
                if (f != null) {
                    area.follows.remove(f);
                }
            }
            return null;
        }
    }

    /** 1: the projects the caller sees, and the tasks the caller works on. */
    static final class GetMyTask extends Inner<CSESecureTaskMyTaskGet> {
        /** The app sends no inner body for this command. */
        @Override
        CSESecureTaskMyTaskGet newRequest() {
            return null;
        }

        @Override
        JceStruct handle(CSESecureTaskMyTaskGet q, Caller caller, Area area, ServerState state, ReturnValue[] ret) {
            SCESecureTaskGetMyTask out = new SCESecureTaskGetMyTask();
            out.vProjects = new ArrayList();
            out.vStorys = new ArrayList();
            for (Area.Project p : area.projects.values()) {
                if (canSee(state, caller, p)) {
                    out.vProjects.add(project(state, area, p, caller.userId));
                }
            }
            for (Area.Task t : area.tasks.values()) {
                Area.Project p = area.projects.get(t.projectId);
                if (p != null && p.corpId == caller.corpId && t.members.contains(caller.userId)) {
                    out.vStorys.add(story(state, area, t, caller.userId));
                }
            }
            return out;
        }
    }

    /** 4: a task's percent (0 to 100), by its members or the project's managers. */
    static final class SetPercent extends Inner<CSESecureTaskSetPercent> {
        @Override
        CSESecureTaskSetPercent newRequest() {
            return new CSESecureTaskSetPercent();
        }

        @Override
        JceStruct handle(CSESecureTaskSetPercent q, Caller caller, Area area, ServerState state, ReturnValue[] ret) {
            Area.Task t = area.tasks.get(q.TaskId);
            Area.Project p = t == null ? null : area.projects.get(t.projectId);
            if (p == null || p.corpId != caller.corpId) {
                ret[0] = Handler.fail(RET_NOT_FOUND, "任务不存在");
            } else if (q.Percent < 0 || q.Percent > 100) {
                ret[0] = Handler.fail(RET_BAD_ARGUMENT, "进度须在0到100之间");
            } else if (!t.members.contains(caller.userId) && !canManage(state, caller, p)) {
                ret[0] = Handler.fail(RET_NOT_ALLOWED, "没有权限进行此操作");
            } else {
                area.setPercent(t, q.Percent, state.now());
            }
            return null;
        }
    }

    /** 6: delete tasks or groups (with all below them). */
    static final class Del01 extends Inner<CSESecureTaskDel01> {
        @Override
        CSESecureTaskDel01 newRequest() {
            return new CSESecureTaskDel01();
        }

        @Override
        JceStruct handle(CSESecureTaskDel01 q, Caller caller, Area area, ServerState state, ReturnValue[] ret) {
            ReturnValue refused = checkDelete(state, area, caller, q.vIds);
            if (refused != null) {
                ret[0] = refused;
            } else {
                deleteAll(state, area, q.vIds);
            }
            return null;
        }
    }

    /** 7: what stands directly under a project or group: its groups and tasks (and the project). */
    static final class GetList extends Inner<CSESecureTaskGetList> {
        @Override
        CSESecureTaskGetList newRequest() {
            return new CSESecureTaskGetList();
        }

        @Override
        JceStruct handle(CSESecureTaskGetList q, Caller caller, Area area, ServerState state, ReturnValue[] ret) {
            Area.Project p = area.projects.get(area.projectOf(q.GroupId));
            if (p == null || area.tasks.containsKey(q.GroupId) || p.corpId != caller.corpId) {
                ret[0] = Handler.fail(RET_NOT_FOUND, "任务组不存在");
                return null;
            }
            if (!canSee(state, caller, p)) {
                ret[0] = Handler.fail(RET_NOT_ALLOWED, "没有权限进行此操作");
                return null;
            }
            SCESecureTaskGetList out = new SCESecureTaskGetList();
            out.vProjects = new ArrayList();
            out.vGroups = new ArrayList();
            out.vStorys = new ArrayList();
            if (p.id == q.GroupId) {
                out.vProjects.add(project(state, area, p, caller.userId));
            }
            for (Area.Group g : area.groups.values()) {
                if (g.parentId == q.GroupId) {
                    out.vGroups.add(group(state, area, g));
                }
            }
            for (Area.Task t : area.tasks.values()) {
                if (t.parentId == q.GroupId) {
                    out.vStorys.add(story(state, area, t, caller.userId));
                }
            }
            return out;
        }
    }

    /** 10: a project's tasks planned within [StartTime, EndTime], by not begun, under way and done. */
    static final class GetProjectCalendar extends Inner<CSESecureTaskGetProjectCalendar> {
        @Override
        CSESecureTaskGetProjectCalendar newRequest() {
            return new CSESecureTaskGetProjectCalendar();
        }

        @Override
        JceStruct handle(CSESecureTaskGetProjectCalendar q, Caller caller, Area area, ServerState state,
                ReturnValue[] ret) {
            Area.Project p = area.projects.get(q.ProjectId);
            if (p == null || p.corpId != caller.corpId) {
                ret[0] = Handler.fail(RET_NOT_FOUND, "项目不存在");
                return null;
            }
            if (!canSee(state, caller, p)) {
                ret[0] = Handler.fail(RET_NOT_ALLOWED, "没有权限进行此操作");
                return null;
            }
            if (q.EndTime < q.StartTime) {
                ret[0] = Handler.fail(RET_BAD_ARGUMENT, "时间范围无效");
                return null;
            }
            SCESecureTaskGetProjectCalendar out = new SCESecureTaskGetProjectCalendar();
            out.vUnbeginStorys = new ArrayList();
            out.vUnFinishStorys = new ArrayList();
            out.vFinishStorys = new ArrayList();
            for (Area.Task t : area.tasksOf(p.id)) {
                if (t.forecastEnd < q.StartTime || t.forecastStart > q.EndTime) {
                    continue;
                }
                Story_Get_01 s = story(state, area, t, caller.userId);
                if (t.percent <= 0) {
                    out.vUnbeginStorys.add(s);
                } else if (t.percent >= 100) {
                    out.vFinishStorys.add(s);
                } else {
                    out.vUnFinishStorys.add(s);
                }
            }
            return out;
        }
    }

    /** 11: the tasks the caller follows, in one project (or in all when ProjectId is 0). */
    static final class GetMyFocus extends Inner<CSESecureTaskGetMyFocusByPoject> {
        @Override
        CSESecureTaskGetMyFocusByPoject newRequest() {
            return new CSESecureTaskGetMyFocusByPoject();
        }

        @Override
        JceStruct handle(CSESecureTaskGetMyFocusByPoject q, Caller caller, Area area, ServerState state,
                ReturnValue[] ret) {
            SCESecureTaskGetMyFocusByPoject out = new SCESecureTaskGetMyFocusByPoject();
            out.vStorys = new ArrayList();
            for (Area.Follow f : area.follows) {
                Area.Task t = area.tasks.get(f.taskId);
                if (f.userId != caller.userId || t == null || (q.ProjectId != 0 && t.projectId != q.ProjectId)) {
                    continue;
                }
                if (canSee(state, caller, area.projects.get(t.projectId))) {
                    out.vStorys.add(story(state, area, t, caller.userId));
                }
            }
            return out;
        }
    }

    /**
     * 13: the plan and actual percent of a project for each day from StartTime to EndTime (keys
     * StartTime + n days); actual values only up to now. The app draws them by day, week or month.
     */
    static final class GetPercentLog extends Inner<CSESecureTaskGetProjectPercentLog> {
        @Override
        CSESecureTaskGetProjectPercentLog newRequest() {
            return new CSESecureTaskGetProjectPercentLog();
        }

        @Override
        JceStruct handle(CSESecureTaskGetProjectPercentLog q, Caller caller, Area area, ServerState state,
                ReturnValue[] ret) {
            Area.Project p = area.projects.get(q.ProjectId);
            if (p == null || p.corpId != caller.corpId) {
                ret[0] = Handler.fail(RET_NOT_FOUND, "项目不存在");
                return null;
            }
            if (!canSee(state, caller, p)) {
                ret[0] = Handler.fail(RET_NOT_ALLOWED, "没有权限进行此操作");
                return null;
            }
            if (q.EndTime < q.StartTime || (q.EndTime - q.StartTime) / DAY > MAX_DAYS) {
                ret[0] = Handler.fail(RET_BAD_ARGUMENT, "时间范围无效");
                return null;
            }
            SCESecureTaskGetProjectPercentLog out = new SCESecureTaskGetProjectPercentLog();
            Map<Long, Integer> plan = new HashMap<Long, Integer>();
            Map<Long, Integer> real = new HashMap<Long, Integer>();
            long now = state.now();
            for (long day = q.StartTime; day <= q.EndTime; day += DAY) {
                long dayEnd = day + DAY - 1;
                plan.put(day, area.planPercent(p.id, dayEnd));
                if (day <= now) {
                    real.put(day, area.loggedPercent(p.id, Math.min(dayEnd, now)));
                }
            }
            out.vPlanPercnets = plan;
            out.vRealPercents = real;
            return out;
        }
    }

    /** 18: the projects of the given ids that the caller sees. */
    static final class GetProjectByIds extends Inner<CSESecureTaskGetProjectByIds> {
        @Override
        CSESecureTaskGetProjectByIds newRequest() {
            return new CSESecureTaskGetProjectByIds();
        }

        @Override
        JceStruct handle(CSESecureTaskGetProjectByIds q, Caller caller, Area area, ServerState state,
                ReturnValue[] ret) {
            SCESecureTaskGetProjectByIds out = new SCESecureTaskGetProjectByIds();
            out.vProjects = new ArrayList();
            for (Long id : ids(q.vProjectIds)) {
                Area.Project p = area.projects.get(id);
                if (canSee(state, caller, p)) {
                    out.vProjects.add(project(state, area, p, caller.userId));
                }
            }
            return out;
        }
    }

    /** 9654: delete the tasks named in vTasks, as inner command 6 does. */
    static final class TaskDel extends Handler<CSESecureTaskDel, SCESecureTaskDel> {
        @Override
        protected CSESecureTaskDel newRequest() {
            return new CSESecureTaskDel();
        }

        @Override
        protected SCESecureTaskDel handle(CSESecureTaskDel request, ServerState state) {
            SCESecureTaskDel reply = new SCESecureTaskDel();
            Caller caller = new Caller(request.comInput);
            Area area = state.area(Area.class);
            List<Long> ids = new ArrayList<Long>();
            if (request.vTasks != null) {
                for (Object o : request.vTasks) {
                    ids.add(((TaskAllTimeStamp) o).Id);
                }
            }
            ReturnValue refused = checkDelete(state, area, caller, ids);
            if (refused != null) {
                reply.retVal = refused;
            } else {
                deleteAll(state, area, ids);
                reply.retVal = ok();
            }
            return reply;
        }
    }

    static List<Long> ids(List<?> list) {
        List<Long> ids = new ArrayList<Long>();
        if (list != null) {
            for (Object o : list) {
                ids.add(((Number) o).longValue());
            }
        }
        return ids;
    }
}
