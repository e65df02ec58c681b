// Part of the stand-in server (package standin.server), which answers in memory for the app's
// server that can't be had. Written for this project.
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Everything the stand-in server holds: users, corps, departments and staff, bound devices, the
 * SMS verify codes it "sent", the pushes it has to deliver, and areas that later commands add.
 * Handlers change it under the server's lock; tests and the start command read it after
 * SharkQueue.awaitIdle().
 */
public final class ServerState {
    /** Staff roles as the app reads them (UserSession.mode): 1 member, 2 admin. */
    public static final int ROLE_MEMBER = 1;
    public static final int ROLE_ADMIN = 2;

    /** A person, known by phone number. lastCorpId is the corp of the last login, bind or switch. */
    public static final class User {
        public int id;
        public String phone;
        public String name;
        public String token = "";
        public int lastCorpId;
    }

    public static final class Corp {
        public int id;
        public String name;
        public String desc = "";
        public int status;
        public int ownerId;
        /** The root department, named after the corp. */
        public int rootDeptId;
        /** Others may join with the corp code (the corp id). */
        public boolean codeJoin = true;
        /** A join by code waits for an admin's approval. */
        public boolean codeJoinNeedsReview = true;
        public long addTime;
    }

    public static final class Department {
        public int id;
        public int corpId;
        public String name;
        public int parentId;
        public long addTime;
    }

    /** A user's membership in a corp. */
    public static final class Staff {
        public int corpId;
        public int userId;
        public String name;
        public int deptId;
        public int role;
        public int status;
        public String portrait = "";
        public long addTime;
    }

    /** A phone bound to a user and corp. deviceId is the app's id, devId the server's. */
    public static final class Device {
        public String devId;
        public String deviceId;
        public int userId;
        public int corpId;
        public String desc = "";
        public String brand = "";
        public String model = "";
        public String os = "";
        public String osVersion = "";
    }

    /** A message the server sends to a user's phone through the push service. */
    public static final class Push {
        public int userId;
        public String title;
        public String content;
        /** The push's custom content, which the app's PushMessageReceiver parses. */
        public String customContent;
    }

    /**
     * Keeps a push for its user and hands it to this phone's push receiver when that user has a device bound here
     * (the only phone is the app under test).
     */
    public void send(Push push) {
        pushes.add(push);
        for (Device device : devices) {
            if (device.userId == push.userId) {
                android.content.Context context = pelmelix.common.PELMELIXContext.getApplicaionContext();
                if (context != null) {
                    com.tencent.android.tpush.XGPushStandIn.deliver(context, push.title, push.content, push.customContent);
                }
                return;
            }
        }
    }

    public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    public final Map<Integer, Corp> corps = new LinkedHashMap<Integer, Corp>();
    public final Map<Integer, Department> departments = new LinkedHashMap<Integer, Department>();
    public final List<Staff> staff = new ArrayList<Staff>();
    public final List<Device> devices = new ArrayList<Device>();
    /** The last verify code sent to each phone number; a login uses it up. */
    public final Map<String, String> verifyCodes = new HashMap<String, String>();
    /** Pushes not yet handed to the app, oldest first. */
    public final List<Push> pushes = new ArrayList<Push>();

    private final Map<Class<?>, Object> areas = new HashMap<Class<?>, Object>();
    private final Random random = new Random();
    private int nextUserId;
    private int nextCorpId;
    private int nextDeptId;
    private int nextDeviceNo;
    private int nextTokenNo;

    ServerState() {
        clear();
    }

    /** Forgets everything, as on a fresh server. */
    void clear() {
        users.clear();
        corps.clear();
        departments.clear();
        staff.clear();
        devices.clear();
        verifyCodes.clear();
        pushes.clear();
        areas.clear();
        nextUserId = 10001;
        nextCorpId = 80001;
        nextDeptId = 1;
        nextDeviceNo = 1;
        nextTokenNo = 1;
    }

    /**
     * The state of one area that a later group of commands keeps (notices, dailies, tasks ...):
     * an instance of type, made with its no-argument constructor on first use and dropped by reset.
     */
    public synchronized <T> T area(Class<T> type) {
        Object value = areas.get(type);
        if (value == null) {
            try {
                value = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("area needs a no-argument constructor: " + type, e);
            }
            areas.put(type, value);
        }
        return type.cast(value);
    }

    /** Server time in seconds, as the structs carry it. */
    public long now() {
        return System.currentTimeMillis() / 1000L;
    }

    /** A new four-digit code for phone, kept as its current code. */
    public String newVerifyCode(String phone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        verifyCodes.put(phone, code);
        return code;
    }

    public User findUserByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    public User addUser(String phone, String name) {
        User user = new User();
        user.id = nextUserId++;
        user.phone = phone;
        user.name = name == null ? "" : name;
        users.put(user.id, user);
        return user;
    }

    /** A new token for user's session, kept on the user. */
    public String newToken(User user) {
        user.token = "t" + user.id + "-" + (nextTokenNo++);
        return user.token;
    }

    /** A new corp owned by owner, with its root department and the owner as admin staff. */
    public Corp addCorp(String name, User owner) {
        Corp corp = new Corp();
        corp.id = nextCorpId++;
        corp.name = name;
        corp.ownerId = owner.id;
        corp.addTime = now();
        corps.put(corp.id, corp);
        corp.rootDeptId = addDepartment(corp.id, name, 0).id;
        addStaff(corp.id, owner, owner.name, corp.rootDeptId, ROLE_ADMIN);
        return corp;
    }

    public Department addDepartment(int corpId, String name, int parentId) {
        Department dept = new Department();
        dept.id = nextDeptId++;
        dept.corpId = corpId;
        dept.name = name;
        dept.parentId = parentId;
        dept.addTime = now();
        departments.put(dept.id, dept);
        return dept;
    }

    public Staff addStaff(int corpId, User user, String name, int deptId, int role) {
        Staff member = new Staff();
        member.corpId = corpId;
        member.userId = user.id;
        member.name = name == null ? "" : name;
        member.deptId = deptId;
        member.role = role;
        member.addTime = now();
        staff.add(member);
        return member;
    }

    /** user's membership in corp, or null. */
    public Staff staffOf(int corpId, int userId) {
        for (Staff member : staff) {
            if (member.corpId == corpId && member.userId == userId) {
                return member;
            }
        }
        return null;
    }

    /** The corps user belongs to, in the order joined. */
    public List<Corp> corpsOf(int userId) {
        List<Corp> result = new ArrayList<Corp>();
        for (Staff member : staff) {
            if (member.userId == userId && corps.containsKey(member.corpId)) {
                result.add(corps.get(member.corpId));
            }
        }
        return result;
    }

    /** The device with the app's deviceId bound to user, made or updated. */
    public Device bindDevice(String deviceId, int userId, int corpId) {
        Device device = null;
        for (Device d : devices) {
            if (d.deviceId.equals(deviceId) && d.userId == userId) {
                device = d;
            }
        }
        if (device == null) {
            device = new Device();
            device.devId = "dev" + (nextDeviceNo++);
            device.deviceId = deviceId;
            device.userId = userId;
            devices.add(device);
        }
        device.corpId = corpId;
        return device;
    }
}
